/*
 * Wraps a ManagedActivityResultLauncher as a no-argument action: kind 0 passes it to
 * launchCreateBackup, and any other kind passes it to launchOpenBackup.
 */
package com.taldera.presentation.screens;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.jvm.functions.Function0;

public final class LauncherLaunchAction implements Function0 {
    /**
     * The same field serves both kinds, so the caller must supply the launcher that matches the
     * kind.
     */
    public final ManagedActivityResultLauncher launcher;
    public final int kind;

    public LauncherLaunchAction(ManagedActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return BackupSmsItemContent.launchCreateBackup(this.launcher);
            default: return BackupSmsItemContent.launchOpenBackup(this.launcher);
        }
    }
}
