/*
 * Returns a new list of the four bottom toolbar entries (crop, draw, text, effects) in that order,
 * giving each caller its own mutable copy.
 */
package com.lorvetor.deomaker.utils.editorScreen

import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem

import kotlin.collections.ArrayList

object EditorScreenUtils {

    fun getDefaultBottomToolbarItemsList(): ArrayList<BottomToolbarItem> {
        return arrayListOf(
            BottomToolbarItem.CropMode,
            BottomToolbarItem.DrawMode,
            BottomToolbarItem.TextMode,
            BottomToolbarItem.EffectsMode,
        )
    }

}
