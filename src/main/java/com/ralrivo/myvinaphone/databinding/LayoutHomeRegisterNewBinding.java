/*
 * Gives typed access to the views of the registration form on the home screen. The inflate methods
 * build the view tree and pass it to bind, which looks up each required id in order. It builds the
 * object only when all six views are found; otherwise it throws a NullPointerException naming the
 * first missing id. Here lnFormLogin is found by id rather than taken from the root.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutHomeRegisterNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout lnFormLogin;

  @NonNull
  public final RelativeLayout tvCardViewLogin;

  @NonNull
  public final TextView tvSendOtp;

  private LayoutHomeRegisterNewBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etPassword, @NonNull EditText etPhoneNumber,
      @NonNull LinearLayout lnFormLogin, @NonNull RelativeLayout tvCardViewLogin,
      @NonNull TextView tvSendOtp) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.lnFormLogin = lnFormLogin;
    this.tvCardViewLogin = tvCardViewLogin;
    this.tvSendOtp = tvSendOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under this method's control. The parent only supplies
    // layout params, and the addView below requires it to be non-null when attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.layout_home_register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRegisterNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The first failed lookup breaks out of this block with id still holding that view's id.
    missingId: {
      id = R.id.btLogin;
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

      id = R.id.lnFormLogin;
      // findViewById also matches the root when the root's own id is lnFormLogin, so this lookup
      // succeeds whether that id is on the root or on a descendant.
      LinearLayout lnFormLogin = rootView.findViewById(id);
      if (lnFormLogin == null) {
        break missingId;
      }

      id = R.id.tvCardViewLogin;
      RelativeLayout tvCardViewLogin = rootView.findViewById(id);
      if (tvCardViewLogin == null) {
        break missingId;
      }

      id = R.id.tvSendOtp;
      TextView tvSendOtp = rootView.findViewById(id);
      if (tvSendOtp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A root of another type
      // throws ClassCastException here.
      return new LayoutHomeRegisterNewBinding((LinearLayout) rootView, btLogin, etPassword,
          etPhoneNumber, lnFormLogin, tvCardViewLogin, tvSendOtp);
    }
    // Example: if tvSendOtp is missing, id equals R.id.tvSendOtp, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
