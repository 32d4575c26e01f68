/*
 * Holds the OTP confirmation form once it is inflated: a LinearLayout root plus nineteen child
 * views, including ten EditText inputs, a CheckBox, a submit Button, and the header, message and
 * resend text views. Control runs from inflate, which creates the view tree, to bind, which looks
 * up each required id under the root, and then to the private constructor, which stores the
 * results. bind fails fast. The first id it cannot find stops it with a NullPointerException that
 * names that id, so a binding returned to a caller always has every field set. Instances keep no
 * other state.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class LayoutFormConfirmOtpBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbConfirmRegViDienTu;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText etCMNDViDienTu;

  @NonNull
  public final EditText etEmailViDienTu;

  @NonNull
  public final EditText etFormOTP;

  @NonNull
  public final EditText etFormPassword;

  @NonNull
  public final EditText etFormRePassword;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etMatKhauViDienTu;

  @NonNull
  public final EditText etNhapLaimatkhauViDienTu;

  @NonNull
  public final LinearLayout lnCheckBoxDkiVi;

  @NonNull
  public final LinearLayout lnFormr;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvConfirmRegViDienTu;

  @NonNull
  public final TextView tvFormMessage;

  @NonNull
  public final TextView tvFormReOTP;

  /**
   * Declared as Button despite its prefix, so the view at tvFormSubmit must be a Button or a
   * subclass, otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvFormSubmit;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private so that bind, having checked every lookup, is the only way to build an instance.
   */
  private LayoutFormConfirmOtpBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbConfirmRegViDienTu, @NonNull EditText edtPhone,
      @NonNull EditText etCMNDViDienTu, @NonNull EditText etEmailViDienTu,
      @NonNull EditText etFormOTP, @NonNull EditText etFormPassword,
      @NonNull EditText etFormRePassword, @NonNull EditText etFullName,
      @NonNull EditText etMatKhauViDienTu, @NonNull EditText etNhapLaimatkhauViDienTu,
      @NonNull LinearLayout lnCheckBoxDkiVi, @NonNull LinearLayout lnFormr,
      @NonNull NestedScrollView nestScroll, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvConfirmRegViDienTu, @NonNull TextView tvFormMessage,
      @NonNull TextView tvFormReOTP, @NonNull Button tvFormSubmit, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.cbConfirmRegViDienTu = cbConfirmRegViDienTu;
    this.edtPhone = edtPhone;
    this.etCMNDViDienTu = etCMNDViDienTu;
    this.etEmailViDienTu = etEmailViDienTu;
    this.etFormOTP = etFormOTP;
    this.etFormPassword = etFormPassword;
    this.etFormRePassword = etFormRePassword;
    this.etFullName = etFullName;
    this.etMatKhauViDienTu = etMatKhauViDienTu;
    this.etNhapLaimatkhauViDienTu = etNhapLaimatkhauViDienTu;
    this.lnCheckBoxDkiVi = lnCheckBoxDkiVi;
    this.lnFormr = lnFormr;
    this.nestScroll = nestScroll;
    this.rlHeader = rlHeader;
    this.tvConfirmRegViDienTu = tvConfirmRegViDienTu;
    this.tvFormMessage = tvFormMessage;
    this.tvFormReOTP = tvFormReOTP;
    this.tvFormSubmit = tvFormSubmit;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view bind was given; on the inflate path it is the freshly inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static LayoutFormConfirmOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent the root's layout_ attributes are not turned into layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormConfirmOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while the
    // add stays an explicit step; bind then searches only this new subtree.
    View root = inflater.inflate(R.layout.layout_form_confirm_otp, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormConfirmOtpBinding bind(@NonNull View rootView) {
    // Holds the resource id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks past the return to the error path, and the block
    // itself is left normally only by returning the binding.
    missingId: {
      id = R.id.cbConfirmRegViDienTu;
      // findViewById searches rootView and its descendants; the assignment casts to the declared
      // type, so a view of another class at this id throws ClassCastException rather than breaking
      // out.
      CheckBox cbConfirmRegViDienTu = rootView.findViewById(R.id.cbConfirmRegViDienTu);
      if (cbConfirmRegViDienTu == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = rootView.findViewById(R.id.edtPhone);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.etCMNDViDienTu;
      EditText etCMNDViDienTu = rootView.findViewById(R.id.etCMNDViDienTu);
      if (etCMNDViDienTu == null) {
        break missingId;
      }

      id = R.id.etEmailViDienTu;
      EditText etEmailViDienTu = rootView.findViewById(R.id.etEmailViDienTu);
      if (etEmailViDienTu == null) {
        break missingId;
      }

      id = R.id.etFormOTP;
      EditText etFormOTP = rootView.findViewById(R.id.etFormOTP);
      if (etFormOTP == null) {
        break missingId;
      }

      id = R.id.etFormPassword;
      EditText etFormPassword = rootView.findViewById(R.id.etFormPassword);
      if (etFormPassword == null) {
        break missingId;
      }

      id = R.id.etFormRePassword;
      EditText etFormRePassword = rootView.findViewById(R.id.etFormRePassword);
      if (etFormRePassword == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = rootView.findViewById(R.id.etFullName);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etMatKhauViDienTu;
      EditText etMatKhauViDienTu = rootView.findViewById(R.id.etMatKhauViDienTu);
      if (etMatKhauViDienTu == null) {
        break missingId;
      }

      id = R.id.etNhapLaimatkhauViDienTu;
      EditText etNhapLaimatkhauViDienTu = rootView.findViewById(R.id.etNhapLaimatkhauViDienTu);
      if (etNhapLaimatkhauViDienTu == null) {
        break missingId;
      }

      id = R.id.lnCheckBoxDkiVi;
      LinearLayout lnCheckBoxDkiVi = rootView.findViewById(R.id.lnCheckBoxDkiVi);
      if (lnCheckBoxDkiVi == null) {
        break missingId;
      }

      id = R.id.lnFormr;
      LinearLayout lnFormr = rootView.findViewById(R.id.lnFormr);
      if (lnFormr == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(R.id.nestScroll);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(R.id.rlHeader);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvConfirmRegViDienTu;
      TextView tvConfirmRegViDienTu = rootView.findViewById(R.id.tvConfirmRegViDienTu);
      if (tvConfirmRegViDienTu == null) {
        break missingId;
      }

      id = R.id.tvFormMessage;
      TextView tvFormMessage = rootView.findViewById(R.id.tvFormMessage);
      if (tvFormMessage == null) {
        break missingId;
      }

      id = R.id.tvFormReOTP;
      TextView tvFormReOTP = rootView.findViewById(R.id.tvFormReOTP);
      if (tvFormReOTP == null) {
        break missingId;
      }

      id = R.id.tvFormSubmit;
      Button tvFormSubmit = rootView.findViewById(R.id.tvFormSubmit);
      if (tvFormSubmit == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(R.id.tvHeader);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast also requires the bound root
      // itself to be a LinearLayout.
      return new LayoutFormConfirmOtpBinding((LinearLayout) rootView, cbConfirmRegViDienTu, edtPhone,
          etCMNDViDienTu, etEmailViDienTu, etFormOTP, etFormPassword, etFormRePassword, etFullName,
          etMatKhauViDienTu, etNhapLaimatkhauViDienTu, lnCheckBoxDkiVi, lnFormr, nestScroll,
          rlHeader, tvConfirmRegViDienTu, tvFormMessage, tvFormReOTP, tvFormSubmit, tvHeader);
    }
    // Converts the numeric id to its full resource name, e.g. when etFormOTP is absent the message
    // ends with package:id/etFormOTP; lookups run in the order above, so only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
