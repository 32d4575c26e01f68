/*
 * Wraps the dialog_vplus_otp layout, whose root must be a LinearLayout holding one required
 * EditText under vplus_otp. The inflate overloads build the tree and pass it to bind, which finds
 * the EditText and constructs the binding, or throws naming the missing ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class DialogVplusOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child view bind requires; a tree without it cannot be bound.
   */
  @NonNull
  public final EditText vplusOtp;

  private DialogVplusOtpBinding(@NonNull LinearLayout rootView, @NonNull EditText vplusOtp) {
    this.rootView = rootView;
    this.vplusOtp = vplusOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVplusOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVplusOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own LinearLayout; it is added to
    // parent by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vplus_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVplusOtpBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.vplus_otp;
      EditText vplusOtp = rootView.findViewById(id);
      if (vplusOtp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a tree whose root is another view
      // type.
      return new DialogVplusOtpBinding((LinearLayout) rootView, vplusOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
