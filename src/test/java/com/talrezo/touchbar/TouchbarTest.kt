/*
 * Checks how the Touchbar composable handles drags against a TouchbarState that starts with x at
 * 0.2 and y at 0.8. The Compose rule runs through the chain from withPlainActivity and is not a
 * rule of its own. Drags are swipes across the tagged bar at a fraction of its height, and the
 * fractions are read back from the state with a tolerance of 0.05.
 */
package com.talrezo.touchbar

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.lorvetor.deomaker.withPlainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TouchbarTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = withPlainActivity(rule)

    private val state = TouchbarState(x = 0.2f, y = 0.8f)

    // Drags across the bar from one fraction of its width to another, at a fraction of its height.
    private fun drag(from: Float, to: Float, atHeight: Float) {
        rule.onNodeWithTag("bar").performTouchInput {
            swipe(Offset(width * from, height * atHeight), Offset(width * to, height * atHeight))
        }
        rule.waitForIdle()
    }

    private fun assertFractions(x: Float, y: Float, z: Float) {
        assertEquals(x, state.x, 0.05f)
        assertEquals(y, state.y, 0.05f)
        assertEquals(z, state.z, 0.05f)
    }

    @Test
    fun draggingAHandleMovesOnlyItsFraction() {
        rule.setContent { Touchbar(Modifier.testTag("bar"), state, enableZHandle = true) }

        // A drag that starts on a handle moves that handle to where the drag ends.
        drag(from = 0.2f, to = 0.4f, atHeight = 0.3f)
        // z is expected to stay at 0.5 while only the x handle moves.
        assertFractions(x = 0.4f, y = 0.8f, z = 0.5f)

        drag(from = 0.8f, to = 0.6f, atHeight = 0.3f)
        assertFractions(x = 0.4f, y = 0.6f, z = 0.5f)

        // The bottom padding holds the Z dot.
        drag(from = 0.5f, to = 0.1f, atHeight = 0.9f)
        assertFractions(x = 0.4f, y = 0.6f, z = 0.1f)
        // Once each drag ends, no handle keeps focus.
        assertEquals(false, state.isXFocus || state.isYFocus || state.isZFocus)
    }

    @Test
    fun aHandleStopsAtTheOtherOne() {
        // Without enableZHandle, only the x and y handles are in play.
        rule.setContent { Touchbar(Modifier.testTag("bar"), state) }

        // x is dragged past y and must stop at exactly 0.8, with no tolerance, leaving y where it
        // was.
        drag(from = 0.2f, to = 0.95f, atHeight = 0.5f)
        assertEquals(0.8f, state.x, 0f)
        assertEquals(0.8f, state.y, 0f)
    }
}
