/*
 * Adapter that lets the view model's onTransformableBoxEvent be passed as a plain function,
 * forwarding each event unchanged.
 */
package com.lorvetor.deomaker.ui.textMode

import com.lorvetor.deomaker.ui.transformableViews.base.TransformableBoxEvents

class TransformableBoxEventHandler(
    private val viewModel: TextModeViewModel
) :
    (TransformableBoxEvents) -> Unit {
    override fun invoke(event: TransformableBoxEvents) {
        viewModel.onTransformableBoxEvent(event)
    }
}
