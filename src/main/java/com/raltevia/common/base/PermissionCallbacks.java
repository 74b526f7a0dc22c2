/*
 * Adds granted, all-granted and denied notices to the permission-result callback; granted and
 * denied carry request code and permissions.
 */
package com.raltevia.common.base;

import android.support.v4.app.ActivityCompat;

import java.util.List;

public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
    void onPermissionsGranted(int requestCode, List<String> perms);
    void onPermissionsAllGranted();
    void onPermissionsDenied(int requestCode, List<String> perms);
}
