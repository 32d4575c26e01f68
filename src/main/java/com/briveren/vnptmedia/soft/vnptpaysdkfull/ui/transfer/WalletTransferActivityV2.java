/*
 * Hosts SelectTypeTransferFragment in the R.id.fragment container, adding it only when the
 * container is empty so a restored fragment is reused. It also reads the FROM_CONTINUE extra,
 * which the continue button of the transfer detail screen sets to true. While that flag is set,
 * pressing back with at most one back-stack entry opens ActivityHome in a fresh task instead of
 * closing this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WalletTransferActivityV2 extends BaseActivity {

  private SelectTypeTransferFragment mFragment;

  private boolean fromContinue = false;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_activity);
    setWalletTransferFragment();

    // The flag is read after the fragment is set up; it is used only in onBackPressed, so this
    // order has no effect. A missing extra gives false.
    if (getIntent()!=null){
      fromContinue = getIntent()
              .getBooleanExtra("FROM_CONTINUE",false);
    }
    
  }

  private void setWalletTransferFragment() {
    if (!isWalletTransferFragmentExist()) {
      initWalletTransferFragment();
    }
  }

  private boolean isWalletTransferFragmentExist() {
    return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
  }

  private void initWalletTransferFragment() {
    mFragment = new SelectTypeTransferFragment();
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment, mFragment)
        .commitAllowingStateLoss();
  }

  @Override
  protected void onActivityResult (int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {

    // With the flag set, counts 0 and 1 go home, while a count of 2 falls through to the default
    // back action, which pops one entry. Without the flag, back always uses the default handling.
    if ((getSupportFragmentManager().getBackStackEntryCount()<=1)&&fromContinue){
      Intent intent = new Intent(this, ActivityHome.class);

      // NEW_TASK with CLEAR_TASK clears the task that ActivityHome is started in before it opens.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
              Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }else
      super.onBackPressed();
  }
}
