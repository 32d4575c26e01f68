/*
 * Connects ListMultiSimFragment to its layout. The constructor looks up the required views,
 * assigns them to the fragment's fields and wires the back and register clicks. unbind clears all
 * of these again.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ListMultiSimFragment_ViewBinding implements Unbinder {
  private ListMultiSimFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View btnDangKyView;

  public ListMultiSimFragment_ViewBinding(final ListMultiSimFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Found once and used for both the mIvBack field and the onClickBack listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated taps, so one tap closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.ln_multiSim = Utils.findRequiredViewAsType(source, R.id.ln_multiSim, "field 'ln_multiSim'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDangKy, "method 'onClickRegister'");
    btnDangKyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target has already been set to null.
    ListMultiSimFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.ln_multiSim = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnDangKyView.setOnClickListener(null);
    btnDangKyView = null;
  }
}
