package com.taldera.domain.service

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Where the app stands with the SMS permissions, and what to do about it. */
@Singleton
class SmsPermissionHelper @Inject constructor(@ApplicationContext private val context: Context) {

    fun getStatus(): SmsPermissionStatus = when {
        SMS_PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED } ->
            SmsPermissionStatus.GRANTED
        isSideloaded() -> SmsPermissionStatus.BLOCKED_BY_RESTRICTED_SETTINGS
        else -> SmsPermissionStatus.NOT_GRANTED
    }

    fun getAction(status: SmsPermissionStatus = getStatus()): SmsPermissionAction = when (status) {
        SmsPermissionStatus.GRANTED -> SmsPermissionAction.NONE
        SmsPermissionStatus.NOT_GRANTED -> SmsPermissionAction.REQUEST_PERMISSION
        SmsPermissionStatus.BLOCKED_BY_RESTRICTED_SETTINGS -> SmsPermissionAction.OPEN_RESTRICTED_SETTINGS
    }

    /** The app's system settings page, where restricted settings are allowed and permissions granted. */
    fun appSettingsIntent(): Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", context.packageName, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Android 13+ blocks SMS permission requests of apps installed from a file until the user allows
     * them; an unknown install source (no record of the package) counts as not sideloaded.
     */
    private fun isSideloaded(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        runCatching { context.packageManager.getInstallSourceInfo(context.packageName).packageSource }.getOrNull() in
        setOf(PackageInstaller.PACKAGE_SOURCE_LOCAL_FILE, PackageInstaller.PACKAGE_SOURCE_DOWNLOADED_FILE)

    companion object {
        val SMS_PERMISSIONS = arrayOf(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
    }
}
