/*
 * Binds AllWifiAdapter.ItemHolder's title, switch and button to the views in its row. unbind
 * clears them and throws if it is called a second time.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class AllWifiAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AllWifiAdapter.ItemHolder target;

  @UiThread
  public AllWifiAdapter$ItemHolder_ViewBinding(AllWifiAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id or the view has a different type.
    target.tvTilte = Utils.findRequiredViewAsType(source, R.id.tvTilte, "field 'tvTilte'", TextView.class);
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switchBatTatWifi, "field 'mSwitchCompat'", SwitchCompat.class);
    target.btnDoiMatKhau = Utils.findRequiredViewAsType(source, R.id.btnDoiMatKhau, "field 'btnDoiMatKhau'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWifiAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTilte = null;
    target.mSwitchCompat = null;
    target.btnDoiMatKhau = null;
  }
}
