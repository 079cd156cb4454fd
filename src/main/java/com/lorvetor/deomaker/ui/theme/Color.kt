/*
 * Colour constants for the dark editor scheme and its toolbars, as opaque ARGB values.
 */
package com.lorvetor.deomaker.ui.theme

import androidx.compose.ui.graphics.Color

val purple80 = Color(0xFFD0BCFF)

val backgroundColor_Dark = Color(0xFF121212)
val colorOnBackground_Dark = Color(0xFFECECEC)

// Toolbars sit a step above the background so they stand apart from the image area.
val toolBarBackgroundColor = Color(0xFF1F1F1F)
