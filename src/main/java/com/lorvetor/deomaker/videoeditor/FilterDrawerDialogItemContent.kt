/*
 * Draws one filter-drawer grid cell for a dialog-based effect, passing the list entry's label,
 * icon, arguments and callback to DialogFilterDrawerItem with the shared TransformManager.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class FilterDrawerDialogItemContent(
    private val items: List<Any>,
    private val transformManager: TransformManager
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // Each entry this renderer reads must be a DialogUserEffect, or the cast throws
        // ClassCastException.
        val effect = items[index] as DialogUserEffect
        DialogFilterDrawerItem(
            stringResId = effect.stringResId,
            icon = effect.icon,
            args = effect.args,
            transformManager = transformManager,
            callback = effect.callback
        )
    }
}
