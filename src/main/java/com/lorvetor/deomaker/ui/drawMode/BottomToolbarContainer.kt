package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeState
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.BottomToolBarStatic
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import com.lorvetor.deomaker.utils.ImmutableList

/**
 * Container composable for the bottom toolbar.
 *
 * @param viewModel The [DrawModeViewModel] for handling events and accessing state.
 * @param bottomToolbarItems The list of [BottomToolbarItem] objects to be displayed in the toolbar.
 * @param bottomToolbarHeight The height of the bottom toolbar.
 * @param onBottomToolbarEventLambda The lambda function to handle all event.
 * @param stateDelegate The delegate to access the state of the draw mode.
 */
internal class BottomToolbarContainer(
    private val viewModel: DrawModeViewModel,
    private val bottomToolbarItems: ImmutableList<BottomToolbarItem>,
    private val bottomToolbarHeight: Dp,
    private val onBottomToolbarEventLambda: (BottomToolbarEvent) -> Unit,
    private val stateDelegate: State<DrawModeState>
): (@Composable (AnimatedVisibilityScope) -> Unit) {
    /**
     * The AnimatedVisibilityScope receiver is unused. Selected tool and color are read from
     * stateDelegate, so changing either recomposes the toolbar.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Unlike the selected color and tool, this flag is read from viewModel, not from the draw
        // mode state.
        val showColorIcon = viewModel.showColorPickerIconInToolbar
        val selectedColor = stateDelegate.value.selectedColor

        // Every toolbar interaction goes through the single onBottomToolbarEventLambda.
        // selectedItem only marks which item is currently selected.
        BottomToolBarStatic(
            modifier = Modifier,
            toolbarItems = bottomToolbarItems,
            toolbarHeight = bottomToolbarHeight,
            selectedItem = stateDelegate.value.selectedTool,
            showColorPickerIcon = showColorIcon,
            selectedColor = selectedColor,
            onEvent = onBottomToolbarEventLambda
        )
    }
}
