/*
 * Connects a BaoCaoChatLuongMangFragment to its inflated layout. The constructor finds each
 * required view under source by id, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners, so taps on the back, submit and list views call
 * onClickBack, onClickSubmit and onClickDanhSach on the fragment. unbind undoes all of this
 * exactly once: it nulls the fragment's view fields, detaches the three listeners and drops its
 * own references. The description strings passed to Utils name the field and method, and they
 * appear in the error thrown when a view is missing or has the wrong type.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class BaoCaoChatLuongMangFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private BaoCaoChatLuongMangFragment target;

  /**
   * Kept apart from the fragment's own field so that unbind can still remove the listener after
   * the fragment's fields are nulled.
   */
  private View ivBackView;

  private View tvSubmitView;

  private View tvDanhSachView;

  public BaoCaoChatLuongMangFragment_ViewBinding(final BaoCaoChatLuongMangFragment target,
      View source) {
    this.target = target;

    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Reused for each view that has both a field and a click handler, before it is cast and
    // stored.
    View view;
    // Throws if the layout has no view with this id, so the layout must contain ivBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced so that a rapid double tap does not run onClickBack twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPhoneNumberContact = Utils.findRequiredViewAsType(source, R.id.etPhoneNumberContact, "field 'mEtPhoneNumberContact'", EditText.class);
    // This view must be an InstantAutoComplete, not just any EditText, or the typed lookup throws.
    target.mEtNhapTinh = Utils.findRequiredViewAsType(source, R.id.etNhapTinh, "field 'mEtNhapTinh'", InstantAutoComplete.class);
    target.mEtPositionReport = Utils.findRequiredViewAsType(source, R.id.etPositionReport, "field 'mEtPositionReport'", EditText.class);
    target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.etReportContent, "field 'mEtReportContent'", EditText.class);
    target.mSpChatLuongHienTai = Utils.findRequiredViewAsType(source, R.id.spChatLuongHienTai, "field 'mSpChatLuongHienTai'", Spinner.class);
    target.mEtLoaiKhieuNai = Utils.findRequiredViewAsType(source, R.id.etLoaiKhieuNai, "field 'mEtLoaiKhieuNai'", InstantAutoComplete.class);
    target.mEtNhapTen = Utils.findRequiredViewAsType(source, R.id.etNhapTen, "field 'mEtNhapTen'", EditText.class);
    target.mEtReportContentUser = Utils.findRequiredViewAsType(source, R.id.etReportContentUser, "field 'mEtReportContentUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClickSubmit'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDanhSach, "field 'mTvDanhSach' and method 'onClickDanhSach'");
    target.mTvDanhSach = Utils.castView(view, R.id.tvDanhSach, "field 'mTvDanhSach'", TextView.class);
    tvDanhSachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDanhSach();
      }
    });
  }

  @Override
  public void unbind() {
    BaoCaoChatLuongMangFragment target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mEtPhoneNumber = null;
    target.mEtPhoneNumberContact = null;
    target.mEtNhapTinh = null;
    target.mEtPositionReport = null;
    target.mEtReportContent = null;
    target.mSpChatLuongHienTai = null;
    target.mEtLoaiKhieuNai = null;
    target.mEtNhapTen = null;
    target.mEtReportContentUser = null;
    target.mTvSubmit = null;
    target.mTvDanhSach = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvDanhSachView.setOnClickListener(null);
    tvDanhSachView = null;
  }
}
