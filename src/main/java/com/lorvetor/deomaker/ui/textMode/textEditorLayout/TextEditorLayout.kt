/*
 * Full-screen editor for one new text: a top bar with close and done, a centred field that takes
 * the remaining height, and a bottom row for alignment and colour. All values live in the view
 * model's state. The field, icon and swatches read that state and call the view model back, so the
 * composable keeps no text of its own. Both bar actions end in reset, so the next opening starts
 * blank with a new id.
 */
package com.lorvetor.deomaker.ui.textMode.textEditorLayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FormatAlignLeft
import androidx.compose.material.icons.automirrored.filled.FormatAlignRight
import androidx.compose.material.icons.filled.FormatAlignCenter
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.editorScreen.topToolbar.TextModeTopToolbar
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor
import com.lorvetor.deomaker.utils.textMode.TextModeUtils
import com.lorvetor.deomaker.utils.textMode.colorList.ColorListFullWidth

/**
 * Writes a new text over the blurred image: close drops it, done hands it on.
 */
@Composable
fun TextEditorLayout(
    onClosedClicked: () -> Unit,
    onDoneClicked: (TextEditorState) -> Unit
) {
    val viewModel = hiltViewModel<TextEditorViewModel>()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started. The
    // delegated state is read again each time a lambda below runs.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val focusRequester = remember { FocusRequester() }
    // Runs once when the layout enters composition and focuses the field, so the user can type
    // without tapping it first.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // imePadding lifts the whole column above the keyboard, keeping the bottom row visible while
    // typing.
    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        // Close resets before leaving, which drops what was typed. Done hands the current state on
        // first and only then resets, so the caller gets the text and its id.
        TextModeTopToolbar(
            onCloseClicked = {
                viewModel.reset()
                onClosedClicked()
            },
            onDoneClicked = {
                onDoneClicked(state)
                viewModel.reset()
            }
        )

        Box(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // One style serves both the field and the hint, so the hint has the same font, size
            // and alignment as the text it stands for.
            val textStyle = TextStyle(
                color = state.selectedColor,
                fontSize = 28.sp,
                fontFamily = state.textFont,
                textAlign = state.textAlign
            )
            BasicTextField(
                value = state.text,
                onValueChange = viewModel::updateText,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                textStyle = textStyle,
                cursorBrush = SolidColor(state.selectedColor),
                decorationBox = { innerTextField ->
                    Box(propagateMinConstraints = true) {
                        // The hint shows only while the text is empty, in the chosen colour at
                        // half alpha, and is placed beneath the inner field.
                        // propagateMinConstraints gives both the box's minimum size.
                        if (state.text.isEmpty()) {
                            Text(
                                text = stringResource(R.string.enter_your_text),
                                modifier = Modifier.fillMaxWidth(),
                                style = textStyle.copy(color = state.selectedColor.copy(alpha = 0.5f))
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth().background(toolBarBackgroundColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shows the current alignment, not the next one. Start and End get the left
            // and right icons; Center and any other value get the centred icon.
            val alignIcon = when (state.textAlign) {
                TextAlign.Start -> Icons.AutoMirrored.Filled.FormatAlignLeft
                TextAlign.End -> Icons.AutoMirrored.Filled.FormatAlignRight
                else -> Icons.Default.FormatAlignCenter
            }
            Image(
                imageVector = alignIcon,
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = viewModel::toggleTextAlign)
                    .padding(12.dp, 8.dp)
                    .size(28.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
            // weight(1f) lets the colour list take the width of the row left over after the icon.
            ColorListFullWidth(
                modifier = Modifier.weight(1f),
                colorList = TextModeUtils.colorList,
                selectedColor = state.selectedColor,
                onItemClicked = { _, color -> viewModel.updateColor(color) }
            )
        }
    }
}
