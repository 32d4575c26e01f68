/*
 * Binds the dialog_share_data_layout_2020 layout, whose ConstraintLayout root holds one seek bar
 * and five text views. Both inflate overloads end in bind. bind finds the six children by id, in
 * declaration order, and stops at the first one that is missing. Callers then read the views from
 * the public final fields, which never change after construction.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogShareDataLayout2020Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekBarMaster;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final TextView tvDataHigh;

  @NonNull
  public final TextView tvDataLow;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvThemMember;

  private DialogShareDataLayout2020Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar seekBarMaster, @NonNull TextView tvButtonCancel,
      @NonNull TextView tvDataHigh, @NonNull TextView tvDataLow, @NonNull TextView tvShare,
      @NonNull TextView tvThemMember) {
    this.rootView = rootView;
    this.seekBarMaster = seekBarMaster;
    this.tvButtonCancel = tvButtonCancel;
    this.tvDataHigh = tvDataHigh;
    this.tvDataLow = tvDataLow;
    this.tvShare = tvShare;
    this.tvThemMember = tvThemMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareDataLayout2020Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareDataLayout2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the root is attached manually below so that the return
    // value of inflate is always the layout root.
    final View root = inflater.inflate(R.layout.dialog_share_data_layout_2020, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareDataLayout2020Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The view under this id must be an AppCompatSeekBar or a subclass, or the assignment throws
      // a ClassCastException.
      id = R.id.seekBarMaster;
      AppCompatSeekBar seekBarMaster = rootView.findViewById(id);
      if (seekBarMaster == null) {
        break missingId;
      }

      // The checks run one after another, so a layout missing both tvButtonCancel and tvShare
      // reports tvButtonCancel.
      id = R.id.tvButtonCancel;
      TextView tvButtonCancel = rootView.findViewById(id);
      if (tvButtonCancel == null) {
        break missingId;
      }

      id = R.id.tvDataHigh;
      TextView tvDataHigh = rootView.findViewById(id);
      if (tvDataHigh == null) {
        break missingId;
      }

      id = R.id.tvDataLow;
      TextView tvDataLow = rootView.findViewById(id);
      if (tvDataLow == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvThemMember;
      TextView tvThemMember = rootView.findViewById(id);
      if (tvThemMember == null) {
        break missingId;
      }

      // Runs only when all six children were found; a root of any other type than ConstraintLayout
      // throws a ClassCastException here.
      return new DialogShareDataLayout2020Binding((ConstraintLayout) rootView, seekBarMaster,
          tvButtonCancel, tvDataHigh, tvDataLow, tvShare, tvThemMember);
    }
    // The resource name carries the package and type, so the message shows a form like
    // id/tvDataLow rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
