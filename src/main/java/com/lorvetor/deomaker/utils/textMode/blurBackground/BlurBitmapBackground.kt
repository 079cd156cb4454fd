/*
 * Draws an image that reports clicks, optionally blurred and dimmed behind other content.
 */
package com.lorvetor.deomaker.utils.textMode.blurBackground

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * Shows the image; with drawOverlay it is blurred and darkened, with corners rounded by
 * borderRadius (dp), so that what is drawn above it stands out.
 */
@Composable
fun BlurBitmapBackground(
    modifier: Modifier = Modifier,
    imageBitmap: ImageBitmap,
    contentScale: ContentScale,
    drawOverlay: Boolean,
    borderRadius: Int,
    onClickedLambda: () -> Unit
) {
    // The click handler is added in both cases, ahead of the blur, so taps work the same with or
    // without the overlay.
    var imageModifier = modifier.clickable(onClick = onClickedLambda)
    if (drawOverlay) {
        // A 16 dp blur. The edge treatment clips it to the rounded rectangle instead of letting it
        // spread past the bounds.
        imageModifier = imageModifier
            .blur(16.dp, BlurredEdgeTreatment(RoundedCornerShape(borderRadius.dp)))
            .drawWithContent {
                drawContent()
                // The 40% black goes on after drawContent, so it dims the blurred image rather
                // than sitting under it.
                drawRect(Color.Black.copy(alpha = 0.4f))
            }
    }
    Image(
        bitmap = imageBitmap,
        contentDescription = null,
        modifier = imageModifier,
        contentScale = contentScale
    )
}
