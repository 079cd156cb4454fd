/*
 * Shows the photo editor screen. It checks the incoming state, hands it to a Hilt view model and
 * shows a spinner until the view model's state holds at least one bitmap. Once that state is
 * loaded, the private layout draws the current bitmap between an animated top toolbar (undo, redo,
 * save, share, close) and a bottom toolbar of edit modes. A click on a mode item first hides both
 * toolbars and then goes up to EditorScreen, which passes the latest screen state to the matching
 * navigation callback. Save and share both write the bitmap to the same file in app storage before
 * copying it to the app folder.
 */
package com.lorvetor.deomaker.ui.editorScreen

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.ui.common.AnimatedToolbarContainer
import com.lorvetor.deomaker.ui.common.bottomToolbarModifier
import com.lorvetor.deomaker.ui.common.topToolbarModifier
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.BottomToolBarStatic
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_MEDIUM
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.TOOLBAR_HEIGHT_SMALL
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarEvent
import com.lorvetor.deomaker.ui.editorScreen.bottomToolbar.state.BottomToolbarItem
import com.lorvetor.deomaker.ui.editorScreen.topToolbar.EditorTopToolBar
import com.lorvetor.deomaker.ui.theme.backgroundColor_Dark
import com.lorvetor.deomaker.utils.AppUtils
import com.lorvetor.deomaker.utils.FileUtils
import com.lorvetor.deomaker.utils.ImmutableList
import com.lorvetor.deomaker.utils.editorScreen.EditorScreenUtils
import com.lorvetor.deomaker.utils.other.bitmap.BitmapUtils
import com.lorvetor.deomaker.utils.toast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun EditorScreen(
    modifier: Modifier = Modifier,
    initialEditorScreenState: EditorScreenState,
    goToCropModeScreen: (EditorScreenState) -> Unit,
    goToDrawModeScreen: (EditorScreenState) -> Unit,
    goToTextModeScreen: (EditorScreenState) -> Unit,
    goToEffectsModeScreen: (EditorScreenState) -> Unit,
    goToMainScreen: () -> Unit,

) {
    // Callers must pass a state with at least one bitmap. An empty stack throws on first
    // composition instead of leaving the spinner up forever.
    if (initialEditorScreenState.bitmapStack.isEmpty()) {
        throw Exception("EmptyStackException: The bitmapStack of initial state should contain at least one bitmap")
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val model = hiltViewModel<EditorScreenViewModel>()
    val screenState = model.state.collectAsStateWithLifecycle(lifecycleOwner = lifecycleOwner)

    // Keyed on Unit, so the view model gets the initial state once while this composable stays in
    // composition; recompositions do not reset the undo history.
    LaunchedEffect(key1 = Unit, block = {
        model.updateInitialState(initialEditorScreenState)
    })
    // Until updateInitialState has filled the view model's stack, the state is empty and the else
    // branch shows a progress indicator.
    if (screenState.value.bitmapStack.isNotEmpty()) {

        val currentBitmap = model.currentBitmap

        // Remembered with no keys, so the lambda is built once, but it reads screenState.value at
        // click time. The mode screens therefore receive the state with any undo or redo already
        // applied.
        val onBottomToolbarEvent: (BottomToolbarEvent) -> Unit = remember {
            { bottomToolbarEvent ->

                when (bottomToolbarEvent) {
                    is BottomToolbarEvent.OnItemClicked -> {
                        when (bottomToolbarEvent.toolbarItem) {
                            BottomToolbarItem.CropMode -> {
                                goToCropModeScreen(
                                    screenState.value
                                )
                            }

                            BottomToolbarItem.DrawMode -> {
                                goToDrawModeScreen(
                                    screenState.value
                                )
                            }

                            BottomToolbarItem.TextMode -> {
                                goToTextModeScreen(
                                    screenState.value
                                )
                            }

                            BottomToolbarItem.EffectsMode -> {
                                goToEffectsModeScreen(
                                    screenState.value
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // undoEnabled and redoEnabled are plain calls, evaluated again on each recomposition that
        // a new screenState triggers.
        EditorScreenLayout(
            modifier = modifier,
            bitmap = currentBitmap,
            undoEnabled = model.undoEnabled(),
            redoEnabled = model.redoEnabled(),
            onUndo = model::onUndo,
            onRedo = model::onRedo,
            onBottomToolbarEvent = onBottomToolbarEvent,
            goToMainScreen = goToMainScreen
        )
    } else {
        // Loading placeholder shown while the view model's bitmap stack is still empty.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = backgroundColor_Dark),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Takes the already-resolved bitmap and flags, so it never sees the loading state.
 */
@Composable
private fun EditorScreenLayout(
    modifier: Modifier,
    bitmap: Bitmap,
    undoEnabled: Boolean,
    redoEnabled: Boolean,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onBottomToolbarEvent: (BottomToolbarEvent) -> Unit,
    goToMainScreen: () -> Unit,
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Remembered once and wrapped in ImmutableList, so the bottom toolbar gets the same list
    // instance on every recomposition.
    val bottomToolbarItems = remember { ImmutableList(EditorScreenUtils.getDefaultBottomToolbarItemsList()) }
    val topToolbarHeight = TOOLBAR_HEIGHT_SMALL
    val bottomToolbarHeight = TOOLBAR_HEIGHT_MEDIUM

    // Starts false and is set true in the first effect, so the toolbar containers see a change
    // from hidden to visible rather than starting visible.
    val toolbarVisible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        toolbarVisible.value = true
    }

    // Hides the toolbars before passing the click on
    val onToolbarEvent: (BottomToolbarEvent) -> Unit = remember {
        { toolbarEvent ->
            if (toolbarEvent is BottomToolbarEvent.OnItemClicked) {
                // Runs in the lifecycle owner's scope on the main thread, so the coroutine is
                // cancelled with that lifecycle. Events other than OnItemClicked are dropped here.
                owner.lifecycleScope.launch(Dispatchers.Main) {
                    // Visibility is cleared before the event is forwarded, so leaving for a mode
                    // screen starts with the toolbars hidden.
                    toolbarVisible.value = false
                    delay(0)
                    onBottomToolbarEvent(toolbarEvent)
                }
            }
        }
    }

    // Keyed on bitmap, so after an undo, a redo or a new edit the lambda saves the bitmap now on
    // screen, not a stale one.
    val onSaveClicked: () -> Unit = remember(bitmap) {
        {
            // The name is fixed in filesDir, so each save overwrites the last file; share writes
            // to the same path.
            val outputImageFile = File(context.filesDir, "edited_image.jpg")
            BitmapUtils.saveBitmap(bitmap, outputImageFile)
            // Copies the written file to the app folder and reports success or failure with a
            // toast.
            FileUtils.saveFileToAppFolder(
                context = context,
                fileToBeSaved = outputImageFile,
                onComplete = {
                    toast(context, R.string.image_saved_successfully)
                },
                onError = {
                    toast(context, R.string.failed_to_save_image)
                }
            )
        }
    }

    // Same write-and-copy steps as save; sharing starts only after the copy succeeds.
    val onShareClicked: () -> Unit = remember(bitmap) {
        {
            // Shares this path with save, so a share also replaces the file a previous save wrote.
            val outputImageFile = File(context.filesDir, "edited_image.jpg")
            BitmapUtils.saveBitmap(bitmap, outputImageFile)
            FileUtils.saveFileToAppFolder(
                context = context,
                fileToBeSaved = outputImageFile,
                onComplete = {
                    val fileUri = FileUtils.getUriForFile(context, outputImageFile)
                    if (fileUri != null) {
                        // Opens a share with the MIME type image/jpeg for the content URI of the
                        // internal file. A null URI shows the generic error toast instead.
                        AppUtils.shareOnApp(context, null, fileUri, "image/jpeg")

                    } else toast(context, R.string.something_went_wrong)

                },
                onError = {
                    toast(context, R.string.failed_to_save_image)
                }
            )
        }
    }

    // Close and back both leave through this lambda, which goes straight to the main screen.
    val onCloseClicked: () -> Unit = remember { { goToMainScreen() } }

    // Back presses take the close path instead of the default back navigation.
    BackHandler {
        onCloseClicked()
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
    ) {
        val (topToolbarRef, bottomToolbarRef, imageRef) = createRefs()
        // Recomputed only when the bitmap changes. For example, 4000 x 3000 gives 1.333, and the
        // image box keeps that ratio.
        val aspectRatio = remember(bitmap) { bitmap.width.toFloat() / bitmap.height }

        // In the toolbar below, saveEnabled reuses undoEnabled, so save and share switch on
        // together with undo.
        AnimatedToolbarContainer(
            modifier = topToolbarModifier(topToolbarRef),
            visible = toolbarVisible.value,
            content = {
                EditorTopToolBar(
                    modifier = Modifier,
                    undoEnabled = undoEnabled,
                    redoEnabled = redoEnabled,
                    onUndo = onUndo,
                    onRedo = onRedo,
                    saveEnabled = undoEnabled,
                    toolbarHeight = topToolbarHeight,
                    onCloseClicked = onCloseClicked,
                    onSaveClicked = onSaveClicked,
                    onShareClicked = onShareClicked
                )
            }
        )


        Box(
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Wrap-content size with all four edges linked centres the box. The padding
                    // that follows reserves the toolbar heights, so the image never sits under
                    // either toolbar.
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
                .padding(top = topToolbarHeight, bottom = bottomToolbarHeight)
                .aspectRatio(aspectRatio), //Aspect ratio is calculated according to the content shown in the box
            contentAlignment = Alignment.TopStart
        ) {
            // Fit inside a box that already has the bitmap's ratio fills the box without cropping
            // or stretching.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }

        // Gets onToolbarEvent, not the raw handler, so mode clicks hide the toolbars before
        // navigation.
        AnimatedToolbarContainer(
            modifier = bottomToolbarModifier(bottomToolbarRef),
            visible = toolbarVisible.value,
            content = {
                BottomToolBarStatic(
                    modifier = Modifier,
                    toolbarItems = bottomToolbarItems,
                    onEvent = onToolbarEvent,
                    toolbarHeight = bottomToolbarHeight
                )
            }
        )
    }
}
