/*
 * Shows a fixed dismiss caption as a Text within RowScope content, such as a button's.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ListDialogDismissLabel(
    private val dismissText: String
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(dismissText)
    }
}
