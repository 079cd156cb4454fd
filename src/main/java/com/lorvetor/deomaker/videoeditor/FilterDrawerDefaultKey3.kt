package com.lorvetor.deomaker.videoeditor

/**
 * Same null result for any input, including null itself.
 */
private object FilterDrawerDefaultKey3 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
