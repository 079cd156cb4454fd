/*
 * Draws the editor's top toolbar as one Compose row: close on the left, undo and redo between two
 * weighted spacers, then save and share on the right. The caller owns all state: it passes in the
 * enabled flags and the click callbacks, and this code only turns those flags into tints.
 */
package com.lorvetor.deomaker.ui.editorScreen.topToolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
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
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_SMALL
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor

/**
 * Only onUndo and onRedo must be given; the other callbacks default to empty lambdas. Share has no
 * enabled flag and is always tinted onBackground.
 */
@Composable
fun EditorTopToolBar(
    modifier: Modifier,
    undoEnabled: Boolean = false,
    redoEnabled: Boolean = false,
    closeEnabled: Boolean = true,
    saveEnabled: Boolean = false,
    toolbarHeight: Dp = TOOLBAR_HEIGHT_SMALL,
    onUndo:()->Unit,
    onRedo:()->Unit,
    onCloseClicked: () -> Unit = {},
    onSaveClicked: () -> Unit = {},
    onShareClicked: () -> Unit = {},

) {
    // The caller's modifier is chained first, so its size and placement apply before the fixed
    // toolbarHeight and the background colour.
    Row(
        modifier = modifier
            .height(toolbarHeight)
            .background(toolBarBackgroundColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The modifier order is padding, then size, then clickable, so the touch area is just the
        // 32dp icon, not the 16dp padding. closeEnabled sets only the tint: onBackground when
        // true, Color.DarkGray when false. The clickable stays active either way, so
        // onCloseClicked runs even when the icon is grey.
        Image(
            imageVector = Icons.Default.Close,
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(32.dp)
                .clickable(onClick = onCloseClicked
                ),
            contentDescription = stringResource(R.string.back),
            colorFilter = ColorFilter.tint(if (closeEnabled) MaterialTheme.colorScheme.onBackground else Color.DarkGray
            )
        )

        // The two equal-weight spacers split the leftover width evenly. Close takes 64dp (32dp plus
        // 16dp per side) and save with share 112dp, so the undo/redo pair sits a little left of
        // centre.
        Spacer(modifier = Modifier.weight(1f))

        // Undo is 48dp rather than 32dp, so with its padding it takes 80dp of width. undoEnabled
        // changes only its colour, and onUndo fires on every tap.
        Image(
            painter = painterResource(R.drawable.ic_undo),
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(48.dp)
                .clickable(onClick = onUndo
                ),
            contentDescription = stringResource(R.string.undo),
            colorFilter = ColorFilter.tint(if (undoEnabled) MaterialTheme.colorScheme.onBackground else Color.DarkGray
            )
        )

        // Redo follows the same sizing and tint rule as undo, but its colour comes from
        // redoEnabled.
        Image(
            painter = painterResource(R.drawable.ic_redo),
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(48.dp)
                .clickable(onClick = onRedo
                ),
            contentDescription = stringResource(R.string.redo),
            colorFilter = ColorFilter.tint(if (redoEnabled) MaterialTheme.colorScheme.onBackground else Color.DarkGray
            )
        )

        Spacer(modifier = Modifier.weight(1f))

        // Save shows saveEnabled only through its tint, DarkGray when false, and onSaveClicked is
        // still called on tap.
        Image(
            painter = painterResource(R.drawable.ic_save),
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .size(32.dp)
                .clickable(onClick = onSaveClicked
                ),
            contentDescription = stringResource(R.string.save),
            colorFilter = ColorFilter.tint(if (saveEnabled) MaterialTheme.colorScheme.onBackground else Color.DarkGray
            )
        )

        // Share pads only its end, so it sits 16dp from the right edge. The gap between it and
        // save comes from save's 16dp trailing padding.
        Image(
            imageVector = Icons.Default.Share,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(32.dp)
                .clickable(onClick = onShareClicked),
            contentDescription = stringResource(R.string.share),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )
    }
}
