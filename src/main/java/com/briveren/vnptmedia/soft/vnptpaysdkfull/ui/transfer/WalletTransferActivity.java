/*
 * Hosts WalletTransferFragmentV2 in the R.id.fragment container of the home_activity layout.
 * onCreate adds the fragment only when that container is empty, so after the activity is recreated
 * the fragment restored by the FragmentManager is kept and no second copy is added.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WalletTransferActivity extends BaseActivity {

  private WalletTransferFragmentV2 mFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_activity);
    setWalletTransferFragment();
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
    mFragment = new WalletTransferFragmentV2();
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment, mFragment)
        .commitAllowingStateLoss();
  }

  @Override
  protected void onActivityResult (int requestCode, int resultCode, Intent data) {
    // Only forwards to the base class, so results reach the hosted fragment through the default
    // dispatch.
    super.onActivityResult(requestCode, resultCode, data);
  }
}
