/*
 * Composable background layer for text mode. It draws the bitmap first and then a full-size box
 * with the transformable views on top. Both layers read showTextEditor, so toggling it recomposes
 * them together.
 */
package com.lorvetor.deomaker.ui.textMode

import android.graphics.Bitmap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

import com.lorvetor.deomaker.utils.textMode.TextModeUtils
import com.lorvetor.deomaker.utils.textMode.blurBackground.BlurBitmapBackground

class TextModeBackgroundContent(
    private val bitmap: Bitmap,
    private val onBgClickedLambda: () -> Unit,
    private val showTextEditor : State<Boolean>,
    private val viewModel: TextModeViewModel,
    private val state: State<TextModeState>
) {
    @Composable
    fun Content() {
        val imageBitmap = bitmap.asImageBitmap()

        // While the editor is closed, the whole image is fitted. While it is open, the image is
        // cropped to fill and an overlay is drawn over it.
        BlurBitmapBackground(
            modifier = Modifier.fillMaxSize(),
            imageBitmap = imageBitmap,
            contentScale = if (!showTextEditor.value) ContentScale.Fit else ContentScale.Crop,
            drawOverlay = showTextEditor.value,
            borderRadius = 15,
            onClickedLambda = onBgClickedLambda
        )

        // Declared after the background, so it is drawn on top of it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Transformable views are hidden while the text editor is open
            if (!showTextEditor.value) {
                // The views come from the current state's list, and their gestures go to the view
                // model's onTransformableBoxEvent.
                TextModeUtils.DrawAllTransformableViews(
                    Modifier.align(Alignment.Center),
                    transformableViewStateList = state.value.transformableViewStateList,
                    onTransformableBoxEvent = viewModel::onTransformableBoxEvent
                )
            }
        }

    }
}
