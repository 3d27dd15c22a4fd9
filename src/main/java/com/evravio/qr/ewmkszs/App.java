/*
 * Stores the application instance in AppGlobals.context at start-up, so helpers that have no
 * context of their own can reach one.
 */
package com.evravio.qr.ewmkszs;

import android.app.Application;
import unnamed.AppGlobals;

/** Hands the application context to the helpers that show toasts and keep settings. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.context = this;
    }
}
