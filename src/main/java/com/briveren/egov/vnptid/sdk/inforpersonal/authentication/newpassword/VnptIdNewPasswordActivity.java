/*
 * Hosts the change-password screen: it sets up a toolbar with an up arrow, places the password
 * fragment, and keeps the latest login configuration received over the event bus. When the
 * fragment reports that the user must log in again, the activity starts the web login screen in a
 * fresh task, passes that configuration on, and closes itself.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.VnptIdConstants;
import com.briveren.egov.vnptid.sdk.VnptidBaseActivity;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdCallbackAuthentication;
import com.briveren.egov.vnptid.sdk.login.VnptIdIntentObjectConfig;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VnptIdNewPasswordActivity extends VnptidBaseActivity implements
    VnptIdCallbackAuthentication {

  /**
   * Last configuration delivered by onIntentEvent; it stays null when none has arrived.
   */
  private VnptIdIntentObjectConfig intentConfig;

  @Override
  protected void onStart() {
    super.onStart();
    // Registering in onStart and unregistering in onStop limits event delivery to the time the
    // activity is visible. Registration also delivers any sticky configuration that was already
    // posted.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vnptid_activity_new_password);
    setToolbar();
    // After recreation the fragment manager restores the fragment itself, so adding it again would
    // place a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(R.id
          .fragment_new_password, VnptIdNewPasswordFragment.newInstance()).commitNow();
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

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onIntentEvent(VnptIdIntentObjectConfig intentConfig) {
    // A null event is ignored, so an earlier configuration is kept.
    if (intentConfig != null) {
      this.intentConfig = intentConfig;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        NavUtils.navigateUpFromSameTask(this);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  public void onGotoLogout() {
    Intent mIntent = new Intent(this, VnptIdLoginWebActivity.class);
    mIntent.putExtra(VnptIdConstants.INTENT_RELOGIN, true);
    if (intentConfig != null) {
      mIntent.putExtra(VnptIdConstants.INTENT_GET_USER_INFO, intentConfig.isInforUser());
      mIntent.putExtra(VnptIdConstants.INTENT_GET_ID_TOKEN, intentConfig.isAuthorUser());
      mIntent.putExtra(VnptIdConstants.INTENT_GET_COOKIE_OTP, intentConfig.isGetCookieOtp());
      mIntent.putExtra(VnptIdConstants.INTENT_GOTO_INFOR_PROFILE, intentConfig.isGotoProfile());
      mIntent.putExtra(VnptIdConstants.INTENT_CLIENT_INFO, intentConfig.getClientInfo());
      mIntent.putExtra(VnptIdConstants.INTENT_GOTO_AUTHEN_METHOD, intentConfig.getAuthenMethod());
      mIntent.putExtra(VnptIdConstants.INTENT_COOKIE_OTP, intentConfig.getCookieOtp());
    }
    // Clearing the task removes this screen and every activity below it, so the back button does
    // not return to them.
    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(mIntent);
    finish();
  }
}
