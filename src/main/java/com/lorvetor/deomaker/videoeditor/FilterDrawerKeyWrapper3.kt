package com.lorvetor.deomaker.videoeditor

internal class FilterDrawerKeyWrapper3(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * An out-of-range index throws from the list lookup.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
