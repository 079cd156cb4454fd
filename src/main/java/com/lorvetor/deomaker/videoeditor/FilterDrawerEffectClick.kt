/*
 * Click handler that adds the same UserEffect to the TransformManager each time it is invoked.
 */
package com.lorvetor.deomaker.videoeditor

internal class FilterDrawerEffectClick(
    private val transformManager: TransformManager,
    private val effect: UserEffect
) : () -> Unit {
    override fun invoke() {
        transformManager.addVideoEffect(effect)
    }
}
