/*
 * Holds the fixed colours and fonts offered in text mode and draws the placed views. One
 * composable draws every view with its content, and another draws only the frames of the selected
 * ones. Both pass the same event handler down to TransformableBox, and text boxes are drawn
 * straight from their state fields.
 */
package com.lorvetor.deomaker.utils.textMode

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.textFormatOptions.styleOptions.TextDecoration as TextDecorationAttr
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableBox
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableBoxEvents
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableBoxState
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableTextBoxState
import com.lorvetor.deomaker.utils.ImmutableList

object TextModeUtils {

    /**
     * Ten swatches in display order, shared by the editor's bottom row and the text toolbar
     * extension.
     */
    val colorList = ImmutableList(
        listOf(
            Color.White, Color.Black, Color.Gray, Color.Red, Color(0xFFFF9800), Color.Yellow,
            Color.Green, Color.Cyan, Color.Blue, Color.Magenta
        )
    )

    /**
     * Generic families only. The toolbar marks the one equal to the box's font, so any other
     * family leaves none marked.
     */
    val fontFamilyList = ImmutableList(
        listOf(FontFamily.SansSerif, FontFamily.Serif, FontFamily.Monospace, FontFamily.Cursive)
    )

    /**
     * Draws every view with its content. Each view is keyed by its id, so its gesture handlers stay
     * with it when a view before it is removed.
     */
    @Composable
    fun DrawAllTransformableViews(
        modifier: Modifier = Modifier,
        transformableViewStateList: List<TransformableBoxState>,
        onTransformableBoxEvent: (TransformableBoxEvents) -> Unit
    ) {
        transformableViewStateList.forEach { viewState ->
            key(viewState.id) {
                TransformableBox(
                    modifier = modifier,
                    viewState = viewState,
                    onEvent = onTransformableBoxEvent
                ) {
                    // Only text boxes get content; any other kind of state gets a TransformableBox
                    // with empty content.
                    if (viewState is TransformableTextBoxState) TransformableText(viewState)
                }
            }
        }
    }

    /**
     * Draws the border and the buttons of the selected views, over the views themselves.
     */
    @Composable
    fun BorderForSelectedViews(
        modifier: Modifier = Modifier,
        transformableViewsList: List<TransformableBoxState>,
        onTransformableBoxEvent: (TransformableBoxEvents) -> Unit
    ) {
        // Unselected views are filtered out, so an empty selection draws nothing. The same id keys
        // keep each frame with its view.
        transformableViewsList.filter { it.isSelected() }.forEach { viewState ->
            key(viewState.id) {
                TransformableBox(
                    modifier = modifier,
                    viewState = viewState,
                    showBorderOnly = true,
                    onEvent = onTransformableBoxEvent
                ) {}
            }
        }
    }

    @Composable
    private fun TransformableText(viewState: TransformableTextBoxState) {
        val styleAttr = viewState.textStyleAttr
        // listOfNotNull drops the decorations not asked for. Underline and strike-through, the
        // latter set by either flag, may both apply; with neither, combine of the empty list gives
        // no decoration.
        val decorations = listOfNotNull(
            TextDecoration.Underline.takeIf { styleAttr.textDecoration == TextDecorationAttr.Underline },
            TextDecoration.LineThrough.takeIf {
                styleAttr.isStrikeThrough || styleAttr.textDecoration == TextDecorationAttr.StrikeThrough
            }
        )
        // Drawn at 24 sp, smaller than the editor's 28 sp. Bold and italic are each simply on or
        // off.
        Text(
            text = viewState.text,
            color = viewState.textColor,
            fontSize = 24.sp,
            fontFamily = viewState.textFontFamily,
            fontWeight = if (styleAttr.isBold) FontWeight.Bold else FontWeight.Normal,
            fontStyle = if (styleAttr.isItalic) FontStyle.Italic else FontStyle.Normal,
            textDecoration = TextDecoration.combine(decorations),
            textAlign = viewState.textAlign
        )
    }
}
