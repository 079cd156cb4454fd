/*
 * Reusable Compose widgets for settings rows and for a resizable selection overlay. Each setting
 * row pairs a label with an input, keeps its own state in remember and reports changes through a
 * callback. Rows that take a starting value read it only once, inside remember. ColorPickerSetting
 * opens a dialog built from ColorPicker and AcceptDeclineRow, and it commits a draft color only on
 * accept. ResizableRectangle keeps its bounds in four float states that the scrim canvas, the
 * bordered box and four drag handles all read and write, and it sends every change to onResize.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.theme.colorOnBackground_Dark
import com.lorvetor.deomaker.utils.drawMode.pxToDp
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.roundToInt

/**
 * Checkbox row whose checked state lives here. startChecked seeds that state once, so later
 * changes to the parameter are not shown.
 */
@Composable
fun CheckboxSetting(name: String, startChecked: Boolean, enabled: Boolean, onCheckChanged: (Boolean) -> Unit) {
    val isCheckedState = remember { mutableStateOf(startChecked) }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(text = name, modifier = Modifier.padding(end = 16.dp))
        // The local state is flipped and the new value is forwarded, which keeps the box and the
        // caller in step: a click on an unchecked box sets the state to true and passes true.
        Checkbox(checked = isCheckedState.value, onCheckedChange = {
            isCheckedState.value = !isCheckedState.value
            onCheckChanged(it)
        }, enabled = enabled)
    }
}

/**
 * Works like CheckboxSetting but with a Switch. enabled defaults to true and comes before
 * startChecked, so a caller that skips enabled must pass startChecked by name.
 */
@Composable
fun SwitchSetting(name: String, enabled: Boolean = true, startChecked: Boolean, onCheckChanged: (Boolean) -> Unit) {
    val isCheckedState = remember { mutableStateOf(startChecked) }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(text = name, modifier = Modifier.padding(end = 16.dp))
        Switch(checked = isCheckedState.value, onCheckedChange = {
            isCheckedState.value = !isCheckedState.value
            onCheckChanged(it)
        }, enabled = enabled)
    }
}

/**
 * Text field that starts empty and asks onValueChanged to check each edit. The callback returns an
 * error message, and an empty string means no error.
 */
@Composable
fun TextfieldSetting(name: String, keyboardType: KeyboardType = KeyboardType.Text, onValueChanged: (String) -> String) {
    val text = remember { mutableStateOf("") }
    val errorText = remember { mutableStateOf("") }
    // The callback sees the new text before it is stored, so the error always belongs to the
    // current input. A returned "Too long" turns the field red and shows that text under it.
    OutlinedTextField(
        value = text.value,
        onValueChange = {
            errorText.value = onValueChanged(it)
            text.value = it
        },
        label = { Text(name) },
        supportingText = { Text(errorText.value) },
        isError = errorText.value.isNotEmpty(),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType)
    )
}

//Default value MUST be the first element in the list
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownSetting(name: String, options: ImmutableList<String>, onSelectionChanged: (String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    // The selection is seeded once from options[0], so an empty list throws here, and a new
    // options list passed later does not reset the selection.
    val selectedOptionText = remember { mutableStateOf(options[0]) }
    // Recomputed on each composition, and the current choice is left out of the menu. With options
    // A, B, C and B selected, the menu lists A and C; any duplicate of B is hidden too.
    val filteredOptions = options.filter { it != selectedOptionText.value }

    // Runs on every composition, not only after a pick. The caller hears the first option as soon
    // as the row appears, and hears the current choice again on each recomposition.
    onSelectionChanged(selectedOptionText.value)

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        }
    ) {
        // Read-only field that only shows the choice. menuAnchor ties the menu's position to this
        // field, and onValueChange does nothing because typing is blocked.
        TextField(
            value = selectedOptionText.value,
            onValueChange = { },
            modifier = Modifier.menuAnchor(),
            readOnly = true,
            label = { Text(name) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            colors = ExposedDropdownMenuDefaults.textFieldColors()
        )
        // The menu items come from DropdownSettingMenuContent, which gets the filtered list and
        // both state holders.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            content = { with(DropdownSettingMenuContent(filteredOptions, expanded, selectedOptionText)) { invoke() } }
        )
    }
}

/**
 * color is the committed value drawn in the swatch. newColor is a draft that the dialog edits, so
 * nothing reaches onSelectionChanged until the user accepts.
 */
@Composable
fun ColorPickerSetting(name: String, defaultColor: Color, onSelectionChanged: (Color) -> Unit) {
    val color = remember { mutableStateOf(defaultColor) }

    val newColor = remember { mutableStateOf(color.value) }
    val showPickerState = remember { mutableStateOf(false) }

    // Used both by the decline button and when the dialog is dismissed. Resetting the draft means
    // the next opening starts from the committed color, not from the abandoned one.
    val cancelButtonClick = {
        showPickerState.value = false
        newColor.value = color.value
    }

    Row(
        Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(name, Modifier.padding(end = 16.dp))
        // Tapping the 20 dp swatch opens the dialog. drawBehind paints before the circle drawn by
        // the Canvas content, so a transparent color lets the pattern show through.
        Canvas(Modifier
            .size(20.dp)
            .clickable {
                showPickerState.value = true
            }
            .drawBehind {
                // Checkerboard of 4px squares behind a transparent color
                if (color.value == Color.Transparent) {
                    // boxLength is the number of 4 px squares per side. With a 60 px wide canvas
                    // it is 15, and the inclusive ranges draw 16 by 16 squares that reach 64 px, a
                    // little past the 60 px edge.
                    val boxLength = size.width / 4
                    for (iterX in 0..boxLength.toInt()) {
                        for (iterY in 0..boxLength.toInt()) {
                            // Squares alternate by the parity of iterX + iterY. Even sums are
                            // light gray (lightness 0.8) and odd sums are white (lightness 1).
                            val rectColor =
                                if ((iterX + iterY) % 2 == 0) Color.hsl(
                                    0f,
                                    0f,
                                    0.8f
                                ) else Color.hsl(1f, 1f, 1f)
                            drawRect(
                                rectColor,
                                Offset(iterX * 4f, iterY * 4f),
                                Size(4f, 4f)
                            )
                        }
                    }
                }
            }
        ) { drawCircle(color = color.value) }
    }

    // The dialog exists only while showPickerState is true.
    if (showPickerState.value) {
        Dialog(onDismissRequest = cancelButtonClick) {
            Card(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.color_picker))
                    Spacer(Modifier.size(16.dp))
                    // ColorPicker is given the draft state, not the committed one.
                    ColorPicker(newColor)
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.End)
                    ) {
                        AcceptDeclineRow(
                            Modifier.padding(top = 32.dp),
                            stringResource(R.string.description_color_accept),
                            {
                                // The draft is copied to the committed state first so that the
                                // callback receives the new color, and only then does the dialog
                                // close.
                                color.value = newColor.value
                                onSelectionChanged(color.value)
                                showPickerState.value = false
                            },
                            stringResource(R.string.description_color_decline),
                            cancelButtonClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lets the user choose a font file from /system/fonts or a bundled default. onFontChosen gets the
 * Font and a name, and fontPath keeps the choice for the label.
 */
@Composable
fun FontPickerSetting(name: String, onFontChosen: (Font, String) -> Unit) {
    val systemFontsDir = File("/system/fonts")
    // listFiles returns null when the directory can't be listed, and the !! turns that into an
    // exception.
    val fontList = systemFontsDir.listFiles()!!
    // This map is not remembered, so each recomposition lists the directory again and builds one
    // Font per file. The map keeps insertion order, which follows listFiles, and listFiles has no
    // set order.
    val fonts = mutableMapOf<File, Font>()
    fontList.forEach { fonts[it] = Font(it) }
    val showFontMenu = remember { mutableStateOf(false) }
    // null stands for the bundled default. Otherwise it holds the chosen file's path.
    val fontPath = remember { mutableStateOf<String?>(null) }

    // One modifier is shared by both label variants, so either label opens the menu.
    val showFontMenuModifier = Modifier.clickable { showFontMenu.value = true }

    Box {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(name, Modifier.padding(end = 16.dp))
            Box {
                val fontPathString = fontPath.value
                if (fontPathString == null) {
                    Text(
                        text = stringResource(R.string.default_text),
                        modifier = showFontMenuModifier
                    )
                } else {
                    // The label is rendered in the chosen font itself, rebuilt from the stored
                    // path.
                    val curFile = File(fontPathString)
                    Text(
                        text = curFile.nameWithoutExtension,
                        modifier = showFontMenuModifier,
                        fontFamily = FontFamily(Font(curFile))
                    )
                }

                DropdownMenu(
                    expanded = showFontMenu.value,
                    onDismissRequest = { showFontMenu.value = false }) {
                    // This item reports the bundled R.font.poppins_bold resource with the name
                    // "Default", and it clears fontPath so the label goes back to the default
                    // text.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.default_text)) },
                        onClick = {
                            showFontMenu.value = false
                            onFontChosen(Font(resId = R.font.poppins_bold), "Default")
                            fontPath.value = null
                        })

                    // The fixed 200 by 300 dp box gives the LazyColumn a bounded height inside the
                    // menu.
                    Box(Modifier.size(200.dp, 300.dp)) {
                        LazyColumn {
                            fonts.forEach { k, v ->
                                item {
                                    // Picking a file reports its full name with the extension,
                                    // such as "Foo.ttf", while the list and the label show the
                                    // name without the extension.
                                    DropdownMenuItem(
                                        text = {
                                            Text(
                                                text = k.nameWithoutExtension,
                                                fontFamily = FontFamily(v)
                                            )
                                        },
                                        onClick = {
                                            showFontMenu.value = false
                                            onFontChosen(v, k.name)
                                            fontPath.value = k.path
                                        })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Check and close buttons side by side. Each gets weight 1f, so they split the row's width evenly,
 * and both icons use colorOnBackground_Dark whatever the current theme.
 */
@Composable
fun AcceptDeclineRow(modifier: Modifier, acceptDescription: String, acceptOnClick: () -> Unit, declineDescription: String, declineOnClick: () -> Unit) {
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        IconButton(onClick = acceptOnClick, modifier = Modifier.weight(1f)) {
            Icon(Icons.Filled.Check, acceptDescription, Modifier, colorOnBackground_Dark)
        }
        IconButton(onClick = declineOnClick, modifier = Modifier.weight(1f)) {
            Icon(Icons.Filled.Close, declineDescription, Modifier, colorOnBackground_Dark)
        }
    }
}

/**
 * Full-screen overlay for picking a rectangle in pixel units. The starting values are also the
 * outer limits: the handles can shrink the rectangle but never move an edge past where it started.
 */
@Composable
fun ResizableRectangle(startingWidth: Float, startingHeight: Float, startingX: Float, startingY: Float, onResize: (Float, Float, Float, Float) -> Unit) {
    // These four states are the single source for the scrim's hole, the box's position and size,
    // and the values sent to onResize.
    val widthPx = remember { mutableFloatStateOf(startingWidth) }
    val heightPx = remember { mutableFloatStateOf(startingHeight) }
    val xPx = remember { mutableFloatStateOf(startingX) }
    val yPx = remember { mutableFloatStateOf(startingY) }

    val scrimColor = MaterialTheme.colorScheme.scrim

    // Sends width, height, x and y, in that order, after each drag step.
    val onDragResized = {
        onResize(widthPx.floatValue, heightPx.floatValue, xPx.floatValue, yPx.floatValue)
    }

    // ClipOp.Difference draws the half-transparent scrim everywhere except inside the rectangle,
    // leaving a clear window over the selection.
    Canvas(Modifier.fillMaxSize()) {
        clipPath(Path().apply {
            moveTo(xPx.floatValue, yPx.floatValue)
            lineTo(xPx.floatValue + widthPx.floatValue, yPx.floatValue)
            lineTo(xPx.floatValue + widthPx.floatValue, yPx.floatValue + heightPx.floatValue)
            lineTo(xPx.floatValue, yPx.floatValue + heightPx.floatValue)
            lineTo(xPx.floatValue, yPx.floatValue)
            close()
        }, ClipOp.Difference) {
            drawRect(scrimColor.copy(alpha = 0.5f))
        }
    }

    val borderColor = MaterialTheme.colorScheme.inversePrimary

    // The size goes through pxToDp, while absoluteOffset takes an IntOffset in pixels, so both
    // come from the same pixel states. Rounding drops fractions smaller than a pixel.
    Box( //Selection Rect + Handles
            Modifier
            .size(pxToDp(widthPx.floatValue.roundToInt()), pxToDp(heightPx.floatValue.roundToInt()))
            .absoluteOffset {
                IntOffset(
                    x = xPx.floatValue.roundToInt(),
                    y = yPx.floatValue.roundToInt()
                )
            }
            .border(2.dp, borderColor)
    ) {
        // pointerInput(Unit) starts the drag detector once and keeps it. The lambdas read the
        // float states directly, so each step uses the latest bounds.
        Box(
            Modifier
                .size(32.dp)
                .align(Alignment.TopCenter)
                .pointerInput(Unit) {
                    // Moves the top edge and keeps the bottom fixed. With startingY 100 and height
                    // 200 the bottom is at 300. Dragging down 50 gives y 150 and height 150, while
                    // dragging up from y 100 is clamped and leaves y 100 and height 200.
                    detectDragGestures(onDrag = { change, dragAmount ->
                        change.consume()
                        val bottom = yPx.floatValue + heightPx.floatValue
                        yPx.floatValue = (yPx.floatValue + dragAmount.y).coerceIn(startingY, bottom)
                        heightPx.floatValue = (bottom - yPx.floatValue).coerceAtMost(startingHeight)
                        onDragResized()
                    })
                }
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary))

        Box(
            Modifier
                .size(32.dp)
                .align(Alignment.CenterStart)
                .pointerInput(Unit) {
                    // Works like the top handle on the x axis. x stays between startingX and the
                    // right edge, and the width is whatever remains up to that edge, never more
                    // than startingWidth.
                    detectDragGestures(onDrag = { change, dragAmount ->
                        change.consume()
                        val right = xPx.floatValue + widthPx.floatValue
                        xPx.floatValue = (xPx.floatValue + dragAmount.x).coerceIn(startingX, right)
                        widthPx.floatValue = (right - xPx.floatValue).coerceAtMost(startingWidth)
                        onDragResized()
                    })
                }
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary))

        Box(
            Modifier
                .size(32.dp)
                .align(Alignment.CenterEnd)
                .pointerInput(Unit) {
                    // Only width changes here, and x stays put. The right edge is held at
                    // startingX + startingWidth. Example: startingX 50 and width 100 allow widths
                    // up to 100 while x is 50.
                    detectDragGestures(onDrag = { change, dragAmount ->
                        change.consume()
                        widthPx.floatValue = (widthPx.floatValue + dragAmount.x).coerceIn(0f, startingX + startingWidth - xPx.floatValue)
                        onDragResized()
                    })
                }
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary))

        Box(
            Modifier
                .size(32.dp)
                .align(Alignment.BottomCenter)
                .pointerInput(Unit) {
                    // Only height changes here, and y stays put. The bottom edge is held at
                    // startingY + startingHeight.
                    detectDragGestures(onDrag = { change, dragAmount ->
                        change.consume()
                        heightPx.floatValue = (heightPx.floatValue + dragAmount.y).coerceIn(0f, startingY + startingHeight - yPx.floatValue)
                        onDragResized()
                    })
                }
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary))
    }
}
