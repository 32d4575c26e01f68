/*
 * Binds the fragment_add_account_vnpt layout to typed fields for its OTP buttons, phone, prefix
 * and OTP text fields, and its two linear containers. The inflate overloads inflate the layout and
 * optionally attach it, then pass the root to bind. bind looks up every required child by ID, one
 * after another, and builds the binding only if all of them are found. Otherwise it throws with
 * the resource name of the first missing view, so callers never receive a binding with an unset
 * field.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentAddAccountVnptBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a FrameLayout, because bind casts the incoming root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnReOtp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * The only view this binding requires beyond those of the Vinaphone account form, so a layout
   * without etPrefixVNPT fails in bind even though it would satisfy the other form.
   */
  @NonNull
  public final EditText etPrefixVNPT;

  @NonNull
  public final LinearLayout manageAccountFrag;

  @NonNull
  public final LinearLayout rltToolbar;

  private FragmentAddAccountVnptBinding(@NonNull FrameLayout rootView, @NonNull Button btnGetOTP,
      @NonNull Button btnReOtp, @NonNull Button btnSubmit, @NonNull EditText etOtp,
      @NonNull EditText etPhoneNumber, @NonNull EditText etPrefixVNPT,
      @NonNull LinearLayout manageAccountFrag, @NonNull LinearLayout rltToolbar) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.btnReOtp = btnReOtp;
    this.btnSubmit = btnSubmit;
    this.etOtp = etOtp;
    this.etPhoneNumber = etPhoneNumber;
    this.etPrefixVNPT = etPrefixVNPT;
    this.manageAccountFrag = manageAccountFrag;
    this.rltToolbar = rltToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountVnptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountVnptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view itself, so attaching happens
    // in exactly one place, below.
    View root = inflater.inflate(R.layout.fragment_add_account_vnpt, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAccountVnptBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the code after the labeled block can tell which ID caused
    // the break.
    int id;
    missingId: {
      id = R.id.btnGetOTP;
      Button btnGetOTP = (Button) rootView.findViewById(id);
      if (btnGetOTP == null) {
        break missingId;
      }

      id = R.id.btnReOtp;
      Button btnReOtp = (Button) rootView.findViewById(id);
      if (btnReOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = (EditText) rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = (EditText) rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // Looked up after etPhoneNumber. If both are missing, the error names etPhoneNumber, not
      // etPrefixVNPT.
      id = R.id.etPrefixVNPT;
      EditText etPrefixVNPT = (EditText) rootView.findViewById(id);
      if (etPrefixVNPT == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = (LinearLayout) rootView.findViewById(id);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = (LinearLayout) rootView.findViewById(id);
      if (rltToolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast here is what enforces the
      // FrameLayout type.
      return new FragmentAddAccountVnptBinding((FrameLayout) rootView, btnGetOTP, btnReOtp,
          btnSubmit, etOtp, etPhoneNumber, etPrefixVNPT, manageAccountFrag, rltToolbar);
    }
    // Reports the full resource name rather than the raw integer, so the failing element can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
