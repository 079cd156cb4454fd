/*
 * Carries the touch bar's measurements and colours down the composition, where its drawing layers
 * read them through LocalInfos.
 */
package com.talrezo.touchbar.locals

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The styling Touchbar hands to its layers. bottomPaddingPresent is the share of the height kept
 * below the handles for the Z dot when enableZHandle is set.
 */
data class Infos(
    val enableZHandle: Boolean,
    val backgroundRadius: Int,
    val handleRadius: Float,
    val verticalHandle: Float,
    val activeVerticalHandle: Float,
    val horizontalHandle: Float,
    val handleInset: Float,
    val activeHandleInset: Float,
    val edgeColor: Color,
    val activeEdgeColor: Color,
    val indicatorColor: Color,
    val activeIndicatorColor: Color,
    val bottomPaddingPresent: Float = 0.25f,
)

/**
 * A static local with no default: reading it outside a provider fails at once with this message.
 * Changing the provided value recomposes the whole provided subtree.
 */
val LocalInfos = staticCompositionLocalOf<Infos> { error("LocalInfos is provided by Touchbar") }
