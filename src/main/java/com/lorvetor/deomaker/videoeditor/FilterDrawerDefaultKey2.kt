package com.lorvetor.deomaker.videoeditor

/**
 * Ignores its argument and always yields null.
 */
private object FilterDrawerDefaultKey2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
