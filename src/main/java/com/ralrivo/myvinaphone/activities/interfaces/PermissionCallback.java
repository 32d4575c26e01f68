/*
 * Callback invoked once the required permission is available.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

public interface PermissionCallback {
    void onPermissionReady();
}
