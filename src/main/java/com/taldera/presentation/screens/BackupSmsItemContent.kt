/*
 * Builds the backup and SMS accordion row of a lazy settings list. invoke reads the expanded flag
 * and the current SettingsState, wraps the launchers, view model and context into callback
 * objects, and hands them to BackupSmsAccordion. The companion functions do the concrete work:
 * they open the system document picker to create or open a backup, route an SMS backup through a
 * permission request, reload the backup list, flip the expanded flag and share a backup file
 * through a FileProvider URI. Every one of them returns Unit typed as nullable.
 */
package com.taldera.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.FileProvider
import com.taldera.presentation.viewmodel.BackupFileInfo
import com.taldera.presentation.viewmodel.SettingsState
import com.taldera.presentation.viewmodel.SettingsViewModel
import java.io.File

internal class BackupSmsItemContent(
    private val backupLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val restoreLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val viewModel: SettingsViewModel,
    private val smsPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val smsDataExpanded: MutableState<Boolean>,
    private val state: State<SettingsState>,
) {
    /**
     * Reading smsDataExpanded.value and state.value inside this composable subscribes the item to
     * both, so a change to either recomposes it with fresh values.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val expanded: Boolean = smsDataExpanded.value
        val onToggleExpand: () -> Unit = StateActionHandler(smsDataExpanded, 26) as () -> Unit
        val settingsState: SettingsState = state.value
        val onCreateBackup: () -> Unit = LauncherLaunchAction(backupLauncher, 0) as () -> Unit
        val onOpenBackup: () -> Unit = LauncherLaunchAction(restoreLauncher, 1) as () -> Unit
        val onBackupWithSms: () -> Unit = ScreenActionHandler(viewModel, smsPermissionLauncher, context, 3) as () -> Unit
        val onReloadBackupFiles: () -> Unit = SettingsViewModelAction(viewModel, 1) as () -> Unit
        val onShareBackup: (BackupFileInfo) -> Unit = BackupCallbackHandler(context, 0) as (BackupFileInfo) -> Unit
        BackupSmsAccordion(
            expanded = expanded,
            onToggleExpand = onToggleExpand,
            state = settingsState,
            onCreateBackup = onCreateBackup,
            onOpenBackup = onOpenBackup,
            onBackupWithSms = onBackupWithSms,
            onReloadBackupFiles = onReloadBackupFiles,
            onShareBackup = onShareBackup
        )
    }

    companion object {
        @JvmStatic fun reloadBackupFiles(viewModel: SettingsViewModel): Unit? {
            viewModel.loadBackupFiles()
            return Unit
        }

        /**
         * ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE asks the system picker for a writable
         * location the user chooses, and EXTRA_TITLE is only a suggested name the user may edit;
         * the chosen location comes back through the launcher's result.
         */
        @JvmStatic fun launchCreateBackup(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>): Unit? {
            val createIntent: Intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            createIntent.addCategory(Intent.CATEGORY_OPENABLE)
            createIntent.type = "text/xml"
            createIntent.putExtra(Intent.EXTRA_TITLE, "taldera_backup.xml")
            launcher.launch(createIntent)
            return Unit
        }

        @JvmStatic fun backupWithSmsPermission(
            viewModel: SettingsViewModel,
            launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
            context: Context
        ): Unit? {
            // The permission request and the backup itself are both delegated here, so this
            // wrapper adds nothing beyond returning Unit.
            requestSmsPermissionAndBackup(viewModel, launcher, context)
            return Unit
        }

        @JvmStatic fun launchOpenBackup(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>): Unit? {
            val openIntent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            openIntent.addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type lets the user pick a file of any type, not only XML, as the backup
            // to open.
            openIntent.type = "*/*"
            launcher.launch(openIntent)
            return Unit
        }

        @JvmStatic fun toggleSmsDataExpanded(smsDataExpanded: MutableState<Boolean>): Unit? {
            // Negating the current value lets the same call both open and close the section.
            smsDataExpanded.value = !smsDataExpanded.value
            return Unit
        }

        @JvmStatic fun shareBackupFile(context: Context, info: BackupFileInfo): Unit? {
            val backupFile: File = File(info.path)
            // If the recorded path no longer exists, nothing is shown and no intent is sent.
            if (backupFile.exists()) {
                // The authority must match a FileProvider declared in the manifest whose paths
                // cover this file, otherwise getUriForFile throws IllegalArgumentException.
                val backupUri: Uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    backupFile
                )
                val shareIntent: Intent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("application/xml")
                shareIntent.putExtra(Intent.EXTRA_STREAM, backupUri)
                // Without this grant the receiving app could not read the content URI, because the
                // file is private to this app.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(shareIntent, "Share backup file"))
            }
            return Unit
        }
    }
}
