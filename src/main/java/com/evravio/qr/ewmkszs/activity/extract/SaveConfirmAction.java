/*
 * Wraps a CheckResultActivity as a no-argument Kotlin function that is handed to its confirm
 * dialog; invoking it saves the result and closes that screen.
 */
package com.evravio.qr.ewmkszs.activity.extract;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SaveConfirmAction extends Lambda implements Function0 {
    public final CheckResultActivity activity;

    public SaveConfirmAction(CheckResultActivity checkResultActivity) {
        // Arity zero, matching Function0.
        super(0);
        this.activity = checkResultActivity;
    }

    public final void onConfirmed() {
        CheckResultActivity.onSaveConfirmed(this.activity);
    }

    @Override
    public Object invoke() {
        onConfirmed();
        return Unit.INSTANCE;
    }
}
