/*
 * Wires LoginActivity's views. Each required view is found by id, type-checked and stored in its
 * field. Clicks on the 3G panel go to login3G and clicks on the ID login button go to
 * loginByVNPTID, both through debouncing listeners. unbind nulls every field, detaches both
 * listeners and may run only once.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ln3GVinaphoneView;

  private View btnLoginByVNPTIDView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.mIcHome = Utils.findRequiredViewAsType(source, R.id.relHome, "field 'mIcHome'", RelativeLayout.class);
    target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mETPhoneNumber'", EditText.class);
    target.mBtLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'mBtLogin'", Button.class);
    // ln3GVinaphone is both the mLnLogin3GVina field and a click source, so it is looked up once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.ln3GVinaphone, "field 'mLnLogin3GVina' and method 'login3G'");
    target.mLnLogin3GVina = Utils.castView(view, R.id.ln3GVinaphone, "field 'mLnLogin3GVina'", LinearLayout.class);
    ln3GVinaphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login3G();
      }
    });
    target.mLnLoginFacebook = Utils.findRequiredViewAsType(source, R.id.tvFacebook, "field 'mLnLoginFacebook'", ImageButton.class);
    target.mLnLoginGoogle = Utils.findRequiredViewAsType(source, R.id.tvGoogle, "field 'mLnLoginGoogle'", ImageButton.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'mTvRegister'", TextView.class);
    target.loginMk = Utils.findRequiredViewAsType(source, R.id.loginMk, "field 'loginMk'", TextView.class);
    // btnLoginByVNPTID gets a click handler but no field. The view is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btnLoginByVNPTID, "method 'loginByVNPTID'");
    btnLoginByVNPTIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByVNPTID();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcHome = null;
    target.mETPhoneNumber = null;
    target.mBtLogin = null;
    target.mLnLogin3GVina = null;
    target.mLnLoginFacebook = null;
    target.mLnLoginGoogle = null;
    target.mTvRegister = null;
    target.loginMk = null;

    // Only the two views with listeners were kept, so only they need detaching; the other fields
    // were just nulled above.
    ln3GVinaphoneView.setOnClickListener(null);
    ln3GVinaphoneView = null;
    btnLoginByVNPTIDView.setOnClickListener(null);
    btnLoginByVNPTIDView = null;
  }
}
