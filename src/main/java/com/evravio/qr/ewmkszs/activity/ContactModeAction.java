/*
 * Provides one shared Kotlin Function0 whose invoke runs the empty run method and returns
 * Unit.INSTANCE; QRCodeMakeActivity passes it to ActivityHelper.runAfterCheck for the contact
 * category.
 */
package com.evravio.qr.ewmkszs.activity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// 切换到联系人类别时传入的空回调
public final class ContactModeAction extends Lambda implements Function0 {
    public static final ContactModeAction instance = new ContactModeAction();

    public ContactModeAction() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
