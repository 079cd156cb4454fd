/*
 * A stateless singleton that fits wherever an (Any?) -> Any? is expected and never looks at its
 * argument.
 */
package com.lorvetor.deomaker.videoeditor

/**
 * Returns null for every item, whatever is passed in, including null itself.
 */
private object FilterDrawerDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
