package com.lorvetor.deomaker.videoeditor

import com.lorvetor.deomaker.misc.toLongPair

/**
 * The duration editor hands the chosen range to this callback: a trim click installs one that adds
 * the range as a media trim.
 */
internal class FilterDrawerMediaTrimChange(
    private val transformManager: TransformManager,
) : (LongRange) -> Unit {
    override fun invoke(range: LongRange) {
        // Each range change adds a trim as a pair. Earlier trims are not removed here.
        transformManager.addMediaTrim(range.toLongPair())
    }
}
