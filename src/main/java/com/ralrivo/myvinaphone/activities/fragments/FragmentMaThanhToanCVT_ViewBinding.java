/*
 * Connects FragmentMaThanhToanCVT to its layout: it looks up the two autocomplete fields, the QR
 * image and the pay button, and stores them into the fragment's fields. It routes clicks on the
 * image to onClearEditTextTraCuu and clicks on the button to onClickThanhToan. Required lookups
 * fail if a view is missing or has the wrong type. unbind reverses all of this and may be called
 * only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class FragmentMaThanhToanCVT_ViewBinding implements Unbinder {
  private FragmentMaThanhToanCVT target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view7f0a07e1;

  private View view7f0a01e7;

  public FragmentMaThanhToanCVT_ViewBinding(final FragmentMaThanhToanCVT target, View source) {
    this.target = target;

    View view;
    target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
    target.mEtInvoice = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'mEtInvoice'", InstantAutoComplete.class);
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'mIvQRcode' and method 'onClearEditTextTraCuu'");
    target.mIvQRcode = Utils.castView(view, R.id.ivQrCode, "field 'mIvQRcode'", ImageView.class);
    view7f0a07e1 = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearEditTextTraCuu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThanhToan, "field 'mBtnThanhToan' and method 'onClickThanhToan'");
    target.mBtnThanhToan = Utils.castView(view, R.id.btnThanhToan, "field 'mBtnThanhToan'", Button.class);
    view7f0a01e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThanhToan();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMaThanhToanCVT target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNhapTinh = null;
    target.mEtInvoice = null;
    target.mIvQRcode = null;
    target.mBtnThanhToan = null;

    view7f0a07e1.setOnClickListener(null);
    view7f0a07e1 = null;
    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;
  }
}
