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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R.ViewIds;

/**
 * View binding for layout_form_login; all fifteen views are required, and bind fails on the first
 * one it cannot find.
 */
public final class LayoutFormLoginBinding implements ViewBinding {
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
  public final LinearLayout lnFacebook;

  @NonNull
  public final LinearLayout lnFastLogin;

  @NonNull
  public final LinearLayout lnFormLogin;

  @NonNull
  public final LinearLayout lnGoogle;

  @NonNull
  public final RelativeLayout rlDangNhap;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageButton tv3GVinaphone;

  @NonNull
  public final CardView tvCardViewLogin;

  @NonNull
  public final TextView tvDangNhap;

  @NonNull
  public final ImageButton tvFacebook;

  @NonNull
  public final ImageButton tvGoogle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutFormLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etPassword, @NonNull EditText etPhoneNumber,
      @NonNull LinearLayout ln3GVinaphone, @NonNull LinearLayout lnFacebook,
      @NonNull LinearLayout lnFastLogin, @NonNull LinearLayout lnFormLogin,
      @NonNull LinearLayout lnGoogle, @NonNull RelativeLayout rlDangNhap, @NonNull TextView textView,
      @NonNull ImageButton tv3GVinaphone, @NonNull CardView tvCardViewLogin,
      @NonNull TextView tvDangNhap, @NonNull ImageButton tvFacebook,
      @NonNull ImageButton tvGoogle) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ln3GVinaphone = ln3GVinaphone;
    this.lnFacebook = lnFacebook;
    this.lnFastLogin = lnFastLogin;
    this.lnFormLogin = lnFormLogin;
    this.lnGoogle = lnGoogle;
    this.rlDangNhap = rlDangNhap;
    this.textView = textView;
    this.tv3GVinaphone = tv3GVinaphone;
    this.tvCardViewLogin = tvCardViewLogin;
    this.tvDangNhap = tvDangNhap;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params; attaching is done by hand. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_form_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormLoginBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only one missing id is ever
    // reported.
    missingId: {
      id = ViewIds.btLogin;
      // findViewById searches rootView and its descendants. A view of another type throws
      // ClassCastException here, not the missing-view error.
      Button btLogin = rootView.findViewById(ViewIds.btLogin);
      if (btLogin == null) {
        break missingId;
      }

      id = ViewIds.etPassword;
      EditText etPassword = rootView.findViewById(ViewIds.etPassword);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(ViewIds.etPhoneNumber);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.ln3GVinaphone;
      LinearLayout ln3GVinaphone = rootView.findViewById(ViewIds.ln3GVinaphone);
      if (ln3GVinaphone == null) {
        break missingId;
      }

      id = ViewIds.lnFacebook;
      LinearLayout lnFacebook = rootView.findViewById(ViewIds.lnFacebook);
      if (lnFacebook == null) {
        break missingId;
      }

      id = ViewIds.lnFastLogin;
      LinearLayout lnFastLogin = rootView.findViewById(ViewIds.lnFastLogin);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = ViewIds.lnFormLogin;
      LinearLayout lnFormLogin = rootView.findViewById(ViewIds.lnFormLogin);
      if (lnFormLogin == null) {
        break missingId;
      }

      id = ViewIds.lnGoogle;
      LinearLayout lnGoogle = rootView.findViewById(ViewIds.lnGoogle);
      if (lnGoogle == null) {
        break missingId;
      }

      id = ViewIds.rlDangNhap;
      RelativeLayout rlDangNhap = rootView.findViewById(ViewIds.rlDangNhap);
      if (rlDangNhap == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = rootView.findViewById(ViewIds.textView);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.tv3GVinaphone;
      // tv3GVinaphone, tvFacebook and tvGoogle are ImageButtons despite the tv prefix. ImageButton
      // is not a TextView, so no text methods apply to them.
      ImageButton tv3GVinaphone = rootView.findViewById(ViewIds.tv3GVinaphone);
      if (tv3GVinaphone == null) {
        break missingId;
      }

      id = ViewIds.tvCardViewLogin;
      // tvCardViewLogin is a CardView container, not a text view.
      CardView tvCardViewLogin = rootView.findViewById(ViewIds.tvCardViewLogin);
      if (tvCardViewLogin == null) {
        break missingId;
      }

      id = ViewIds.tvDangNhap;
      TextView tvDangNhap = rootView.findViewById(ViewIds.tvDangNhap);
      if (tvDangNhap == null) {
        break missingId;
      }

      id = ViewIds.tvFacebook;
      ImageButton tvFacebook = rootView.findViewById(ViewIds.tvFacebook);
      if (tvFacebook == null) {
        break missingId;
      }

      id = ViewIds.tvGoogle;
      ImageButton tvGoogle = rootView.findViewById(ViewIds.tvGoogle);
      if (tvGoogle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutFormLoginBinding((LinearLayout) rootView, btLogin, etPassword, etPhoneNumber,
          ln3GVinaphone, lnFacebook, lnFastLogin, lnFormLogin, lnGoogle, rlDangNhap, textView,
          tv3GVinaphone, tvCardViewLogin, tvDangNhap, tvFacebook, tvGoogle);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
