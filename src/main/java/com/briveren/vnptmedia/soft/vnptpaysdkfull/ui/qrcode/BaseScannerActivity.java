package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode;

import android.view.MenuItem;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Base of the scanner screens: puts the layout's toolbar in the action bar with an up arrow that
 * goes back.
 */
public class BaseScannerActivity extends BaseActivity {

    public void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
