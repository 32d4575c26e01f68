/*
 * Hosts the account-link screens in one container and decides what back and up do. onCreate reads
 * the mapping mode from the launching intent and shows the add or list screen as a base with no
 * back-stack entry. The VnptIdCallbackAccountLink methods push add or update screens, store the
 * result payload and lock navigation. Back and up share one rule keyed on back-stack depth and
 * mode that pops, returns dataMapping to the caller, or relaunches in list mode. A sticky EventBus
 * event supplies the config used to relaunch login on logout.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkAddFragment;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkListFragment;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkUpdateFragment;
import com.briveren.egov.vnptid.sdk.login.VnptIdIntentObjectConfig;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;
import com.briveren.egov.vnptid.sdk.util.VnptIdValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VnptIdAccountLinkActivity extends VnptidBaseActivity implements VnptIdCallbackAccountLink {
    @BindView(R.id.container_accountlink)
    FrameLayout containerAccountlink;
    /**
     * Mode from INTENT_GOTO_MAPPING_ACCOUNT: a JSON payload, "add", "add:mytv", "list" or any
     * other value; stays "" when the extra is absent.
     */
    private String typeMapping = "";
    /**
     * Payload handed back by onResultApp; remains "" unless setDataMapping is called first.
     */
    private String dataMapping = "";
    /**
     * When false, both toolbar up and system back do nothing until enableHomeAsUp(true) is called.
     */
    private boolean enableHomeAsUp = true;
    /**
     * Set only by onIntentEvent and read only by onGotoLogout; null until a config event arrives.
     */
    private VnptIdIntentObjectConfig intentConfig;

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; because the subscriber is sticky, the most
        // recently posted config is delivered as soon as this runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnptid_account_link_activity);
        setToolbar();
        // Binding must come after setContentView because it looks views up in the inflated layout;
        // setToolbar uses findViewById directly and does not depend on it.
        ButterKnife.bind(this);
        // On recreation the fragment manager restores the shown fragments itself, so a fragment is
        // added only on the first creation.
        if (savedInstanceState == null) {

            Fragment fragment = null;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey(VnptIdConstants.INTENT_GOTO_MAPPING_ACCOUNT)) {
                    typeMapping = bundle.getString(VnptIdConstants.INTENT_GOTO_MAPPING_ACCOUNT, "");
                    if (!typeMapping.isEmpty()) {
                        if (VnptIdValidateUtils.isJSONValid(typeMapping)) {
                            fragment = VnptIdAccountLinkAddFragment.newInstance();
                        } else {
                            switch (typeMapping) {
                                case "add":
                                case "add:mytv":
                                    fragment = VnptIdAccountLinkAddFragment.newInstance();
                                    break;
                                case "list":
                                    fragment = VnptIdAccountLinkListFragment.newInstance();
                                    break;
                                // Unrecognized values fall back to the list screen, e.g. "edit"
                                // shows the list.
                                default:
                                    fragment = VnptIdAccountLinkListFragment.newInstance();
                            }
                        }
                    }
                    // commitNow without addToBackStack makes this screen the base, so the
                    // back-stack counts used for back and up count only screens pushed by
                    // replaceFragment.
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container_accountlink, fragment)
                                .commitNow();
                    }
                }

            }
        } else {
            // After recreation the mode still comes from the launching intent.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                typeMapping = extras.getString(VnptIdConstants.INTENT_GOTO_MAPPING_ACCOUNT, "");
            }
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void setToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // When using home as up is disabled
            if (!enableHomeAsUp) {
                // Ignore the action
                return true;
            }

            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {


                // The flow counts as finished with two pushed entries, with one entry in "add"
                // mode, or with any pushed entry in "add:mytv" mode; otherwise only the top entry
                // is popped. Example: launched with "list", opening add gives count 1, so up pops
                // back to the list.
                if ((getSupportFragmentManager().getBackStackEntryCount() == 2)
                        || (getSupportFragmentManager().getBackStackEntryCount() == 1 && typeMapping.equals("add"))
                        || typeMapping.equals("add:mytv"))

                {
                    Toast.makeText(VnptIdAccountLinkActivity.this, R.string.vnptid_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
                    // Returns the result or relaunches in list mode, depending on typeMapping; for
                    // other non-JSON modes it does nothing and the screen stays.
                    onGotoListAccontLink();
                    return true;
                } else {
                    getSupportFragmentManager().popBackStack();
                    return true;
                }
            } else {
                // With nothing pushed, the caller gets dataMapping and the activity finishes;
                // control then still falls through to super.
                onResultApp(dataMapping);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGotoAddAccountLink() {
        replaceFragment(VnptIdAccountLinkAddFragment.newInstance());
    }

    /**
     * The flag this sets is checked by both onOptionsItemSelected and onBackPressed.
     */
    @Override
    public void enableHomeAsUp(boolean enable) {
        setHomeAsUpEnabled(enable);
    }

    @Override
    public void onUpdateFromAccountLink(VnptIdAccountLinkDataInfoWrapper attr) {
        replaceFragment(VnptIdAccountLinkUpdateFragment.newInstance(attr));
    }

    @Override
    public void onGotoListAccontLink() {
        // Unlike onCreate, a non-JSON value other than the three named modes matches no case here,
        // so nothing happens; an empty mode does nothing either.
        if (typeMapping != null && !typeMapping.isEmpty()) {
            if (VnptIdValidateUtils.isJSONValid(typeMapping)) {
                onResultApp(dataMapping);
            } else {
                switch (typeMapping) {
                    case "add":
                    case "add:mytv":
                        onResultApp(dataMapping);
                        break;
                    case "list":
                        // In "list" mode a fresh copy of this activity starts in list mode and
                        // this one finishes, which drops the whole fragment back stack.
                        Intent intent = new Intent(VnptIdAccountLinkActivity.this, VnptIdAccountLinkActivity.class);
                        intent.putExtra(VnptIdConstants.INTENT_GOTO_MAPPING_ACCOUNT, "list");
                        startActivity(intent);
                        this.finish();
                        break;
                }
            }
        }
    }

    /**
     * Always reports RESULT_OK, even when result is "", under INTENT_GET_MAPPING_ACCOUNT_RESULT.
     */
    private void onResultApp(String result) {
        Intent intent = new Intent();
        intent.putExtra(VnptIdConstants.INTENT_GET_MAPPING_ACCOUNT_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();

    }

    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // The class name serves as the back-stack name; with flags 0 this pops the entries above
        // an existing entry of that name and keeps that entry, and when that happens the passed
        // fragment is dropped and the earlier instance, with its earlier arguments, is shown
        // again.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) { //fragment not in back stack, create it.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container_accountlink, fragment);
            transaction.addToBackStack(backStateName);
            transaction.commit();
        }
    }

    public String getTypeMapping() {
        return typeMapping;
    }

    public void setDataMapping(String dataMapping) {
        this.dataMapping = dataMapping;
    }

    private void setHomeAsUpEnabled(boolean enabled) {
        enableHomeAsUp = enabled;
    }

    /**
     * Receives the latest sticky config on the main thread, and later posts replace it while the
     * activity is registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(VnptIdIntentObjectConfig objIntent) {
        if (objIntent != null) {
            intentConfig = objIntent;
        }
    }

    @Override
    public void onGotoLogout() {
        // Restarts login with the relogin flag; without a config only that flag is sent, otherwise
        // every config option is copied over.
        Intent intent = new Intent(this, VnptIdLoginWebActivity.class);
        intent.putExtra(VnptIdConstants.INTENT_RELOGIN, true);
        if (intentConfig != null) {
            intent.putExtra(VnptIdConstants.INTENT_GET_USER_INFO, intentConfig.isInforUser());
            intent.putExtra(VnptIdConstants.INTENT_GET_ID_TOKEN, intentConfig.isAuthorUser());
            intent.putExtra(VnptIdConstants.INTENT_GET_COOKIE_OTP, intentConfig.isGetCookieOtp());
            intent.putExtra(VnptIdConstants.INTENT_LOGOUT_SDK, intentConfig.isLogOutSdk());
            intent.putExtra(VnptIdConstants.INTENT_GOTO_INFOR_PROFILE, intentConfig.isGotoProfile());
            intent.putExtra(VnptIdConstants.INTENT_GET_ACCESS_TOKEN, intentConfig.isAccessToken());
            intent.putExtra(VnptIdConstants.INTENT_GET_GET_REFRESH_TOKEN, intentConfig.isRefreshToken());
            intent.putExtra(VnptIdConstants.INTENT_CLIENT_INFO, intentConfig.getClientInfo());
            intent.putExtra(VnptIdConstants.INTENT_GOTO_AUTHEN_METHOD, intentConfig.getAuthenMethod());
            intent.putExtra(VnptIdConstants.INTENT_GOTO_MAPPING_ACCOUNT, intentConfig.getMappingAccount());
            intent.putExtra(VnptIdConstants.INTENT_COOKIE_OTP, intentConfig.getCookieOtp());

            //get token supper app
            intent.putExtra(VnptIdConstants.INTENT_ID_TOKEN_SUPER, "");
            // Both super-app token extras are sent empty, so the relaunched login gets no tokens
            // from this screen.
            intent.putExtra(VnptIdConstants.INTENT_REFRESH_TOKEN_SUPER, "");
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so every back press goes through these rules
        // instead of the default pop or finish.
        if (!enableHomeAsUp) {
            return;
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {


                // Same rule as for up, e.g. launched with "add" and one pushed entry, back shows
                // the success toast and returns dataMapping to the caller.
                if ((getSupportFragmentManager().getBackStackEntryCount() == 2)
                        || (getSupportFragmentManager().getBackStackEntryCount() == 1 && typeMapping.equals("add"))
                        || typeMapping.equals("add:mytv"))

                {
                    Toast.makeText(VnptIdAccountLinkActivity.this, R.string.vnptid_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
                    onGotoListAccontLink();
                } else {
                    getSupportFragmentManager().popBackStack();

                }
            } else {
                onResultApp(dataMapping);

            }
        }
    }
}
