/*
 * Connects the subscriber-information form of CapNhatThongTinThueBaoFragment to its layout: the
 * text fields, the spinners, the document-photo, portrait and signature images, the per-field
 * state icons and the register button. The constructor looks up every view from the root by id and
 * class. It adds debounced click listeners to three of them, the back icon, the signature image
 * and the register button, and each one calls a no-argument handler on the fragment. unbind may
 * run at most once; it nulls every field it assigned and detaches all three listeners.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class CapNhatThongTinThueBaoFragment_ViewBinding implements Unbinder {
  private CapNhatThongTinThueBaoFragment target;

  /**
   * These three views are held apart from the fragment's fields only so that unbind can remove
   * their listeners after those fields have been nulled.
   */
  private View ivBackView;

  private View ivChuKyView;

  private View btnDangKyView;

  /**
   * target is final because the anonymous listeners below capture it. source must already contain
   * the inflated form, since a missing id throws at its lookup and leaves the binding half-built.
   */
  public CapNhatThongTinThueBaoFragment_ViewBinding(final CapNhatThongTinThueBaoFragment target,
      View source) {
    this.target = target;

    // Reused for each id that has both a field and a handler; each such view is looked up once,
    // then cast and given its listener, so the field and the click target are the same object.
    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.edtSoTB = Utils.findRequiredViewAsType(source, R.id.edtSoTB, "field 'edtSoTB'", EditText.class);
    // The search button is bound only as a field; this binding attaches no click listener to it,
    // so any handling has to be set on the fragment's side.
    target.btnSeachSTB = Utils.findRequiredViewAsType(source, R.id.btnSearchSTB, "field 'btnSeachSTB'", ImageButton.class);
    target.edtHoTen = Utils.findRequiredViewAsType(source, R.id.edtHoTen, "field 'edtHoTen'", EditText.class);
    target.edtNgaysinh = Utils.findRequiredViewAsType(source, R.id.edtNgaysinh, "field 'edtNgaysinh'", EditText.class);
    target.spnLoaiGiayTo = Utils.findRequiredViewAsType(source, R.id.spnLoaiGiayTo, "field 'spnLoaiGiayTo'", Spinner.class);
    target.edtHoChieu = Utils.findRequiredViewAsType(source, R.id.edtHoChieu, "field 'edtHoChieu'", EditText.class);
    target.lnGiayto = Utils.findRequiredViewAsType(source, R.id.lnGiayto, "field 'lnGiayto'", LinearLayout.class);
    target.ivMatTruoc = Utils.findRequiredViewAsType(source, R.id.ivMatTruoc, "field 'ivMatTruoc'", ImageView.class);
    target.ivMatSau = Utils.findRequiredViewAsType(source, R.id.ivMatSau, "field 'ivMatSau'", ImageView.class);
    // The province, district and ward spinners are bound here with no listeners; any cascading
    // between them is not set up by this binding.
    target.spnTinhThanh = Utils.findRequiredViewAsType(source, R.id.spnTinhThanh, "field 'spnTinhThanh'", Spinner.class);
    target.spnQuanHuyen = Utils.findRequiredViewAsType(source, R.id.spnQuanHuyen, "field 'spnQuanHuyen'", Spinner.class);
    target.spnPhuongXa = Utils.findRequiredViewAsType(source, R.id.spnPhuongXa, "field 'spnPhuongXa'", Spinner.class);
    target.ivAnhChanDung = Utils.findRequiredViewAsType(source, R.id.ivAnhChanDung, "field 'ivAnhChanDung'", ImageView.class);
    // Of the four image views for photos, only the signature image is a click target; ivMatTruoc,
    // ivMatSau and ivAnhChanDung above are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ivChuKy, "field 'ivChuKy' and method 'onClickChuKy'");
    target.ivChuKy = Utils.castView(view, R.id.ivChuKy, "field 'ivChuKy'", ImageView.class);
    ivChuKyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChuKy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDangKy, "field 'btnDangKy' and method 'onClickBtnDangKy'");
    target.btnDangKy = Utils.castView(view, R.id.btnDangKy, "field 'btnDangKy'", Button.class);
    btnDangKyView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has run
    // its posted re-enable step. A quick double tap on register therefore calls onClickBtnDangKy
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnDangKy();
      }
    });
    target.lnThem = Utils.findRequiredViewAsType(source, R.id.lnThem, "field 'lnThem'", LinearLayout.class);
    target.edtDiaChi = Utils.findRequiredViewAsType(source, R.id.edtDiaChi, "field 'edtDiaChi'", EditText.class);
    // The terms checkbox is bound as a field only; reading its checked state is left to the
    // fragment.
    target.cbTerm = Utils.findRequiredViewAsType(source, R.id.cbTerm, "field 'cbTerm'", CheckBox.class);
    target.spnGioiTinh = Utils.findRequiredViewAsType(source, R.id.spnGioiTinh, "field 'spnGioiTinh'", Spinner.class);
    target.mEtNgayCap = Utils.findRequiredViewAsType(source, R.id.edtNgayCap, "field 'mEtNgayCap'", EditText.class);
    target.spnNoiCap = Utils.findRequiredViewAsType(source, R.id.spnNoiCap, "field 'spnNoiCap'", Spinner.class);
    target.mLnChiTietThongTin = Utils.findRequiredViewAsType(source, R.id.lnChiTietThongTin, "field 'mLnChiTietThongTin'", LinearLayout.class);
    target.tvAnhMatTruoc = Utils.findRequiredViewAsType(source, R.id.tvAnhMatTruoc, "field 'tvAnhMatTruoc'", TextView.class);
    target.mTvAnhMatSau = Utils.findRequiredViewAsType(source, R.id.tvAnhMatSau, "field 'mTvAnhMatSau'", TextView.class);
    // The field mTvAnhChanDung is bound to the id tvChupChanDung, not one named after the field;
    // the id in the layout decides the match.
    target.mTvAnhChanDung = Utils.findRequiredViewAsType(source, R.id.tvChupChanDung, "field 'mTvAnhChanDung'", TextView.class);
    target.mTvChuKy = Utils.findRequiredViewAsType(source, R.id.tvChuKy, "field 'mTvChuKy'", TextView.class);
    target.mTvThongBao = Utils.findRequiredViewAsType(source, R.id.tvThongBao, "field 'mTvThongBao'", TextView.class);
    target.mLnPhoto = Utils.findRequiredViewAsType(source, R.id.lnPhoto, "field 'mLnPhoto'", LinearLayout.class);
    target.mTvTiLeGiongNhau = Utils.findRequiredViewAsType(source, R.id.tvTiLeGiongNhau, "field 'mTvTiLeGiongNhau'", TextView.class);
    // The seven mIvState* icons, one for each form field, are bound as plain ImageViews with no
    // behaviour attached here.
    target.mIvStateDiaChi = Utils.findRequiredViewAsType(source, R.id.ivStateDiaChi, "field 'mIvStateDiaChi'", ImageView.class);
    target.mIvStateHoChieu = Utils.findRequiredViewAsType(source, R.id.ivStateHoChieu, "field 'mIvStateHoChieu'", ImageView.class);
    target.mIvStateLoaiGiayTo = Utils.findRequiredViewAsType(source, R.id.ivStateLoaiGiayTo, "field 'mIvStateLoaiGiayTo'", ImageView.class);
    target.mIvStateNgayCap = Utils.findRequiredViewAsType(source, R.id.ivStateNgayCap, "field 'mIvStateNgayCap'", ImageView.class);
    target.mIvStateNoiCap = Utils.findRequiredViewAsType(source, R.id.ivStateNoiCap, "field 'mIvStateNoiCap'", ImageView.class);
    target.mIvStateTen = Utils.findRequiredViewAsType(source, R.id.ivStateTen, "field 'mIvStateTen'", ImageView.class);
    target.mIvStateNgaySinh = Utils.findRequiredViewAsType(source, R.id.ivStateNgaySinh, "field 'mIvStateNgaySinh'", ImageView.class);
  }

  @Override
  public void unbind() {
    CapNhatThongTinThueBaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first matters for a second call. Without it, the nulled ivBackView below
    // would cause a NullPointerException instead of the clear IllegalStateException above.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.edtSoTB = null;
    target.btnSeachSTB = null;
    target.edtHoTen = null;
    target.edtNgaysinh = null;
    target.spnLoaiGiayTo = null;
    target.edtHoChieu = null;
    target.lnGiayto = null;
    target.ivMatTruoc = null;
    target.ivMatSau = null;
    target.spnTinhThanh = null;
    target.spnQuanHuyen = null;
    target.spnPhuongXa = null;
    target.ivAnhChanDung = null;
    target.ivChuKy = null;
    target.btnDangKy = null;
    target.lnThem = null;
    target.edtDiaChi = null;
    target.cbTerm = null;
    target.spnGioiTinh = null;
    target.mEtNgayCap = null;
    target.spnNoiCap = null;
    target.mLnChiTietThongTin = null;
    target.tvAnhMatTruoc = null;
    target.mTvAnhMatSau = null;
    target.mTvAnhChanDung = null;
    target.mTvChuKy = null;
    target.mTvThongBao = null;
    target.mLnPhoto = null;
    target.mTvTiLeGiongNhau = null;
    target.mIvStateDiaChi = null;
    target.mIvStateHoChieu = null;
    target.mIvStateLoaiGiayTo = null;
    target.mIvStateNgayCap = null;
    target.mIvStateNoiCap = null;
    target.mIvStateTen = null;
    target.mIvStateNgaySinh = null;

    // Each anonymous listener holds the fragment through target. Detaching them here, and nulling
    // the held views, leaves the binding holding no view or fragment at all.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivChuKyView.setOnClickListener(null);
    ivChuKyView = null;
    btnDangKyView.setOnClickListener(null);
    btnDangKyView = null;
  }
}
