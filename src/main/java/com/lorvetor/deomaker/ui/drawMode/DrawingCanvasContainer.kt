package com.lorvetor.deomaker.ui.drawMode

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeEvent
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeState
import com.lorvetor.deomaker.utils.other.bitmap.ImmutableBitmap

/**
 * The bitmap with the finished shapes and the one being drawn on top, at the bitmap's aspect
 * ratio and centred in the height it is given. One finger draws; two fingers zoom and pan through
 * transformableState.
 */
@Composable
fun DrawingCanvasContainer(
    touchState: DrawModeState,
    immutableBitmap: ImmutableBitmap,
    scale: Float,
    offset: Offset,
    transformableState: TransformableState,
    onEvent: (DrawModeEvent) -> Unit
) {
    val imageBitmap = remember(immutableBitmap) { immutableBitmap.bitmap.asImageBitmap() }
    val currentOnEvent by rememberUpdatedState(onEvent)

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentSize()
            .aspectRatio(imageBitmap.width.toFloat() / imageBitmap.height)
            .clipToBounds()
            .transformable(transformableState)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    translationX = offset.x
                    translationY = offset.y
                }
        ) {
            Image(
                bitmap = imageBitmap,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) { detectDrawGestures { currentOnEvent(it) } }
            ) {
                // The shapes get a layer of their own, so the eraser clears strokes, not the photo
                drawIntoCanvas { it.saveLayer(size.toRect(), Paint()) }
                touchState.pathDetailStack.forEach { it.drawingShape.draw(this) }
                touchState.currentShape?.draw(this)
                drawIntoCanvas { it.restore() }
            }
        }
    }
}

/**
 * A single finger that moves past the touch slop draws from where it went down. Moves are
 * consumed while drawing, which stops the transformable from panning; a second finger before
 * that leaves the gesture to the transformable.
 */
private suspend fun PointerInputScope.detectDrawGestures(onEvent: (DrawModeEvent) -> Unit) =
    awaitEachGesture {
        val down = awaitFirstDown()
        var drawing = false
        do {
            val event = awaitPointerEvent()
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            val singlePointer = event.changes.size == 1
            if (!drawing && singlePointer &&
                (change.position - down.position).getDistance() > viewConfiguration.touchSlop
            ) {
                drawing = true
                onEvent(DrawModeEvent.OnDragStart(down.position))
            }
            if (drawing) {
                onEvent(DrawModeEvent.OnDrag(change.position))
                change.consume()
            }
        } while (change.pressed && (drawing || singlePointer))
        if (drawing) onEvent(DrawModeEvent.OnDragEnd)
    }
