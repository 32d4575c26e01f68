/*
 * Gives typed access to a dialog layout rooted in a ConstraintLayout, holding one EditText, one
 * ImageView and three TextViews located by id. inflate builds the view tree from the layout
 * resource and hands it to bind, which looks up the five ids in turn and constructs the binding
 * only when all of them resolve. A missing id ends the lookup at once and surfaces as a
 * NullPointerException naming that id, so callers never receive a partly filled binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogAddFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final TextView tvRegisterButton;

  @NonNull
  public final TextView tvThemMember;

  /**
   * Only bind calls this private constructor, and it stores the references as given without
   * checking them again.
   */
  private DialogAddFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull ImageView ivContact,
      @NonNull TextView tvButtonCancel, @NonNull TextView tvRegisterButton,
      @NonNull TextView tvThemMember) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.ivContact = ivContact;
    this.tvButtonCancel = tvButtonCancel;
    this.tvRegisterButton = tvRegisterButton;
    this.tvThemMember = tvThemMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to bind, which is what a dialog or parent should
    // display.
    return rootView;
  }

  @NonNull
  public static DialogAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params here; attaching happens through
    // addView below when the flag is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFamilyMemberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order starting with etPhoneNumber, so if both ivContact and
    // tvThemMember are absent, only ivContact is reported.
    missingId: {
      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = rootView.findViewById(id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.tvButtonCancel;
      TextView tvButtonCancel = rootView.findViewById(id);
      if (tvButtonCancel == null) {
        break missingId;
      }

      id = R.id.tvRegisterButton;
      TextView tvRegisterButton = rootView.findViewById(id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      id = R.id.tvThemMember;
      TextView tvThemMember = rootView.findViewById(id);
      if (tvThemMember == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different root class fails this cast even
      // when every id was found.
      return new DialogAddFamilyMemberBinding((ConstraintLayout) rootView, etPhoneNumber, ivContact,
          tvButtonCancel, tvRegisterButton, tvThemMember);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its full resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
