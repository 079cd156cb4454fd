/*
 * Draws drawer entries as an icon above a centred label, and wraps such an entry with a settings
 * dialog for effects that need parameters. A click copies the effect's setting list into a view
 * model keyed by the label's resource id and raises a local flag. While the flag is set, a list
 * dialog shows one dropdown or text field per setting, and each row reads and writes the view
 * model's state. Accepting builds the effect from the view model's current list, appends it to
 * TransformManager and lowers the flag; declining only lowers it.
 */
package com.lorvetor.deomaker.videoeditor

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Effect
import com.lorvetor.deomaker.R
import com.lorvetor.deomaker.misc.ListDialog
import kotlinx.collections.immutable.PersistentList

@Composable
fun FilterDrawerItem(@StringRes stringResId: Int, icon: ImageVector, onClick: () -> Unit) {
    Column(
        Modifier
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null because the text below names the item.
        Icon(icon, contentDescription = null, modifier = Modifier.size(32.dp))
        Text(stringResource(stringResId), textAlign = TextAlign.Center)
    }
}

/**
 * Opens a dialog with one field per arg; accepting adds the effect that callback builds from them.
 */
@Composable
fun DialogFilterDrawerItem(
    @StringRes stringResId: Int,
    icon: @Composable () -> ImageVector,
    args: PersistentList<EffectDialogSetting>,
    transformManager: TransformManager,
    callback: (PersistentList<EffectDialogSetting>) -> Effect,
) {
    // Keying by the resource id gives each dialog effect its own view model in the owner's store,
    // so two drawer items never share a settings list. The same id returns the same instance on
    // later compositions.
    val viewModel = viewModel(key = "filterDialog$stringResId") { FilterDialogViewModelFactory(this) }
    // The open flag lives only in this composition and starts false again if the item leaves
    // composition.
    val showDialog = remember { mutableStateOf(false) }

    FilterDrawerItem(stringResId, icon()) {
        // The list is stored on every click, so the view model holds this item's settings when the
        // dialog opens.
        viewModel.setFilterDialogArgs(args)
        showDialog.value = true
    }

    if (showDialog.value) {
        // The effect is built once, when Accept is pressed, from the view model's current list.
        // The UserEffect's lambda then returns that same instance every time it is asked.
        ListDialog(
            title = stringResource(stringResId),
            dismissText = stringResource(R.string.decline_filter),
            acceptText = stringResource(R.string.accept_filter),
            onDismissRequest = { showDialog.value = false },
            onAcceptRequest = {
                val effect = callback(viewModel.filterDialogArgs.value)
                transformManager.addVideoEffect(UserEffect(stringResId, icon) { effect })
                showDialog.value = false
            }
        ) {
            // Rows follow the args passed in, while each row works on the view model's state,
            // which holds that same list after the click above.
            items(args) { arg ->
                val dropdown = arg.dropdown
                val textfield = arg.textfield
                // A setting with a dropdown is shown as a dropdown even if it also has a text
                // field. A setting with neither gets no row.
                if (dropdown != null) {
                    with(FilterDialogDropdownItem(arg, dropdown, viewModel, viewModel.filterDialogArgs)) { Content() }
                } else if (textfield != null) {
                    with(FilterDialogTextfieldItem(arg, textfield, viewModel, viewModel.filterDialogArgs)) { Content() }
                }
            }
        }
    }
}
