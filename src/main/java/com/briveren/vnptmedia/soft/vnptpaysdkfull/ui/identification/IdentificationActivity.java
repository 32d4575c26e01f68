package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Account verification: personal information (IdentificationFragmentInfo), then the ID card
 * pictures (IdentificationFragmentCmnd), then the portrait (IdentificationFragmentAvatar). Each
 * step replaces R.id.fragment and is kept on the back stack.
 */
public class IdentificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment == null) {
            fragment = new IdentificationFragmentInfo();
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
