/*
 * Connects the fragment's annotated fields and click handlers to views in a given layout. The
 * constructor looks up each required view by id, casts it and assigns it to the target. It also
 * attaches debouncing click listeners that call onClickBack and onClickGiuSo. unbind reverses this
 * by nulling the fields and detaching the listeners, and may run only once per binding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class GiuSoCoSanFragment_ViewBinding implements Unbinder {
  private GiuSoCoSanFragment target;

  /**
   * The back and hold views are kept so unbind can remove their listeners after the target fields
   * are cleared.
   */
  private View ivBackView;

  private View tvGiuSoView;

  public GiuSoCoSanFragment_ViewBinding(final GiuSoCoSanFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id, instead of
    // leaving a null view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not finish the
    // fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGiuSo, "field 'mTvGiuSo' and method 'onClickGiuSo'");
    target.mTvGiuSo = Utils.castView(view, R.id.tvGiuSo, "field 'mTvGiuSo'", TextView.class);
    tvGiuSoView = view;
    // The same debouncing keeps a double tap from sending two OTP requests and opening two OTP
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGiuSo();
      }
    });
    target.mEtSoMoi = Utils.findRequiredViewAsType(source, R.id.etSoMoi, "field 'mEtSoMoi'", EditText.class);
  }

  @Override
  public void unbind() {
    GiuSoCoSanFragment target = this.target;
    // A second unbind call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvGiuSo = null;
    target.mEtSoMoi = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGiuSoView.setOnClickListener(null);
    tvGiuSoView = null;
  }
}
