package com.lorvetor.deomaker.videoeditor

import com.lorvetor.deomaker.misc.toLongPair

internal class FilterDrawerMediaTrimChange(
    private val transformManager: TransformManager,
) : (LongRange) -> Unit {
    override fun invoke(range: LongRange) {
        // Each range change adds a trim as a pair. Earlier trims are not removed here.
        transformManager.addMediaTrim(range.toLongPair())
    }
}
