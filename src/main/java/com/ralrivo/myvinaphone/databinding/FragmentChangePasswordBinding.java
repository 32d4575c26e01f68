/*
 * Gives typed access to the fragment_change_password layout: a submit button, the EditText fields
 * etOldPass, etNewPass, etReEnterNewPass and etOTP, and several TextViews and containers. inflate
 * always inflates without attaching, optionally adds the root to the parent, and then calls bind.
 * bind looks up all ten children under the root, stops at the first one missing and throws with
 * its resource name. Otherwise it builds the binding, whose root must be a FrameLayout.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as TextView rather than EditText, so only display methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView cdOtp;

  @NonNull
  public final EditText etNewPass;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final EditText etOldPass;

  @NonNull
  public final EditText etReEnterNewPass;

  @NonNull
  public final TextView headerAddDecs;

  @NonNull
  public final LinearLayout manageAccountFrag;

  @NonNull
  public final TextView notice;

  @NonNull
  public final RelativeLayout titleVnp;

  /**
   * Called only from bind, with views already checked for null; all fields are final, so a binding
   * never changes which views it refers to.
   */
  private FragmentChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView cdOtp, @NonNull EditText etNewPass, @NonNull EditText etOTP,
      @NonNull EditText etOldPass, @NonNull EditText etReEnterNewPass,
      @NonNull TextView headerAddDecs, @NonNull LinearLayout manageAccountFrag,
      @NonNull TextView notice, @NonNull RelativeLayout titleVnp) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cdOtp = cdOtp;
    this.etNewPass = etNewPass;
    this.etOTP = etOTP;
    this.etOldPass = etOldPass;
    this.etReEnterNewPass = etReEnterNewPass;
    this.headerAddDecs = headerAddDecs;
    this.manageAccountFrag = manageAccountFrag;
    this.notice = notice;
    this.titleVnp = titleVnp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated standalone, so no layout parameters are built from its
    // layout_ attributes until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root returned here is the layout's own; the
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cdOtp;
      TextView cdOtp = rootView.findViewById(id);
      if (cdOtp == null) {
        break missingId;
      }

      id = R.id.etNewPass;
      EditText etNewPass = rootView.findViewById(id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.etOTP;
      EditText etOTP = rootView.findViewById(id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.etOldPass;
      EditText etOldPass = rootView.findViewById(id);
      if (etOldPass == null) {
        break missingId;
      }

      id = R.id.etReEnterNewPass;
      EditText etReEnterNewPass = rootView.findViewById(id);
      if (etReEnterNewPass == null) {
        break missingId;
      }

      // The resource ID header_add_decs is stored in the camelCase field headerAddDecs; the same
      // mapping applies to manage_account_frag below.
      id = R.id.header_add_decs;
      TextView headerAddDecs = rootView.findViewById(id);
      if (headerAddDecs == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(id);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.titleVnp;
      RelativeLayout titleVnp = rootView.findViewById(id);
      if (titleVnp == null) {
        break missingId;
      }

      // All ten children are known to be non-null here; the cast throws ClassCastException if the
      // layout's root element is not a FrameLayout.
      return new FragmentChangePasswordBinding((FrameLayout) rootView, btnSubmit, cdOtp, etNewPass,
          etOTP, etOldPass, etReEnterNewPass, headerAddDecs, manageAccountFrag, notice, titleVnp);
    }
    // Example: for a tree missing etOTP, the lookups of btnSubmit, cdOtp and etNewPass succeed, id
    // stays at R.id.etOTP, and the exception text ends with package:id/etOTP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
