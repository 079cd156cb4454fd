package com.lorvetor.deomaker.utils.other.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.lorvetor.deomaker.utils.AppUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object BitmapUtils {

    suspend fun getScaledBitmap(
        context: Context,
        uri: Uri
    ): Flow<BitmapStatus> {
        return flow {
            // Emitted before decoding; exactly one Success or Failed follows.
            emit(BitmapStatus.Processing)
            // A uri that no longer exists or may no longer be read throws; it fails like an
            // undecodable one.
            val successBitmap = try {
                decodeSampledBitmapFromResource(context,uri)
            } catch (e: IOException) {
                null
            } catch (e: SecurityException) {
                null
            }
            if (successBitmap != null) {
                emit(BitmapStatus.Success(successBitmap))
            } else {
                emit(BitmapStatus.Failed())
            }
        }
    }

    internal fun decodeSampledBitmapFromResource(
        context: Context,
        uri: Uri
    ): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, this)
            }
            // Must be reset before the real decode, which otherwise returns no pixels.
            inJustDecodeBounds = false
            val screenWidthAndHeight = AppUtils.getScreenWidthAndHeight(context)
            val bitmapWidthAndHeight = getWidthAndHeightFromUri(context, uri)
            //take screenWidth,screenHeight,bitmapWidth and bitmapHeight to calculate inSampleSize
            inSampleSize = calculateInSampleSize(screenWidthAndHeight,bitmapWidthAndHeight)
        }

        var resBitmap: Bitmap? = null
        // A fresh stream is needed because the bounds pass consumed the earlier one. Null if the
        // resolver gives no stream or it cannot be decoded; a uri that cannot be opened throws.
        context.contentResolver.openInputStream(uri)?.use {
            resBitmap = BitmapFactory.decodeStream(it, null, options)
        }

        return resBitmap
    }

    private fun calculateInSampleSize(
        screenSize: Pair<Int,Int>,
        bitmapSize: Pair<Int,Int>
    ): Int {
        val (screenWidth,screenHeight) = screenSize
        val (bitmapWidth,bitmapHeight) = bitmapSize
        var inSampleSize = 0

        // Increments before dividing, so the divisor is at least 1. Stops once either side fits:
        // 4000x3000 on 1080x1920 gives 2, as 1500 ≤ 1920.
        do {
            inSampleSize+=1
        } while ((bitmapWidth/inSampleSize > screenWidth) && (bitmapHeight/inSampleSize > screenHeight))

        return inSampleSize
    }

    private fun getWidthAndHeightFromUri(context: Context, uri: Uri):Pair<Int,Int> {
        var options =BitmapFactory.Options().apply {
            inJustDecodeBounds = true //to only get width and height
            inPreferredConfig = Bitmap.Config.ARGB_8888
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, this)
            }
        }

        // Both stay -1 when the stream cannot be opened or decoded, making calculateInSampleSize
        // return 1.
        return Pair(options.outWidth,options.outHeight)
    }

    fun saveBitmap(bitmap: Bitmap, file: File) {
        FileOutputStream(file).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
    }
}
