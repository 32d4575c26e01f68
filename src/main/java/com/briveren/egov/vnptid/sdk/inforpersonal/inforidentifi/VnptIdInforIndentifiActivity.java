/*
 * Hosts the identity fragment and shows or hides the toolbar's edit item on the fragment's
 * request. Each of onEditMenuOnclick and onEditMenuReset sets editMenuVisible and invalidates the
 * menu. The rebuilt onCreateOptionsMenu then reads the flag, so the item disappears while editing
 * and returns afterwards.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;

/**
 * Shows and edits the user's identity attributes.
 */
public class VnptIdInforIndentifiActivity extends VnptidBaseActivity implements VnptIdInforIndentifiFragment.Callback {
    /**
     * This starts true so the first menu shows the edit item. It is not saved in the instance
     * state, so after recreation it is true again until the fragment calls back.
     */
    private boolean editMenuVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnptid_activity_infor_indentifi);
        setToolbar();
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new VnptIdInforIndentifiFragment())
                    .commitNow();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The edit item is handled by the fragment; while the user edits, the item is hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vnptid_menu_infor_indentifi, menu);
        // The flag is read on every rebuild. findItem relies on the menu resource declaring
        // vnptid_action_edit; if it did not, findItem would return null and this call would throw.
        menu.findItem(R.id.vnptid_action_edit).setVisible(editMenuVisible);
        return true;
    }

    @Override
    public void onEditMenuOnclick() {
        editMenuVisible = false;
        // invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which applies the
        // new flag.
        invalidateOptionsMenu();
    }

    @Override
    public void onEditMenuReset() {
        editMenuVisible = true;
        // This mirrors onEditMenuOnclick, and both steps are needed: setting the flag alone would
        // leave the item hidden until the next rebuild.
        invalidateOptionsMenu();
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
