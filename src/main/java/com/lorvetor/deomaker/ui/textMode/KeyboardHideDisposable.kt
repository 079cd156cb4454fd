/*
 * Effect result that hides the software keyboard when its effect is disposed, and does nothing if
 * the controller is null.
 */
package com.lorvetor.deomaker.ui.textMode

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideDisposable(private val keyboardController: SoftwareKeyboardController?) :
        DisposableEffectResult{
        override fun dispose() {
            this.keyboardController?.hide()
        }
    }
