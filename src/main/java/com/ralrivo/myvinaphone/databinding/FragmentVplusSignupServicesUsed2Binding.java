/*
 * Binds the views of a services layout rooted at a NestedScrollView to typed public fields. Both
 * inflate overloads inflate that layout and pass the result to bind. bind finds eleven child views
 * by ID in a fixed order, stops at the first one missing, and throws with that ID's resource name.
 * Only a fully resolved tree reaches the private constructor, so every public field is non-null.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusSignupServicesUsed2Binding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root to NestedScrollView, so a layout with
   * another root type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView imgServicesUsed;

  @NonNull
  public final TextView loaidvTitle;

  @NonNull
  public final TextView mathanhtoanTitle;

  @NonNull
  public final TextView phoneTitle;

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
   * Called only from the return in bind once all eleven lookups succeed. The parameter order must
   * match that call.
   */
  private FragmentVplusSignupServicesUsed2Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView emailTitle, @NonNull ImageView imgServicesUsed,
      @NonNull TextView loaidvTitle, @NonNull TextView mathanhtoanTitle,
      @NonNull TextView phoneTitle, @NonNull Spinner vplusServicesId,
      @NonNull EditText vplusServicesUsedEmail, @NonNull EditText vplusServicesUsedPhone,
      @NonNull EditText vplusServicesUserId, @NonNull Button vplusSignupServicesCancel,
      @NonNull Button vplusSignupServicesNext) {
    this.rootView = rootView;
    this.emailTitle = emailTitle;
    this.imgServicesUsed = imgServicesUsed;
    this.loaidvTitle = loaidvTitle;
    this.mathanhtoanTitle = mathanhtoanTitle;
    this.phoneTitle = phoneTitle;
    this.vplusServicesId = vplusServicesId;
    this.vplusServicesUsedEmail = vplusServicesUsedEmail;
    this.vplusServicesUsedPhone = vplusServicesUsedPhone;
    this.vplusServicesUserId = vplusServicesUserId;
    this.vplusSignupServicesCancel = vplusSignupServicesCancel;
    this.vplusSignupServicesNext = vplusSignupServicesNext;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusSignupServicesUsed2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload delegates here with a null parent and no attaching.
   */
  @NonNull
  public static FragmentVplusSignupServicesUsed2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout's own root. A non-null parent still lets
    // its layout parameters apply to that root.
    View root = inflater.inflate(R.layout.fragment_vplus_signup_services_used_2, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusSignupServicesUsed2Binding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      // The four title TextViews are required like the inputs, so removing any of them from the
      // layout makes bind throw.
      id = R.id.email_title;
      TextView emailTitle = (TextView) rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.img_services_used;
      ImageView imgServicesUsed = (ImageView) rootView.findViewById(id);
      if (imgServicesUsed == null) {
        break missingId;
      }

      id = R.id.loaidv_title;
      TextView loaidvTitle = (TextView) rootView.findViewById(id);
      if (loaidvTitle == null) {
        break missingId;
      }

      id = R.id.mathanhtoan_title;
      TextView mathanhtoanTitle = (TextView) rootView.findViewById(id);
      if (mathanhtoanTitle == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = (TextView) rootView.findViewById(id);
      if (phoneTitle == null) {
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

      // Reached only if no lookup broke out. The root cast is the last check that can fail.
      return new FragmentVplusSignupServicesUsed2Binding((NestedScrollView) rootView, emailTitle,
          imgServicesUsed, loaidvTitle, mathanhtoanTitle, phoneTitle, vplusServicesId,
          vplusServicesUsedEmail, vplusServicesUsedPhone, vplusServicesUserId,
          vplusSignupServicesCancel, vplusSignupServicesNext);
    }
    // Example: every view up to vplus_services_id is found but vplus_services_used_email is not.
    // id then holds R.id.vplus_services_used_email, and the message ends with that entry's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
