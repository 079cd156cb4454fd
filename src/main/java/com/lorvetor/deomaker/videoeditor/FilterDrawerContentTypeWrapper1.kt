package com.lorvetor.deomaker.videoeditor

internal class FilterDrawerContentTypeWrapper1(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * A null content type passes through unchanged to the grid.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
