// Small replacement for the Grant permission library's PermissionsManager (library not to be had): asks Android for
// the permissions not yet granted and tells the action: onGranted at once when none is missing, otherwise when the
// activity's onRequestPermissionsResult passes Android's answer to notifyPermissionsChange: onDenied for the first
// denied one, or onGranted when all are granted.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager instance = new PermissionsManager();
    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                action.waiting.add(permission);
            }
        }
        if (action.waiting.isEmpty()) {
            action.onGranted();
            return;
        }
        action.activity = new WeakReference<>(activity);
        pending.add(action);
        ActivityCompat.requestPermissions(activity, action.waiting.toArray(new String[0]), REQUEST_CODE);
    }

    /** The permissions the app's manifest asks for. */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        String[] permissions;
        try {
            permissions = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            permissions = null;
        }
        requestPermissionsIfNecessaryForResult(activity, permissions == null ? new String[0] : permissions, action);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (PermissionsResultAction action : new ArrayList<>(pending)) {
            Activity activity = action.activity.get();
            if (activity == null || activity.isDestroyed()) {
                // asked by a screen that is gone: nobody to tell
                pending.remove(action);
                continue;
            }
            String denied = null;
            for (int i = 0; i < permissions.length; i++) {
                if (action.waiting.contains(permissions[i])) {
                    if (results[i] == PackageManager.PERMISSION_GRANTED) {
                        action.waiting.remove(permissions[i]);
                    } else if (denied == null) {
                        denied = permissions[i];
                    }
                }
            }
            if (denied != null) {
                pending.remove(action);
                action.onDenied(denied);
            } else if (action.waiting.isEmpty()) {
                pending.remove(action);
                action.onGranted();
            }
        }
    }
}
