/*
 * Zero-argument action that passes a captured account and two MutableStates to
 * AccountMenuBoxContent.selectAccount and returns its result.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.MutableState;

import com.taldera.data.local.entity.AccountEntity;

import kotlin.jvm.functions.Function0;

public final class EntityActionHandler implements Function0 {
    public final int kind;
    public final AccountEntity account;
    public final MutableState firstState;
    public final MutableState secondState;

    public EntityActionHandler(AccountEntity account, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.account = account;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call with the same arguments, so the kind given to the
        // constructor has no effect on the outcome.
        switch (this.kind) {
            case 0: {
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                // The states are forwarded in constructor order, first and then second.
                return AccountMenuBoxContent.selectAccount(this.account, first, second);
            }
            default: {
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return AccountMenuBoxContent.selectAccount(this.account, first, second);
            }
        }
    }
}
