/*
 * Binds the views of the signup layout to typed public fields, so callers reach each input without
 * doing their own lookups. Both inflate overloads end in bind, and callers can also pass an
 * already inflated tree to bind directly. bind resolves twenty child views by ID in a fixed order
 * and hands them to the private constructor, so a returned instance never holds a null field. If
 * an ID is absent, no instance is built and the exception names the first missing ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusSignupBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts whatever root it receives to ScrollView, so a tree
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText vplusAddrGt;

  @NonNull
  public final EditText vplusAddress;

  @NonNull
  public final TextView vplusBirthday;

  @NonNull
  public final TextView vplusDateGt;

  @NonNull
  public final EditText vplusEmail;

  @NonNull
  public final Spinner vplusHuyen;

  @NonNull
  public final EditText vplusJob;

  @NonNull
  public final EditText vplusName;

  @NonNull
  public final EditText vplusNation;

  @NonNull
  public final EditText vplusNumGt;

  @NonNull
  public final EditText vplusPassword;

  @NonNull
  public final EditText vplusPhone;

  @NonNull
  public final Spinner vplusProvince;

  @NonNull
  public final EditText vplusRePassword;

  @NonNull
  public final Spinner vplusSex;

  @NonNull
  public final Button vplusSignupCancel;

  @NonNull
  public final Button vplusSignupNext;

  @NonNull
  public final Spinner vplusTypeGt;

  @NonNull
  public final EditText vplusUsername;

  @NonNull
  public final Spinner vplusXa;

  private FragmentVplusSignupBinding(@NonNull ScrollView rootView, @NonNull EditText vplusAddrGt,
      @NonNull EditText vplusAddress, @NonNull TextView vplusBirthday,
      @NonNull TextView vplusDateGt, @NonNull EditText vplusEmail, @NonNull Spinner vplusHuyen,
      @NonNull EditText vplusJob, @NonNull EditText vplusName, @NonNull EditText vplusNation,
      @NonNull EditText vplusNumGt, @NonNull EditText vplusPassword, @NonNull EditText vplusPhone,
      @NonNull Spinner vplusProvince, @NonNull EditText vplusRePassword, @NonNull Spinner vplusSex,
      @NonNull Button vplusSignupCancel, @NonNull Button vplusSignupNext,
      @NonNull Spinner vplusTypeGt, @NonNull EditText vplusUsername, @NonNull Spinner vplusXa) {
    this.rootView = rootView;
    this.vplusAddrGt = vplusAddrGt;
    this.vplusAddress = vplusAddress;
    this.vplusBirthday = vplusBirthday;
    this.vplusDateGt = vplusDateGt;
    this.vplusEmail = vplusEmail;
    this.vplusHuyen = vplusHuyen;
    this.vplusJob = vplusJob;
    this.vplusName = vplusName;
    this.vplusNation = vplusNation;
    this.vplusNumGt = vplusNumGt;
    this.vplusPassword = vplusPassword;
    this.vplusPhone = vplusPhone;
    this.vplusProvince = vplusProvince;
    this.vplusRePassword = vplusRePassword;
    this.vplusSex = vplusSex;
    this.vplusSignupCancel = vplusSignupCancel;
    this.vplusSignupNext = vplusSignupNext;
    this.vplusTypeGt = vplusTypeGt;
    this.vplusUsername = vplusUsername;
    this.vplusXa = vplusXa;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is attached nowhere and gets no layout parameters from a
   * container. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentVplusSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand when asked, so bind receives
   * the layout's own root and not the parent. A non-null parent still lets the inflater build
   * layout parameters suited to it.
   */
  @NonNull
  public static FragmentVplusSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vplus_signup, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusSignupBinding bind(@NonNull View rootView) {
    // Set before each search, so it still names the view that failed when control breaks out of
    // the block below.
    int id;
    // Each failed lookup leaves this block with break, which skips the constructor and falls
    // through to the throw. Reaching the return means all twenty views were found.
    missingId: {
      id = R.id.vplus_addr_gt;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // a view with this ID exists but is not an EditText, and the same holds for each typed cast
      // below.
      EditText vplusAddrGt = (EditText) rootView.findViewById(id);
      if (vplusAddrGt == null) {
        break missingId;
      }

      id = R.id.vplus_address;
      EditText vplusAddress = (EditText) rootView.findViewById(id);
      if (vplusAddress == null) {
        break missingId;
      }

      id = R.id.vplus_birthday;
      TextView vplusBirthday = (TextView) rootView.findViewById(id);
      if (vplusBirthday == null) {
        break missingId;
      }

      id = R.id.vplus_date_gt;
      TextView vplusDateGt = (TextView) rootView.findViewById(id);
      if (vplusDateGt == null) {
        break missingId;
      }

      id = R.id.vplus_email;
      EditText vplusEmail = (EditText) rootView.findViewById(id);
      if (vplusEmail == null) {
        break missingId;
      }

      id = R.id.vplus_huyen;
      Spinner vplusHuyen = (Spinner) rootView.findViewById(id);
      if (vplusHuyen == null) {
        break missingId;
      }

      id = R.id.vplus_job;
      EditText vplusJob = (EditText) rootView.findViewById(id);
      if (vplusJob == null) {
        break missingId;
      }

      id = R.id.vplus_name;
      EditText vplusName = (EditText) rootView.findViewById(id);
      if (vplusName == null) {
        break missingId;
      }

      id = R.id.vplus_nation;
      EditText vplusNation = (EditText) rootView.findViewById(id);
      if (vplusNation == null) {
        break missingId;
      }

      id = R.id.vplus_num_gt;
      EditText vplusNumGt = (EditText) rootView.findViewById(id);
      if (vplusNumGt == null) {
        break missingId;
      }

      id = R.id.vplus_password;
      EditText vplusPassword = (EditText) rootView.findViewById(id);
      if (vplusPassword == null) {
        break missingId;
      }

      id = R.id.vplus_phone;
      EditText vplusPhone = (EditText) rootView.findViewById(id);
      if (vplusPhone == null) {
        break missingId;
      }

      id = R.id.vplus_province;
      Spinner vplusProvince = (Spinner) rootView.findViewById(id);
      if (vplusProvince == null) {
        break missingId;
      }

      id = R.id.vplus_re_password;
      EditText vplusRePassword = (EditText) rootView.findViewById(id);
      if (vplusRePassword == null) {
        break missingId;
      }

      id = R.id.vplus_sex;
      Spinner vplusSex = (Spinner) rootView.findViewById(id);
      if (vplusSex == null) {
        break missingId;
      }

      id = R.id.vplus_signup_cancel;
      Button vplusSignupCancel = (Button) rootView.findViewById(id);
      if (vplusSignupCancel == null) {
        break missingId;
      }

      id = R.id.vplus_signup_next;
      Button vplusSignupNext = (Button) rootView.findViewById(id);
      if (vplusSignupNext == null) {
        break missingId;
      }

      id = R.id.vplus_type_gt;
      Spinner vplusTypeGt = (Spinner) rootView.findViewById(id);
      if (vplusTypeGt == null) {
        break missingId;
      }

      id = R.id.vplus_username;
      EditText vplusUsername = (EditText) rootView.findViewById(id);
      if (vplusUsername == null) {
        break missingId;
      }

      id = R.id.vplus_xa;
      Spinner vplusXa = (Spinner) rootView.findViewById(id);
      if (vplusXa == null) {
        break missingId;
      }

      // The root is cast too, so a tree whose top view is not a ScrollView fails here even when
      // every child was found.
      return new FragmentVplusSignupBinding((ScrollView) rootView, vplusAddrGt, vplusAddress,
          vplusBirthday, vplusDateGt, vplusEmail, vplusHuyen, vplusJob, vplusName, vplusNation,
          vplusNumGt, vplusPassword, vplusPhone, vplusProvince, vplusRePassword, vplusSex,
          vplusSignupCancel, vplusSignupNext, vplusTypeGt, vplusUsername, vplusXa);
    }
    // Example: the first four lookups succeed but vplus_email is absent. id still holds
    // R.id.vplus_email, and getResourceName returns it in package:type/entry form ending in
    // id/vplus_email, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out through both inflate overloads to whoever asked for the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
