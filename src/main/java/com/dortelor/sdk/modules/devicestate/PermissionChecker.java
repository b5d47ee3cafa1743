/*
 * Reads live device state from Android system services and settings on every call and caches
 * nothing: airplane mode, active connectivity, Wi-Fi connectivity and runtime permission grants.
 * DeviceStateModule builds one instance and shares it with the monitor, whose receiver polls it on
 * each broadcast.
 */
package com.dortelor.sdk.modules.devicestate;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * A class to read out the current device state such as airplane mode and Wi-Fi.
 */

public final class PermissionChecker {

    private final Context context;

    PermissionChecker(Context context) {
        this.context = context;
    }

    public final boolean isAirplaneModeOn() {
        // From API 17 the setting lives in Settings.Global. Older releases read Settings.System
        // with the same key name, default to 0 when it is missing, and treat any nonzero value as
        // on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? isAirplaneModeOnGlobal()
                : Settings.System.
                getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public final boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        return info != null && info.isConnected();
    }

    public final boolean isWifiConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks about the Wi-Fi network in particular, so this can be true even when a different
        // network is the active one.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * Check if the given Android permission has been granted.
     *
     * @param permission Permission to check.
     * @return True if permission exists, otherwise false.
     */
    public final boolean hasPermission(Permission permission) {
        // Only an exact PERMISSION_GRANTED result counts as granted.
        return ContextCompat.checkSelfPermission(context, permission.fullName)
                == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isAirplaneModeOnGlobal() {
        try {
            return Settings.Global.
                    getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON) == 1;
        } catch (Settings.SettingNotFoundException ex) {
            // A missing global setting counts as airplane mode off. Here the value must equal
            // exactly 1, unlike the nonzero test on older releases.
            return false;
        }
    }
}
