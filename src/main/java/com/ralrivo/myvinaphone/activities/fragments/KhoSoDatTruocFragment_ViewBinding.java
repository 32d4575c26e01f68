/*
 * Attaches KhoSoDatTruocFragment to its inflated layout. The constructor finds five required views
 * by id and stores them in the fragment's fields, and only the back icon gets a click listener,
 * which calls onClickBack. unbind nulls those fields, removes that one listener and throws if
 * called a second time.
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

public class KhoSoDatTruocFragment_ViewBinding implements Unbinder {
  private KhoSoDatTruocFragment target;

  /**
   * Kept so unbind can detach the back listener after the fragment's own field has been cleared.
   */
  private View ivBackView;

  public KhoSoDatTruocFragment_ViewBinding(KhoSoDatTruocFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source.
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat taps in quick succession, so finishFragment runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mIvDeleteDatTruoc = Utils.findRequiredViewAsType(source, R.id.ivDeleteDatTruoc, "field 'mIvDeleteDatTruoc'", ImageView.class);
    target.mEtSoHienTai = Utils.findRequiredViewAsType(source, R.id.etSoHienTai, "field 'mEtSoHienTai'", EditText.class);
    target.mEtSoMoi = Utils.findRequiredViewAsType(source, R.id.etSoMoi, "field 'mEtSoMoi'", EditText.class);
  }

  @Override
  public void unbind() {
    KhoSoDatTruocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mIvDeleteDatTruoc = null;
    target.mEtSoHienTai = null;
    target.mEtSoMoi = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
