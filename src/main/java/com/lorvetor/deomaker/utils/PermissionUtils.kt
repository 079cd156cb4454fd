/*
 * Builds the text for a dialog listing the permissions the app needs.
 */
package com.lorvetor.deomaker.utils

import android.content.Context
import androidx.annotation.StringRes
import com.lorvetor.deomaker.R

object PermissionUtils {

    enum class PermissionTypes(@StringRes val titleResId: Int) {
        STORAGE(R.string.perm_item_storage)
    }

    /**
     * The heading followed by one bulleted line per permission type.
     */
    fun getTextForPermissionsSettingsDialog(
        context: Context,
        permissionTypes: ArrayList<PermissionTypes>
    ): String {
        return buildString {
            append(context.getString(R.string.following_permissions_are_required))
            // Each entry adds a newline, a bullet and its title, so an empty list leaves only the
            // heading.
            permissionTypes.forEach { append("\n• ").append(context.getString(it.titleResId)) }
        }
    }
}
