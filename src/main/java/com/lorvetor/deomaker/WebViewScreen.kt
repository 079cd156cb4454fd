package com.lorvetor.deomaker

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows url full screen, with id appended as the query parameter "gaid" when there is one.
 */
@Composable
fun WebViewScreen(url: String, id: String?) {
    val fullUrl = if (id == null) url
    else Uri.parse(url).buildUpon().appendQueryParameter("gaid", id).build().toString()
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                // A plain WebViewClient keeps followed links inside this view.
                webViewClient = WebViewClient()
                loadUrl(fullUrl)
            }
        }
    )
}
