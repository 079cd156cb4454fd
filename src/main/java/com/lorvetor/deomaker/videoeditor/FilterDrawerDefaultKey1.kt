package com.lorvetor.deomaker.videoeditor

/**
 * Returns null for every item, whatever is passed in.
 */
private object FilterDrawerDefaultKey1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
