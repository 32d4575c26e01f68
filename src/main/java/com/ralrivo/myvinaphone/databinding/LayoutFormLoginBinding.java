/*
 * Holds the login form once it is inflated: a LinearLayout root plus fifteen child views, which
 * are one Button, two EditText inputs, five LinearLayout rows, a RelativeLayout, a CardView, two
 * TextViews and three ImageButtons. Control runs from inflate, which builds the view tree, to
 * bind, which finds each required id under the root, and then to the private constructor, which
 * stores the results. bind stops at the first id it cannot find and throws a NullPointerException
 * naming it, so every field of a returned binding is non-null. The views are the only state held.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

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

  /**
   * Despite the tv prefix, this field and tvFacebook and tvGoogle are ImageButtons, so the layout
   * must declare ImageButtons at those ids for bind to succeed.
   */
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
   * Private so that bind, after all fifteen lookups succeed, is the only way to build an instance.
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
    // Inflates detached; without a parent the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the explicit addView below attaches the root, and bind
    // then searches only this subtree.
    View root = inflater.inflate(R.layout.layout_form_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    // Labeled block: any failed lookup breaks past the return to the error path below.
    missingId: {
      id = R.id.btLogin;
      // findViewById searches rootView and its descendants; the typed assignment casts, so a view
      // of another class here throws ClassCastException rather than breaking out.
      Button btLogin = rootView.findViewById(R.id.btLogin);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(R.id.etPassword);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(R.id.etPhoneNumber);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ln3GVinaphone;
      LinearLayout ln3GVinaphone = rootView.findViewById(R.id.ln3GVinaphone);
      if (ln3GVinaphone == null) {
        break missingId;
      }

      id = R.id.lnFacebook;
      LinearLayout lnFacebook = rootView.findViewById(R.id.lnFacebook);
      if (lnFacebook == null) {
        break missingId;
      }

      id = R.id.lnFastLogin;
      LinearLayout lnFastLogin = rootView.findViewById(R.id.lnFastLogin);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = R.id.lnFormLogin;
      LinearLayout lnFormLogin = rootView.findViewById(R.id.lnFormLogin);
      if (lnFormLogin == null) {
        break missingId;
      }

      id = R.id.lnGoogle;
      LinearLayout lnGoogle = rootView.findViewById(R.id.lnGoogle);
      if (lnGoogle == null) {
        break missingId;
      }

      id = R.id.rlDangNhap;
      RelativeLayout rlDangNhap = rootView.findViewById(R.id.rlDangNhap);
      if (rlDangNhap == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv3GVinaphone;
      ImageButton tv3GVinaphone = rootView.findViewById(R.id.tv3GVinaphone);
      if (tv3GVinaphone == null) {
        break missingId;
      }

      id = R.id.tvCardViewLogin;
      CardView tvCardViewLogin = rootView.findViewById(R.id.tvCardViewLogin);
      if (tvCardViewLogin == null) {
        break missingId;
      }

      id = R.id.tvDangNhap;
      TextView tvDangNhap = rootView.findViewById(R.id.tvDangNhap);
      if (tvDangNhap == null) {
        break missingId;
      }

      id = R.id.tvFacebook;
      ImageButton tvFacebook = rootView.findViewById(R.id.tvFacebook);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      ImageButton tvGoogle = rootView.findViewById(R.id.tvGoogle);
      if (tvGoogle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the bound root must itself be a LinearLayout for
      // this cast.
      return new LayoutFormLoginBinding((LinearLayout) rootView, btLogin, etPassword, etPhoneNumber,
          ln3GVinaphone, lnFacebook, lnFastLogin, lnFormLogin, lnGoogle, rlDangNhap, textView,
          tv3GVinaphone, tvCardViewLogin, tvDangNhap, tvFacebook, tvGoogle);
    }
    // Converts the id to its full resource name, e.g. a missing etPassword yields
    // package:id/etPassword in the message; lookups run in the order above, so only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
