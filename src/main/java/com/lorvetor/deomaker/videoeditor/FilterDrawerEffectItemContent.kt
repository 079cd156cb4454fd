/*
 * Draws one cell of the filter drawer's grid from an index. It fetches the effect from the shared
 * list and shows its label and icon as a drawer item, with a click handler built from the
 * TransformManager and that effect.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class FilterDrawerEffectItemContent(
    private val items: List<Any>,
    private val transformManager: TransformManager
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // Every item in this list must be a UserEffect; any other type throws ClassCastException
        // here.
        val effect = items[index] as UserEffect
        // icon() is called here, during composition, because it is a composable lambda.
        FilterDrawerItem(
            stringResId = effect.stringResId,
            icon = effect.icon(),
            onClick = FilterDrawerEffectClick(transformManager, effect)
        )
    }
}
