package com.talrezo.touchbar

private data class Position(val horizontal: Float, val vertical: Float) {
    /**
     * Shifts only horizontally: Position(1f, 2f) + 3f gives Position(4f, 2f).
     */
    operator fun plus(horizontal: Float) = copy(horizontal = this.horizontal + horizontal)
}
