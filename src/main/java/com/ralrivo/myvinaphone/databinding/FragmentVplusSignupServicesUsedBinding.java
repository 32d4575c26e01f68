/*
 * Binds the views of a services layout rooted at a LinearLayout to typed public fields: an image,
 * a spinner, three text inputs and two buttons. Both inflate overloads inflate the layout and call
 * bind. bind looks up each view in order and breaks out at the first missing ID, so only a
 * complete set reaches the private constructor. Otherwise it throws naming that ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusSignupServicesUsedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgServicesUsed;

  @NonNull
  public final Spinner vplusServicesId;

  @NonNull
  public final EditText vplusServicesUsedEmail;

  @NonNull
  public final EditText vplusServicesUsedPhone;

  @NonNull
  public final EditText vplusServicesUserId;

  @NonNull
  public final Button vplusSignupServicesCancel;

  @NonNull
  public final Button vplusSignupServicesNext;

  /**
   * Receives only views that bind has already checked for null, in the order used by bind's
   * return.
   */
  private FragmentVplusSignupServicesUsedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgServicesUsed, @NonNull Spinner vplusServicesId,
      @NonNull EditText vplusServicesUsedEmail, @NonNull EditText vplusServicesUsedPhone,
      @NonNull EditText vplusServicesUserId, @NonNull Button vplusSignupServicesCancel,
      @NonNull Button vplusSignupServicesNext) {
    this.rootView = rootView;
    this.imgServicesUsed = imgServicesUsed;
    this.vplusServicesId = vplusServicesId;
    this.vplusServicesUsedEmail = vplusServicesUsedEmail;
    this.vplusServicesUsedPhone = vplusServicesUsedPhone;
    this.vplusServicesUserId = vplusServicesUserId;
    this.vplusSignupServicesCancel = vplusSignupServicesCancel;
    this.vplusSignupServicesNext = vplusSignupServicesNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusSignupServicesUsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards. This way bind always
   * sees the layout root and never the parent.
   */
  @NonNull
  public static FragmentVplusSignupServicesUsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vplus_signup_services_used, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusSignupServicesUsedBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the error below can name the first view that was absent.
    int id;
    // A null result from any lookup breaks out here, skipping the constructor and reaching the
    // throw.
    missingId: {
      id = R.id.img_services_used;
      // A view with this ID but of another class makes the cast throw ClassCastException rather
      // than reach the null check.
      ImageView imgServicesUsed = (ImageView) rootView.findViewById(id);
      if (imgServicesUsed == null) {
        break missingId;
      }

      id = R.id.vplus_services_id;
      Spinner vplusServicesId = (Spinner) rootView.findViewById(id);
      if (vplusServicesId == null) {
        break missingId;
      }

      id = R.id.vplus_services_used_email;
      EditText vplusServicesUsedEmail = (EditText) rootView.findViewById(id);
      if (vplusServicesUsedEmail == null) {
        break missingId;
      }

      id = R.id.vplus_services_used_phone;
      EditText vplusServicesUsedPhone = (EditText) rootView.findViewById(id);
      if (vplusServicesUsedPhone == null) {
        break missingId;
      }

      id = R.id.vplus_services_user_id;
      EditText vplusServicesUserId = (EditText) rootView.findViewById(id);
      if (vplusServicesUserId == null) {
        break missingId;
      }

      id = R.id.vplus_signup_services_cancel;
      Button vplusSignupServicesCancel = (Button) rootView.findViewById(id);
      if (vplusSignupServicesCancel == null) {
        break missingId;
      }

      id = R.id.vplus_signup_services_next;
      Button vplusSignupServicesNext = (Button) rootView.findViewById(id);
      if (vplusSignupServicesNext == null) {
        break missingId;
      }

      return new FragmentVplusSignupServicesUsedBinding((LinearLayout) rootView, imgServicesUsed,
          vplusServicesId, vplusServicesUsedEmail, vplusServicesUsedPhone, vplusServicesUserId,
          vplusSignupServicesCancel, vplusSignupServicesNext);
    }
    // Example: if img_services_used resolves but vplus_services_id does not, id is
    // R.id.vplus_services_id and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
