// Small replacement for the Grant permission library's PermissionsResultAction (library not to be had): told by
// PermissionsManager when all its permissions are granted (onGranted) or when one is denied (onDenied, once).
package com.anthonycr.grant;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {
    final Set<String> waiting = new HashSet<>();
    WeakReference<Activity> activity;

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
