/*
 * Checks that ResizableRectangle's right and bottom handles cannot be dragged outward past where
 * they started. The rectangle is 200 by 200 at x 100 and y 100, so both its right and bottom edges
 * sit at 300. Each handle is grabbed 16 dp inside its edge and pulled 150 px further out, and the
 * reported size and position must stay at the starting values.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import com.lorvetor.deomaker.withPlainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResizableRectangleTest {
    /**
     * The compose rule carries no annotation itself. The chain applies it after registering the
     * plain host activity.
     */
    private val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = withPlainActivity(rule)

    /**
     * Waiting for idle after each swipe lets the callback fire before the assertion reads
     * reported.
     */
    private fun drag(from: Offset, by: Offset) {
        rule.onNodeWithTag("area").performTouchInput { swipe(from, from + by) }
        rule.waitForIdle()
    }

    @Test
    fun theRightAndBottomHandlesStopAtTheStartingEdges() {
        // width, height, x and y as last reported
        var reported = listOf<Float>()
        rule.setContent {
            Box(Modifier.fillMaxSize().testTag("area")) {
                // Arguments go in the same order as the callback: width, height, x, y.
                ResizableRectangle(200f, 200f, 100f, 100f) { w, h, x, y -> reported = listOf(w, h, x, y) }
            }
        }
        // each handle is a 32dp dot inside the rectangle's edge
        val inset = with(rule.density) { 16.dp.toPx() }
        drag(from = Offset(300f - inset, 200f), by = Offset(150f, 0f))
        assertEquals(listOf(200f, 200f, 100f, 100f), reported)
        drag(from = Offset(200f, 300f - inset), by = Offset(0f, 150f))
        assertEquals(listOf(200f, 200f, 100f, 100f), reported)
    }
}
