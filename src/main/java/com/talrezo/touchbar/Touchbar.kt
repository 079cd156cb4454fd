/*
 * Draws a touchbar as a full-width box of fixed height. Its styling parameters are bundled into
 * one Infos value and shared through the LocalInfos composition local. The box stacks a
 * background, a selector and a panel, which are driven by one TouchbarState.
 */
package com.talrezo.touchbar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.talrezo.touchbar.locals.Infos
import com.talrezo.touchbar.locals.LocalInfos

/**
 * Each parameter has a default, so calling Touchbar() alone uses a remembered state, the
 * TouchbarDefaults colours and height, and the literal sizes. Only the listed values are forwarded
 * into Infos.
 */
@Composable
fun Touchbar(
    modifier: Modifier = Modifier,
    state: TouchbarState = rememberTouchbarState(),
    height: Dp = TouchbarDefaults.heightDp,
    backgroundRadius: Int = 25,
    handleRadius: Float = 18f,
    verticalHandle: Float = 48f,
    activeVerticalHandle: Float = 64f,
    horizontalHandle: Float = 18f,
    handleInset: Float = 12f,
    activeHandleInset: Float = 16f,
    edgeColor: Color = TouchbarDefaults.edgeColor,
    activeEdgeColor: Color = TouchbarDefaults.activeEdgeColor,
    indicatorColor: Color = TouchbarDefaults.indicatorColor,
    activeIndicatorColor: Color = TouchbarDefaults.activeIndicatorColor,
    enableZHandle: Boolean = false
) {
    // A new Infos is built on every recomposition, so changed arguments reach the children on the
    // next pass.
    val infos = Infos(
        enableZHandle = enableZHandle,
        backgroundRadius = backgroundRadius,
        handleRadius = handleRadius,
        verticalHandle = verticalHandle,
        activeVerticalHandle = activeVerticalHandle,
        horizontalHandle = horizontalHandle,
        handleInset = handleInset,
        activeHandleInset = activeHandleInset,
        edgeColor = edgeColor,
        activeEdgeColor = activeEdgeColor,
        indicatorColor = indicatorColor,
        activeIndicatorColor = activeIndicatorColor,
    )
    // Every composable called inside this block can read infos from LocalInfos.
    CompositionLocalProvider(LocalInfos provides infos) {
        // fillMaxWidth is applied before height, so the box takes the parent's full width and
        // exactly the given height.
        BoxWithConstraints(modifier.fillMaxWidth().height(height)) {
            // Box children are drawn in call order, so the background is at the bottom, the
            // selector is above it and the panel is on top.
            TouchbarBackground(state.background)
            TouchbarSelector(state = state)
            TouchbarPanel(state = state)
        }
    }
}
