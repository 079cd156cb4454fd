/*
 * Short toast helpers and the default text colour, which reads the theme and so must be called
 * from composition.
 */
package com.lorvetor.deomaker.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lorvetor.deomaker.R

fun toast(context: Context, resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

fun Context.defaultErrorToast() {
    toast(this, R.string.something_went_wrong)
}

@Composable
fun defaultTextColor(): Color = MaterialTheme.colorScheme.onBackground
