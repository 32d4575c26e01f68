/*
 * Binds the views of a QuanLyMultiSimFragment layout to the fragment's fields and routes taps on
 * the back icon and the register button to the fragment's onClickBack and onClickDangKy handlers.
 * The constructor finds each view by resource id under the given root and assigns it, and it fails
 * if any id is absent or has the wrong type. The two clickable views are also kept here so that
 * unbind can detach their listeners. unbind may run only once, after the view is gone: it clears
 * every bound field and both listeners, and a second call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class QuanLyMultiSimFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment that receives the bound views. unbind sets it to null, and that null is how
   * a repeated unbind is detected.
   */
  private QuanLyMultiSimFragment target;

  private View ivBackView;

  private View btnDangKyView;

  public QuanLyMultiSimFragment_ViewBinding(final QuanLyMultiSimFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The description string only appears in the exception raised when the id is missing under
    // source. The lookup itself goes purely by R.id.ivBack, and castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished with
    // the previous one, so a quick double tap does not run onClickBack twice. The anonymous class
    // captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mSpnTinhThanh = Utils.findRequiredViewAsType(source, R.id.spnTinhThanh, "field 'mSpnTinhThanh'", Spinner.class);
    target.mEtDiaChi = Utils.findRequiredViewAsType(source, R.id.edtDiaChi, "field 'mEtDiaChi'", EditText.class);
    target.mSpQuanHuyen = Utils.findRequiredViewAsType(source, R.id.spQuanHuyen, "field 'mSpQuanHuyen'", Spinner.class);
    target.mSpPhuongXa = Utils.findRequiredViewAsType(source, R.id.spPhuongXa, "field 'mSpPhuongXa'", Spinner.class);
    target.mEtPhoneContact = Utils.findRequiredViewAsType(source, R.id.etPhoneNumberContact, "field 'mEtPhoneContact'", EditText.class);
    target.mEtPhone4g = Utils.findRequiredViewAsType(source, R.id.etPhone4g, "field 'mEtPhone4g'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnDangKy, "field 'mBtnDangKy' and method 'onClickDangKy'");
    target.mBtnDangKy = Utils.castView(view, R.id.btnDangKy, "field 'mBtnDangKy'", Button.class);
    btnDangKyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDangKy();
      }
    });
    target.mEtQuanHuyen = Utils.findRequiredViewAsType(source, R.id.etQuanHuyen, "field 'mEtQuanHuyen'", EditText.class);
    target.mEtPhuongXa = Utils.findRequiredViewAsType(source, R.id.etPhuongXa, "field 'mEtPhuongXa'", EditText.class);
    target.mEtTenThueBao = Utils.findRequiredViewAsType(source, R.id.etTenThueBao, "field 'mEtTenThueBao'", EditText.class);
  }

  @Override
  public void unbind() {
    QuanLyMultiSimFragment target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mSpnTinhThanh = null;
    target.mEtDiaChi = null;
    target.mSpQuanHuyen = null;
    target.mSpPhuongXa = null;
    target.mEtPhoneContact = null;
    target.mEtPhone4g = null;
    target.mBtnDangKy = null;
    target.mEtQuanHuyen = null;
    target.mEtPhuongXa = null;
    target.mEtTenThueBao = null;

    // The listeners are removed before the stored view references are dropped. Otherwise the views
    // would keep the anonymous listeners, and through them the fragment, reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnDangKyView.setOnClickListener(null);
    btnDangKyView = null;
  }
}
