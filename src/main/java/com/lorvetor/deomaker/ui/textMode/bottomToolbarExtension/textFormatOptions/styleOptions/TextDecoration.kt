/*
 * Enumerates the text decorations; each run has exactly one.
 */
package com.lorvetor.deomaker.ui.textMode.bottomToolbarExtension.textFormatOptions.styleOptions

enum class TextDecoration { None, Underline, StrikeThrough }
