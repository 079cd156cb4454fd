/*
 * Wraps Compose content in an AndroidView-hosted ComposeView so that it draws into an Android view
 * layer, which is hardware by default.
 */
package com.lorvetor.deomaker.utils.drawMode

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CustomLayerTypeComposable(
  modifier: Modifier = Modifier,
  layerType: Int = View.LAYER_TYPE_HARDWARE,
  content: @Composable () -> Unit
) = AndroidView(
  factory = { context ->
    ComposeView(context).apply {
      // This runs only when the view is created, so a later layerType change is not applied;
      // update only resets the content.
      setLayerType(layerType, null)
    }
  },
  modifier = modifier,
  update = {
    it.setContent(content)
  }
)
