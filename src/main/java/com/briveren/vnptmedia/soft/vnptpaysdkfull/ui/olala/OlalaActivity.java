/*
 * Hosts the web booking flow in one fragment container. On creation it sets the layout and, only
 * when the container is still empty, adds an OlalaFragmentMain that gets the launching intent's
 * extras as its arguments. That first fragment is itself pushed on the back stack, so back
 * handling counts entries. With more than one entry the normal pop runs. With only the first step
 * left, the fragment's web history is tried before the activity finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class OlalaActivity extends BaseActivity {

    /**
     * Holds the fragment created here, but the existence check reads the container, so a fragment
     * the system restores after recreation is not added twice.
     */
    private OlalaFragmentMain mFragment = null;

    private void initFragmentFirstStep() {
        mFragment = new OlalaFragmentMain();
        mFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, mFragment, OlalaFragmentMain.class.getName())
                .addToBackStack(OlalaFragmentMain.class.getName())
                .commit();
    }

    private boolean isFragmentFirstStepExists() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setFragmentFirstStep() {
        if (!isFragmentFirstStepExists())
            initFragmentFirstStep();
    }

    @Override
    public void onBackPressed() {
        // More than one entry means a later step, such as the payment selection pushed by
        // OlalaFragmentMain, sits above the first fragment, so the default pop returns to it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            Fragment fm = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (fm instanceof OlalaFragmentMain) {
                // A true result means the WebView stepped back one page, so the activity stays
                // open.
                if (!((OlalaFragmentMain) fm).onBackPressed()) finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olala);
        setFragmentFirstStep();
    }
}
