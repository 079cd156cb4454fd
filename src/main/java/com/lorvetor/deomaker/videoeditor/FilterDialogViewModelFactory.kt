/*
 * Builds a VideoEditorViewModel with no constructor arguments and ignores the creation extras it
 * is given.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.lifecycle.viewmodel.CreationExtras

internal object FilterDialogViewModelFactory : (CreationExtras) -> VideoEditorViewModel {
    override fun invoke(extras: CreationExtras): VideoEditorViewModel {
        return VideoEditorViewModel()
    }
}
