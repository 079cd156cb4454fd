/*
 * Backs the export progress dialog's single button. Both the click handler and the label key off
 * whether the export finished: unfinished shows Cancel and flags the export as cancelled, finished
 * shows Okay.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lorvetor.deomaker.R

/**
 * Before the export completes the button cancels it; either way the dialog closes.
 */
internal class ExportProgressDialogOnClick(
    private val exportComplete: Boolean,
    private val transformManager: TransformManager,
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Cancelling only sets the flag on TransformManager. The dialog is dismissed straight
        // after, without waiting for the export to stop.
        if (!exportComplete) transformManager.cancelExport()
        onDismissRequest()
    }
}

@Composable
internal fun ExportProgressDialogButtonLabel(exportComplete: Boolean) {
    Text(stringResource(if (exportComplete) R.string.okay else R.string.cancel))
}
