/*
 * Packages everything needed to run one step of the setup sheet as a no-argument function: the
 * step list, the current index, a coroutine scope, an int state, the sheet state and a callback.
 * The constructor that is called fixes kind. On invoke, kind 0 calls runStepActionAndAdvance and
 * kind 1 calls runActionAndAdvance, each receiving the same fields in the same order.
 */
package com.taldera.presentation.components;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SetupStepAction implements Function0 {
    /**
     * Set only by the constructors, to 0 or 1, so the default branch runs only for kind 1.
     */
    public final int kind;
    // Holds a SetupStep for kind 0 and an action for kind 1.
    public final Object step;
    public final List items;
    public final int index;
    public final CoroutineScope scope;
    public final MutableIntState counter;
    public final SheetState sheetState;
    public final Function0 callback;

    public SetupStepAction(SetupStep step, List items, int index, CoroutineScope scope, MutableIntState counter, SheetState sheetState, Function0 callback) {
        this.kind = 0;
        this.step = step;
        this.items = items;
        this.index = index;
        this.scope = scope;
        this.counter = counter;
        this.sheetState = sheetState;
        this.callback = callback;
    }

    /**
     * Here the callback parameter lands in callback and the Function0 named step lands in step, so
     * invoke passes each value back in the position it came in.
     */
    public SetupStepAction(Function0 callback, List items, int index, CoroutineScope scope, MutableIntState counter, SheetState sheetState, Function0 step) {
        this.kind = 1;
        this.callback = callback;
        this.items = items;
        this.index = index;
        this.scope = scope;
        this.counter = counter;
        this.sheetState = sheetState;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // This cast holds because kind 0 is set only by the constructor that takes a
                // SetupStep.
                return SetupBottomSheetKt.runStepActionAndAdvance((SetupStep) this.step, this.items, this.index, this.scope, this.counter, this.sheetState, this.callback);
            }
            default: {
                return SetupBottomSheetKt.runActionAndAdvance(this.callback, this.items, this.index, this.scope, this.counter, this.sheetState, (Function0) this.step);
            }
        }
    }
}
