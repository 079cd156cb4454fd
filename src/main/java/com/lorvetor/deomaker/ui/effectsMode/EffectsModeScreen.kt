/*
 * Shows an effects editor for a fixed input bitmap: it streams effect previews into the view
 * model, draws the view model's filtered bitmap (or the input) inside a screenshot box, and on
 * Done captures that box as a bitmap for the caller. The toolbars become visible when preview
 * loading starts and are hidden before either exit callback runs. The view model's
 * shouldGoToNextScreen flag links a Done click to the capture result that is read on a later
 * recomposition, so only captures requested through Done lead to navigation or an error toast.
 */
package com.lorvetor.deomaker.ui.effectsMode

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lorvetor.deomaker.ui.common.AnimatedToolbarContainer
import com.lorvetor.deomaker.ui.common.LoadingView
import com.lorvetor.deomaker.ui.common.bottomToolbarModifier
import com.lorvetor.deomaker.ui.common.topToolbarModifier
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_EXTRA_LARGE
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_SMALL
import com.lorvetor.deomaker.ui.editorScreen.topToolbar.TextModeTopToolbar
import com.lorvetor.deomaker.ui.effectsMode.effectsPreview.EffectItem
import com.lorvetor.deomaker.ui.effectsMode.effectsPreview.EffectsPreviewListFullWidth
import com.lorvetor.deomaker.ui.theme.toolBarBackgroundColor
import com.lorvetor.deomaker.utils.defaultErrorToast
import com.lorvetor.deomaker.utils.editorScreen.EffectsModeUtils
import com.lorvetor.deomaker.utils.other.bitmap.ImmutableBitmap
import com.smarttoolfactory.screenshot.ImageResult
import com.smarttoolfactory.screenshot.ScreenshotBox
import com.smarttoolfactory.screenshot.rememberScreenshotState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun EffectsModeScreen(
    modifier: Modifier = Modifier,
    immutableBitmap: ImmutableBitmap,
    onDoneClicked: (Bitmap) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val viewModel: EffectsModeViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)

    val inputBitmap = immutableBitmap.bitmap
    // Until the view model produces a filtered bitmap, the unmodified input is displayed.
    val renderBitmap = state.filteredBitmap ?: inputBitmap

    val topToolBarHeight = TOOLBAR_HEIGHT_SMALL
    val bottomToolbarHeight = TOOLBAR_HEIGHT_EXTRA_LARGE

    var showToolbarOptions by remember {
        mutableStateOf(false)
    }

    // Keyed on the input bitmap, so a different input restarts preview generation, while
    // recompositions with the same bitmap do not.
    LaunchedEffect(key1 = inputBitmap) {
        withContext(Dispatchers.IO) {
            showToolbarOptions = true
            delay(0L)
            EffectsModeUtils.getEffectsPreviewList(context, inputBitmap).onEach {
                // The state delegate is read at each emission, so the flag reflects the list the
                // screen has received so far, not the list at launch time.
                viewModel.addToEffectList(it, state.effectsList.isEmpty())
            }.collect()
        }
    }

    val screenshotState = rememberScreenshotState()

    // Remembered without keys, the same lambda is kept across recompositions. Its coroutine runs
    // in the lifecycle owner's scope rather than the composition's, so it is not cancelled when
    // this screen leaves composition.
    val onCloseClicked: () -> Unit =
        remember {
            {
                lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    showToolbarOptions = false
                    delay(0L)
                    onBackPressed()
                }
            }
        }
    // System back goes through the same hide-then-exit path as the close button.
    BackHandler(onBack = onCloseClicked)

    val onDoneClickedLambda: () -> Unit =
        remember {
            {
                // The flag must be set before capture, because the Success or Error branch below
                // ignores any result when the flag is false.
                viewModel.shouldGoToNextScreen = true
                screenshotState.capture()
            }
        }

    val handleScreenshotResult: (bitmap: Bitmap) -> Unit =
        remember {
            { bitmap: Bitmap ->
                lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    showToolbarOptions = false
                    delay(0L)
                    onDoneClicked(bitmap)
                }
            }
        }

    // Reading the image state during composition makes each new capture result trigger a
    // recomposition. The flag is cleared before acting, so later recompositions with the same
    // result do nothing.
    screenshotState.imageState.value.let {
        when (it) {
            ImageResult.Initial -> {
            }

            is ImageResult.Error -> {
                // A failed capture clears the pending Done request, so its toast shows once and a
                // later Success only proceeds after another Done click.
                if (viewModel.shouldGoToNextScreen) {
                    viewModel.shouldGoToNextScreen = false
                    context.defaultErrorToast()
                }
            }

            is ImageResult.Success -> {
                if (viewModel.shouldGoToNextScreen) {
                    viewModel.shouldGoToNextScreen = false
                    // A Success result whose state holds no bitmap is reported with the same error
                    // toast as a failed capture.
                    screenshotState.bitmap?.let(handleScreenshotResult) ?: run {
                        context.defaultErrorToast()
                    }
                }
            }
        }
    }

    // The clicked item is ignored. Only its index is forwarded, so selection depends on the view
    // model's list order matching the displayed list.
    val onEffectItemClicked: (index: Int, effectItem: EffectItem) -> Unit =
        remember {
            { index: Int, _ ->
                viewModel.selectEffect(index)
            }
        }

    ConstraintLayout(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .imePadding(),
    ) {
        // These three references anchor the top toolbar, the captured image and the bottom toolbar
        // within the layout.
        val (toolbar, screenshot, bottomToolbar) = createRefs()

        AnimatedToolbarContainer(
            visible = showToolbarOptions,
            modifier = topToolbarModifier(toolbar),
        ) {
            TextModeTopToolbar(
                modifier = Modifier,
                height = topToolBarHeight,
                onCloseClicked = onCloseClicked,
                onDoneClicked = onDoneClickedLambda,
            )
        }

        // Width divided by height of the input, for example 1080 by 1920 gives 0.5625. Because it
        // is applied after the toolbar padding, the box keeps the image's proportions within the
        // space left between the toolbars.
        val aspectRatio = inputBitmap.width.toFloat() / inputBitmap.height
        ScreenshotBox(
            modifier =
                Modifier
                    .constrainAs(screenshot) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Wrap-content sizing together with links to all four parent edges centres
                        // the box instead of stretching it.
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .padding(
                        top = topToolBarHeight,
                        bottom = bottomToolbarHeight,
                    )
                    .aspectRatio(aspectRatio),
            screenshotState = screenshotState,
        ) {
            // Only this image lies inside the screenshot box, so the captured bitmap contains the
            // rendered effect and not the toolbars.
            Image(
                bitmap = renderBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

        AnimatedToolbarContainer(
            visible = showToolbarOptions,
            modifier = bottomToolbarModifier(bottomToolbar),
        ) {
            // A loading indicator of the full toolbar height fills the bottom bar until the first
            // preview arrives, which keeps the layout height stable.
            if (state.effectsList.isEmpty()) {
                LoadingView(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(bottomToolbarHeight)
                            .background(toolBarBackgroundColor),
                    indicatorSize = 36.dp,
                    strokeWidth = 3.dp,
                )
            } else {
                // The selected index comes from the view model state, so the highlighted preview
                // follows selectEffect rather than any local state.
                EffectsPreviewListFullWidth(
                    modifier = Modifier.background(toolBarBackgroundColor),
                    bottomToolbarHeight = bottomToolbarHeight,
                    effectsList = state.effectsList,
                    selectedEffectIndex = state.selectedEffectIndex,
                    onEffectItemClicked = onEffectItemClicked,
                )
            }
        }
    }
}
