/*
 * Builds the single dark Material colour scheme and wraps content in it.
 */
package com.lorvetor.deomaker.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not named here keep darkColorScheme's defaults. Surface matches the toolbars.
 */
private val DarkColorScheme = darkColorScheme(
    primary = purple80,
    background = backgroundColor_Dark,
    onBackground = colorOnBackground_Dark,
    surface = toolBarBackgroundColor,
    onSurface = colorOnBackground_Dark,
)

/**
 * The editor always uses its dark scheme, so images are shown on a dark background.
 */
@Composable
fun EditorTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = DarkColorScheme, content = content)
}
