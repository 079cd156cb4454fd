/*
 * The plain items are singletons. The tool items are data classes that carry their settings, so
 * two tool items are equal only when their settings match as well.
 */
package com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state

import com.lorvetor.deomaker.ui.drawMode.drawingCanvas.drawingTool.shapes.ShapeType

/**
 * An item of a bottom toolbar. Not sealed, so a screen may handle only the items it shows.
 */
abstract class BottomToolbarItem {

    object CropMode : BottomToolbarItem()

    object DrawMode : BottomToolbarItem()

    object TextMode : BottomToolbarItem()

    object EffectsMode : BottomToolbarItem()

    /**
     * The eraser carries only a width. The brush also has an opacity, and the line tool adds a
     * shape type.
     */
    data class EraserTool(val strokeWidth: Float) : BottomToolbarItem()

    data class BrushTool(val strokeWidth: Float, val strokeOpacity: Float) : BottomToolbarItem()

    data class LineTool(
        val strokeWidth: Float,
        val strokeOpacity: Float,
        val shapeType: ShapeType
    ) : BottomToolbarItem()

    object ColorItem : BottomToolbarItem()

    object TextFormat : BottomToolbarItem()

    object TextFontFamily : BottomToolbarItem()

    object PanItem : BottomToolbarItem()

    /**
     * The default selection in the mode states, meaning no item is picked.
     */
    object NONE : BottomToolbarItem()
}
