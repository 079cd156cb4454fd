/*
 * Draws a content box that the user can move, scale and rotate with gestures. It uses a
 * ConstraintLayout with a close button at the top-start and a scale button at the bottom-end. The
 * outer layout takes its offset, scale and rotation from TransformableBoxState. The gesture and
 * tap modifiers never change that state themselves; they only send TransformableBoxEvents through
 * onEvent, so the state owner must apply them. In content mode the box reports its measured size
 * with UpdateBoxBorder. Border-only mode reuses that size to draw an empty outlined box with
 * visible buttons. Button sizes, padding and border width are divided by the scale, which keeps
 * their on-screen size steady.
 */
package com.lorvetor.deomaker.ui.transformableViews.base

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.lorvetor.deomaker.utils.drawMode.DrawModeUtils
import com.lorvetor.deomaker.utils.drawMode.pxToDp
import com.lorvetor.deomaker.utils.drawMode.toPx

@Composable
fun TransformableBox(
    modifier: Modifier = Modifier,
    viewState: TransformableBoxState,
    showBorderOnly: Boolean = false,
    onEvent: (TransformableBoxEvents) -> Unit,
    content: @Composable () -> Unit
) {
    // Used by addTransformation to turn positionOffset from pixels into dp.
    val density = LocalDensity.current
    val isSelected = viewState.isSelected()
    // The offset comes before scale and rotate in the chain, so the box moves in parent space,
    // while scale and rotation pivot on the box's own centre.
    val transformableModifier = modifier.addTransformation(viewState, density)

    ConstraintLayout(modifier = transformableModifier) {
        // The inner box sits between the close button's bottom-end corner and the scale
        // button's top-start corner.
        val (btnClose, innerBox: ConstrainedLayoutReference, btnScale) = createRefs()
        CloseButton(
            modifier = Modifier.constrainAs(btnClose) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }, viewState = viewState, showBorderOnly = showBorderOnly, onEvent = onEvent
        )
        var innerBoxModifier = Modifier.constrainAs(innerBox) {
            top.linkTo(btnClose.bottom)
            start.linkTo(btnClose.end)
            end.linkTo(btnScale.start)
            bottom.linkTo(btnScale.top)
        }
        if (isSelected) {
            // Dividing by the scale cancels the outer scale; at scale 2 the stroke is half as wide
            // before scaling and so looks the same afterwards. In content mode the colour is
            // transparent, so only border-only mode shows the white dashes.
            innerBoxModifier = innerBoxModifier.dashedBorder(
                strokeWidthInPx = 1.dp.toPx() / viewState.scale,
                color = if (showBorderOnly) Color.White else Color.Transparent,
                cornerRadiusDp = 0.dp,
                isDashedBorder = true,
                dashOnOffSizePair = 2.dp.toPx() to 2.dp.toPx()
            )
        }

        if (!showBorderOnly) {
            innerBoxModifier =
                innerBoxModifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
                    val boxSize = coordinates.size.toSize()
                    // The event is sent only when the measured size differs from the stored one,
                    // so an unchanged layout sends nothing.
                    if (viewState.innerBoxSize != boxSize) {
                        onEvent(TransformableBoxEvents.UpdateBoxBorder(viewState.id, boxSize))
                    }
                }
        }

        // These are divided by the scale for the same reason as the stroke; at scale 2, 8.dp
        // becomes 4.dp, which the outer scale doubles back to 8dp on screen.
        val horizontalPadding = 8.dp / viewState.scale
        val verticalPadding = 4.dp / viewState.scale
        // The reported size already holds this padding, so the border-only box adds none.
        innerBoxModifier = innerBoxModifier.detectGestures(viewState, onEvent)
            .detectTap(viewState, onEvent = onEvent)
            .padding(
                horizontal = if (showBorderOnly) 0.dp else horizontalPadding,
                vertical = if (showBorderOnly) 0.dp else verticalPadding
            )
        // The gesture and tap detectors sit before the padding in the chain, so drags and taps on
        // the padding also reach them.
        Box(modifier = innerBoxModifier) {
            // Border-only mode draws an empty box of the last reported inner box size, so its
            // outline lines up with the content box.
            if (showBorderOnly) {
                // innerBoxSize is in pixels; EmptyBoxWithSize converts it back to dp.
                EmptyBoxWithSize(boxSize = viewState.innerBoxSize)
            } else {
                content()
            }
        }
        // Anchored to the parent's bottom-end, so the inner box's bottom and end edges stop at
        // this button.
        ScaleButton(
            modifier = Modifier.constrainAs(btnScale) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            }, viewState = viewState, showBorderOnly = showBorderOnly, onEvent = onEvent
        )
    }
}

/**
 * A transparent placeholder sized from a pixel Size converted to dp; it gives the border-only
 * layout the same footprint as the measured content.
 */
@Composable
fun EmptyBoxWithSize(boxSize: Size) {
    Box(
        modifier = Modifier
            .size(
                width = pxToDp(boxSize.width),
                height = pxToDp(boxSize.height)
            )
            .background(Color.Transparent)
    )
}

/**
 * Draws a 28dp circular close icon at the box's top-start. Its alpha and click handling are on
 * only in border-only mode, where a click sends OnCloseClicked with the box id. It keeps its size
 * on screen by undoing the outer scale.
 */
@Composable
fun CloseButton(
    modifier: Modifier,
    viewState: TransformableBoxState,
    showBorderOnly: Boolean,
    onEvent: (TransformableBoxEvents) -> Unit
) {
    // With showBorderOnly false the button is fully transparent and takes no clicks.
    val imageAlpha = if (showBorderOnly) 1f else 0f
    val backgroundColor =
        if (showBorderOnly) MaterialTheme.colorScheme.onBackground else Color.Transparent
    val tint = MaterialTheme.colorScheme.background
    // The inset grows with the scale but is clamped: scale 0.5 gives 2dp, raised to 4dp; scale 2
    // gives 8dp; scale 3 gives 12dp, capped at 10dp. Positive x and y move the icon down and
    // right, toward the inner box.
    val padding = (4.dp * viewState.scale).coerceIn(4.dp, 10.dp)
    // scale(1 / viewState.scale) cancels the outer scale, so at any zoom the icon stays 28dp on
    // screen.
    Image(imageVector = Icons.Default.Close,
        contentDescription = null,
        modifier = modifier
            .offset(padding, padding)
            .size(size = 28.dp)
            .scale(1 / viewState.scale)
            .clip(CircleShape)
            .background(color = backgroundColor)
            .alpha(alpha = imageAlpha)
            .clickable(enabled = showBorderOnly) {
                onEvent.invoke(TransformableBoxEvents.OnCloseClicked(viewState.id))
            },
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(tint)
    )
}

/**
 * Draws a rotated 28dp circular expand icon at the box's bottom-end. It is visible only in
 * border-only mode. Its drag handler divides each drag length by the scale and logs it; it sends
 * no event.
 */
@Composable
fun ScaleButton(
    modifier: Modifier,
    viewState: TransformableBoxState,
    showBorderOnly: Boolean,
    onEvent: (TransformableBoxEvents) -> Unit
) {
    val imageAlpha = if (showBorderOnly) 1f else 0f
    val backgroundColor =
        if (showBorderOnly) MaterialTheme.colorScheme.onBackground else Color.Transparent
    val tint = MaterialTheme.colorScheme.background
    // The negated inset mirrors CloseButton's, pulling the icon up and left toward the inner box;
    // at scale 1 both axes move by -4dp.
    val padding = -(4.dp * viewState.scale).coerceIn(4.dp, 10.dp)
    Image(imageVector = Icons.Default.OpenInFull,
        contentDescription = null,
        modifier = modifier
            .offset(padding, padding)
            .size(size = 28.dp)
            .scale(1 / viewState.scale)
            .clip(CircleShape)
            .background(color = backgroundColor)
            .rotate(80f)
            .alpha(alpha = imageAlpha)
            .pointerInput(Unit) {
                detectDragGestures { change: PointerInputChange, dragAmount: Offset ->
                    val dragDistance: Float = dragAmount.getDistance() / viewState.scale
                    Log.e(
                        "TEST_SCALE", "ScaleButton: dragDistance = $dragDistance, dragAmount = $dragAmount"
                    )
                }
            },
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(tint)
    )
}

/**
 * Pixels are turned into dp by dividing by density; for example, 300px at density 3 becomes 100dp.
 */
fun Modifier.addTransformation(
    viewState: TransformableBoxState, localDensity: Density
): Modifier = this then Modifier
    .offset(
        x = (viewState.positionOffset.x / localDensity.density).dp,
        y = (viewState.positionOffset.y / localDensity.density).dp
    )
    .scale(viewState.scale)
    .rotate(viewState.rotation)

/**
 * Each tap sends OnTapped with the box id, whether or not the box is selected.
 */
fun Modifier.detectTap(
    viewState: TransformableBoxState,
    onEvent: (TransformableBoxEvents) -> Unit
): Modifier = this then Modifier.pointerInput(Unit) {
    detectTapGestures(onTap = {
        Log.e("TEST_TransformBox", "detectTouch: TAPPED")
        onEvent(TransformableBoxEvents.OnTapped(viewState.id))
    })
}

/**
 * Transform gestures are ignored unless the box is selected. When it is, the pan is multiplied by
 * the scale and rotated by the box rotation before it is sent.
 */
fun Modifier.detectGestures(
    viewState: TransformableBoxState, onEvent: (TransformableBoxEvents) -> Unit
): Modifier = then(Modifier.pointerInput(Unit) {
    detectTransformGestures(
        onGesture = { centroid: Offset, pan: Offset, zoom: Float, rotation: Float ->
            Log.e(
                "TEST_TransformBox",
                "DraggableParentView: " + "\ncentroid: $centroid" + "\npan: $pan" + "\nzoom: $zoom" + "\nrotation: $rotation"
            )
            if (viewState.isSelected()) {
                // The pan is measured inside the scaled and rotated box, so map it back to the parent.
                val offset: Offset = DrawModeUtils.rotateOffset(
                    (pan * viewState.scale), viewState.rotation
                )
                // detectTransformGestures gives per-event changes: zoom is a factor since the last
                // event, where 1f means no change, and rotation is a degree delta. The receiver
                // has to multiply and add them into the stored state.
                onEvent(
                    TransformableBoxEvents.UpdateTransformation(
                        viewState.id,
                        offset,
                        zoom,
                        rotation
                    )
                )
            }
        })
})

/**
 * composed gives each use its own remember, so every box caches its border drawing separately.
 */
@Composable
fun Modifier.dashedBorder(
    strokeWidthInPx: Float,
    color: Color,
    cornerRadiusDp: Dp,
    isDashedBorder: Boolean = false,
    dashOnOffSizePair: Pair<Float, Float> = 10f to 10f
) = composed {
    // The corner radius is converted with the current density because the drawing code works in
    // pixels.
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadiusDp.toPx() }
    val drawBorderModifier =
        remember(strokeWidthInPx, isDashedBorder, dashOnOffSizePair, cornerRadiusPx, color) {
            Modifier.drawWithCache {
                onDrawBehind {
                    val stroke = Stroke(
                        width = strokeWidthInPx, pathEffect = if (isDashedBorder) {
                            // Each dash is drawn on for the first value and off for the second,
                            // starting at phase 0.
                            PathEffect.dashPathEffect(
                                floatArrayOf(dashOnOffSizePair.first, dashOnOffSizePair.second), 0f
                            )
                        } else {
                            null
                        }
                    )

                    // With no size or offset given, the rectangle covers the whole drawing area,
                    // and the stroke is centred on its edge.
                    drawRoundRect(
                        color = color,
                        cornerRadius = CornerRadius(cornerRadiusPx),
                        style = stroke
                    )

                }
            }
        }
    this.then(drawBorderModifier)
}
