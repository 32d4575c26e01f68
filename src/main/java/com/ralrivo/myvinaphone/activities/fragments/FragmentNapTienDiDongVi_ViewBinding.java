/*
 * Binds FragmentNapTienDiDongVi's eight view fields from the source view by id and connects three
 * click targets: the back icon to onClickBack, the rlMenuToolbar layout to onClickLichSu and the
 * pay button to onClickMuaMaThe. The constructor binds everything at once. unbind works once,
 * nulling the fields and removing the listeners, and a second call throws IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FragmentNapTienDiDongVi_ViewBinding implements Unbinder {
  private FragmentNapTienDiDongVi target;

  /**
   * Kept only so unbind can remove this view's listener; the two view fields below serve the same
   * purpose.
   */
  private View viewIvBack;

  private View viewRlMenuToolbar;

  private View viewBtnThanhToan;

  public FragmentNapTienDiDongVi_ViewBinding(final FragmentNapTienDiDongVi target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is missing, and the quoted text names the field in
    // that failure.
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source,R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores rapid repeat taps, so one burst calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mIvLichSu = Utils.findRequiredViewAsType(source,R.id.ivMenuToolbar, "field 'mIvLichSu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlMenuToolbar, "field 'mRlToolbar' and method 'onClickLichSu'");
    target.mRlToolbar = Utils.castView(view, R.id.rlMenuToolbar, "field 'mRlToolbar'", RelativeLayout.class);
    viewRlMenuToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLichSu();
      }
    });
    // The phone field has no click binding here; the fragment attaches its touch handling in
    // setOnSearchContact.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source,R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mGridViewMenhGia = Utils.findRequiredViewAsType(source,R.id.gridViewMenhGia, "field 'mGridViewMenhGia'", GridView.class);
    target.mTvSoTienContent = Utils.findRequiredViewAsType(source,R.id.tvSoTienContent, "field 'mTvSoTienContent'", TextView.class);
    // The pay button is bound to onClickMuaMaThe.
    view = Utils.findRequiredView(source, R.id.btnThanhToan, "field 'mBtnThanhToan' and method 'onClickMuaMaThe'");
    target.mBtnThanhToan = Utils.castView(view, R.id.btnThanhToan, "field 'mBtnThanhToan'", Button.class);
    viewBtnThanhToan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMuaMaThe();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentNapTienDiDongVi target = this.target;
    // Nulling target right after this check makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mIvLichSu = null;
    target.mRlToolbar = null;
    target.mEtPhoneNumber = null;
    target.mGridViewMenhGia = null;
    target.mTvSoTienContent = null;
    target.mBtnThanhToan = null;

    // Listeners are removed through the views kept at bind time, since the fragment's fields are
    // already null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlMenuToolbar.setOnClickListener(null);
    viewRlMenuToolbar = null;
    viewBtnThanhToan.setOnClickListener(null);
    viewBtnThanhToan = null;
  }
}
