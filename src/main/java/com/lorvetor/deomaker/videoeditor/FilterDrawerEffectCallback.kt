/*
 * When called with an effect factory, wraps it with the on-video effect's label and icon into a
 * new UserEffect and adds that to the TransformManager.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.media3.common.Effect

internal class FilterDrawerEffectCallback(
    private val transformManager: TransformManager,
    private val effect: OnVideoUserEffect
) : (() -> Effect) -> Unit {
    override fun invoke(effectFactory: () -> Effect) {
        transformManager.addVideoEffect(
            UserEffect(
                stringResId = effect.stringResId,
                icon = effect.icon,
                effect = effectFactory
            )
        )
    }
}
