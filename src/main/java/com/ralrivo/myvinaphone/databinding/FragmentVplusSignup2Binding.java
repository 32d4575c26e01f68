/*
 * Holds typed references to the views of the fragment_vplus_signup2 layout: a NestedScrollView
 * root containing a LinearLayout header, TextView labels, EditText inputs, Spinner pickers, two
 * TextView value fields and two buttons. inflate builds the tree from that layout and passes it to
 * bind, and bind can also be called directly on a tree already built. bind resolves each required
 * id in one pass and either constructs the object or throws naming the first id it could not find.
 * The public fields are final and are filled once in the private constructor, so a binding stays
 * tied to the single tree it was built from.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusSignup2Binding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, typed as NestedScrollView so callers can
   * use scroll methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView birthdayTitle;

  @NonNull
  public final TextView emailTitle;

  /**
   * The only container among the bound views; because it is typed LinearLayout, the view with this
   * id in the layout must be a LinearLayout or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView huyenTitle;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView loaigtTitle;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView ngaygtTitle;

  @NonNull
  public final TextView noicapgtTitle;

  @NonNull
  public final TextView passTitle;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView quoctichTitle;

  @NonNull
  public final TextView repassTitle;

  @NonNull
  public final TextView sexTitle;

  @NonNull
  public final TextView sisgnupTitle;

  @NonNull
  public final TextView sogtTitle;

  @NonNull
  public final TextView tinhTitle;

  @NonNull
  public final TextView userNameTitle;

  @NonNull
  public final EditText vplusAddrGt;

  @NonNull
  public final EditText vplusAddress;

  /**
   * Typed as TextView, unlike the EditText inputs around it, so callers see only TextView methods;
   * the layout may hold a TextView or any subclass, EditText included, under this id.
   */
  @NonNull
  public final TextView vplusBirthday;

  @NonNull
  public final TextView vplusDateGt;

  @NonNull
  public final EditText vplusEmail;

  /**
   * One of the Spinner fields, along with vplusProvince, vplusSex, vplusTypeGt and vplusXa; this
   * class only looks them up and sets no adapter or selection on any of them.
   */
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

  @NonNull
  public final TextView xaTitle;

  /**
   * Parameters follow the same order as the fields, and most share the types TextView and
   * EditText, so a swapped argument would still compile; bind's call below must be kept aligned
   * with this signature when views are added or removed.
   */
  private FragmentVplusSignup2Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView addressTitle, @NonNull TextView birthdayTitle, @NonNull TextView emailTitle,
      @NonNull LinearLayout header, @NonNull TextView huyenTitle, @NonNull TextView jobTitle,
      @NonNull TextView loaigtTitle, @NonNull TextView nameTitle, @NonNull TextView ngaygtTitle,
      @NonNull TextView noicapgtTitle, @NonNull TextView passTitle, @NonNull TextView phoneTitle,
      @NonNull TextView quoctichTitle, @NonNull TextView repassTitle, @NonNull TextView sexTitle,
      @NonNull TextView sisgnupTitle, @NonNull TextView sogtTitle, @NonNull TextView tinhTitle,
      @NonNull TextView userNameTitle, @NonNull EditText vplusAddrGt, @NonNull EditText vplusAddress,
      @NonNull TextView vplusBirthday, @NonNull TextView vplusDateGt, @NonNull EditText vplusEmail,
      @NonNull Spinner vplusHuyen, @NonNull EditText vplusJob, @NonNull EditText vplusName,
      @NonNull EditText vplusNation, @NonNull EditText vplusNumGt, @NonNull EditText vplusPassword,
      @NonNull EditText vplusPhone, @NonNull Spinner vplusProvince,
      @NonNull EditText vplusRePassword, @NonNull Spinner vplusSex,
      @NonNull Button vplusSignupCancel, @NonNull Button vplusSignupNext,
      @NonNull Spinner vplusTypeGt, @NonNull EditText vplusUsername, @NonNull Spinner vplusXa,
      @NonNull TextView xaTitle) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.birthdayTitle = birthdayTitle;
    this.emailTitle = emailTitle;
    this.header = header;
    this.huyenTitle = huyenTitle;
    this.jobTitle = jobTitle;
    this.loaigtTitle = loaigtTitle;
    this.nameTitle = nameTitle;
    this.ngaygtTitle = ngaygtTitle;
    this.noicapgtTitle = noicapgtTitle;
    this.passTitle = passTitle;
    this.phoneTitle = phoneTitle;
    this.quoctichTitle = quoctichTitle;
    this.repassTitle = repassTitle;
    this.sexTitle = sexTitle;
    this.sisgnupTitle = sisgnupTitle;
    this.sogtTitle = sogtTitle;
    this.tinhTitle = tinhTitle;
    this.userNameTitle = userNameTitle;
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
    this.xaTitle = xaTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that bind received, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static FragmentVplusSignup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the returned root has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusSignup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root; attaching
    // is always false here and is done by addView instead.
    View root = inflater.inflate(R.layout.fragment_vplus_signup2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported even though the root may already
    // be in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVplusSignup2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw with id still holding that view's id; lookups follow this order, so if both
    // vplus_password and xa_title are absent, the error names vplus_password and xa_title is never
    // checked.
    missingId: {
      id = R.id.address_title;
      // findViewById searches rootView and its descendants, returning null if no view has this id;
      // the cast to the variable type happens on assignment, so a wrong class raises
      // ClassCastException rather than the missing-view error.
      TextView addressTitle = rootView.findViewById(R.id.address_title);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.birthday_title;
      TextView birthdayTitle = rootView.findViewById(R.id.birthday_title);
      if (birthdayTitle == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = rootView.findViewById(R.id.email_title);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.header;
      // Found under the same rule as the text views; if this id sits on a view that is not a
      // LinearLayout, the failure is a ClassCastException here, not the missing-view message.
      LinearLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.huyen_title;
      TextView huyenTitle = rootView.findViewById(R.id.huyen_title);
      if (huyenTitle == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = rootView.findViewById(R.id.job_title);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.loaigt_title;
      TextView loaigtTitle = rootView.findViewById(R.id.loaigt_title);
      if (loaigtTitle == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = rootView.findViewById(R.id.name_title);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.ngaygt_title;
      TextView ngaygtTitle = rootView.findViewById(R.id.ngaygt_title);
      if (ngaygtTitle == null) {
        break missingId;
      }

      id = R.id.noicapgt_title;
      TextView noicapgtTitle = rootView.findViewById(R.id.noicapgt_title);
      if (noicapgtTitle == null) {
        break missingId;
      }

      id = R.id.pass_title;
      TextView passTitle = rootView.findViewById(R.id.pass_title);
      if (passTitle == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = rootView.findViewById(R.id.phone_title);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.quoctich_title;
      TextView quoctichTitle = rootView.findViewById(R.id.quoctich_title);
      if (quoctichTitle == null) {
        break missingId;
      }

      id = R.id.repass_title;
      TextView repassTitle = rootView.findViewById(R.id.repass_title);
      if (repassTitle == null) {
        break missingId;
      }

      id = R.id.sex_title;
      TextView sexTitle = rootView.findViewById(R.id.sex_title);
      if (sexTitle == null) {
        break missingId;
      }

      id = R.id.sisgnup_title;
      TextView sisgnupTitle = rootView.findViewById(R.id.sisgnup_title);
      if (sisgnupTitle == null) {
        break missingId;
      }

      id = R.id.sogt_title;
      TextView sogtTitle = rootView.findViewById(R.id.sogt_title);
      if (sogtTitle == null) {
        break missingId;
      }

      id = R.id.tinh_title;
      TextView tinhTitle = rootView.findViewById(R.id.tinh_title);
      if (tinhTitle == null) {
        break missingId;
      }

      id = R.id.user_name_title;
      TextView userNameTitle = rootView.findViewById(R.id.user_name_title);
      if (userNameTitle == null) {
        break missingId;
      }

      id = R.id.vplus_addr_gt;
      EditText vplusAddrGt = rootView.findViewById(R.id.vplus_addr_gt);
      if (vplusAddrGt == null) {
        break missingId;
      }

      id = R.id.vplus_address;
      EditText vplusAddress = rootView.findViewById(R.id.vplus_address);
      if (vplusAddress == null) {
        break missingId;
      }

      id = R.id.vplus_birthday;
      // Looked up as TextView, so an EditText placed under this id in the layout would also pass.
      TextView vplusBirthday = rootView.findViewById(R.id.vplus_birthday);
      if (vplusBirthday == null) {
        break missingId;
      }

      id = R.id.vplus_date_gt;
      TextView vplusDateGt = rootView.findViewById(R.id.vplus_date_gt);
      if (vplusDateGt == null) {
        break missingId;
      }

      id = R.id.vplus_email;
      EditText vplusEmail = rootView.findViewById(R.id.vplus_email);
      if (vplusEmail == null) {
        break missingId;
      }

      id = R.id.vplus_huyen;
      // Spinner lookups use the same null check as the rest; finding the view does not require it
      // to have any items yet.
      Spinner vplusHuyen = rootView.findViewById(R.id.vplus_huyen);
      if (vplusHuyen == null) {
        break missingId;
      }

      id = R.id.vplus_job;
      EditText vplusJob = rootView.findViewById(R.id.vplus_job);
      if (vplusJob == null) {
        break missingId;
      }

      id = R.id.vplus_name;
      EditText vplusName = rootView.findViewById(R.id.vplus_name);
      if (vplusName == null) {
        break missingId;
      }

      id = R.id.vplus_nation;
      EditText vplusNation = rootView.findViewById(R.id.vplus_nation);
      if (vplusNation == null) {
        break missingId;
      }

      id = R.id.vplus_num_gt;
      EditText vplusNumGt = rootView.findViewById(R.id.vplus_num_gt);
      if (vplusNumGt == null) {
        break missingId;
      }

      id = R.id.vplus_password;
      EditText vplusPassword = rootView.findViewById(R.id.vplus_password);
      if (vplusPassword == null) {
        break missingId;
      }

      id = R.id.vplus_phone;
      EditText vplusPhone = rootView.findViewById(R.id.vplus_phone);
      if (vplusPhone == null) {
        break missingId;
      }

      id = R.id.vplus_province;
      Spinner vplusProvince = rootView.findViewById(R.id.vplus_province);
      if (vplusProvince == null) {
        break missingId;
      }

      id = R.id.vplus_re_password;
      EditText vplusRePassword = rootView.findViewById(R.id.vplus_re_password);
      if (vplusRePassword == null) {
        break missingId;
      }

      id = R.id.vplus_sex;
      Spinner vplusSex = rootView.findViewById(R.id.vplus_sex);
      if (vplusSex == null) {
        break missingId;
      }

      id = R.id.vplus_signup_cancel;
      Button vplusSignupCancel = rootView.findViewById(R.id.vplus_signup_cancel);
      if (vplusSignupCancel == null) {
        break missingId;
      }

      id = R.id.vplus_signup_next;
      // vplus_signup_next is looked up as a Button; if this check fails, vplus_type_gt and the
      // later ids are not checked.
      Button vplusSignupNext = rootView.findViewById(R.id.vplus_signup_next);
      if (vplusSignupNext == null) {
        break missingId;
      }

      id = R.id.vplus_type_gt;
      Spinner vplusTypeGt = rootView.findViewById(R.id.vplus_type_gt);
      if (vplusTypeGt == null) {
        break missingId;
      }

      id = R.id.vplus_username;
      EditText vplusUsername = rootView.findViewById(R.id.vplus_username);
      if (vplusUsername == null) {
        break missingId;
      }

      id = R.id.vplus_xa;
      Spinner vplusXa = rootView.findViewById(R.id.vplus_xa);
      if (vplusXa == null) {
        break missingId;
      }

      id = R.id.xa_title;
      // Last lookup; only after this passes is the constructor called, so no partly filled binding
      // can be created.
      TextView xaTitle = rootView.findViewById(R.id.xa_title);
      if (xaTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor order exactly; the root is cast last, so a top view
      // that is not a NestedScrollView fails only after all child lookups succeeded.
      return new FragmentVplusSignup2Binding((NestedScrollView) rootView, addressTitle,
          birthdayTitle, emailTitle, header, huyenTitle, jobTitle, loaigtTitle, nameTitle,
          ngaygtTitle, noicapgtTitle, passTitle, phoneTitle, quoctichTitle, repassTitle, sexTitle,
          sisgnupTitle, sogtTitle, tinhTitle, userNameTitle, vplusAddrGt, vplusAddress,
          vplusBirthday, vplusDateGt, vplusEmail, vplusHuyen, vplusJob, vplusName, vplusNation,
          vplusNumGt, vplusPassword, vplusPhone, vplusProvince, vplusRePassword, vplusSex,
          vplusSignupCancel, vplusSignupNext, vplusTypeGt, vplusUsername, vplusXa, xaTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // an entry such as xa_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, and the exception type is
    // NullPointerException rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
