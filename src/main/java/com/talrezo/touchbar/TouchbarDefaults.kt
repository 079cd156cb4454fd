/*
 * Default height and paired colours for the touch bar, one colour for the idle look and one for
 * the active look of its edge and indicator.
 */
package com.talrezo.touchbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TouchbarDefaults {
    val heightDp = 64.dp
    val edgeColor = Color(0xFFBDBDBD)
    val activeEdgeColor = Color(0xFFFFC107)
    val indicatorColor = Color(0xFF757575)
    val activeIndicatorColor = Color.White
}
