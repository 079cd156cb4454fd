/*
 * Shows a full-screen image cropper, with a CanHub CropImageView hosted in Compose between an
 * animated top toolbar and a bottom row of aspect-ratio choices. Clicking a ratio option rewrites
 * the cropImageOptions state, and the AndroidView update block pushes that state into the view.
 * Done only raises shouldCropImage; the recomposition that follows reaches the update block, which
 * starts an asynchronous crop. The crop's listener passes the bitmap to onFinishCrop, or shows an
 * error toast if there is no bitmap. Both close and done hide the toolbars before calling the
 * caller's callback.
 */
package com.lorvetor.deomaker.ui.cropMode

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.lorvetor.deomaker.ui.common.AnimatedToolbarContainer
import com.lorvetor.deomaker.ui.common.bottomToolbarModifier
import com.lorvetor.deomaker.ui.common.topToolbarModifier
import com.lorvetor.deomaker.ui.cropMode.cropperOptions.CropperOption
import com.lorvetor.deomaker.ui.cropMode.cropperOptions.CropperOptionsFullWidth
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_LARGE
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_SMALL
import com.lorvetor.deomaker.ui.editorScreen.topToolbar.TextModeTopToolbar
import com.lorvetor.deomaker.utils.ImmutableList
import com.lorvetor.deomaker.utils.defaultErrorToast
import com.lorvetor.deomaker.utils.editorScreen.CropModeUtils
import com.lorvetor.deomaker.utils.other.bitmap.ImmutableBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CropperScreen(
    immutableBitmap: ImmutableBitmap,
    onDoneClicked: (Bitmap) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val backgroundColor = MaterialTheme.colorScheme.background
    val topToolbarHeight = TOOLBAR_HEIGHT_SMALL
    val bottomToolbarHeight = TOOLBAR_HEIGHT_LARGE
    // This single flag drives both toolbar containers, so both slide in together on the first
    // frame and slide out together on close or done.
    var topToolbarVisible by remember { mutableStateOf(false) }

    // launch top toolbar show animation at first time first frame
    LaunchedEffect(key1 = Unit) {
        topToolbarVisible = true
    }

    // One-shot request flag. Done sets it to true and the update block clears it when the crop
    // starts.
    var shouldCropImage by remember { mutableStateOf(false) }
    val cropperOptionsList = remember { CropModeUtils.getCropperOptionsList() }
    // Index 0 highlights the first entry of cropperOptionsList, but cropImageOptions starts from
    // the library defaults, not from that entry's ratio.
    var selectedCropOption by remember { mutableIntStateOf(0) }
    var cropImageOptions by remember { mutableStateOf(CropImageOptions()) }

    // Remembered without keys, so the lambda keeps the lifecycleOwner and onBackPressed from the
    // first composition.
    val onCloseClicked: () -> Unit = remember {
        {
            // launch close animation
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // The toolbars are hidden in the same main-thread coroutine before control goes
                // back to the caller.
                topToolbarVisible = false
                delay(0)
                onBackPressed()
            }
        }
    }
    val onDoneClickedLambda = remember { { shouldCropImage = true } }

    // intercept back button clicked
    BackHandler { onCloseClicked() }

    // this method is called once the cropped bitmap is ready
    val onFinishCrop: (Bitmap) -> Unit = remember {
        {
            // launch done animation
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                topToolbarVisible = false
                delay(0)
                onDoneClicked(it)
            }
        }
    }

    // callback after cropped image is ready
    val cropImageCompleteListener = remember {
        // result.bitmap is null when cropping produced no image. In that case only a toast
        // appears, the toolbars stay visible and the user can press Done again.
        CropImageView.OnCropImageCompleteListener { view, result ->
            result.bitmap?.let(onFinishCrop) ?: run {
                context.defaultErrorToast()
            }
        }
    }

    // callback when cropper option item clicked
    val onCropperOptionItemClicked = remember {
        { index: Int, option: CropperOption ->
            selectedCropOption = index
            // An aspectRatioX of -1 marks the free-form option. fixAspectRatio is turned off, and
            // the 1:1 values are only placeholders.
            if (option.aspectRatioX == -1f) {
                // copy keeps every other field of the current options, so switching options
                // changes only the ratio settings.
                cropImageOptions = cropImageOptions.copy(
                    fixAspectRatio = false,
                    aspectRatioX = 1,
                    aspectRatioY = 1,
                )
            } else {
                // For example, an option of 16f by 9f gives fixAspectRatio true, aspectRatioX 16
                // and aspectRatioY 9. toInt drops any fraction, so 2.5f becomes 2.
                cropImageOptions = cropImageOptions.copy(
                    fixAspectRatio = true,
                    aspectRatioX = option.aspectRatioX.toInt(),
                    aspectRatioY = option.aspectRatioY.toInt(),
                )
            }
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        val (topToolbarRef, centerRef, bottomToolbarRef) = createRefs()

        // TOP TOOLBAR
        AnimatedToolbarContainer(
            modifier = topToolbarModifier(topToolbarRef),
            visible = topToolbarVisible,
        ) {
            TextModeTopToolbar(
                modifier = Modifier,
                height = topToolbarHeight,
                onCloseClicked = onCloseClicked,
                onDoneClicked = onDoneClickedLambda,
            )
        }

        // CROPPER
        Box(
            modifier = Modifier
                .constrainAs(centerRef) {
                    // The cropper spans the whole layout. The padding below insets it by the two
                    // toolbar heights, so the image sits between the toolbars rather than under
                    // them.
                    width = Dimension.matchParent
                    height = Dimension.matchParent
                }
                .padding(
                    top = topToolbarHeight,
                    bottom = bottomToolbarHeight,
                ),
        ) {
            // factory runs only when the view is created. A different immutableBitmap passed in
            // later does not reach the view, because update re-applies only the options.
            AndroidView(
                modifier = Modifier,
                factory = { ctx ->
                    CropImageView(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        // set up cropper attributes and callbacks
                        setImageBitmap(immutableBitmap.bitmap)
                        // Applies the options current at creation. Later ratio changes arrive
                        // through update, which sets the options on every recomposition.
                        setImageCropOptions(cropImageOptions)
                        setOnCropImageCompleteListener(cropImageCompleteListener)
                    }
                },
                update = {
                    if (shouldCropImage) {
                        // Cropping starts here because the view is only reachable inside update;
                        // setting shouldCropImage recomposes and runs this block. The flag is
                        // cleared as the crop starts, so only the next Done starts another.
                        shouldCropImage = false
                        // The result is delivered to the listener attached in factory, not
                        // returned here. That is why the finish path runs through
                        // cropImageCompleteListener.
                        it.croppedImageAsync()
                    }
                    it.setImageCropOptions(cropImageOptions)
                },
            )
        }

        // BOTTOM TOOLBAR
        AnimatedToolbarContainer(
            modifier = bottomToolbarModifier(bottomToolbarRef),
            visible = topToolbarVisible,
        ) {
            // selectedIndex decides which option is highlighted. A click goes back through
            // onCropperOptionItemClicked, which updates both the index and the crop options.
            CropperOptionsFullWidth(
                height = bottomToolbarHeight,
                cropperOptions = ImmutableList(cropperOptionsList),
                selectedIndex = selectedCropOption,
                onItemClicked = onCropperOptionItemClicked,
            )
        }
    }
}
