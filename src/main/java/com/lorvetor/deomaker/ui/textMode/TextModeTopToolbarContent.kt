/*
 * Composable that shows the text mode top toolbar inside an AnimatedVisibility scope. It takes a
 * height and the close and done callbacks from its constructor and passes them straight through,
 * along with an empty modifier.
 */
package com.lorvetor.deomaker.ui.textMode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.lorvetor.deomaker.ui.editorScreen.topToolbar.TextModeTopToolbar

class TextModeTopToolbarContent(
    private val topToolbarHeight: Dp,
    private val onCloseClickedLambda: () -> Unit,
    private val onDoneClickedLambda: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        TextModeTopToolbar(
            modifier = Modifier,
            height = topToolbarHeight,
            onCloseClicked = onCloseClickedLambda,
            onDoneClicked = onDoneClickedLambda
        )
    }
}
