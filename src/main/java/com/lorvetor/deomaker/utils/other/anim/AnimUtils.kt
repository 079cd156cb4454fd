/*
 * Four slide-and-fade transitions that share one duration and easing, plus grow and shrink
 * animations for toolbar extensions.
 */
package com.lorvetor.deomaker.utils.other.anim

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset

/**
 * At 0 ms every transition below finishes at once, so the easing has no visible effect.
 */
val TRANSITION_DURATION = 0

/**
 * Enter comes in from a full width to the right. Exit and pop-enter move half a width to the left.
 * Pop-exit leaves a full width to the right.
 */
fun enterTransition() = slideIn(
    animationSpec = tween(
        durationMillis = TRANSITION_DURATION, easing = FastOutSlowInEasing
    )
) { IntOffset(it.width, 0) } + fadeIn(
    animationSpec = tween(
        durationMillis = TRANSITION_DURATION, easing = FastOutSlowInEasing
    )
)

/**
 * it is the full size of the content. The slide uses integer division, so a width of 1081 moves
 * 540 px left.
 */
fun exitTransition() = slideOut(
    animationSpec = tween(
        durationMillis = TRANSITION_DURATION, easing = FastOutSlowInEasing
    )
) { IntOffset(it.width / 2 * -1, 0) } + fadeOut(
    animationSpec = tween(
        durationMillis = TRANSITION_DURATION, easing = FastOutSlowInEasing
    )
)

/**
 * Pop-enter starts from where exit ended, half a width to the left, and slides back into place.
 */
fun popEnterTransition() = slideIn(
    animationSpec = tween(
        durationMillis = TRANSITION_DURATION, easing = FastOutSlowInEasing
    )
) { IntOffset(it.width / 2 * -1, 0) } + fadeIn(
    animationSpec = tween(
        durationMillis = TRANSITION_DURATION, easing = FastOutSlowInEasing
    )
)

/**
 * Pop-exit ends at the offset that enter starts from, a full width to the right.
 */
fun popExitTransition() = slideOut(
    animationSpec = tween(
        durationMillis = TRANSITION_DURATION, easing = FastOutSlowInEasing
    )
) { IntOffset(it.width, 0) } + fadeOut(
    animationSpec = tween(
        durationMillis = TRANSITION_DURATION, easing = FastOutSlowInEasing
    )
)

/**
 * These use Compose's default animation specs, not TRANSITION_DURATION, so they still animate
 * while the transitions above are instant.
 */
object AnimUtils {

    /**
     * A toolbar extension grows upwards out of the toolbar below it.
     */
    fun toolbarExtensionExpandAnim(): EnterTransition =
        expandVertically(expandFrom = Alignment.Bottom) + fadeIn()

    // Collapses back down towards the bottom edge, the reverse of the expand.
    fun toolbarExtensionCollapseAnim(): ExitTransition =
        shrinkVertically(shrinkTowards = Alignment.Bottom) + fadeOut()
}
