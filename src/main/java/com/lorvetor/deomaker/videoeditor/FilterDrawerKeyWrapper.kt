/*
 * Turns a per-item key lambda into the index-based key function a lazy layout calls, reading each
 * item from the captured list.
 */
package com.lorvetor.deomaker.videoeditor

internal class FilterDrawerKeyWrapper(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Looks up the item at index and returns its key.
     * Index must lie within items, or the list access throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
