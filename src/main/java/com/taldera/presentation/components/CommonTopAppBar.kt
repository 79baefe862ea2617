/*
 * Wraps the Material 3 TopAppBar with a title, an optional small subtitle below it, an optional
 * navigation button, and trailing icon buttons built from TopBarAction entries.
 */
package com.taldera.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.taldera.presentation.theme.AppStrings

/**
 * Each action becomes one trailing icon button, in list order, with contentDescription as its
 * accessibility label.
 */
data class TopBarAction(val icon: ImageVector, val contentDescription: String, val onClick: () -> Unit)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopAppBar(
    title: String,
    subtitle: String? = null,
    navigationIcon: ImageVector? = null,
    onNavigationClick: () -> Unit = {},
    actions: List<TopBarAction> = emptyList(),
) {
    TopAppBar(
        title = {
            Column {
                Text(title)
                // An empty string still adds a blank line; only null leaves the subtitle out.
                if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        },
        navigationIcon = {
            if (navigationIcon != null) {
                // The button is labelled as back whatever icon is passed. With no icon there is no
                // button, and onNavigationClick is never called.
                IconButton(onClick = onNavigationClick) { Icon(navigationIcon, stringResource(AppStrings.label_back)) }
            }
        },
        actions = {
            actions.forEach { IconButton(onClick = it.onClick) { Icon(it.icon, it.contentDescription) } }
        },
    )
}

@Composable
fun recomposeCommonTopAppBar(
    title: String,
    subtitle: String?,
    navigationIcon: ImageVector?,
    onNavigationClick: () -> Unit,
    actions: List<TopBarAction>,
    changed: Int,
    defaults: Int,
): Unit? {
    // Every argument is passed explicitly, so CommonTopAppBar's defaults play no part here.
    CommonTopAppBar(title, subtitle, navigationIcon, onNavigationClick, actions)
    return Unit
}
