/*
 * Adapts a per-item content type lambda to the index-based form a lazy layout asks for, reading
 * each item from the captured list.
 */
package com.lorvetor.deomaker.videoeditor

internal class FilterDrawerContentTypeWrapper(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Index-based content type lookup; null results pass straight through.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
