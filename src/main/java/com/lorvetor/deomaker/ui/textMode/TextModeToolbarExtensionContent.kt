/*
 * Composable for the bottom toolbar extension, shown inside an AnimatedVisibility scope. It passes
 * the current tool and the selected text box from state, and forwards extension events to the view
 * model.
 */
package com.lorvetor.deomaker.ui.textMode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.TextModeToolbarExtension
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableTextBoxState

class TextModeToolbarExtensionContent(
    private val viewModel: TextModeViewModel,
    private val state: State<TextModeState>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        TextModeToolbarExtension(
            modifier = Modifier.fillMaxWidth(),
            selectedTool = state.value.selectedTool,
            textBoxState = state.value.transformableViewStateList.firstOrNull { it.isSelected() } as? TransformableTextBoxState,
            onTextModeToolbarExtensionEvent = { viewModel.onTextModeToolbarExtensionEvent(it) }
        )
    }
}
