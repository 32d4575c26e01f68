/*
 * Connects the registration fragment's layout to its fields and click handlers, and undoes that on
 * unbind. The constructor finds each view by id in the given root view and casts it to the field's
 * type. Utils.findRequiredView throws if an id is missing, and the quoted description names the
 * field or method in that error. The five clickable views are also kept in private fields so that
 * unbind can detach their listeners. The constructor must run once on an inflated root, and unbind
 * must run at most once, because a second call throws.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class FragmentRegisterHomeCombo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared and makes any later unbind call
   * fail.
   */
  private FragmentRegisterHomeCombo target;

  /**
   * Each of these raw view references exists only so that unbind can remove the click listener set
   * on that view.
   */
  private View mIvBackView;

  private View ivQrCodeView;

  private View tvGetOtpView;

  private View btnDangKyView;

  /**
   * btnTracuu has no field on the fragment, so this reference is the only way unbind can reach it.
   */
  private View btnTracuuView;

  public FragmentRegisterHomeCombo_ViewBinding(final FragmentRegisterHomeCombo target,
      View source) {
    this.target = target;

    View view;
    target.rlMenuToolbar = Utils.findRequiredViewAsType(source, R.id.rlMenuToolbar, "field 'rlMenuToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // A DebouncingOnClickListener drops further clicks until the main thread resets its shared
    // flag, so a quick double tap does not run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor parameter, not this.target, so it keeps
        // calling the fragment until unbind removes the listener.
        target.onBackClick();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.etPaymentCode = Utils.findRequiredViewAsType(source, R.id.etPaymentCode, "field 'etPaymentCode'", EditText.class);
    // The ivQrCode view is both stored as a field and wired to onClickClearEditTextTraCuu's
    // handler, onClearEditTextTraCuu, so the lookup description names both.
    view = Utils.findRequiredView(source, R.id.ivQrCode, "field 'ivQrCode' and method 'onClearEditTextTraCuu'");
    target.ivQrCode = Utils.castView(view, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearEditTextTraCuu();
      }
    });
    target.spnTinhThanh = Utils.findRequiredViewAsType(source, R.id.spnTinhThanh, "field 'spnTinhThanh'", Spinner.class);
    target.ll_ht_lapdat = Utils.findRequiredViewAsType(source, R.id.ll_ht_lapdat, "field 'll_ht_lapdat'", LinearLayout.class);
    target.cardViewForYou = Utils.findRequiredViewAsType(source, R.id.cardViewForYou, "field 'cardViewForYou'", CardView.class);
    target.scAccountHomeInternet = Utils.findRequiredViewAsType(source, R.id.scAccountHomeInternet, "field 'scAccountHomeInternet'", Spinner.class);
    target.scHinhThucLapDat = Utils.findRequiredViewAsType(source, R.id.scHinhThucLapDat, "field 'scHinhThucLapDat'", Spinner.class);
    target.scGoiCuoc = Utils.findRequiredViewAsType(source, R.id.scGoiCuoc, "field 'scGoiCuoc'", Spinner.class);
    target.etAcOwner = Utils.findRequiredViewAsType(source, R.id.etAcOwner, "field 'etAcOwner'", EditText.class);
    target.etXacThucThongTin = Utils.findRequiredViewAsType(source, R.id.etXacThucThongTin, "field 'etXacThucThongTin'", EditText.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    target.etTenThueBao = Utils.findRequiredViewAsType(source, R.id.etTenThueBao, "field 'etTenThueBao'", EditText.class);
    target.etCMND = Utils.findRequiredViewAsType(source, R.id.etCMND, "field 'etCMND'", EditText.class);
    target.etDiachi = Utils.findRequiredViewAsType(source, R.id.etDiachi, "field 'etDiachi'", EditText.class);
    target.etMyTv = Utils.findRequiredViewAsType(source, R.id.etMyTv, "field 'etMyTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getOtp, "field 'tv_getOtp' and method 'onGetOtpClick'");
    target.tv_getOtp = Utils.castView(view, R.id.tv_getOtp, "field 'tv_getOtp'", TextView.class);
    tvGetOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetOtpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDangKy, "field 'btnDangKy' and method 'onBtnDKClick'");
    target.btnDangKy = Utils.castView(view, R.id.btnDangKy, "field 'btnDangKy'", TextView.class);
    btnDangKyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDKClick();
      }
    });
    // Only a click handler is bound here, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.btnTracuu, "method 'onTraCuuClick'");
    btnTracuuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTraCuuClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentRegisterHomeCombo target = this.target;
    // This guard makes a second unbind fail loudly instead of silently nulling fields of a
    // fragment that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means the guard trips even if a later step throws.
    this.target = null;

    target.rlMenuToolbar = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.etPaymentCode = null;
    target.ivQrCode = null;
    target.spnTinhThanh = null;
    target.ll_ht_lapdat = null;
    target.cardViewForYou = null;
    target.scAccountHomeInternet = null;
    target.scHinhThucLapDat = null;
    target.scGoiCuoc = null;
    target.etAcOwner = null;
    target.etXacThucThongTin = null;
    target.etOtp = null;
    target.etTenThueBao = null;
    target.etCMND = null;
    target.etDiachi = null;
    target.etMyTv = null;
    target.tv_getOtp = null;
    target.btnDangKy = null;

    // Removing the listener drops the anonymous class's hold on the fragment, because the view
    // itself may outlive this binding.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    tvGetOtpView.setOnClickListener(null);
    tvGetOtpView = null;
    btnDangKyView.setOnClickListener(null);
    btnDangKyView = null;
    btnTracuuView.setOnClickListener(null);
    btnTracuuView = null;
  }
}
