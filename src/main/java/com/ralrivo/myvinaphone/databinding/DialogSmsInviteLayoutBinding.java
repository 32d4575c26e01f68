/*
 * Binds the dialog_sms_invite_layout layout, whose LinearLayout root holds five text views. Both
 * inflate overloads build the tree and defer to bind. bind fetches each text view by id, in order,
 * and builds the instance only if none is missing. After construction the fields are final, so the
 * binding always points at the tree it was bound to.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogSmsInviteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentMessage;

  @NonNull
  public final TextView tvRateAlert;

  @NonNull
  public final TextView tvSMSNgoaiMang;

  @NonNull
  public final TextView tvSMSNoiMang;

  private DialogSmsInviteLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContentMessage, @NonNull TextView tvRateAlert,
      @NonNull TextView tvSMSNgoaiMang, @NonNull TextView tvSMSNoiMang) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContentMessage = tvContentMessage;
    this.tvRateAlert = tvRateAlert;
    this.tvSMSNgoaiMang = tvSMSNgoaiMang;
    this.tvSMSNoiMang = tvSMSNoiMang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsInviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the manual addView below attaches the view when
    // requested.
    final View root = inflater.inflate(R.layout.dialog_sms_invite_layout, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsInviteLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Only the first absent view in this order is reported; with tvRateAlert and tvSMSNoiMang
      // both missing, the error names tvRateAlert.
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContentMessage;
      TextView tvContentMessage = rootView.findViewById(id);
      if (tvContentMessage == null) {
        break missingId;
      }

      id = R.id.tvRateAlert;
      TextView tvRateAlert = rootView.findViewById(id);
      if (tvRateAlert == null) {
        break missingId;
      }

      id = R.id.tvSMSNgoaiMang;
      TextView tvSMSNgoaiMang = rootView.findViewById(id);
      if (tvSMSNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvSMSNoiMang;
      TextView tvSMSNoiMang = rootView.findViewById(id);
      if (tvSMSNoiMang == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view passed to bind is not a
      // LinearLayout.
      return new DialogSmsInviteLayoutBinding((LinearLayout) rootView, tvCancel, tvContentMessage,
          tvRateAlert, tvSMSNgoaiMang, tvSMSNoiMang);
    }
    // The exception carries the resource name, such as id/tvCancel with its package prefix, not
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
