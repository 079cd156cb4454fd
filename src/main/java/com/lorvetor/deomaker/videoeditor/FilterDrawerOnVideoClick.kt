/*
 * Click handler for an effect set up on the video: it installs the callback that later adds the
 * finished effect, marks it as being edited, closes the drawer and hides the controls.
 */
package com.lorvetor.deomaker.videoeditor

internal class FilterDrawerOnVideoClick(
    private val effect: OnVideoUserEffect,
    private val viewModel: VideoEditorViewModel,
    private val onDismissRequest: () -> Unit,
    private val transformManager: TransformManager
) : () -> Unit {
    override fun invoke() {
        effect.callback = FilterDrawerEffectCallback(transformManager, effect)
        viewModel.currentEditingEffect = effect
        onDismissRequest()
        viewModel.controlsVisible = false
    }
}
