/*
 * Declares the closed set of events text mode handles: showing or hiding the text editor, adding a
 * text box, replacing the transformable views list and toggling the toolbar extension.
 */
package com.lorvetor.deomaker.ui.textMode

import com.lorvetor.deomaker.ui.textMode.textEditorLayout.TextEditorState
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableBoxState
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableTextBoxState
import java.util.ArrayList

sealed class TextModeEvent {

    data class ShowTextEditor(
        val textEditorState: TextEditorState? = null
    ) : TextModeEvent()

    /**
     * A singleton, since hiding needs no data.
     */
    object HideTextEditor : TextModeEvent()

    data class AddTransformableTextBox(
        val textBoxState: TransformableTextBoxState
    ) : TextModeEvent()

    data class UpdateTransformableViewsList(
        val list: ArrayList<TransformableBoxState>
    ) : TextModeEvent()

    data class UpdateToolbarExtensionVisibility(
        val isVisible: Boolean
    ) : TextModeEvent()
}
