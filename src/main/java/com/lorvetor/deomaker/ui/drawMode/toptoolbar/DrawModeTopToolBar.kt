/*
 * Lays out the draw mode's top bar as one row at the given height, with icon buttons for close,
 * undo, redo and done. The component is stateless: the caller supplies the three enabled flags and
 * receives clicks through callbacks. Each flag drives both the icon's click handling and its tint,
 * so how a button looks always matches whether it responds.
 */
package com.lorvetor.deomaker.ui.drawMode.toptoolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor

/**
 * Close on the left, undo and redo in the middle, done on the right. A disabled icon is grey and
 * takes no clicks.
 */
@Composable
fun DrawModeTopToolBar(
    modifier: Modifier,
    undoEnabled: Boolean,
    redoEnabled: Boolean,
    topToolbarHeight: Dp,
    onUndoClicked: () -> Unit,
    onRedoClicked: () -> Unit,
    saveButtonEnabled: Boolean,
    onCloseClicked: () -> Unit,
    onDoneClicked: () -> Unit
) {
    // The theme's onBackground colour is read once and used as the tint for every enabled icon.
    val enabledColor = MaterialTheme.colorScheme.onBackground

    // The two weighted spacers split the leftover width equally, which keeps undo and redo centred
    // between close and done whatever the bar's width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(topToolbarHeight)
            .background(toolBarBackgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Close has no enabled flag and always responds to clicks.
        Image(
            imageVector = Icons.Default.Close,
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(32.dp)
                .clickable(onClick = onCloseClicked),
            contentDescription = stringResource(R.string.back),
            colorFilter = ColorFilter.tint(enabledColor)
        )

        Spacer(modifier = Modifier.weight(1f))

        // Undo and redo are drawn at 40dp, larger than the 32dp close and done icons.
        Image(
            painter = painterResource(R.drawable.ic_undo),
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(40.dp)
                .clickable(enabled = undoEnabled, onClick = onUndoClicked),
            contentDescription = stringResource(R.string.undo),
            colorFilter = ColorFilter.tint(if (undoEnabled) enabledColor else Color.DarkGray)
        )

        Image(
            painter = painterResource(R.drawable.ic_redo),
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(40.dp)
                .clickable(enabled = redoEnabled, onClick = onRedoClicked),
            contentDescription = stringResource(R.string.redo),
            colorFilter = ColorFilter.tint(if (redoEnabled) enabledColor else Color.DarkGray)
        )

        Spacer(modifier = Modifier.weight(1f))

        // Done follows saveButtonEnabled, which is separate from the undo state, so the caller
        // decides when saving is allowed.
        Image(
            imageVector = Icons.Default.Done,
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(32.dp)
                .clickable(enabled = saveButtonEnabled, onClick = onDoneClicked),
            contentDescription = stringResource(R.string.done),
            colorFilter = ColorFilter.tint(if (saveButtonEnabled) enabledColor else Color.DarkGray)
        )
    }
}
