/*
 * Connects a CreateOrderFragment to its order-form layout. The constructor finds each required
 * view by id and stores it in the fragment. It attaches debounced click listeners only to the back
 * layout and the submit button. unbind nulls every stored field and removes both listeners; a
 * second call throws. Any missing id or mismatched widget class throws IllegalStateException
 * during construction, so the layout must contain every id listed here.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class CreateOrderFragment_ViewBinding implements Unbinder {
  private CreateOrderFragment target;

  /**
   * Only two views carry click handlers, so only these two are kept for unbind.
   */
  private View rlBackView;

  private View btnSubmitView;

  public CreateOrderFragment_ViewBinding(final CreateOrderFragment target, View source) {
    this.target = target;

    View view;
    // The back control is a RelativeLayout rather than an image, so taps anywhere inside that
    // layout reach onBackClick.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onBackClick'");
    target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // Taps that arrive before the listener re-enables itself are dropped, so a quick double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mEtChuTB = Utils.findRequiredViewAsType(source, R.id.etChuTB, "field 'mEtChuTB'", EditText.class);
    // Several fields read ids with other names: mEtPhoneNumber from etDienThoai, mEtEmai from
    // etEmail, mTvProductName from packageName, and mRdGroupChuKy from radioGroupChuKy. Renaming
    // one of these ids in the layout means changing its line here.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etDienThoai, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtEmai = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmai'", EditText.class);
    target.mEtDiaChi = Utils.findRequiredViewAsType(source, R.id.etDiaChi, "field 'mEtDiaChi'", EditText.class);
    target.mEtYeuCauKhac = Utils.findRequiredViewAsType(source, R.id.etYeuCauKhac, "field 'mEtYeuCauKhac'", EditText.class);
    target.mRlMaTinh = Utils.findRequiredViewAsType(source, R.id.rlMaTinh, "field 'mRlMaTinh'", RelativeLayout.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'mTvProvince'", TextView.class);
    // QuanHuyen, PhuongXa, DuongPho, Ap, Khu, LoaiDichVu and TenDichVu each have both a Spinner
    // and an EditText bound further down. Every lookup is required, so the layout must contain
    // both widgets for each name, even if only one is shown at a time.
    target.mSpQuanHuyen = Utils.findRequiredViewAsType(source, R.id.spQuanHuyen, "field 'mSpQuanHuyen'", Spinner.class);
    target.mSpPhuongXa = Utils.findRequiredViewAsType(source, R.id.spPhuongXa, "field 'mSpPhuongXa'", Spinner.class);
    target.mSpDuongPho = Utils.findRequiredViewAsType(source, R.id.spDuongPho, "field 'mSpDuongPho'", Spinner.class);
    target.mSpLoaiDichVu = Utils.findRequiredViewAsType(source, R.id.spLoaiDichVu, "field 'mSpLoaiDichVu'", Spinner.class);
    target.mSpTenDichVu = Utils.findRequiredViewAsType(source, R.id.spTenDichVu, "field 'mSpTenDichVu'", Spinner.class);
    target.mSpAp = Utils.findRequiredViewAsType(source, R.id.spAp, "field 'mSpAp'", Spinner.class);
    target.mSpKhu = Utils.findRequiredViewAsType(source, R.id.spKhu, "field 'mSpKhu'", Spinner.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.packageName, "field 'mTvProductName'", TextView.class);
    target.mEtQuanHuyen = Utils.findRequiredViewAsType(source, R.id.etQuanHuyen, "field 'mEtQuanHuyen'", EditText.class);
    target.mEtPhuongXa = Utils.findRequiredViewAsType(source, R.id.etPhuongXa, "field 'mEtPhuongXa'", EditText.class);
    target.mEtDuongPho = Utils.findRequiredViewAsType(source, R.id.etDuongPho, "field 'mEtDuongPho'", EditText.class);
    target.mEtAp = Utils.findRequiredViewAsType(source, R.id.etAp, "field 'mEtAp'", EditText.class);
    target.mEtKhu = Utils.findRequiredViewAsType(source, R.id.etKhu, "field 'mEtKhu'", EditText.class);
    target.mEtLoaiDichVu = Utils.findRequiredViewAsType(source, R.id.etLoaiDichVu, "field 'mEtLoaiDichVu'", EditText.class);
    target.mEtTenDichVu = Utils.findRequiredViewAsType(source, R.id.etTenDichVu, "field 'mEtTenDichVu'", EditText.class);
    target.mLnRoot = Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'mLnRoot'", LinearLayout.class);
    target.mRlLayoutPackageName = Utils.findRequiredViewAsType(source, R.id.rlLayoutPackageName, "field 'mRlLayoutPackageName'", RelativeLayout.class);
    target.mEtSoNha = Utils.findRequiredViewAsType(source, R.id.etSoNha, "field 'mEtSoNha'", EditText.class);
    target.mLnDuongPho = Utils.findRequiredViewAsType(source, R.id.lnDuongPho, "field 'mLnDuongPho'", LinearLayout.class);
    target.mLnKhu = Utils.findRequiredViewAsType(source, R.id.lnKhu, "field 'mLnKhu'", LinearLayout.class);
    target.mLnAp = Utils.findRequiredViewAsType(source, R.id.lnAp, "field 'mLnAp'", LinearLayout.class);
    // The checkboxes and radio group get no listeners in this class; binding only stores them.
    target.mCbPho = Utils.findRequiredViewAsType(source, R.id.cbPho, "field 'mCbPho'", CheckBox.class);
    target.mCbAp = Utils.findRequiredViewAsType(source, R.id.cbAp, "field 'mCbAp'", CheckBox.class);
    target.mCbKhu = Utils.findRequiredViewAsType(source, R.id.cbKhu, "field 'mCbKhu'", CheckBox.class);
    target.mRdGroupChuKy = Utils.findRequiredViewAsType(source, R.id.radioGroupChuKy, "field 'mRdGroupChuKy'", RadioGroup.class);
    target.rlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'rlMenuToolbar'", RelativeLayout.class);
    // Binds the field and onClickSubmit in one lookup; the view must be a Button, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrderFragment target = this.target;
    // The first call nulls this.target, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments one for one. Adding a binding above needs a matching
    // null here, or the fragment keeps that view after unbinding.
    target.mRlBack = null;
    target.mTvTitleToolbar = null;
    target.mEtChuTB = null;
    target.mEtPhoneNumber = null;
    target.mEtEmai = null;
    target.mEtDiaChi = null;
    target.mEtYeuCauKhac = null;
    target.mRlMaTinh = null;
    target.mTvProvince = null;
    target.mSpQuanHuyen = null;
    target.mSpPhuongXa = null;
    target.mSpDuongPho = null;
    target.mSpLoaiDichVu = null;
    target.mSpTenDichVu = null;
    target.mSpAp = null;
    target.mSpKhu = null;
    target.mTvProductName = null;
    target.mEtQuanHuyen = null;
    target.mEtPhuongXa = null;
    target.mEtDuongPho = null;
    target.mEtAp = null;
    target.mEtKhu = null;
    target.mEtLoaiDichVu = null;
    target.mEtTenDichVu = null;
    target.mLnRoot = null;
    target.mRlLayoutPackageName = null;
    target.mEtSoNha = null;
    target.mLnDuongPho = null;
    target.mLnKhu = null;
    target.mLnAp = null;
    target.mCbPho = null;
    target.mCbAp = null;
    target.mCbKhu = null;
    target.mRdGroupChuKy = null;
    target.rlMenuToolbar = null;
    target.btnSubmit = null;

    // Both listeners capture the fragment, so they are removed to stop the views from referencing
    // it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
