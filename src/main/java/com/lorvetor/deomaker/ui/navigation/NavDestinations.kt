/*
 * Defines the string route names that identify the app's screens and editing modes in navigation.
 */
package com.lorvetor.deomaker.ui.navigation

object NavDestinations {

    const val MAIN_SCREEN = "main_screen"
    const val EDITOR_SCREEN = "editor_screen"
    const val CROPPER_SCREEN = "cropper_screen"

    const val TEXT_MODE_SCREEN = "text_mode_screen"
    const val EFFECTS_MODE_SCREEN = "effects_mode_screen"
    const val DRAW_MODE_SCREEN = "draw_mode_screen"

}
