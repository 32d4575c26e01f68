package com.ralrivo.myvinaphone.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.fragments.vin.VinSimInfoFragment;
import com.ralrivo.myvinaphone.activities.fragments.vin.VinSimRegisterFragment;
import com.ralrivo.myvinaphone.databinding.ActivityVinBinding;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.utils.KeyIntentConstants;
import com.telviren.idg.sdk.utils.KeyResultConstants;

/**
 * Soft-SIM registration opened by another app with the SIM's extras (EXTRA_SOFT_SIM_IMEI, _IMSI,
 * _ACTION_TYPE, ...). VinSimInfoFragment checks the SIM, then gotoEkyc runs the eKYC SDK's
 * identity flow (document, portrait); its result opens VinSimRegisterFragment. The outcome goes
 * back to the calling app through finishAppWithResult.
 */
public class VinActivity extends BaseActivity {

    public static final int REQUEST_EKYC = 1001;
    public static final String EXTRA_SOFT_SIM_RESULT = "EXTRA_SOFT_SIM_RESULT";
    private static final String STATE_VIN_INFO = "state_vin_info";

    private ActivityVinBinding binding;
    private Bundle mVinInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initProcessing();

        Bundle savedVinInfo = savedInstanceState != null ? savedInstanceState.getBundle(STATE_VIN_INFO) : null;
        mVinInfo = savedVinInfo != null ? savedVinInfo
                : getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        if (savedInstanceState == null) {
            showFragment(VinSimInfoFragment.newInstance(new Bundle(mVinInfo)), VinSimInfoFragment.TAG, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(STATE_VIN_INFO, mVinInfo);
    }

    private void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(binding.vinContainer.getId(), fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public void showLoading(boolean show) {
        if (show) {
            showLoadingWithout();
        } else {
            hideLoadingWithout();
        }
    }

    /**
     * Opens the eKYC SDK for the chosen document type. The subscriber number and the expiry of the
     * registration window found by the SIM check go with the SIM's extras to the register step.
     */
    public void gotoEkyc(int documentType, String sub, String expiryAt) {
        mVinInfo.putString("EXTRA_SOFT_SIM_MSISDN", sub);
        if (expiryAt != null && !expiryAt.isEmpty()) {
            mVinInfo.putString("EXTRA_SOFT_SIM_EXPIRED", expiryAt);
        }
        Intent intent = new Intent(this, VnptIdentityActivity.class);
        intent.putExtra(KeyIntentConstants.DOCUMENT_TYPE, documentType);
        intent.putExtra(KeyIntentConstants.LIVENESS_STANDARD, true);
        intent.putExtra(KeyIntentConstants.SHOW_RESULT, false);
        startActivityForResult(intent, REQUEST_EKYC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_EKYC || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(VinSimRegisterFragment.DATA_INFO, data.getStringExtra(KeyResultConstants.INFO_RESULT));
        bundle.putString(VinSimRegisterFragment.IMAGE_PORTRAIT, data.getStringExtra(KeyResultConstants.PORTRAIT_IMAGE));
        bundle.putString(VinSimRegisterFragment.IMAGE_FRONT, data.getStringExtra(KeyResultConstants.FRONT_IMAGE));
        bundle.putString(VinSimRegisterFragment.IMAGE_REAR, data.getStringExtra(KeyResultConstants.REAR_IMAGE));
        bundle.putString(VinSimRegisterFragment.VIN_EKYC_FAKE_DATA, data.getStringExtra(KeyResultConstants.LIVENESS_CARD_FRONT_RESULT));
        bundle.putString(VinSimRegisterFragment.VIN_EKYC_FACE_DATA, data.getStringExtra(KeyResultConstants.COMPARE_RESULT));
        bundle.putBundle(VinSimRegisterFragment.VIN_INFO, mVinInfo);
        showFragment(VinSimRegisterFragment.newInstance(bundle), VinSimRegisterFragment.TAG, true);
    }

    /** The user leaves the registration without finishing it. */
    public void skip() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /** Returns the outcome (0 success, otherwise an error with its message) to the calling app. */
    public void finishAppWithResult(int resultCode, String result) {
        Intent data = new Intent();
        data.putExtra(EXTRA_SOFT_SIM_RESULT, result);
        setResult(resultCode, data);
        finish();
    }
}
