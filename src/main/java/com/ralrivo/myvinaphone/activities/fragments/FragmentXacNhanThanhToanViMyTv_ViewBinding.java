/*
 * Connects a FragmentXacNhanThanhToanViMyTv to the views of its inflated layout, and later
 * disconnects it. The constructor looks up each required view under the given source view and
 * stores typed references in the fragment's fields. It also wires four clickable views to fragment
 * callbacks through debounced listeners, and keeps those four views in fields of its own. unbind
 * undoes both steps and can succeed only once per binding.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FragmentXacNhanThanhToanViMyTv_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and treats null as already unbound, so a second unbind fails instead
   * of clearing twice.
   */
  private FragmentXacNhanThanhToanViMyTv target;

  /**
   * The views that carry listeners are kept here so unbind can remove each listener, including
   * from the two views that have a listener but no fragment field.
   */
  private View viewIvBack;

  private View viewBtnXacNhan;

  private View viewTvQuyDinh;

  private View viewTvChinhSachRiengTu;

  /**
   * Every lookup is required. Utils throws IllegalStateException, quoting the description string,
   * when an id is missing or its view has another class, so a layout without one of these ids
   * fails here instead of with a later null access.
   */
  public FragmentXacNhanThanhToanViMyTv_ViewBinding(final FragmentXacNhanThanhToanViMyTv target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // This is fetched as a plain View because the same object is both cast into the fragment field
    // and given the back-click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread enables them again, so a fast double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // Each radio button is bound next to the text view whose id carries the same suffix (FenbeNo,
    // NoiDia, QuocTe). The group that holds them is bound separately below.
    target.mRdFenbeNo = Utils.findRequiredViewAsType(source, R.id.rdFenbeNo, "field 'mRdFenbeNo'", RadioButton.class);
    target.mTvSoTienFenbeNo = Utils.findRequiredViewAsType(source, R.id.soTienFenbeNo, "field 'mTvSoTienFenbeNo'", TextView.class);
    target.mRdNoiDia = Utils.findRequiredViewAsType(source, R.id.rdNoiDia, "field 'mRdNoiDia'", RadioButton.class);
    target.mTvTienNoiDia = Utils.findRequiredViewAsType(source, R.id.soTienNoiDia, "field 'mTvTienNoiDia'", TextView.class);
    target.mRdQuocTe = Utils.findRequiredViewAsType(source, R.id.rdQuocTe, "field 'mRdQuocTe'", RadioButton.class);
    target.mTvTienQuocTe = Utils.findRequiredViewAsType(source, R.id.soTienQuocTe, "field 'mTvTienQuocTe'", TextView.class);
    target.mCbBaoMat = Utils.findRequiredViewAsType(source, R.id.checkBoxBaoMat, "field 'mCbBaoMat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnXacNhan, "field 'mBtnXacNhan' and method 'onClickXacNhan'");
    target.mBtnXacNhan = Utils.castView(view, R.id.btnXacNhan, "field 'mBtnXacNhan'", Button.class);
    viewBtnXacNhan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickXacNhan();
      }
    });
    target.mRdGroupThanhToan = Utils.findRequiredViewAsType(source, R.id.radioGroupThanhToanVi, "field 'mRdGroupThanhToan'", RadioGroup.class);
    target.mRlThongTinVNPT = Utils.findRequiredViewAsType(source, R.id.rlThongTinTienVNPT, "field 'mRlThongTinVNPT'", RelativeLayout.class);
    target.mRlThongTinTienNoiDia = Utils.findRequiredViewAsType(source, R.id.rlThongTinTienNoiDia, "field 'mRlThongTinTienNoiDia'", RelativeLayout.class);
    target.mRlThongTinQuocTe = Utils.findRequiredViewAsType(source, R.id.rlThongTinTienQuocTe, "field 'mRlThongTinQuocTe'", RelativeLayout.class);
    target.mRlConfirm = Utils.findRequiredViewAsType(source, R.id.rlConfirmXacNhanThanhToan, "field 'mRlConfirm'", RelativeLayout.class);
    target.mTvChietKhau = Utils.findRequiredViewAsType(source, R.id.tvGachChietKhau, "field 'mTvChietKhau'", TextView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    target.toolbarFake = Utils.findRequiredViewAsType(source, R.id.toolbarFake, "field 'toolbarFake'", RelativeLayout.class);
    target.tvThanhToanCho = Utils.findRequiredViewAsType(source, R.id.tvThanhToanCho, "field 'tvThanhToanCho'", TextView.class);
    target.tvMaKhachHang = Utils.findRequiredViewAsType(source, R.id.tvMaKhachHang, "field 'tvMaKhachHang'", TextView.class);
    target.tvMaTinh = Utils.findRequiredViewAsType(source, R.id.tvMaTinh, "field 'tvMaTinh'", TextView.class);
    target.tvMaGoiCuoc = Utils.findRequiredViewAsType(source, R.id.tvMaGoiCuoc, "field 'tvMaGoiCuoc'", TextView.class);
    target.tvTenGoiCuoc = Utils.findRequiredViewAsType(source, R.id.tvTenGoiCuoc, "field 'tvTenGoiCuoc'", TextView.class);
    target.tvSoThang = Utils.findRequiredViewAsType(source, R.id.tvSoThang, "field 'tvSoThang'", TextView.class);
    target.tvThoiHanThanhToan = Utils.findRequiredViewAsType(source, R.id.tvThoiHanThanhToan, "field 'tvThoiHanThanhToan'", TextView.class);
    target.tvTienThanhToan = Utils.findRequiredViewAsType(source, R.id.tvTienThanhToan, "field 'tvTienThanhToan'", TextView.class);
    // This view gets only a listener and no fragment field, so the description names just the
    // method, and afterwards the view is reachable only through viewTvQuyDinh.
    view = Utils.findRequiredView(source, R.id.tvQuyDinh, "method 'onClickQuyDinh'");
    viewTvQuyDinh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuyDinh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChinhSachRiengTu, "method 'onClickQuyenRiengTu'");
    viewTvChinhSachRiengTu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuyenRiengTu();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local, checked and cleared before anything else, so a second call
    // throws before it touches any field.
    FragmentXacNhanThanhToanViMyTv target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after unbind, and fragment
    // code that reads them afterwards gets null.
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mRdFenbeNo = null;
    target.mTvSoTienFenbeNo = null;
    target.mRdNoiDia = null;
    target.mTvTienNoiDia = null;
    target.mRdQuocTe = null;
    target.mTvTienQuocTe = null;
    target.mCbBaoMat = null;
    target.mBtnXacNhan = null;
    target.mRdGroupThanhToan = null;
    target.mRlThongTinVNPT = null;
    target.mRlThongTinTienNoiDia = null;
    target.mRlThongTinQuocTe = null;
    target.mRlConfirm = null;
    target.mTvChietKhau = null;
    target.rootview = null;
    target.toolbarFake = null;
    target.tvThanhToanCho = null;
    target.tvMaKhachHang = null;
    target.tvMaTinh = null;
    target.tvMaGoiCuoc = null;
    target.tvTenGoiCuoc = null;
    target.tvSoThang = null;
    target.tvThoiHanThanhToan = null;
    target.tvTienThanhToan = null;

    // Each anonymous listener captures target, so a listener left in place would keep the fragment
    // reachable from its view. No null checks are needed because the constructor either set all
    // four fields or threw.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnXacNhan.setOnClickListener(null);
    viewBtnXacNhan = null;
    viewTvQuyDinh.setOnClickListener(null);
    viewTvQuyDinh = null;
    viewTvChinhSachRiengTu.setOnClickListener(null);
    viewTvChinhSachRiengTu = null;
  }
}
