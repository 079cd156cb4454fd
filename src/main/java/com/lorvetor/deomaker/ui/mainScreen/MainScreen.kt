/*
 * Loads a scaled bitmap from a content Uri, hands it to the caller once loading succeeds, and
 * shows an error view on failure or a full-screen spinner otherwise. An effect keyed on the Uri
 * state collects the BitmapUtils.getScaledBitmap flow on an IO coroutine and writes each emitted
 * BitmapStatus into shared state. The when block then reacts to that state on each recomposition.
 */
package com.lorvetor.deomaker.ui.mainScreen

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.common.ErrorView
import com.lorvetor.deomaker.ui.theme.backgroundColor_Dark
import com.lorvetor.deomaker.utils.other.bitmap.BitmapStatus
import com.lorvetor.deomaker.utils.other.bitmap.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
fun MainScreen(
    uri: Uri,
    onImageSelected: (Bitmap) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleScope = lifecycleOwner.lifecycleScope

    val viewModel: MainScreenViewModel = hiltViewModel()
    // Seeded from the parameter only once, because remember has no key, so a later different uri
    // argument does not restart loading.
    val imageUri = remember { mutableStateOf<Uri?>(uri) }
    // Starts as None so the spinner shows before the flow emits anything.
    val scaledBitmapStatus = remember { mutableStateOf<BitmapStatus>(BitmapStatus.None) }


    // Launch scaledBitmap process based on `imageUri`
    LaunchedEffect(imageUri.value) {
        imageUri.value?.let { uri ->
            lifecycleScope.launch(Dispatchers.IO) {
                BitmapUtils.getScaledBitmap(context, uri)
                    .onEach { status ->
                        scaledBitmapStatus.value = status
                    }.collect()
            }
        }
    }

    val handleImageSelected: (Bitmap) -> Unit = remember {
        { scaledBitmap ->
            lifecycleScope.launch { onImageSelected(scaledBitmap) }
        }
    }
    when (val status = scaledBitmapStatus.value) {
        is BitmapStatus.Failed -> {
            // Fallback order is the explicit message, then the exception's message, then the
            // generic localized text.
            val errorMsg =
                status.errorMsg ?: status.exception?.message ?: stringResource(R.string.something_went_wrong)
            ErrorView(modifier = Modifier.fillMaxSize(), errorText = errorMsg)
        }
        BitmapStatus.Processing -> {
            /* ignored */
        }
        is BitmapStatus.Success -> {
            // Keyed on the status, so a recomposition while the status is Success does not hand
            // the same bitmap on again.
            LaunchedEffect(status) { handleImageSelected(status.scaledBitmap) }
        }
        BitmapStatus.None -> {
            /* ignored */
        }
    }
    // The spinner is drawn in every state but Failed, so it never covers the error view.
    if (scaledBitmapStatus.value !is BitmapStatus.Failed) {
        Box(modifier = Modifier.fillMaxSize().background(backgroundColor_Dark), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
