package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.lorvetor.deomaker.ui.drawMode.bottomToolbarExtension.DrawModeToolbarExtension
import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeState
import com.lorvetor.deomaker.utils.drawMode.getOpacityOrNull
import com.lorvetor.deomaker.utils.drawMode.getShapeTypeOrNull
import com.lorvetor.deomaker.utils.drawMode.getWidthOrNull

/**
 * Container composable for the toolbar extension in the Draw Mode.
 *
 * This composable displays a toolbar extension with options for width, opacity, and shape type,
 * adapting the values based on the selected drawing tool.
 *
 * @param onWidthChangeLambda The lambda function to be executed when the width is changed.
 * @param onOpacityChangeLambda The lambda function to be executed when the opacity is changed.
 * @param onShapeTypeChangeLambda The lambda function to be executed when the shape type is changed.
 * @param stateDelegate The delegate providing access to the current state of the Draw Mode.
 */
internal class ToolbarExtensionContainer(
    private val onWidthChangeLambda: (Float) -> Unit,
    private val onOpacityChangeLambda: (Float) -> Unit,
    private val onShapeTypeChangeLambda: (ShapeType) -> Unit,
    private val stateDelegate: State<DrawModeState>
): (@Composable (AnimatedVisibilityScope) -> Unit) {
    /**
     * All three values come from selectedTool, so switching tools recomposes this extension with
     * that tool's values.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // isExtensionVisible is always passed as true, so showing and hiding is not decided in
        // this container.
        val modifier = Modifier.fillMaxWidth()

        // Update the values based on tool selected
        val width = getWidthOrNull(stateDelegate.value.selectedTool)
        // Each getter may return null for a tool without that property. The nulls are passed on
        // unchanged to DrawModeToolbarExtension.
        val opacity = getOpacityOrNull(stateDelegate.value.selectedTool)
        // The three change callbacks are passed through untouched, so updates are handled by
        // whoever built this container.
        val shapeType = getShapeTypeOrNull(stateDelegate.value.selectedTool)

        // Proceed to DrawModeToolbarExtension
        DrawModeToolbarExtension(
            drawModeToolbarExtensionModifier = modifier,
            isExtensionVisible = true,
            width = width,
            onWidthChange = onWidthChangeLambda,
            opacity = opacity,
            onOpacityChange =  onOpacityChangeLambda,
            shapeType = shapeType,
            onShapeTypeChange = onShapeTypeChangeLambda,
        )
    }
}
