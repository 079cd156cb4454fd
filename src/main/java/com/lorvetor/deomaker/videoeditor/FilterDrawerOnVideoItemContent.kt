/*
 * Draws one grid cell for an effect that is configured on the video itself, showing its label and
 * icon and attaching a click handler that starts that editing.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class FilterDrawerOnVideoItemContent(
    private val items: List<Any>,
    private val viewModel: VideoEditorViewModel,
    private val onDismissRequest: () -> Unit,
    private val transformManager: TransformManager
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // The entry must be an OnVideoUserEffect, or the cast throws; its icon is a function,
        // called on every composition of this cell.
        val effect = items[index] as OnVideoUserEffect
        FilterDrawerItem(
            stringResId = effect.stringResId,
            icon = effect.icon(),
            onClick = FilterDrawerOnVideoClick(effect, viewModel, onDismissRequest, transformManager)
        )
    }
}
