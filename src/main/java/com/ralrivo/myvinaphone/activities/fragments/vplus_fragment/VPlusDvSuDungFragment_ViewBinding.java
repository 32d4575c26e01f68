/*
 * Wires VPlusDvSuDungFragment to its layout. The constructor looks up the recycler and two text
 * views inside the given root view, stores them in the fragment's fields, and routes taps on
 * ivBack to onClickBack. unbind reverses this and may run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusDvSuDungFragment_ViewBinding implements Unbinder {
  private VPlusDvSuDungFragment target;

  /**
   * Kept so unbind can detach the back-button listener later.
   */
  private View view7f0a0746;

  public VPlusDvSuDungFragment_ViewBinding(final VPlusDvSuDungFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_dvsd = Utils.findRequiredViewAsType(source, R.id.recycler_dvsd, "field 'recycler_dvsd'", RecyclerView.class);
    target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
    target.noti_dvsd = Utils.findRequiredViewAsType(source, R.id.noti_dvsd, "field 'noti_dvsd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    view7f0a0746 = view;
    // The debouncing listener drops a tap that closely follows another, so a burst of taps does
    // not run onClickBack repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    VPlusDvSuDungFragment target = this.target;
    // Because target is cleared first, a second unbind call throws instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_dvsd = null;
    target.tvTitleToolbar = null;
    target.noti_dvsd = null;

    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
  }
}
