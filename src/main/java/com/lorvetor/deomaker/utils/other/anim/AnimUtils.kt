package com.lorvetor.deomaker.utils.other.anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.Alignment

object AnimUtils {

    /**
     * A toolbar extension grows upwards out of the toolbar below it.
     */
    fun toolbarExtensionExpandAnim(): EnterTransition =
        expandVertically(expandFrom = Alignment.Bottom) + fadeIn()

    fun toolbarExtensionCollapseAnim(): ExitTransition =
        shrinkVertically(shrinkTowards = Alignment.Bottom) + fadeOut()
}
