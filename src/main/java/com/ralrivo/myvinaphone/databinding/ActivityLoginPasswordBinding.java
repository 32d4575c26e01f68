/*
 * Binds the views of the password login layout, whose root is a FrameLayout, to typed final
 * fields. inflate inflates the layout and hands its root to bind. bind finds seven child views by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * container field is never looked up. bind takes the root view itself, so container and getRoot
 * return the same object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btLogin;

  /**
   * Same object as rootView; bind sets it from the root, not from an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final RelativeLayout icBack;

  /**
   * A ConstraintLayout here, while the OTP binding's field of the same name is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout lnFastLogin;

  @NonNull
  public final LinearLayout lnFormLogin;

  @NonNull
  public final ImageButton showPass;

  @NonNull
  public final TextView tvQuenMk;

  private ActivityLoginPasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btLogin,
      @NonNull FrameLayout container, @NonNull EditText etPassword, @NonNull RelativeLayout icBack,
      @NonNull ConstraintLayout lnFastLogin, @NonNull LinearLayout lnFormLogin,
      @NonNull ImageButton showPass, @NonNull TextView tvQuenMk) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.container = container;
    this.etPassword = etPassword;
    this.icBack = icBack;
    this.lnFastLogin = lnFastLogin;
    this.lnFormLogin = lnFormLogin;
    this.showPass = showPass;
    this.tvQuenMk = tvQuenMk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, so bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent the exception names the
    // earliest one checked.
    missingId: {
      id = R.id.btLogin;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step never breaks out of the block. A root
      // that is not a FrameLayout fails here with a ClassCastException, but only once btLogin has
      // been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.icBack;
      RelativeLayout icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.lnFastLogin;
      ConstraintLayout lnFastLogin = rootView.findViewById(id);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = R.id.lnFormLogin;
      LinearLayout lnFormLogin = rootView.findViewById(id);
      if (lnFormLogin == null) {
        break missingId;
      }

      id = R.id.showPass;
      ImageButton showPass = rootView.findViewById(id);
      if (showPass == null) {
        break missingId;
      }

      id = R.id.tvQuenMk;
      TextView tvQuenMk = rootView.findViewById(id);
      if (tvQuenMk == null) {
        break missingId;
      }

      return new ActivityLoginPasswordBinding((FrameLayout) rootView, btLogin, container,
          etPassword, icBack, lnFastLogin, lnFormLogin, showPass, tvQuenMk);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
