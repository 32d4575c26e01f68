/*
 * Attaches KhoSoCoSanFragment to its inflated layout. The constructor looks up six required views
 * by id and stores them in the fragment's fields. It wires three of them, the back icon, the
 * tvDoiSo text and the delete icon, to onClickBack, onClickDoiSo and onUnKeepClick through
 * debouncing listeners. unbind nulls every bound field and detaches those three listeners, which
 * it reaches through the stored View references.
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

public class KhoSoCoSanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private KhoSoCoSanFragment target;

  private View ivBackView;

  private View tvDoiSoView;

  private View ivDeleteView;

  public KhoSoCoSanFragment_ViewBinding(KhoSoCoSanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description if the id is absent
    // from source, so a layout missing any of these views fails here.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDoiSo, "field 'mTvDoiSo' and method 'onClickDoiSo'");
    target.mTvDoiSo = Utils.castView(view, R.id.tvDoiSo, "field 'mTvDoiSo'", TextView.class);
    tvDoiSoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDoiSo();
      }
    });
    target.mEtSoHienTai = Utils.findRequiredViewAsType(source, R.id.etSoHienTai, "field 'mEtSoHienTai'", EditText.class);
    target.mEtSoMoi = Utils.findRequiredViewAsType(source, R.id.etSoMoi, "field 'mEtSoMoi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDeleteDatTruoc, "field 'mIvDelete' and method 'onUnKeepClick'");
    target.mIvDelete = Utils.castView(view, R.id.ivDeleteDatTruoc, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    // Rapid repeat taps are dropped by the debouncing listener, so a quick double tap sends a
    // single un-keep request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnKeepClick();
      }
    });
  }

  @Override
  public void unbind() {
    KhoSoCoSanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvDoiSo = null;
    target.mEtSoHienTai = null;
    target.mEtSoMoi = null;
    target.mIvDelete = null;

    // Listeners are removed through the stored views because the fragment's fields were already
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDoiSoView.setOnClickListener(null);
    tvDoiSoView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
