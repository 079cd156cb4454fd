/*
 * Saves a copy into the app's external pictures folder and builds content uris that can be shared.
 */
package com.lorvetor.deomaker.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {

    /**
     * Copies [fileToBeSaved] into the app's own pictures folder under a new, time-stamped name, so
     * earlier saves are kept.
     */
    fun saveFileToAppFolder(
        context: Context,
        fileToBeSaved: File,
        onComplete: () -> Unit,
        onError: () -> Unit
    ) {
        try {
            // A null folder fails the !! and, like a failed copy, lands in the catch, so onError
            // runs and onComplete is skipped.
            val folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            // copyTo does not overwrite, so a name already taken throws instead. The millisecond
            // prefix keeps names apart.
            fileToBeSaved.copyTo(File(folder, "${System.currentTimeMillis()}_${fileToBeSaved.name}"))
            onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * A content uri for [file] through the app's FileProvider (res/xml/path_provider.xml), or null
     * when the file lies outside the shared paths.
     */
    fun getUriForFile(context: Context, file: File): Uri? {
        return try {
            // The authority is the package name plus ".provider" and must match the provider's
            // declared authority.
            FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
