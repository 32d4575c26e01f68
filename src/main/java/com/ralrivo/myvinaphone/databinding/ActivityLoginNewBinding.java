/*
 * Binds the twenty-one child views of the activity_login_new layout, whose root is a
 * ConstraintLayout, to public final fields. inflate builds the tree and passes the root to bind.
 * bind walks the ids one by one in a fixed order and builds the holder only once every lookup has
 * returned a view. The first missing id aborts the walk and becomes a NullPointerException
 * carrying its resource name, so later ids are never checked. Beyond getRoot, the holder adds no
 * behaviour.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Each field's declared type has to match the class the layout uses for that id, because bind
 * assigns the generic findViewById result straight into it.
 */
public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btnLoginByVNPTID;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView icHome;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout ln3GVinaphone;

  @NonNull
  public final RelativeLayout lnFacebook;

  @NonNull
  public final ConstraintLayout lnFastLogin;

  @NonNull
  public final LinearLayout lnFormLogin;

  @NonNull
  public final RelativeLayout lnGoogle;

  @NonNull
  public final TextView loginMk;

  @NonNull
  public final RelativeLayout relHome;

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

  /**
   * view is typed as plain View, so any widget carrying that id satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView vnptLogo;

  /**
   * Takes the root plus all twenty-one children in the same order bind finds them; being private,
   * it cannot be reached with a null or partial set.
   */
  private ActivityLoginNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLogin,
      @NonNull Button btnLoginByVNPTID, @NonNull EditText etPassword,
      @NonNull EditText etPhoneNumber, @NonNull ImageView icHome, @NonNull ImageView imageView,
      @NonNull LinearLayout ln3GVinaphone, @NonNull RelativeLayout lnFacebook,
      @NonNull ConstraintLayout lnFastLogin, @NonNull LinearLayout lnFormLogin,
      @NonNull RelativeLayout lnGoogle, @NonNull TextView loginMk, @NonNull RelativeLayout relHome,
      @NonNull TextView textView, @NonNull ImageButton tv3GVinaphone,
      @NonNull ImageButton tvFacebook, @NonNull ImageButton tvGoogle, @NonNull TextView tvRegister,
      @NonNull TextView tvTemp, @NonNull View view, @NonNull ImageView vnptLogo) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btnLoginByVNPTID = btnLoginByVNPTID;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.icHome = icHome;
    this.imageView = imageView;
    this.ln3GVinaphone = ln3GVinaphone;
    this.lnFacebook = lnFacebook;
    this.lnFastLogin = lnFastLogin;
    this.lnFormLogin = lnFormLogin;
    this.lnGoogle = lnGoogle;
    this.loginMk = loginMk;
    this.relHome = relHome;
    this.textView = textView;
    this.tv3GVinaphone = tv3GVinaphone;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvRegister = tvRegister;
    this.tvTemp = tvTemp;
    this.view = view;
    this.vnptLogo = vnptLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance bind received, cast once to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root carries no parent-derived layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added by addView below,
    // which needs a non-null parent, and bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labelled block: each failed lookup breaks here, skipping the constructor and falling through
    // to the exception code after the block; on success it returns from inside.
    missingId: {
      id = R.id.btLogin;
      // Lookups search the root and its descendants; if two elements share an id, findViewById
      // returns whichever it reaches first, so duplicate ids bind only one of them.
      Button btLogin = rootView.findViewById(R.id.btLogin);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginByVNPTID;
      Button btnLoginByVNPTID = rootView.findViewById(R.id.btnLoginByVNPTID);
      if (btnLoginByVNPTID == null) {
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

      id = R.id.icHome;
      ImageView icHome = rootView.findViewById(R.id.icHome);
      if (icHome == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ln3GVinaphone;
      LinearLayout ln3GVinaphone = rootView.findViewById(R.id.ln3GVinaphone);
      if (ln3GVinaphone == null) {
        break missingId;
      }

      id = R.id.lnFacebook;
      RelativeLayout lnFacebook = rootView.findViewById(R.id.lnFacebook);
      if (lnFacebook == null) {
        break missingId;
      }

      id = R.id.lnFastLogin;
      ConstraintLayout lnFastLogin = rootView.findViewById(R.id.lnFastLogin);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = R.id.lnFormLogin;
      LinearLayout lnFormLogin = rootView.findViewById(R.id.lnFormLogin);
      if (lnFormLogin == null) {
        break missingId;
      }

      id = R.id.lnGoogle;
      RelativeLayout lnGoogle = rootView.findViewById(R.id.lnGoogle);
      if (lnGoogle == null) {
        break missingId;
      }

      id = R.id.loginMk;
      TextView loginMk = rootView.findViewById(R.id.loginMk);
      if (loginMk == null) {
        break missingId;
      }

      id = R.id.relHome;
      RelativeLayout relHome = rootView.findViewById(R.id.relHome);
      if (relHome == null) {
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

      id = R.id.tvRegister;
      TextView tvRegister = rootView.findViewById(R.id.tvRegister);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = rootView.findViewById(R.id.tvTemp);
      if (tvTemp == null) {
        break missingId;
      }

      // R.id.view must exist in the layout even though its type is unconstrained; a missing one is
      // still fatal.
      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      id = R.id.vnptLogo;
      ImageView vnptLogo = rootView.findViewById(R.id.vnptLogo);
      if (vnptLogo == null) {
        break missingId;
      }

      // The argument order must mirror the constructor's parameter list. Many parameters share a
      // type such as TextView or ImageButton, so a swap would still compile and bind the wrong
      // view.
      return new ActivityLoginNewBinding((ConstraintLayout) rootView, btLogin, btnLoginByVNPTID,
          etPassword, etPhoneNumber, icHome, imageView, ln3GVinaphone, lnFacebook, lnFastLogin,
          lnFormLogin, lnGoogle, loginMk, relHome, textView, tv3GVinaphone, tvFacebook, tvGoogle,
          tvRegister, tvTemp, view, vnptLogo);
    }
    // If, say, tvGoogle were missing, id would hold R.id.tvGoogle and the message would end with
    // its package:id/tvGoogle name; the remaining four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and both inflate overloads, so no partly filled binding
    // ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
