/*
 * Builds a top bar of a given height that holds no state. The close and done icons are always
 * clickable and are tinted with the theme's onBackground colour. Each tap goes straight to the
 * caller's callback.
 */
package com.lorvetor.deomaker.ui.editorScreen.topToolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_SMALL
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor

/**
 * The top bar of the edit modes: close on the start side, done on the end side.
 */
@Composable
fun TextModeTopToolbar(
    modifier: Modifier = Modifier,
    height: Dp = TOOLBAR_HEIGHT_SMALL,
    onCloseClicked: () -> Unit,
    onDoneClicked: () -> Unit,
) {
    // SpaceBetween with only two children pushes them to opposite ends, with all the free width
    // between them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(toolBarBackgroundColor),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons use the same 32dp size and 16dp horizontal padding as the close and done
        // buttons in DrawModeTopToolBar.
        Image(
            imageVector = Icons.Default.Close,
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(32.dp)
                .clickable(onClick = onCloseClicked),
            contentDescription = stringResource(R.string.back),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
        // Unlike DrawModeTopToolBar, done has no enabled flag here, so it always calls
        // onDoneClicked.
        Image(
            imageVector = Icons.Default.Done,
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(32.dp)
                .clickable(onClick = onDoneClicked),
            contentDescription = stringResource(R.string.done),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
    }
}
