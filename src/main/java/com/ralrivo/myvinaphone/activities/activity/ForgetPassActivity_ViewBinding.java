/*
 * Binds ForgetPassActivity's view fields by looking each id up under a root view, casting it to
 * the declared type and assigning it directly into the activity's package-private fields. It also
 * routes ivBack clicks through a DebouncingOnClickListener to onClickBack. unbind reverses all of
 * this and may run only once.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    target.cardviewLogin = Utils.findRequiredViewAsType(source, R.id.cardviewLogin, "field 'cardviewLogin'", CardView.class);
    target.etSoDienThoai = Utils.findRequiredViewAsType(source, R.id.etSoDienThoai, "field 'etSoDienThoai'", EditText.class);
    target.etNhapMaOtp = Utils.findRequiredViewAsType(source, R.id.etNhapMaOtp, "field 'etNhapMaOtp'", EditText.class);
    target.btnXacNhan = Utils.findRequiredViewAsType(source, R.id.btnXacNhan, "field 'btnXacNhan'", Button.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Looked up as a plain View and cast separately, because the same view is also kept in
    // ivBackView so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mtvSendOtp = Utils.findRequiredViewAsType(source, R.id.tvSendOtp, "field 'mtvSendOtp'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardviewLogin = null;
    target.etSoDienThoai = null;
    target.etNhapMaOtp = null;
    target.btnXacNhan = null;
    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mtvSendOtp = null;

    // Removing the listener drops its captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
