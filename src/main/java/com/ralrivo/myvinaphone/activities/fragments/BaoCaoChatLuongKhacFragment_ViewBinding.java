/*
 * Butter Knife binder for BaoCaoChatLuongKhacFragment. The constructor finds the toolbar title,
 * the back arrow, the submit button and the report form fields in the given root view. Two of
 * those fields, the province and complaint-type inputs, are InstantAutoComplete views. A missing
 * view or a view of the wrong type throws an error naming the quoted field. ivBack is wired to
 * onClickBack and tvSubmit to onClickSubmit. unbind reverses all of this and may run only once.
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
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class BaoCaoChatLuongKhacFragment_ViewBinding implements Unbinder {
  private BaoCaoChatLuongKhacFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the fragment's own
   * references are nulled.
   */
  private View viewIvBack;

  private View viewTvSubmit;

  public BaoCaoChatLuongKhacFragment_ViewBinding(final BaoCaoChatLuongKhacFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // findRequiredView fetches the view once. castView then checks it is an ImageView, so the same
    // instance serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPhoneNumberContact = Utils.findRequiredViewAsType(source, R.id.etPhoneNumberContact, "field 'mEtPhoneNumberContact'", EditText.class);
    // InstantAutoComplete is the widget type expected at etNhapTinh. A view of another type there
    // makes binding throw.
    target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
    target.mEtPositionReport = Utils.findRequiredViewAsType(source, R.id.etPositionReport, "field 'mEtPositionReport'", EditText.class);
    target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.etReportContent, "field 'mEtReportContent'", EditText.class);
    target.mEtLoaiKhieuNai = Utils.findRequiredViewAsType(source, R.id.etLoaiKhieuNai, "field 'mEtLoaiKhieuNai'", InstantAutoComplete.class);
    target.mEtNhapTen = Utils.findRequiredViewAsType(source, R.id.etNhapTen, "field 'mEtNhapTen'", EditText.class);
    target.mEtReportContentUser = Utils.findRequiredViewAsType(source, R.id.etReportContentUser, "field 'mEtReportContentUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClickSubmit'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The debounced listener keeps a quick double tap from calling onClickSubmit twice for one
    // submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    BaoCaoChatLuongKhacFragment target = this.target;
    // target doubles as the "already unbound" flag: it is cleared before the fields, so a second
    // unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment holds no view references after its view is
    // destroyed.
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mEtPhoneNumber = null;
    target.mEtPhoneNumberContact = null;
    target.mEtNhapTinh = null;
    target.mEtPositionReport = null;
    target.mEtReportContent = null;
    target.mEtLoaiKhieuNai = null;
    target.mEtNhapTen = null;
    target.mEtReportContentUser = null;
    target.mTvSubmit = null;

    // The listeners are detached through the views stored here, because the fragment's fields were
    // already nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
