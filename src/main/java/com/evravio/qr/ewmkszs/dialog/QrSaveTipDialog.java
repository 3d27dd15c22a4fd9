/*
 * A dialog that reports the QR code as made and lets the user save it or close it. Both buttons
 * close the dialog, and every close reaches the listener's onDismiss. The save button also calls
 * onSave.
 */
package com.evravio.qr.ewmkszs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.evravio.qr.ewmkszs.R;

/**
 * Tells that the QR code is made and offers to save it to the gallery.
 */
public class QrSaveTipDialog extends Dialog {

    public interface OnSaveListener {
        void onSave();

        void onDismiss();
    }

    /**
     * The click and dismiss lambdas read this field only when they fire, so it has to be set
     * before the dialog can be tapped or closed.
     */
    private OnSaveListener onSaveListener;

    public QrSaveTipDialog(Activity activity) {
        super(activity);
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_save_tip);
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            dismiss();
            onSaveListener.onSave();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> onSaveListener.onDismiss());
    }
}
