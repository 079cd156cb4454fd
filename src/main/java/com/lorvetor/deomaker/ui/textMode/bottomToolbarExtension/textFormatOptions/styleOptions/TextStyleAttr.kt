/*
 * Holds bold, italic and strike-through flags and one decoration for styling a text run.
 */
package com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.textFormatOptions.styleOptions

data class TextStyleAttr(
    var isBold : Boolean = false,
    var isItalic : Boolean = false,
    var isStrikeThrough : Boolean = false,
    var textDecoration: TextDecoration = TextDecoration.None
)
