/*
 * Holds typed references to the views of the fragment_add_account_vinaphone layout, so callers can
 * reach its buttons, text fields and containers without repeated lookups. Both inflate overloads
 * end in bind, and bind can also be called directly on a tree that is already inflated. bind
 * resolves each required child by ID in a fixed order and stops at the first one that is absent.
 * As a result, a returned binding always has every field set.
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

public final class FragmentAddAccountVinaphoneBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to FrameLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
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

  @NonNull
  public final LinearLayout manageAccountFrag;

  @NonNull
  public final LinearLayout rltToolbar;

  private FragmentAddAccountVinaphoneBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGetOTP, @NonNull Button btnReOtp, @NonNull Button btnSubmit,
      @NonNull EditText etOtp, @NonNull EditText etPhoneNumber,
      @NonNull LinearLayout manageAccountFrag, @NonNull LinearLayout rltToolbar) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.btnReOtp = btnReOtp;
    this.btnSubmit = btnSubmit;
    this.etOtp = etOtp;
    this.etPhoneNumber = etPhoneNumber;
    this.manageAccountFrag = manageAccountFrag;
    this.rltToolbar = rltToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountVinaphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountVinaphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // parent, and leaves the attaching to the check below.
    View root = inflater.inflate(R.layout.fragment_add_account_vinaphone, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAccountVinaphoneBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnGetOTP;
      Button btnGetOTP = (Button) rootView.findViewById(id);
      // Checks run in field order. For example, if both btnReOtp and etOtp are absent, the break
      // happens at btnReOtp and only that name is reported.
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

      return new FragmentAddAccountVinaphoneBinding((FrameLayout) rootView, btnGetOTP, btnReOtp,
          btnSubmit, etOtp, etPhoneNumber, manageAccountFrag, rltToolbar);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
