package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FilterDrawerSpanWrapper2(
    private val span: LazyGridItemSpanScope.(item: Any) -> GridItemSpan,
    private val items: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Converts the index-based span query into the item-based span lambda.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
