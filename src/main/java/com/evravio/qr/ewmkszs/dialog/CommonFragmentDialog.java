/*
 * Supplies defaults for the hooks that BaseDialogFragment asks of its subclasses, so a dialog
 * needs only its layout and its view setup. Any hook can still be overridden, as
 * LaserProgressDialog does for width and cancelling.
 */
package com.evravio.qr.ewmkszs.dialog;

import android.view.Gravity;

/**
 * A BaseDialogFragment with the usual look: no title bar, centred, as wide as the screen, no animation, closed by
 * back or a tap outside. Subclasses give the layout (getLayoutId) and set up its views (viewCreated).
 */
public abstract class CommonFragmentDialog extends BaseDialogFragment {

    @Override
    public boolean hasTitle() {
        return false;
    }

    @Override
    public boolean dimAmountIsZero() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public float getWidthScale() {
        // 1.0 means the full screen width; LaserProgressDialog returns 0 instead to wrap its
        // content.
        return 1.0F;
    }

    @Override
    public int getAnimIn() {
        return 0;
    }

    @Override
    public int getAnimOut() {
        return 0;
    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public void dismissDialog() {
        // Closing goes through the plain fragment dismiss.
        dismiss();
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
