/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ProfileImageCropActivity extends BaseActivity {
}
