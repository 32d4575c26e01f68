/*
 * Wraps the dialog_enter_tang_qua_layout layout, rooted in a RelativeLayout. It exposes the
 * etPhoneNumber field, the rlButtonCancel and rlButtonConfirm containers, and five TextViews. The
 * inflate overloads create the tree and delegate to bind. bind resolves all eight IDs in order and
 * builds the holder only when none is missing. The binding stores nothing other than these view
 * references.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogEnterTangQuaLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final RelativeLayout rlButtonCancel;

  @NonNull
  public final RelativeLayout rlButtonConfirm;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRegisterButton;

  @NonNull
  public final TextView tvXacNhan;

  @NonNull
  public final TextView tvXacNhan1;

  /**
   * Private, so an instance exists only after bind has confirmed all eight views are present.
   */
  private DialogEnterTangQuaLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull RelativeLayout rlButtonCancel,
      @NonNull RelativeLayout rlButtonConfirm, @NonNull TextView tvButtonCancel,
      @NonNull TextView tvMessage, @NonNull TextView tvRegisterButton, @NonNull TextView tvXacNhan,
      @NonNull TextView tvXacNhan1) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.rlButtonCancel = rlButtonCancel;
    this.rlButtonConfirm = rlButtonConfirm;
    this.tvButtonCancel = tvButtonCancel;
    this.tvMessage = tvMessage;
    this.tvRegisterButton = tvRegisterButton;
    this.tvXacNhan = tvXacNhan;
    this.tvXacNhan1 = tvXacNhan1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterTangQuaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout parameters
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterTangQuaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of the parent; the root is attached
    // explicitly afterwards when requested.
    View root = inflater.inflate(R.layout.dialog_enter_tang_qua_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterTangQuaLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // These IDs also appear in other layouts, but findViewById searches only under this root, so
    // matches cannot come from another dialog. Checks run from etPhoneNumber to tvXacNhan1, and
    // the first missing ID is the one reported.
    missingId: {
      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rlButtonCancel;
      RelativeLayout rlButtonCancel = rootView.findViewById(id);
      if (rlButtonCancel == null) {
        break missingId;
      }

      id = R.id.rlButtonConfirm;
      RelativeLayout rlButtonConfirm = rootView.findViewById(id);
      if (rlButtonConfirm == null) {
        break missingId;
      }

      id = R.id.tvButtonCancel;
      TextView tvButtonCancel = rootView.findViewById(id);
      if (tvButtonCancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRegisterButton;
      TextView tvRegisterButton = rootView.findViewById(id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      id = R.id.tvXacNhan;
      TextView tvXacNhan = rootView.findViewById(id);
      if (tvXacNhan == null) {
        break missingId;
      }

      id = R.id.tvXacNhan1;
      TextView tvXacNhan1 = rootView.findViewById(id);
      if (tvXacNhan1 == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogEnterTangQuaLayoutBinding((RelativeLayout) rootView, etPhoneNumber,
          rlButtonCancel, rlButtonConfirm, tvButtonCancel, tvMessage, tvRegisterButton, tvXacNhan,
          tvXacNhan1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
