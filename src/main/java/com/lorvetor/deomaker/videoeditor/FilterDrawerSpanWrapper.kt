/*
 * Bridges a lazy grid's span callback, which gets a scope and an index, to a span lambda written
 * against the item itself. The captured list must be the one the grid was given, or an index
 * points at the wrong item.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FilterDrawerSpanWrapper(
    private val span: LazyGridItemSpanScope.(item: Any) -> GridItemSpan,
    private val items: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Adapts the grid's index-based span query to the per-item span lambda, run in its scope.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
