/*
 * Shows a bitmap for drawing with pinch zoom and pan, top and bottom toolbars, a collapsible
 * toolbar extension and a color picker, all driven by DrawModeViewModel state collected with the
 * lifecycle. Scale and offset are local state objects that the gesture handler clamps, the canvas
 * reads in animated form, and the reset helper writes directly. Pressing Done runs
 * doneClickedLambda with the screenshot state, and the capture result is read in the `when` block
 * below. That result is acted on only while viewModel.shouldGoToNextScreen is true, and a good
 * bitmap is then passed to onDoneClicked. Back and Close both lead to closeClickedLambda, except
 * that Back first collapses an open toolbar extension.
 */
package com.lorvetor.deomaker.ui.drawMode

import android.graphics.Bitmap
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lorvetor.deomaker.ui.common.AnimatedToolbarContainer
import com.lorvetor.deomaker.ui.common.bottomToolbarModifier
import com.lorvetor.deomaker.ui.common.topToolbarModifier
import com.lorvetor.deomaker.ui.drawMode.stateHandling.DrawModeEvent
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_MEDIUM
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_SMALL
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent
import com.lorvetor.deomaker.utils.AppUtils
import com.lorvetor.deomaker.utils.defaultErrorToast
import com.lorvetor.deomaker.utils.ImmutableList
import com.lorvetor.deomaker.utils.drawMode.DrawModeUtils
import com.lorvetor.deomaker.utils.drawMode.toPx
import com.lorvetor.deomaker.utils.other.anim.AnimUtils
import com.lorvetor.deomaker.utils.other.bitmap.ImmutableBitmap
import com.smarttoolfactory.screenshot.ImageResult
import com.smarttoolfactory.screenshot.ScreenshotBox
import com.smarttoolfactory.screenshot.rememberScreenshotState
import io.mhssn.colorpicker.ColorPickerDialog
import io.mhssn.colorpicker.ColorPickerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * onDoneClicked receives the captured bitmap, and onBackPressed is handed to closeClickedLambda
 * instead of being called here.
 */
@Composable
fun DrawModeScreen(
    immutableBitmap: ImmutableBitmap,
    onDoneClicked: (Bitmap) -> Unit,
    onBackPressed: () -> Unit
) {

    val context = LocalContext.current
    val lifeCycleOwner = LocalLifecycleOwner.current

    val viewModel = hiltViewModel<DrawModeViewModel>()
    // The State object itself is passed to child composables and helpers, so each reads the
    // current value when it runs instead of a copy taken at this composition.
    val stateDelegate = viewModel.state.collectAsStateWithLifecycle(lifecycleOwner = lifeCycleOwner)
    val state by stateDelegate
    val background = MaterialTheme.colorScheme.background

    // region BOTTOM TOOLBAR & TOOLBAR EXTENSION
    val defaultToolbarItem = remember { ImmutableList(DrawModeUtils.getDefaultBottomToolbarItemsList()) }
    // endregion

    val totalToolbarHeight = TOOLBAR_HEIGHT_SMALL.toPx() + TOOLBAR_HEIGHT_MEDIUM.toPx()

    // Width divided by height, for example 1200 x 800 gives 1.5. It is recomputed only when a
    // different bitmap instance arrives.
    val bitmapAspectRatio = remember(immutableBitmap.bitmap) {
        immutableBitmap.bitmap.width.toFloat() / immutableBitmap.bitmap.height
    }
    // Kept as State holders, not only as delegates, so the reset helper and the canvas can write
    // them directly.
    val scaleState = remember { mutableFloatStateOf(1f) }
    var scale by scaleState
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    var offset by offsetState

    // These follow scale and offset with animation, so a jump in either target is shown as a
    // transition.
    val animatedScale = animateFloatAsState(scale)
    val animatedOffset = animateOffsetAsState(offset)

    val animateZoomPanState = remember { mutableStateOf(false) }
    // Starts false, so the toolbars animate in when the launched effect sets it to true.
    val toolbarVisible = remember { mutableStateOf(false) }

    // The pan limits depend on scale and on the space the toolbars take. They are recomputed only
    // when either of those changes.
    val constrainOffsetScale = remember(scale, totalToolbarHeight) {
        AppUtils.getConstrainOffsetScaleOnly(
            context,
            bitmapAspectRatio,
            totalToolbarHeight,
            scale
        )
    }

    // Zoom multiplies the current scale and is clamped to 1..5, so scale 4 with zoomChange 1.5
    // gives 6, which becomes 5. The pan is multiplied by the new scale, so panChange (10, 0) at
    // scale 2 moves the offset by 20 before clamping. The bounds used are the ones computed at the
    // last composition, not for the scale set just above.
    val transformableState = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)

        val newOffset = offset + panChange * scale

        // Keep the pan inside the bounds allowed for the current scale
        offset = Offset(
            newOffset.x.coerceIn(-constrainOffsetScale.x, constrainOffsetScale.x),
            newOffset.y.coerceIn(-constrainOffsetScale.y, constrainOffsetScale.y)
        )

        // Logs on every gesture frame.
        Log.d("TEST_pan", "Pan: scale = $scale, offset = $offset")
    }

    // Reads the state-backed scale and offset, so the button's visibility only recomposes when the
    // boolean flips.
    val showResetZoomPanBtn by remember { derivedStateOf { scale != 1f || offset != Offset.Zero } }

    // Remembered once, so children get the same lambda instances on every recomposition.
    val onUndoLambda = remember { { -> viewModel.onEvent(DrawModeEvent.OnUndo) } }
    val onRedoLambda = remember { { -> viewModel.onEvent(DrawModeEvent.OnRedo) } }
    val onEventLambda = remember { { it: BottomToolbarEvent -> viewModel.onBottomToolbarEvent(it) } }


    // Runs once, on first composition. It shows the toolbars, then selects the default toolbar
    // item by sending a click event for it to the view model.
    LaunchedEffect(key1 = Unit) {
        toolbarVisible.value = true
        delay(0)
        viewModel.onBottomToolbarEvent(BottomToolbarEvent.OnItemClicked(defaultToolbarItem.items[DrawModeUtils.DEFAULT_SELECTED_INDEX]))
    }

    // Launched on the lifecycle owner's scope, not a composition scope, so the work is tied to the
    // lifecycle rather than to this composable.
    val resetZoomAndPan = remember<() -> Unit> {
        {
            lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                resetZoomAndPanAnimation(animateZoomPanState, scaleState, offsetState)
            }
        }
    }

    val screenshotState = rememberScreenshotState()

    // The helper gets stateDelegate rather than state, so it sees values as they are when it runs.
    val onCloseClicked = remember<() -> Unit> {
        {
            lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                closeClickedLambda(resetZoomAndPan, viewModel, onBackPressed, stateDelegate, toolbarVisible)
            }
        }
    }
    // While the extension is open, Back only collapses it. A later Back goes on to the close path.
    BackHandler {
        if (state.showBottomToolbarExtension) {
            viewModel.onEvent(DrawModeEvent.UpdateToolbarExtensionVisibility(false))
        } else {
            onCloseClicked()
        }
    }

    // The helper gets the screenshot state that the `when` block below observes.
    val onDoneClickedLambda = remember<() -> Unit> {
        {
            lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                doneClickedLambda(resetZoomAndPan, viewModel, screenshotState)
            }
        }
    }

    // Inside this initializer the local val is not yet in scope, so the three-argument call
    // resolves to the top-level handleScreenshotResult. The one-argument call further down uses
    // this local lambda.
    val handleScreenshotResult = remember<(Bitmap) -> Unit> {
        { screenshotBitmap: Bitmap ->
            lifeCycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                handleScreenshotResult(onDoneClicked, screenshotBitmap, toolbarVisible)
            }
        }
    }

    // This runs on every recomposition while the result stays the same. The flag is cleared before
    // the result is handled, so a result is handled only once per capture.
    when (screenshotState.imageState.value) {
        // No capture has finished yet, so there is nothing to do.
        ImageResult.Initial -> Unit
        is ImageResult.Error -> if (viewModel.shouldGoToNextScreen) {
            // A failed capture clears the flag, so its toast shows once and a later Success is not
            // forwarded unless Done is pressed again.
            viewModel.shouldGoToNextScreen = false
            context.defaultErrorToast()
        }

        is ImageResult.Success -> if (viewModel.shouldGoToNextScreen) {
            viewModel.shouldGoToNextScreen = false
            // A Success whose bitmap is null still shows the error toast.
            screenshotState.bitmap?.let {
                handleScreenshotResult(it)
            } ?: context.defaultErrorToast()
        }

        else -> Unit
    }

    // region CONSTRAINT LAYOUT

    val customModifier: Modifier = Modifier
        .fillMaxSize()
        .background(color = background)

    ConstraintLayout(modifier = customModifier) {

        // One reference for each element placed in the layout below.
        val (topToolbarRef, bottomToolbarRef, toolbarExtensionRef, screenshotRef, resetZoomButtonRef) = createRefs()

        //Top toolbar
        AnimatedToolbarContainer(
            visible = toolbarVisible.value,
            modifier = topToolbarModifier(topToolbarRef)
                .zIndex(1f)
        ) {
            // The call returns a function, which is then invoked with the toolbar container's
            // scope.
            DrawModeTopToolbarContainer(
                TOOLBAR_HEIGHT_SMALL,
                onUndoLambda,
                onRedoLambda,
                onCloseClicked,
                onDoneClickedLambda,
                stateDelegate,
            )(this)
        }

        //Drawable item
        ScreenshotBox(
            modifier = Modifier
                .constrainAs(screenshotRef) {
                    // Linked to all four parent edges, so the box is centered. Its height fills
                    // the space, and its width follows its content.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.fillToConstraints
                }
                .padding(
                    top = TOOLBAR_HEIGHT_SMALL,
                    bottom = TOOLBAR_HEIGHT_MEDIUM
                )
                .run {
                    // While a capture is pending, the box takes the bitmap's proportions. At other
                    // times the modifier chain is left unchanged.
                    if (viewModel.shouldGoToNextScreen) {
                        aspectRatio(bitmapAspectRatio)
                    } else {
                        this
                    }
                },
            screenshotState = screenshotState,
        ) {
            // The canvas receives both the target state holders and their animated values, plus
            // the flag shared with the reset animation.
            DrawingCanvasContent(
                animatedScale = animatedScale,
                animatedOffset = animatedOffset,
                immutableBitmap = immutableBitmap,
                transformableState = transformableState,
                viewModel = viewModel,
                animateZoomPan = animateZoomPanState,
                scale = scaleState,
                offset = offsetState,
                stateDelegate = stateDelegate,
            )()
        }


        //Bottom toolbar
        AnimatedToolbarContainer(
            visible = toolbarVisible.value,
            modifier = bottomToolbarModifier(bottomToolbarRef)
        ) {
            // Receives the same remembered default item list that the launched effect uses to pick
            // the starting item.
            BottomToolbarContainer(
                viewModel,
                defaultToolbarItem,
                TOOLBAR_HEIGHT_MEDIUM,
                onEventLambda,
                stateDelegate,
            )(this)
        }

        //Reset zoom button
        AnimatedVisibility(
            modifier = Modifier
                .constrainAs(resetZoomButtonRef, TopToolbarConstraints(topToolbarRef))
                .padding(8.dp),
            visible = showResetZoomPanBtn,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Placed relative to the top toolbar through TopToolbarConstraints and shown only
            // while zoom or pan differs from the default.
            ResetZoomPanButton(resetZoomAndPan)(this)
        }

        //Toolbar extension
        val onWidthChange = remember { viewModel.widthChangeLambda }
        // The view model's lambdas are remembered once, so the extension gets stable instances.
        val onOpacityChange = remember { viewModel.opacityChangeLambda }
        val onShapeTypeChange = remember { viewModel.shapeTypeChangeLambda }

        val visibility = state.showBottomToolbarExtension
        // The no-op click handler takes taps landing on the extension area, so they are not passed
        // to what lies beneath it.
        AnimatedVisibility(
            visible = visibility,
            modifier = Modifier
                .constrainAs(toolbarExtensionRef, BottomToolbarConstraints(bottomToolbarRef))
                .clickable(
                    onClick = DrawModeEmptyLambda,
                ),
            enter = AnimUtils.toolbarExtensionExpandAnim(),
            exit = AnimUtils.toolbarExtensionCollapseAnim(),
        ) {

            // Returns a function, which is invoked with the AnimatedVisibility scope.
            ToolbarExtensionContainer(onWidthChange, onOpacityChange, onShapeTypeChange, stateDelegate)(this)
        }


        //Color Picker

        val onDismissRequest = remember { viewModel.dismissRequestLambda }
        // Picked colors and dismissals go straight to the view model's remembered lambdas.
        val onPickedColor = remember { viewModel.pickedColorLambda }
        val show = state.showColorPicker

        // Shown while state.showColorPicker is true, as a circular picker without an alpha bar.
        ColorPickerDialog(
            show,
            onDismissRequest,
            DialogProperties(),
            ColorPickerType.Circle(showAlphaBar = false),
            onPickedColor
        )
        // endregion
    }
}
