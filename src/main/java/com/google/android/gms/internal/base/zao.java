/*
 * Registers a broadcast receiver in a way that depends on the platform level, passing an explicit
 * export flag from Android 14 on and using the plain two-argument call before that.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.PlatformVersion;

public final class zao extends ContextCompat {
    @Deprecated
    @Nullable
    public static Intent a(Context context, @Nullable BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Inside this branch, the ternary below always yields 2.
        if (PlatformVersion.isAtLeastU()) {
            // Flag 2 registers the receiver as exported
            return context.registerReceiver(broadcastReceiver, intentFilter, true != PlatformVersion.isAtLeastU() ? 0 : 2);
        }
        // Both calls return the sticky intent that matches the filter, or null when none is
        // present.
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }

    /** The name that the served play-services-base (GoogleApiAvailability) calls, since this class replaces its own. */
    @Nullable
    public static Intent zaa(Context context, @Nullable BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        return a(context, broadcastReceiver, intentFilter);
    }
}
