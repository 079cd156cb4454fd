/*
 * Holds text mode's text boxes, the toolbar item whose settings panel applies, and whether that
 * panel is open.
 */
package com.lorvetor.deomaker.ui.textMode

import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableBoxState

data class TextModeState(
    val transformableViewStateList: List<TransformableBoxState> = emptyList(),
    val selectedTool: BottomToolbarItem = BottomToolbarItem.NONE,
    val showBottomToolbarExtension: Boolean = false
)
