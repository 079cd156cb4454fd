/*
 * Runs the quick-edit flow for one image URI in a nested NavHost: the main screen turns the URI
 * into a bitmap, the editor shows the shared bitmap stacks, and the crop, draw, text and effects
 * screens each edit the current bitmap. Every screen shares one SharedEditorViewModel, which holds
 * the undo and redo bitmap stacks and a useTransition flag that decides whether the editor entry
 * animates. Before a mode screen opens, the editor's state is written back to the stacks. A
 * finished mode screen pushes its result and rebuilds the editor entry.
 */
package com.lorvetor.deomaker.ui.navigation

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lorvetor.deomaker.ui.SharedEditorViewModel
import com.lorvetor.deomaker.ui.cropMode.CropperScreen
import com.lorvetor.deomaker.ui.drawMode.DrawModeScreen
import com.lorvetor.deomaker.ui.editorScreen.EditorScreen
import com.lorvetor.deomaker.ui.editorScreen.EditorScreenState
import com.lorvetor.deomaker.ui.effectsMode.EffectsModeScreen
import com.lorvetor.deomaker.ui.mainScreen.MainScreen
import com.lorvetor.deomaker.ui.textMode.TextModeScreen
import com.lorvetor.deomaker.utils.other.anim.enterTransition
import com.lorvetor.deomaker.utils.other.anim.exitTransition
import com.lorvetor.deomaker.utils.other.anim.popEnterTransition
import com.lorvetor.deomaker.utils.other.anim.popExitTransition
import com.lorvetor.deomaker.utils.other.bitmap.ImmutableBitmap

@Composable
fun QuickEditNavigation(
    baseNavController: NavController,
    imageUri: Uri
) {
    // Scoped by hiltViewModel to the entry that hosts this composable, so every destination of the
    // inner graph reads the same stacks.
    val sharedEditorViewModel: SharedEditorViewModel = hiltViewModel()

    // This inner controller moves between edit screens; baseNavController is used only to leave
    // the whole flow.
    val navController = rememberNavController()

    // The callbacks are remembered without keys, so each keeps one instance across recompositions
    // and captures the same view model and controller.
    val onImageSelected = remember {
        { bitmap: Bitmap ->
            sharedEditorViewModel.addBitmapToStack(bitmap.copy(Bitmap.Config.ARGB_8888, false), shouldResetRedoStack = false)
            // Makes the editor's first entry animate; the editor destination clears the flag again
            // once it composes.
            sharedEditorViewModel.useTransition = true
            navController.navigate(NavDestinations.EDITOR_SCREEN)
        }
    }

    // Each mode callback saves the editor's final stacks first, so the entry shown again after
    // back or done starts from them.
    val goToCropModeScreenLambda = remember {
        { finalEditorState: EditorScreenState ->
            sharedEditorViewModel.updateStacksFromEditorState(finalEditorState)
            navController.navigate(NavDestinations.CROPPER_SCREEN)
        }
    }

    val goToDrawModeScreenLambda = remember {
        { finalEditorState: EditorScreenState ->
            sharedEditorViewModel.updateStacksFromEditorState(finalEditorState)
            navController.navigate(NavDestinations.DRAW_MODE_SCREEN)
        }
    }

    val goToTextModeScreenLambda = remember {
        { finalEditorState: EditorScreenState ->
            sharedEditorViewModel.updateStacksFromEditorState(finalEditorState)
            navController.navigate(NavDestinations.TEXT_MODE_SCREEN)
        }
    }

    val goToEffectsModeScreenLambda = remember {
        { finalEditorState: EditorScreenState ->
            sharedEditorViewModel.updateStacksFromEditorState(finalEditorState)
            navController.navigate(NavDestinations.EFFECTS_MODE_SCREEN)
        }
    }

    val goToMainScreenLambda = remember<() -> Unit> {
        {
            // The stacks are cleared before the pop; the editor's bitmapStack check keeps it from
            // composing while the entry is still on its way out.
            sharedEditorViewModel.resetStacks()
            // Set to true so the editor's exit while the flow is popped uses the animated
            // transitions.
            sharedEditorViewModel.useTransition = true
            baseNavController.popBackStack()
        }
    }

    val onBackPressedLambda = remember<() -> Unit> {
        {
            // Returns to the editor without adding a bitmap, so the mode screen's edits are
            // dropped.
            navController.navigateUp()
        }
    }

    // Pushes a copy of the mode screen's result, using addBitmapToStack's default for
    // shouldResetRedoStack.
    val onDoneClickedLambda = remember {
        { it: Bitmap ->
            sharedEditorViewModel.addBitmapToStack(it.copy(Bitmap.Config.ARGB_8888, false))
            // popUpTo with inclusive true removes the old editor and the mode screen before adding
            // a fresh editor: for example, MAIN, EDITOR, CROPPER becomes MAIN, then MAIN, EDITOR.
            navController.navigate(NavDestinations.EDITOR_SCREEN, navOptions = NavOptions.Builder().setPopUpTo(NavDestinations.EDITOR_SCREEN, true).build())
        }
    }

    // The NavHost defaults are no transitions, so only the main and editor destinations animate.
    NavHost(navController, NavDestinations.MAIN_SCREEN,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }) {
        composable(NavDestinations.MAIN_SCREEN,
            enterTransition = { enterTransition() },
            exitTransition = { exitTransition() },
            popEnterTransition = { popEnterTransition() },
            popExitTransition = { popExitTransition() }) {
            MainScreen(imageUri, onImageSelected)
        }

        // Each transition lambda reads useTransition when it runs, so the first entry and the exit
        // to the main screen animate while a return from done appears at once.
        composable(NavDestinations.EDITOR_SCREEN,
            enterTransition = { if (sharedEditorViewModel.useTransition) enterTransition() else EnterTransition.None },
            exitTransition = { if (sharedEditorViewModel.useTransition) exitTransition() else ExitTransition.None },
            popEnterTransition = { if (sharedEditorViewModel.useTransition) popEnterTransition() else EnterTransition.None },
            popExitTransition = { if (sharedEditorViewModel.useTransition) popExitTransition() else ExitTransition.None }) {
            // Clearing the flag while composing means a later rebuild of this entry after done
            // shows no animation.
            sharedEditorViewModel.useTransition = false
            // Close clears the stacks while this entry is still composed on its way out, so the
            // editor is only shown while there is a bitmap.
            if (sharedEditorViewModel.bitmapStack.isNotEmpty()) EditorScreen(
                initialEditorScreenState = EditorScreenState(sharedEditorViewModel.bitmapStack, sharedEditorViewModel.bitmapRedoStack),
                goToCropModeScreen = goToCropModeScreenLambda,
                goToDrawModeScreen = goToDrawModeScreenLambda,
                goToTextModeScreen = goToTextModeScreenLambda,
                goToEffectsModeScreen = goToEffectsModeScreenLambda,
                goToMainScreen = goToMainScreenLambda
            )
        }

        composable(NavDestinations.CROPPER_SCREEN) {
            // Each mode screen receives the bitmap at the top of the stack as currentBitmap,
            // wrapped in ImmutableBitmap on every composition.
            CropperScreen(
                immutableBitmap = ImmutableBitmap(sharedEditorViewModel.currentBitmap),
                onDoneClicked = onDoneClickedLambda,
                onBackPressed = onBackPressedLambda
            )
        }

        composable(NavDestinations.DRAW_MODE_SCREEN) {
            DrawModeScreen(
                immutableBitmap = ImmutableBitmap(sharedEditorViewModel.currentBitmap),
                onDoneClicked = onDoneClickedLambda,
                onBackPressed = onBackPressedLambda
            )
        }

        composable(NavDestinations.TEXT_MODE_SCREEN) {
            TextModeScreen(
                immutableBitmap = ImmutableBitmap(sharedEditorViewModel.currentBitmap),
                onDoneClicked = onDoneClickedLambda,
                onBackPressed = onBackPressedLambda
            )
        }

        composable(NavDestinations.EFFECTS_MODE_SCREEN) {
            EffectsModeScreen(
                immutableBitmap = ImmutableBitmap(sharedEditorViewModel.currentBitmap),
                onDoneClicked = onDoneClickedLambda,
                onBackPressed = onBackPressedLambda
            )
        }
    }
}
