/*
 * Confirm-dialog callback for the identity capture activity. Confirming requests the activity's
 * permissions array again with request code 20190, which its permission result handler must match,
 * and cancelling finishes the activity.
 */
package app.idg.screen;

import androidx.core.app.ActivityCompat;

import app.idg.state.DialogUtils2;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;

public class IdentityPermissionCallback implements DialogUtils2.ConfirmCallback {
    public final VnptIdentityActivity activity;

    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(this.activity, this.activity.permissions, 20190);
    }

    @Override
    public void onCancel() {
        this.activity.finish();
    }

    public IdentityPermissionCallback(VnptIdentityActivity activity) {
        this.activity = activity;
    }
}
