/*
 * Gives typed access to the views of the login form layout, so callers do not repeat id lookups.
 * Both inflate methods build the view tree and then hand it to bind, or a caller can pass an
 * already inflated root to bind directly. bind resolves every required id under the root and
 * builds the object only when all of them are found; otherwise it throws, naming the first id it
 * could not find. The root must be a LinearLayout, and that same object also fills the lnFormLogin
 * field.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutFormLoginNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout ln3GVinaphone;

  @NonNull
  public final RelativeLayout lnFacebook;

  @NonNull
  public final ConstraintLayout lnFastLogin;

  /**
   * Not found by id: bind assigns the root itself here, so this field always matches getRoot().
   */
  @NonNull
  public final LinearLayout lnFormLogin;

  @NonNull
  public final RelativeLayout lnGoogle;

  @NonNull
  public final TextView loginMk;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageButton tv3GVinaphone;

  @NonNull
  public final ImageButton tvFacebook;

  @NonNull
  public final ImageButton tvGoogle;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final View view;

  private LayoutFormLoginNewBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etPassword, @NonNull EditText etPhoneNumber,
      @NonNull LinearLayout ln3GVinaphone, @NonNull RelativeLayout lnFacebook,
      @NonNull ConstraintLayout lnFastLogin, @NonNull LinearLayout lnFormLogin,
      @NonNull RelativeLayout lnGoogle, @NonNull TextView loginMk, @NonNull TextView textView,
      @NonNull ImageButton tv3GVinaphone, @NonNull ImageButton tvFacebook,
      @NonNull ImageButton tvGoogle, @NonNull TextView tvRegister, @NonNull TextView tvTemp,
      @NonNull View view) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ln3GVinaphone = ln3GVinaphone;
    this.lnFacebook = lnFacebook;
    this.lnFastLogin = lnFastLogin;
    this.lnFormLogin = lnFormLogin;
    this.lnGoogle = lnGoogle;
    this.loginMk = loginMk;
    this.textView = textView;
    this.tv3GVinaphone = tv3GVinaphone;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvRegister = tvRegister;
    this.tvTemp = tvTemp;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while leaving attachment to the explicit addView below. attachToParent true needs a
    // non-null parent, because addView is called on it.
    @NonNull View root = inflater.inflate(R.layout.layout_form_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormLoginNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block gives an early exit. Any failed lookup breaks out with id still holding
    // the missing view's id and skips the constructor.
    missingId: {
      id = R.id.btLogin;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type on assignment, so an id that belongs to a different widget class throws
      // ClassCastException instead of yielding null.
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ln3GVinaphone;
      LinearLayout ln3GVinaphone = rootView.findViewById(id);
      if (ln3GVinaphone == null) {
        break missingId;
      }

      id = R.id.lnFacebook;
      RelativeLayout lnFacebook = rootView.findViewById(id);
      if (lnFacebook == null) {
        break missingId;
      }

      id = R.id.lnFastLogin;
      ConstraintLayout lnFastLogin = rootView.findViewById(id);
      if (lnFastLogin == null) {
        break missingId;
      }

      // The root itself serves as lnFormLogin, so there is no lookup or null check. A root that is
      // not a LinearLayout throws ClassCastException here, before the remaining ids are checked.
      LinearLayout lnFormLogin = (LinearLayout) rootView;

      id = R.id.lnGoogle;
      RelativeLayout lnGoogle = rootView.findViewById(id);
      if (lnGoogle == null) {
        break missingId;
      }

      id = R.id.loginMk;
      TextView loginMk = rootView.findViewById(id);
      if (loginMk == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv3GVinaphone;
      ImageButton tv3GVinaphone = rootView.findViewById(id);
      if (tv3GVinaphone == null) {
        break missingId;
      }

      id = R.id.tvFacebook;
      ImageButton tvFacebook = rootView.findViewById(id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      ImageButton tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every field passed in is non-null.
      return new LayoutFormLoginNewBinding((LinearLayout) rootView, btLogin, etPassword,
          etPhoneNumber, ln3GVinaphone, lnFacebook, lnFastLogin, lnFormLogin, lnGoogle, loginMk,
          textView, tv3GVinaphone, tvFacebook, tvGoogle, tvRegister, tvTemp, view);
    }
    // Example: if only tvGoogle is absent, each earlier lookup passed and id equals R.id.tvGoogle.
    // getResourceName then turns that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
