/*
 * Acts as a one-argument callback that pairs a captured target with the incoming value. Kind 0
 * passes a Context and a BackupFileInfo to shareBackupFile, kind 1 passes a TransactionViewModel
 * and a search string to onSearchQueryChanged, and any other kind passes a PinAuthManager and a
 * PIN string to checkPin.
 */
package com.taldera.presentation.screens;

import android.content.Context;

import com.taldera.domain.service.PinAuthManager;
import com.taldera.presentation.viewmodel.BackupFileInfo;
import com.taldera.presentation.viewmodel.TransactionViewModel;

import kotlin.jvm.functions.Function1;

public final class BackupCallbackHandler implements Function1 {
    public final int kind;
    // A Context, TransactionViewModel or PinAuthManager, depending on kind.
    public final Object target;

    public BackupCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: return BackupSmsItemContent.shareBackupFile((Context) this.target, (BackupFileInfo) arg);
            case 1: return TransactionsScreenContent.onSearchQueryChanged((TransactionViewModel) this.target, (String) arg);
            // Every kind other than 0 and 1, negatives included, lands here, so target must be a
            // PinAuthManager for those kinds.
            default: return LockScreenKt.checkPin((PinAuthManager) this.target, (String) arg);
        }
    }
}
