/*
 * Builds a screen that lays text boxes over a fixed background bitmap and hands the composed image
 * back as a Bitmap. It collects the ViewModel's state, text-editor visibility and toolbar-item
 * flows with lifecycle awareness, and sends user actions back as TextModeEvents or as direct
 * ViewModel calls. On first composition the toolbars are made visible and the text editor opens;
 * confirming the editor adds a TransformableTextBoxState. Done prepares the ViewModel's state and
 * then captures the ScreenshotBox. The capture result is read during recomposition and is
 * delivered only while viewModel.shouldGoToNextScreen is true.
 */
package com.lorvetor.deomaker.ui.textMode

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lorvetor.deomaker.ui.common.AnimatedToolbarContainer
import com.lorvetor.deomaker.ui.common.bottomToolbarModifier
import com.lorvetor.deomaker.ui.common.topToolbarModifier
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.BottomToolBarStatic
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_MEDIUM
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_SMALL
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import com.lorvetor.deomaker.ui.textMode.textEditorLayout.TextEditorLayout
import com.lorvetor.deomaker.ui.textMode.textEditorLayout.TextEditorState
import com.lorvetor.deomaker.ui.transformableViews.base.TransformableTextBoxState
import com.lorvetor.deomaker.utils.defaultErrorToast
import com.lorvetor.deomaker.utils.other.anim.AnimUtils
import com.lorvetor.deomaker.utils.other.bitmap.ImmutableBitmap
import com.lorvetor.deomaker.utils.textMode.TextModeUtils
import com.smarttoolfactory.screenshot.ImageResult
import com.smarttoolfactory.screenshot.ScreenshotBox
import com.smarttoolfactory.screenshot.rememberScreenshotState
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * immutableBitmap supplies the background and its aspect ratio. onDoneClicked receives the
 * captured bitmap, and onBackPressed runs after the toolbars are told to hide.
 */
@Composable
fun TextModeScreen(
    modifier: Modifier = Modifier,
    immutableBitmap: ImmutableBitmap,
    onDoneClicked: (Bitmap) -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // The same owner drives the flow collection below and the lifecycleScope used for every launch
    // in this screen.
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel = hiltViewModel<TextModeViewModel>()

    val state = viewModel.state.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val showTextEditor = viewModel.showTextEditor.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)
    val bottomToolbarItems = viewModel.bottomToolbarItems.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)

    // Keyed on both values, so it is recomputed when either changes. While the extension is hidden
    // the bottom toolbar is given NONE, so no item shows as selected even if selectedTool is set.
    val selectedItemForExtension = remember(state.value.showBottomToolbarExtension, state.value.selectedTool) {
        if (state.value.showBottomToolbarExtension) state.value.selectedTool
        else BottomToolbarItem.NONE
    }

    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so the effect is created once when the screen enters composition and is
    // disposed when it leaves; the keyboard controller is handed to KeyboardHideDisposable at that
    // point.
    DisposableEffect(Unit) {
        KeyboardHideDisposable(softwareKeyboardController)
    }

    val toolbarHeightSmall = TOOLBAR_HEIGHT_SMALL
    val toolbarHeightMedium = TOOLBAR_HEIGHT_MEDIUM

    // whether the top and bottom toolbars are shown
    val toolbarVisibility = remember { mutableStateOf(false) }

    val screenshotState = rememberScreenshotState()

    // Runs once per entry into composition. The toolbars are flagged visible before the editor
    // opens, but they stay hidden while the editor is shown because their visibility also requires
    // !showTextEditor.
    LaunchedEffect(Unit) {
        toolbarVisibility.value = true
        delay(0)
        viewModel.onEvent(TextModeEvent.ShowTextEditor())
    }

    val onCloseClicked: () -> Unit = remember {
        // passed to the top toolbar and used by the back handler
        {
            // Because remember has no keys, this lambda keeps the onBackPressed from the first
            // composition. State is read through the State object, so its current value is seen.
            // The open extension is collapsed and the toolbars are hidden before the caller is
            // told to go back.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (state.value.showBottomToolbarExtension) {
                    viewModel.onEvent(TextModeEvent.UpdateToolbarExtensionVisibility(false))
                }
                toolbarVisibility.value = false
                onBackPressed.invoke()
            }
        }
    }

    // Back unwinds one layer per press. With the editor open and the extension shown, the first
    // press hides the editor, the second collapses the extension and the third closes the screen.
    BackHandler {
        if (showTextEditor.value) {
            viewModel.onEvent(TextModeEvent.HideTextEditor)
        } else if (state.value.showBottomToolbarExtension) {
            viewModel.onEvent(TextModeEvent.UpdateToolbarExtensionVisibility(false))
        } else {
            onCloseClicked.invoke()
        }
    }

    val onDoneClickedScreen: () -> Unit = remember {
        // passed to the top toolbar
        {
            // Called before the capture coroutine is launched, so any state change it makes is in
            // place when capture() runs.
            viewModel.handleStateBeforeCaptureScreenshot()
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                screenshotState.capture()
            }
        }
    }

    val onClosedClickedTextEditor = remember {
        // this lambda will be called from the TextEditor composable
        { viewModel.onEvent(TextModeEvent.HideTextEditor) }
    }

    // The editor's textStateId becomes the box id, and the text, colour, font and alignment are
    // copied into the new box state.
    val onDoneClickedTextEditor = remember {
        { textEditorState: TextEditorState ->
            viewModel.onEvent(
                TextModeEvent.AddTransformableTextBox(
                    TransformableTextBoxState(
                        transformableTextBoxStateId = textEditorState.textStateId,
                        text = textEditorState.text,
                        textColor = textEditorState.selectedColor,
                        textFontFamily = textEditorState.textFont,
                        textAlign = textEditorState.textAlign
                    )
                )
            )
        }
    }

    val handleScreenshotResult = remember {
        { bitmap: Bitmap ->
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // The caller gets the bitmap first, then the toolbars are hidden.
                onDoneClicked.invoke(bitmap)
                toolbarVisibility.value = false
            }
        }
    }

    // This runs on every recomposition, and imageState stays at Success or Error after a capture.
    // Clearing shouldGoToNextScreen is what keeps the callback or toast from repeating.
    if (screenshotState.imageState.value != ImageResult.Initial) {
        when (screenshotState.imageState.value) {
            is ImageResult.Success -> {
                if (viewModel.shouldGoToNextScreen) {
                    // only called once
                    viewModel.shouldGoToNextScreen = false
                    // A Success with no bitmap falls through to the error toast.
                    screenshotState.bitmap?.let {
                        handleScreenshotResult.invoke(it)
                    } ?: context.defaultErrorToast()
                }
            }

            is ImageResult.Error -> {
                // Clearing the flag means that the toast shows once and a Success seen later goes no
                // further until the flag is set again.
                if (viewModel.shouldGoToNextScreen) {
                    viewModel.shouldGoToNextScreen = false
                    context.defaultErrorToast()
                }
            }

            else -> {}
        }
    }

    // Tapping the background passes null, which clears the current view selection.
    val onBgClicked = remember {
        { viewModel.updateViewSelection(null) }
    }

    val onBottomToolbarEvent = remember {
        { event: BottomToolbarEvent -> viewModel.onBottomToolbarEvent(event) }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Six references are used below: the two toolbars, the toolbar extension, the capture
        // area, the selection borders and the text editor.
        val (topToolbar, bottomToolbar, extension, image, borders, textEditor) = createRefs()

        // show the top toolbar
        AnimatedToolbarContainer(
            visible = !showTextEditor.value && toolbarVisibility.value,
            modifier = topToolbarModifier(topToolbar),
            content = {
                with(TextModeTopToolbarContent(toolbarHeightSmall, onCloseClicked, onDoneClickedScreen)) { Content() }
            }
        )

        // draw the image
        val backgroundBitmap = immutableBitmap.bitmap
        // For a 1080×1920 background this gives 0.5625, and the capture area keeps that shape
        // within the space left between the toolbars.
        val imageAspectRatio = backgroundBitmap.width.toFloat() / backgroundBitmap.height.toFloat()
        // Padding is applied before aspectRatio, so the space under the toolbars is reserved first
        // and the image is fitted into what remains.
        val imageModifier = Modifier
            .constrainAs(image, WrapContentConstraints)
            .padding(top = toolbarHeightSmall, bottom = toolbarHeightMedium)
            .aspectRatio(imageAspectRatio)
            .clipToBounds()

        // Only the content inside this box ends up in the captured bitmap, so the toolbars and the
        // selection borders drawn below are left out of it.
        ScreenshotBox(
            modifier = imageModifier,
            screenshotState = screenshotState
        ) {
            // The background content gets showTextEditor and state as State objects, so it reads
            // their current values.
            TextModeBackgroundContent(backgroundBitmap, onBgClicked, showTextEditor, viewModel, state).Content()
        }

        // borders of the selected views, drawn between the toolbars
        Box(
            modifier = Modifier
                .constrainAs(borders, ToolbarsBetweenConstraints(topToolbar, bottomToolbar))
                .clipToBounds()
        ) {
            // The selection borders are drawn only while the editor is closed.
            if (!showTextEditor.value) {
                TextModeUtils.BorderForSelectedViews(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    transformableViewsList = state.value.transformableViewStateList,
                    onTransformableBoxEvent = TransformableBoxEventHandler(viewModel)
                )
            }
        }

        // show the text editor if needed
        AnimatedVisibility(
            visible = showTextEditor.value,
            modifier = Modifier.constrainAs(textEditor, FillParentConstraints),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Declared after the image and borders, so the editor is drawn on top of them and
            // fills the whole layout.
            TextEditorLayout(
                onClosedClicked = onClosedClickedTextEditor,
                onDoneClicked = onDoneClickedTextEditor
            )
        }

        // show the bottom toolbar
        AnimatedToolbarContainer(
            visible = !showTextEditor.value && toolbarVisibility.value,
            modifier = bottomToolbarModifier(bottomToolbar),
            content = {
                BottomToolBarStatic(
                    modifier = Modifier.height(toolbarHeightMedium),
                    toolbarItems = bottomToolbarItems.value,
                    selectedItem = selectedItemForExtension,
                    onEvent = onBottomToolbarEvent
                )
            }
        )

        // show the bottom toolbar extension
        val emptyLambda = remember { {} }
        // Declared last, so the extension is drawn above everything else. It is anchored to the
        // top edge of the bottom toolbar and stretched across the layout's full width.
        AnimatedVisibility(
            visible = state.value.showBottomToolbarExtension,
            modifier = Modifier
                .constrainAs(extension) {
                    bottom.linkTo(bottomToolbar.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                // provide click listener so touches don't pass through it's surface
                .clickable(onClick = emptyLambda),
            enter = AnimUtils.toolbarExtensionExpandAnim(),
            exit = AnimUtils.toolbarExtensionCollapseAnim()
        ) {
            // Receives the ViewModel and the shared state, the same pair the background content
            // gets.
            with(TextModeToolbarExtensionContent(viewModel, state)) { Content() }
        }
    }
}
