/*
 * Binds the dialog_alert_register_hc layout, resolving seven child views under a RelativeLayout
 * root: two RelativeLayout containers and five TextViews. The inflate overloads produce the tree
 * and pass it to bind. bind returns a binding only when every ID is found; otherwise it throws,
 * naming the absent view. The field set matches DialogAlertHcCheckAccountBinding, but each class
 * inflates its own layout resource.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogAlertRegisterHcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private DialogAlertRegisterHcBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlButtonCancel, @NonNull RelativeLayout rlButtonConfirm,
      @NonNull TextView tvButtonCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvRegisterButton, @NonNull TextView tvXacNhan,
      @NonNull TextView tvXacNhan1) {
    // Every field is final and set only here, so the binding cannot be repointed at other views
    // after bind returns.
    this.rootView = rootView;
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

  /**
   * Shortcut for inflate(inflater, null, false): the returned root has no parent and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogAlertRegisterHcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertRegisterHcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_register_hc, parent, false);
    // Adding by hand after an unattached inflation keeps the return value as the layout root;
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertRegisterHcBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in order. The label lets any failed check jump straight to the throw with id
    // still set to that check's ID.
    missingId: {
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
      // Last of the seven lookups; reaching the return below means every child was found.
      TextView tvXacNhan1 = rootView.findViewById(id);
      if (tvXacNhan1 == null) {
        break missingId;
      }

      return new DialogAlertRegisterHcBinding((RelativeLayout) rootView, rlButtonCancel,
          rlButtonConfirm, tvButtonCancel, tvMessage, tvRegisterButton, tvXacNhan, tvXacNhan1);
    }
    // getResourceName resolves id to its package:id/entry name, for example
    // <package>:id/tvXacNhan1 when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
