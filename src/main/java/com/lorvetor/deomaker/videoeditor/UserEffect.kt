/*
 * Defines the records the editor uses for effects. These are a finished effect with its label and
 * icon, two kinds still being set up (tuned on the video, or through a dialog), and the setting
 * rows such a dialog shows.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.media3.common.Effect
import kotlinx.collections.immutable.PersistentList

/**
 * effect is a factory, not an Effect, so the instance is made when it is asked for.
 * DialogFilterDrawerItem passes a lambda that returns one already built.
 */
class UserEffect(
    @StringRes val stringResId: Int,
    val icon: @Composable () -> ImageVector,
    val effect: () -> Effect,
)

/**
 * An effect tuned on the video itself: its callback receives the effect once it is set.
 */
class OnVideoUserEffect(
    @StringRes val stringResId: Int,
    val icon: @Composable () -> ImageVector,
    var callback: (() -> Effect) -> Unit = {},
)

/**
 * An effect set up in a dialog: callback builds the effect from the chosen args.
 */
class DialogUserEffect(
    @StringRes val stringResId: Int,
    val icon: @Composable () -> ImageVector,
    val args: PersistentList<EffectDialogSetting>,
    val callback: (PersistentList<EffectDialogSetting>) -> Effect,
)

/**
 * One field of an effect dialog: a dropdown of choices, or a textfield whose validator returns an
 * error text, empty when the input is valid.
 */
class EffectDialogSetting(
    @StringRes val stringResId: Int,
    val dropdown: List<String>? = null,
    val textfield: ((String) -> String)? = null,
) {
    // Starts empty, so selection reads as an empty string until setSelection is called.
    private var chosen = ""
    val selection: String get() = chosen

    fun setSelection(selection: String) {
        chosen = selection
    }
}
