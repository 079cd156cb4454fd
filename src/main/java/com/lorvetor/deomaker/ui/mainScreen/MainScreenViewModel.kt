/*
 * Queues denied permissions for main-screen dialogs in Compose-observable state, adding at the
 * front and dismissing from the back.
 */
package com.lorvetor.deomaker.ui.mainScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class MainScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var permissionsGranted: MutableState<Boolean> = mutableStateOf(false)
    val visiblePermissionDialogQueue: SnapshotStateList<String> = mutableStateListOf<String>()

    fun dismissDialog() {
        // Removes the oldest queued denial; calling it on an empty queue throws.
        visiblePermissionDialogQueue.removeLast()
    }

    fun onPermissionResult(
        permission: String,
        isGranted: Boolean
    ) {
        // Granted results and repeat denials leave the queue unchanged, so two denials of one
        // permission yield one entry.
        if (!isGranted && !visiblePermissionDialogQueue.contains(permission)) {
            visiblePermissionDialogQueue.add(0, permission)
        }
    }

}
