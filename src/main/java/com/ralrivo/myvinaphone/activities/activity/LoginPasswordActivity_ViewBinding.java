/*
 * ButterKnife view binding for LoginPasswordActivity: the constructor looks up five views by id
 * and assigns them to the activity's package-private fields, and unbind sets them back to null.
 * ButterKnife.bind(this) in onCreate creates it with the window's decor view as the source.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that message.
    target.icBack = Utils.findRequiredViewAsType(source, R.id.icBack, "field 'icBack'", RelativeLayout.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'btLogin'", Button.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvQuenMk = Utils.findRequiredViewAsType(source, R.id.tvQuenMk, "field 'tvQuenMk'", TextView.class);
    target.showPass = Utils.findRequiredViewAsType(source, R.id.showPass, "field 'showPass'", ImageButton.class);
  }

  @Override
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.btLogin = null;
    target.etPassword = null;
    target.tvQuenMk = null;
    target.showPass = null;
  }
}
