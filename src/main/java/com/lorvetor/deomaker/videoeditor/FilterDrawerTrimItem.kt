/*
 * Draws the single trim entry of the filter drawer, with the trim string resource and a scissors
 * icon.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.runtime.Composable
import com.lorvetor.deomaker.R

internal class FilterDrawerTrimItem(
    private val viewModel: VideoEditorViewModel,
    private val onDismissRequest: () -> Unit,
    private val transformManager: TransformManager
) {
    @Composable
    fun invoke(scope: LazyGridItemScope) {
        // No index is needed, since this is one fixed entry rather than a list item; each
        // composition builds a new FilterDrawerTrimClick from the current view model, dismiss
        // callback and manager.
        FilterDrawerItem(
            stringResId = R.string.trim,
            icon = Icons.Filled.ContentCut,
            onClick = FilterDrawerTrimClick(viewModel, onDismissRequest, transformManager)
        )
    }
}
