/*
 * Verifies that the app's manifest declares every permission a feature needs. It fails fast with
 * an unchecked exception that names the feature and the missing entries.
 */
package com.dortelor.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dortelor.sdk.modules.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionChecker {
    private final Context context;
    private final Logger logger;

    public PermissionChecker(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Compares against declared permissions, not runtime grants. For the label "Camera" with two
     * permissions where only the second is undeclared, the message reads "Camera is missing
     * permissions: " followed by that one name.
     */
    public final void checkPermissions(String label, List<String> permissions) {
        List requestedPermissions = Arrays.asList(getRequestedPermissions(this.context));
        List<String> missingPermissions = new ArrayList();
        for (String permission : permissions) {
            if (!requestedPermissions.contains(permission)) {
                missingPermissions.add(permission);
            }
        }

        if (!missingPermissions.isEmpty()) {
            throw new RuntimeException(String.format("%s is missing permissions: %s", label, StringUtils.join(missingPermissions, ", ")));
        }
    }

    private static String[] getRequestedPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A package that declares no permissions yields null here. The empty array makes every
            // requested permission count as missing rather than failing on null.
            return packageInfo.requestedPermissions == null ? new String[0] : packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
