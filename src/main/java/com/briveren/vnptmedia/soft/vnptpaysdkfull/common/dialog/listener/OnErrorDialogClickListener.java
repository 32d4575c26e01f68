/*
 * Callbacks for an error dialog's two buttons, each given a request code and an Intent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener;

import android.content.Intent;

public interface OnErrorDialogClickListener {
    void onPositiveClick(int requestCode, Intent data);

    void onNegativeClick(int requestCode, Intent data);
}
