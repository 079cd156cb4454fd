/*
 * Click handler for the trim entry: it turns on the duration editor, gives it a callback that
 * applies trim changes through the TransformManager, then closes the drawer.
 */
package com.lorvetor.deomaker.videoeditor

internal class FilterDrawerTrimClick(
    private val viewModel: VideoEditorViewModel,
    private val onDismissRequest: () -> Unit,
    private val transformManager: TransformManager
) : () -> Unit {
    override fun invoke() {
        viewModel.filterDurationEditorEnabled = true
        viewModel.filterDurationCallback = FilterDrawerMediaTrimChange(transformManager)
        onDismissRequest()
    }
}
