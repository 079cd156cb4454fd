package com.lorvetor.deomaker.ui.drawMode

/**
 * An empty lambda function that can be used as a no-op (no operation) function.
 *
 * Implements the `Function0<Unit>` interface, which represents a function that takes no arguments and returns nothing.
 */
internal object DrawModeEmptyLambda: Function0<Unit> {
    /**
     * As an object, one shared instance serves every place that needs a no-op callback.
     */
    override fun invoke() {
        // Empty lambda
    }
}
