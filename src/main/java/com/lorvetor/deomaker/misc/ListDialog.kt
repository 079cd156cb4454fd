/*
 * Shows a modal dialog with a centered title, a scrolling list filled by the caller's listItems,
 * and dismiss and accept buttons at the bottom right. A back press or outside tap goes to
 * onDismissRequest, like the dismiss button. The dialog stays up while it is composed, so the
 * caller must stop composing it from these callbacks.
 */
package com.lorvetor.deomaker.misc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun ListDialog(
    title: String,
    dismissText: String,
    acceptText: String,
    onDismissRequest: () -> Unit,
    onAcceptRequest: () -> Unit,
    listItems: LazyListScope.() -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Card {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 16dp bottom padding adds to the column's 4dp spacing, separating the title
                // from the list.
                Text(
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 16.dp),
                    text = title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge
                )
                // weight with fill false gives the list only the height left over, so a long list
                // scrolls while the buttons stay visible and a short list does not stretch.
                LazyColumn(
                    modifier = Modifier.weight(1f, fill = false),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Runs in LazyListScope, so entries must be added with item or items calls.
                    listItems()
                }
                // Full width plus End arrangement pins the buttons to the right edge, dismiss
                // first.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(0.dp, 16.dp, 0.dp, 0.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is drawn by calling invoke on the object built from dismissText.
                    TextButton(
                        onClick = onDismissRequest,
                        content = { with(ListDialogDismissLabel(dismissText)) { invoke() } }
                    )
                    TextButton(
                        onClick = onAcceptRequest,
                        content = { with(ListDialogAcceptLabel(acceptText)) { invoke() } }
                    )
                }
            }
        }
    }
}
