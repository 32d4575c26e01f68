/*
 * Connects a PaymentLoginFragment to its inflated view. The constructor looks up each child view
 * by id, casts it into one of the fragment's fields, and gives four of the views debounced click
 * listeners that call handler methods on the fragment. unbind reverses this: it nulls the
 * fragment's fields and detaches the four listeners, and it may run only once per instance. The
 * four clickable views are also kept in this object's own fields so that unbind can still reach
 * them after the fragment's references are cleared.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class PaymentLoginFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind, and unbind uses null here to detect
   * a second call.
   */
  private PaymentLoginFragment target;

  /**
   * These four views are the ones that get click listeners, and unbind needs them to remove those
   * listeners; mAddPaymentDiDongView has no matching field on the fragment.
   */
  private View mIvBackView;

  private View mTvAddPaymentSecondView;

  private View mEtInvoiceQrCodeView;

  private View mAddPaymentDiDongView;

  public PaymentLoginFragment_ViewBinding(final PaymentLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string is
    // used in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickIvBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener ignores extra clicks until the current one has been handled, so a
    // rapid double tap calls onClickIvBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvBack();
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvToolbarTitle'", TextView.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'mEtCardNumber'", EditText.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    // findRequiredViewAsType also throws when the view is not an InstantAutoComplete, so layout
    // and field types must stay in step.
    target.mEtInvoice = Utils.findRequiredViewAsType(source, R.id.etVoice, "field 'mEtInvoice'", InstantAutoComplete.class);
    // This follows the same find, cast and listen steps as ivBack, and a click here goes to
    // onClickThanhToanWebView.
    view = Utils.findRequiredView(source, R.id.ivAddPaymentInvoiceSecond, "field 'mTvAddPaymentSecond' and method 'onClickThanhToanWebView'");
    target.mTvAddPaymentSecond = Utils.castView(view, R.id.ivAddPaymentInvoiceSecond, "field 'mTvAddPaymentSecond'", TextView.class);
    mTvAddPaymentSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThanhToanWebView();
      }
    });
    // A tap on the ivQrCode view calls onClearEditTextTraCuu on the fragment.
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'mEtInvoiceQrCode' and method 'onClearEditTextTraCuu'");
    target.mEtInvoiceQrCode = Utils.castView(view, R.id.ivQrCode, "field 'mEtInvoiceQrCode'", ImageView.class);
    mEtInvoiceQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearEditTextTraCuu();
      }
    });
    target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRdNoiDia = Utils.findRequiredViewAsType(source, R.id.rdNoiDia, "field 'mRdNoiDia'", RadioButton.class);
    target.mRdQuocTe = Utils.findRequiredViewAsType(source, R.id.rdQuocTe, "field 'mRdQuocTe'", RadioButton.class);
    target.mRdTheCao = Utils.findRequiredViewAsType(source, R.id.rdTheCao, "field 'mRdTheCao'", RadioButton.class);
    target.mSpChonTien = Utils.findRequiredViewAsType(source, R.id.spChonTien, "field 'mSpChonTien'", Spinner.class);
    target.mRgThanhToan = Utils.findRequiredViewAsType(source, R.id.radioGroupThanhToan, "field 'mRgThanhToan'", RadioGroup.class);
    target.mRdBtnDiDong = Utils.findRequiredViewAsType(source, R.id.rdDiDong, "field 'mRdBtnDiDong'", RadioButton.class);
    target.mRdBtnHoaDon = Utils.findRequiredViewAsType(source, R.id.rdMaHoaDon, "field 'mRdBtnHoaDon'", RadioButton.class);
    target.mEtPhoneNumberTraSau = Utils.findRequiredViewAsType(source, R.id.etPhoneNumberTraSau, "field 'mEtPhoneNumberTraSau'", EditText.class);
    target.mLnPhoneNumber = Utils.findRequiredViewAsType(source, R.id.lnPhoneNumber, "field 'mLnPhoneNumber'", LinearLayout.class);
    // Only a click handler is bound here, and the view reference lives only in
    // mAddPaymentDiDongView.
    view = Utils.findRequiredView(source, R.id.ivAddPaymentDiDong, "method 'onClickThanhToan'");
    mAddPaymentDiDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThanhToan();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentLoginFragment target = this.target;
    // A second call ends up here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the old view hierarchy, so that
    // hierarchy is not held through the fragment.
    target.mIvBack = null;
    target.mTvToolbarTitle = null;
    target.mEtCardNumber = null;
    target.mEtPhoneNumber = null;
    target.mTvPrice = null;
    target.mEtInvoice = null;
    target.mTvAddPaymentSecond = null;
    target.mEtInvoiceQrCode = null;
    target.mEtNhapTinh = null;
    target.mRadioGroup = null;
    target.mRdNoiDia = null;
    target.mRdQuocTe = null;
    target.mRdTheCao = null;
    target.mSpChonTien = null;
    target.mRgThanhToan = null;
    target.mRdBtnDiDong = null;
    target.mRdBtnHoaDon = null;
    target.mEtPhoneNumberTraSau = null;
    target.mLnPhoneNumber = null;

    // Each anonymous listener captured target, so a view that kept its listener would keep the
    // fragment reachable and still call into it.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvAddPaymentSecondView.setOnClickListener(null);
    mTvAddPaymentSecondView = null;
    mEtInvoiceQrCodeView.setOnClickListener(null);
    mEtInvoiceQrCodeView = null;
    mAddPaymentDiDongView.setOnClickListener(null);
    mAddPaymentDiDongView = null;
  }
}
