/*
 * Shows a centered column with a message about the given permission types and a button that hands
 * control to the caller's settings callback, so the caller decides how app settings are opened.
 */
package com.lorvetor.deomaker.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.utils.PermissionUtils
import com.lorvetor.deomaker.utils.defaultTextColor

@Composable
fun PermissionDeniedView(
    modifier: Modifier,
    permissionTypes: ArrayList<PermissionUtils.PermissionTypes>,
    launchAppSettings: () -> Unit,
) {
    val context = LocalContext.current
    // The message is built from the current Context and the full list of permission types, so the
    // caller must pass every type it wants described.
    val msg = PermissionUtils.getTextForPermissionsSettingsDialog(context, permissionTypes)
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = msg,
            modifier = Modifier,
            style = MaterialTheme.typography.titleMedium.copy(color = defaultTextColor())
        )
        // The button only invokes the supplied lambda and starts no navigation itself.
        Button(onClick = { launchAppSettings() }) {
            Text(text = stringResource(R.string.go_to_settings))
        }
    }
}
