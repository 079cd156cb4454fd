package com.lorvetor.deomaker.misc

/**
 * Moves item to index, shifting the others; a list without item is left as it is.
 */
fun <T> MutableList<T>.move(item: T, index: Int) {
    if (remove(item)) add(index, item)
}
