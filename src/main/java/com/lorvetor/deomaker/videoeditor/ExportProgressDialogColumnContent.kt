/*
 * Lays out the export progress dialog's body as a full-size column with a title at the top, a
 * progress bar with a percentage line in the middle, and one text button at the bottom.
 * exportComplete selects the title string, and it is also passed to ExportProgressDialogOnClick
 * and ExportProgressDialogButtonLabel, which build the button's action and label. exportComplete
 * and animatedProgress are plain values fixed when the instance is built. exportProgress is read
 * from its state object when the percentage text composes.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.theme.backgroundColor_Dark
import com.lorvetor.deomaker.ui.theme.purple80

internal class ExportProgressDialogColumnContent(
    private val exportComplete: Boolean,
    private val animatedProgress: Float,
    private val exportProgress: MutableFloatState,
    private val transformManager: TransformManager,
    private val onDismissRequest: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        // SpaceBetween in a column that fills the dialog pins the title to the top and the button
        // to the bottom, with the progress block between them.
        Column (
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text( //Export Progress title
                text = stringResource(
                    id = if (exportComplete) R.string.exported else R.string.exporting
                ),
                modifier = Modifier
                    .padding(16.dp),
                style = MaterialTheme.typography.headlineLarge
            )
            Column( //main content
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // The bar draws animatedProgress rather than exportProgress, so the bar and the
                // percentage text come from different values and need not agree at a given moment.
                LinearProgressIndicator( //linear bar indicator
                    progress = { animatedProgress },
                    modifier = Modifier
                        .padding(vertical = 4.dp),
                    color = purple80,
                    trackColor = backgroundColor_Dark
                )
                // toInt truncates rather than rounds: 0.456 shows "45%" and 0.999 shows "99%".
                // Only 1.0 reaches "100%". Values outside 0 to 1 are not clamped here.
                Text( //progress text
                    text = "${(exportProgress.floatValue * 100).toInt()}%",
                    modifier = Modifier
                        .padding(vertical = 4.dp),
                )
            }
            // The click handler is built from exportComplete, so the same button can trigger a
            // different action before and after the export finishes.
            TextButton( //text button
                onClick = ExportProgressDialogOnClick(exportComplete, transformManager, onDismissRequest)
            ) {
                ExportProgressDialogButtonLabel(exportComplete)
            }
        }
    }
}
