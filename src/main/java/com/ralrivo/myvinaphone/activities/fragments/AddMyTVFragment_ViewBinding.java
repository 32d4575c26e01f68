/*
 * Connects an AddMyTVFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching fragment field, and attaches debounced click listeners to five of
 * them: back, submit, the QR-code icon, the TraCuu button and the OTP button. Each listener
 * forwards to a handler on the fragment. The five clickable views are also kept in this object so
 * that unbind can detach their listeners. unbind may run only once, and afterwards every bound
 * fragment field is null.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class AddMyTVFragment_ViewBinding implements Unbinder {
  private AddMyTVFragment target;

  /**
   * The clickable views are held here as well as in the fragment because unbind nulls the fragment
   * fields first and still needs these references to remove the listeners.
   */
  private View ivBackView;

  private View btnSubmitView;

  private View ivQrCodeView;

  private View btnTraCuuView;

  private View btnGetOtpView;

  public AddMyTVFragment_ViewBinding(final AddMyTVFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // findRequiredView throws when the id is missing from source, so a layout that lacks any of
    // these views fails at bind time. The single lookup result is cast for the field and also
    // reused as the click target.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClickBtnSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnSubmit();
      }
    });
    target.gridViewAccount = Utils.findRequiredViewAsType(source, R.id.gridViewAccount, "field 'gridViewAccount'", GridView.class);
    target.mLnConfirm = Utils.findRequiredViewAsType(source, R.id.lnConfirm, "field 'mLnConfirm'", LinearLayout.class);
    target.mEtMaThanhToan = Utils.findRequiredViewAsType(source, R.id.etInvoice, "field 'mEtMaThanhToan'", EditText.class);
    // The QR-code image is bound as mIvQrCode, but its click calls onClearEditTextTraCuu.
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'mIvQrCode' and method 'onClearEditTextTraCuu'");
    target.mIvQrCode = Utils.castView(view, R.id.ivQrCode, "field 'mIvQrCode'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearEditTextTraCuu();
      }
    });
    // castView checks the class, so the view at etNhapTinh must be an InstantAutoComplete or
    // binding fails.
    target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
    view = Utils.findRequiredView(source, R.id.btnTraCuu, "field 'mBtnTraCuu' and method 'onClickTraCuu'");
    target.mBtnTraCuu = Utils.castView(view, R.id.btnTraCuu, "field 'mBtnTraCuu'", Button.class);
    btnTraCuuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTraCuu();
      }
    });
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'mSpinner'", Spinner.class);
    target.mEtOTP = Utils.findRequiredViewAsType(source, R.id.etOTP, "field 'mEtOTP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetOTP, "field 'mBtnGetOtp' and method 'onClickGetOTP'");
    target.mBtnGetOtp = Utils.castView(view, R.id.btnGetOTP, "field 'mBtnGetOtp'", Button.class);
    btnGetOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetOTP();
      }
    });
  }

  @Override
  public void unbind() {
    AddMyTVFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call nulls it before
    // clearing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mBtnSubmit = null;
    target.gridViewAccount = null;
    target.mLnConfirm = null;
    target.mEtMaThanhToan = null;
    target.mIvQrCode = null;
    target.mEtNhapTinh = null;
    target.mBtnTraCuu = null;
    target.mSpinner = null;
    target.mEtOTP = null;
    target.mBtnGetOtp = null;

    // Removing the listeners from the kept views and dropping the references means the views no
    // longer hold anonymous listeners that capture the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    btnTraCuuView.setOnClickListener(null);
    btnTraCuuView = null;
    btnGetOtpView.setOnClickListener(null);
    btnGetOtpView = null;
  }
}
