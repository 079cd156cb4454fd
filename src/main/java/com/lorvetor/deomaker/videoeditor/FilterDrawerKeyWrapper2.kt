package com.lorvetor.deomaker.videoeditor

internal class FilterDrawerKeyWrapper2(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Looks up the item at index and returns its key.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
