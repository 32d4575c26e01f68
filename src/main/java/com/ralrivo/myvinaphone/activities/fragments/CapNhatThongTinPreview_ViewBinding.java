/*
 * Puts the views of CapNhatThongTinPreview's layout into the fragment's fields: the toolbar title,
 * the text fields, the spinners, the detail panel and the notice text. It also routes clicks on
 * the back icon and the register button to onClickBack and onClickDangKy. Every lookup is checked
 * by id and class, so the layout and the field types must match, or construction throws. unbind
 * may run only once; it releases every field and both listeners so the fragment keeps no view
 * references.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class CapNhatThongTinPreview_ViewBinding implements Unbinder {
  private CapNhatThongTinPreview target;

  /**
   * Views that carry click handlers are kept here as well as on the target, so unbind can detach
   * their listeners after the target's fields are cleared.
   */
  private View ivBackView;

  private View btnDangKyView;

  public CapNhatThongTinPreview_ViewBinding(final CapNhatThongTinPreview target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Found once as a plain View, then cast. The same object becomes both mIvBack and the
    // listener's host, and a missing id is reported with both the field and the method name.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures the final target, so a click is forwarded to the fragment's
    // handler without the binding keeping any state of its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.edtSoTB = Utils.findRequiredViewAsType(source, R.id.edtSoTB, "field 'edtSoTB'", EditText.class);
    target.edtHoTen = Utils.findRequiredViewAsType(source, R.id.edtHoTen, "field 'edtHoTen'", EditText.class);
    target.edtNgaysinh = Utils.findRequiredViewAsType(source, R.id.edtNgaysinh, "field 'edtNgaysinh'", EditText.class);
    target.spnLoaiGiayTo = Utils.findRequiredViewAsType(source, R.id.spnLoaiGiayTo, "field 'spnLoaiGiayTo'", Spinner.class);
    target.edtHoChieu = Utils.findRequiredViewAsType(source, R.id.edtHoChieu, "field 'edtHoChieu'", EditText.class);
    target.spnDoiTuong = Utils.findRequiredViewAsType(source, R.id.spnDoiTuong, "field 'spnDoiTuong'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnDangKy, "field 'btnDangKy' and method 'onClickDangKy'");
    target.btnDangKy = Utils.castView(view, R.id.btnDangKy, "field 'btnDangKy'", Button.class);
    btnDangKyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable step, so a quick double tap on register calls onClickDangKy only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDangKy();
      }
    });
    target.edtDiaChi = Utils.findRequiredViewAsType(source, R.id.edtDiaChi, "field 'edtDiaChi'", EditText.class);
    target.spnGioiTinh = Utils.findRequiredViewAsType(source, R.id.spnGioiTinh, "field 'spnGioiTinh'", Spinner.class);
    // The field mEtNgayCap is bound to the id edtNgayCap; the binding goes by id, so the field can
    // be renamed only together with this line.
    target.mEtNgayCap = Utils.findRequiredViewAsType(source, R.id.edtNgayCap, "field 'mEtNgayCap'", EditText.class);
    target.spnNoiCap = Utils.findRequiredViewAsType(source, R.id.spnNoiCap, "field 'spnNoiCap'", Spinner.class);
    target.mLnChiTietThongTin = Utils.findRequiredViewAsType(source, R.id.lnChiTietThongTin, "field 'mLnChiTietThongTin'", LinearLayout.class);
    target.mTvThongBao = Utils.findRequiredViewAsType(source, R.id.tvThongBao, "field 'mTvThongBao'", TextView.class);
  }

  @Override
  public void unbind() {
    CapNhatThongTinPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail at the check above with a
    // clear message rather than a NullPointerException on ivBackView.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.edtSoTB = null;
    target.edtHoTen = null;
    target.edtNgaysinh = null;
    target.spnLoaiGiayTo = null;
    target.edtHoChieu = null;
    target.spnDoiTuong = null;
    target.btnDangKy = null;
    target.edtDiaChi = null;
    target.spnGioiTinh = null;
    target.mEtNgayCap = null;
    target.spnNoiCap = null;
    target.mLnChiTietThongTin = null;
    target.mTvThongBao = null;

    // The listeners are removed because each one holds the fragment; otherwise the views would
    // keep the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnDangKyView.setOnClickListener(null);
    btnDangKyView = null;
  }
}
