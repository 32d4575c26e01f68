/*
 * Hosts the phone-entry step. It reads action, loggin, NEED_KEEP and an optional phone from the
 * launching intent and passes them as arguments to a new FragmentInputPhoneUIV3 placed in
 * R.id.fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class LoginInputPhoneWithFragment extends BaseActivity
{
    private String action = "";
    private String loggin = "";
    private boolean isNeedKeep;

    @Override
    public boolean isSetFlag(){
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_input_with_fragment);
        // Missing extras become empty strings, so the fragment never reads null for action or
        // loggin.
        action = getIntent().getStringExtra("action") == null ? "" : getIntent().getStringExtra("action");
        loggin = getIntent().getStringExtra("loggin") == null ? "" : getIntent().getStringExtra("loggin");
        isNeedKeep = getIntent().getBooleanExtra("NEED_KEEP",false);
        String phone = getIntent().getStringExtra("phone");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setAllowHideKeyboard(false);
        Fragment fragment = new FragmentInputPhoneUIV3();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("loggin", loggin);
        // phone is forwarded only when non-empty; otherwise the fragment falls back to its other
        // prefill sources.
        if(!TextUtils.isEmpty(phone)){
            bundle.putString("phone",phone);
        }
        bundle.putBoolean("NEED_KEEP",isNeedKeep);
        fragment.setArguments(bundle);
        // This first transaction is not added to the back stack, unlike the ones the fragment
        // commits later.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();

    }

}
