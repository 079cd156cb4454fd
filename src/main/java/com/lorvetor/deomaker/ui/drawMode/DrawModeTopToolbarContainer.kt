package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeState
import com.lorvetor.deomaker.ui.drawMode.toptoolbar.DrawModeTopToolBar

/**
 * Container composable for the top toolbar in the Draw Mode.
 *
 * This composable organizes the layout and provides event lambdas for user interactions
 * related to drawing actions (undo, redo, close, and done).
 *
 * @param topToolbarHeight The height of the top toolbar.
 * @param onUndoLambda The lambda function to be executed when the undo action is triggered.
 * @param onRedoLambda The lambda function to be executed when the redo action is triggered.
 * @param onCloseClickedLambda The lambda function to be executed when the close action is triggered.
 * @param onDoneClickedLambda The lambda function to be executed when the done action is triggered.
 * @param stateDelegate The delegate providing access to the current state of the Draw Mode.
 */
internal class DrawModeTopToolbarContainer(
    private val topToolbarHeight: Dp,
    private val onUndoLambda: () -> Unit,
    private val onRedoLambda: () -> Unit,
    private val onCloseClickedLambda: () -> Unit,
    private val onDoneClickedLambda: () -> Unit,
    private val stateDelegate: State<DrawModeState>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The AnimatedVisibilityScope receiver is never used, so the toolbar looks the same while
     * entering, shown and exiting.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Undo and save both depend on pathDetailStack, so saving is possible only once at least
        // one path exists. Redo is enabled only while redoStack is not empty. Reading
        // stateDelegate.value here recomposes the toolbar when either stack changes.
        DrawModeTopToolBar(
            modifier = Modifier,
            undoEnabled = stateDelegate.value.pathDetailStack.isNotEmpty(),
            redoEnabled = stateDelegate.value.redoStack.isNotEmpty(),
            topToolbarHeight = topToolbarHeight,
            onUndoClicked = onUndoLambda,
            onRedoClicked = onRedoLambda,
            saveButtonEnabled = stateDelegate.value.pathDetailStack.isNotEmpty(),
            onCloseClicked = onCloseClickedLambda,
            onDoneClicked = onDoneClickedLambda
        )
    }
}
