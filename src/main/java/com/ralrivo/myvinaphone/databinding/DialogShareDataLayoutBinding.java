/*
 * Binds the dialog_share_data_layout layout, exposing twelve child views of its LinearLayout root:
 * four buttons, four relative containers, one edit field and three text views. inflate builds the
 * tree and passes the root to bind. bind resolves each id in the order declared and throws with
 * the first unresolved name. Because only bind calls the private constructor, a constructed
 * instance has every field set to a found view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogShareDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddMoreData;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLowData;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final RelativeLayout cardViewThanhToan;

  @NonNull
  public final EditText etData;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlMinus;

  @NonNull
  public final RelativeLayout rlNapTienDiDong;

  @NonNull
  public final TextView tvDataHigh;

  @NonNull
  public final TextView tvDataLow;

  @NonNull
  public final TextView tvNapTienDiDong;

  private DialogShareDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddMoreData, @NonNull Button btnCancel, @NonNull Button btnLowData,
      @NonNull Button btnShare, @NonNull RelativeLayout cardViewThanhToan,
      @NonNull EditText etData, @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlMinus,
      @NonNull RelativeLayout rlNapTienDiDong, @NonNull TextView tvDataHigh,
      @NonNull TextView tvDataLow, @NonNull TextView tvNapTienDiDong) {
    this.rootView = rootView;
    this.btnAddMoreData = btnAddMoreData;
    this.btnCancel = btnCancel;
    this.btnLowData = btnLowData;
    this.btnShare = btnShare;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etData = etData;
    this.rlAdd = rlAdd;
    this.rlMinus = rlMinus;
    this.rlNapTienDiDong = rlNapTienDiDong;
    this.tvDataHigh = tvDataHigh;
    this.tvDataLow = tvDataLow;
    this.tvNapTienDiDong = tvNapTienDiDong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given layout params from a parent nor attached; callers place it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind always gets the
    // new root, whatever the flag.
    final View root = inflater.inflate(R.layout.dialog_share_data_layout, parent, false);
    // parent must not be null when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareDataLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookup order is fixed: a layout missing btnCancel and etData fails on btnCancel, the
      // earlier of the two.
      id = R.id.btnAddMoreData;
      Button btnAddMoreData = rootView.findViewById(id);
      if (btnAddMoreData == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLowData;
      Button btnLowData = rootView.findViewById(id);
      if (btnLowData == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      // R.id values are shared across layouts by name, so this same id is typed as a LinearLayout
      // in the register dialog. Here the element must be a RelativeLayout or a subclass, or the
      // assignment throws a ClassCastException.
      id = R.id.cardViewThanhToan;
      RelativeLayout cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etData;
      // The found view must be an EditText or a subclass for this assignment to succeed.
      EditText etData = rootView.findViewById(id);
      if (etData == null) {
        break missingId;
      }

      // The views under rlAdd and rlMinus are looked up separately. Each has its own null check,
      // so either one can be the id that gets reported.
      id = R.id.rlAdd;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rlMinus;
      RelativeLayout rlMinus = rootView.findViewById(id);
      if (rlMinus == null) {
        break missingId;
      }

      id = R.id.rlNapTienDiDong;
      RelativeLayout rlNapTienDiDong = rootView.findViewById(id);
      if (rlNapTienDiDong == null) {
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

      id = R.id.tvNapTienDiDong;
      TextView tvNapTienDiDong = rootView.findViewById(id);
      if (tvNapTienDiDong == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new DialogShareDataLayoutBinding((LinearLayout) rootView, btnAddMoreData, btnCancel,
          btnLowData, btnShare, cardViewThanhToan, etData, rlAdd, rlMinus, rlNapTienDiDong,
          tvDataHigh, tvDataLow, tvNapTienDiDong);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
