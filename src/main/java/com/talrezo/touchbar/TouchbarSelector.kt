/*
 * Draws a range selector on a Compose Canvas from a TouchbarState. Two vertical handles sit at
 * fractions x and y of the canvas width and are joined by a top bar and a bottom bar; an optional
 * circle shows z inside a bottom strip. Sizes and colours come from LocalInfos. The state's focus
 * flags choose between active and idle targets, which animate so the handles grow, change colour
 * and widen their cut-out. Two LaunchedEffects play long-press haptics when an X or Y handle gains
 * focus, and when z crosses a whole percent while Z is focused.
 */
package com.talrezo.touchbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import com.talrezo.touchbar.locals.LocalInfos
import kotlin.math.roundToInt

/**
 * Reads LocalInfos.current, so every size and colour comes from the nearest provided value. The
 * canvas fills whatever modifier the caller passes in.
 */
@Composable
internal fun TouchbarSelector(
    state: TouchbarState,
    modifier: Modifier = Modifier,
) {
    val infos = LocalInfos.current
    val haptic = LocalHapticFeedback.current

    // Used as the corner radius for all four rounded rectangles: both vertical handles and both
    // horizontal bars.
    val handleRadius = infos.handleRadius

    val verticalHandle = infos.verticalHandle
    val activeVerticalHandle = infos.activeVerticalHandle
    val verticalHandleInset = infos.handleInset
    val activeVerticalHandleInset = infos.activeHandleInset
    // Thickness of the top and bottom bars, which span from x to y at a width of size.width * (y -
    // x).
    val horizontalHandle = infos.horizontalHandle
    val edgeColor = infos.edgeColor
    val activeEdgeColor = infos.activeEdgeColor
    val zIndicatorColor = infos.indicatorColor
    val zActiveIndicatorColor = infos.activeIndicatorColor

    // One colour is shared by both vertical handles and both bars, so focusing either X or Y
    // lights the whole clamp. The colour turns active only when the state is also enabled, and it
    // moves over a 400 ms tween.
    val animatedEdgeColor by animateColorAsState(
        targetValue = if (state.enabled && (state.isXFocus || state.isYFocus)) activeEdgeColor else edgeColor,
        animationSpec = tween(400),
    )

    val animatedZColor by animateColorAsState(
        targetValue = if (state.enabled && state.isZFocus) zActiveIndicatorColor else zIndicatorColor,
        animationSpec = tween(400),
    )

    // Sets the stroke width of a transparent line drawn with BlendMode.Clear through each handle.
    // The line erases already drawn pixels over the middle half of the handle's height, which
    // leaves a slot. Unlike the colours, the insets and handle widths follow focus alone.
    val animatedXInset by animateFloatAsState(
        targetValue = if (state.isXFocus) activeVerticalHandleInset else verticalHandleInset,
    )
    val animatedYInset by animateFloatAsState(
        targetValue = if (state.isYFocus) activeVerticalHandleInset else verticalHandleInset,
    )

    val animatedXHandle by animateFloatAsState(
        targetValue = if (state.isXFocus) activeVerticalHandle else verticalHandle,
    )
    val animatedYHandle by animateFloatAsState(
        targetValue = if (state.isYFocus) activeVerticalHandle else verticalHandle,
    )
    // A scale on the Z circle's radius: 0.85 of half the bottom strip when Z is focused, 0.65
    // otherwise.
    val animatedZHandle by animateFloatAsState(
        targetValue = if (state.isZFocus) 0.85f else 0.65f,
    )

    // Haptic feedback componentry ~

    // Haptic feedback whenever a clamp handle becomes active
    LaunchedEffect(state.isXFocus, state.isYFocus) {
        // Both flags are keys, so the effect restarts whenever either one changes. This check
        // keeps a loss of focus silent. A direct switch from X focus to Y focus also changes the
        // keys and buzzes.
        if (state.isXFocus || state.isYFocus) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    // Haptic feedback whenever the Z [intensity] level changes by a whole percent while Z is active.
    LaunchedEffect((state.z * 100).roundToInt()) {
        // The key is z in whole percent. When z moves from 0.504 to 0.506, the key goes from 50 to
        // 51 and the effect reruns. The effect also runs once when first composed, so it buzzes
        // then if Z is already focused.
        if (state.isZFocus) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    // Rendering ~

    Canvas(
        modifier = modifier.fillMaxSize(),
        onDraw = {

            val touchbarPaddingBottom =
                if (infos.enableZHandle) size.height * infos.bottomPaddingPresent else 0f

            // Draw clamp, x component
            drawRoundRect(
                color = animatedEdgeColor,
                topLeft = Offset(
                    x = state.x * size.width - (animatedXHandle / 2),
                    y = 0f
                ),
                size = size.copy(
                    width = (animatedXHandle),
                    height = size.height - touchbarPaddingBottom
                ),
                cornerRadius = CornerRadius(handleRadius)
            )
            drawLine(
                color = Color.Transparent,
                start = Offset(
                    x = state.x * size.width,
                    y = (size.height - touchbarPaddingBottom) * .25f
                ),
                end = Offset(
                    x = state.x * size.width,
                    y = (size.height - touchbarPaddingBottom) * .75f
                ),
                strokeWidth = animatedXInset,
                cap = StrokeCap.Round,
                blendMode = BlendMode.Clear,
            )

            // Draw clamp, y component
            drawRoundRect(
                color = animatedEdgeColor,
                topLeft = Offset(
                    x = state.y * size.width - (animatedYHandle / 2),
                    y = 0f
                ),
                size = size.copy(
                    width = animatedYHandle,
                    height = size.height - touchbarPaddingBottom
                ),
                cornerRadius = CornerRadius(handleRadius)
            )
            drawLine(
                color = Color.Transparent,
                start = Offset(
                    x = state.y * size.width,
                    y = (size.height - touchbarPaddingBottom) * .25f
                ),
                end = Offset(
                    x = state.y * size.width,
                    y = (size.height - touchbarPaddingBottom) * .75f
                ),
                strokeWidth = animatedYInset,
                cap = StrokeCap.Round,
                blendMode = BlendMode.Clear,
            )

            // Horizontal clamp bars
            drawRoundRect(
                color = animatedEdgeColor,
                topLeft = Offset(x = state.x * size.width, y = 0f),
                size = size.copy(
                    width = size.width * (state.y - state.x),
                    height = horizontalHandle
                ),
                cornerRadius = CornerRadius(handleRadius)
            )
            drawRoundRect(
                color = animatedEdgeColor,
                topLeft = Offset(
                    x = state.x * size.width,
                    y = size.height - horizontalHandle - touchbarPaddingBottom
                ),
                size = size.copy(
                    width = size.width * (state.y - state.x),
                    height = horizontalHandle
                ),
                cornerRadius = CornerRadius(handleRadius)
            )

            if (infos.enableZHandle) {

                // Draw Z component inside bottom bar.
                val y = (1 - (infos.bottomPaddingPresent / 2f))
                    .times(size.height)

                // Centred vertically in the bottom strip. With a height of 100 and
                // bottomPaddingPresent of 0.2, the strip is 20 tall, y = (1 - 0.1) * 100 = 90, and
                // the radius is 10 times the animated scale.
                drawCircle(
                    color = animatedZColor,
                    radius = (touchbarPaddingBottom / 2) * animatedZHandle,
                    center = Offset(
                        x = state.z * size.width,
                        y = y
                    )
                )
            }
        }
    )
}
