package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import unnamed.SdkVersion;

public final class zao extends ContextCompat {
    /**
     * With a null receiver, returns the current sticky intent matching the filter.
     */
    @Deprecated
    @Nullable
    public static Intent a(Context context, @Nullable BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Android 14 requires an explicit export flag when registering receivers.
        if (SdkVersion.isAtLeastU()) {
            // Flag 2 registers the receiver as exported
            return context.registerReceiver(broadcastReceiver, intentFilter, true != SdkVersion.isAtLeastU() ? 0 : 2);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
