/*
 * Wraps the views of the dialog_register_vi layout in one object, so callers reach its ten child
 * views through typed fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands the root to bind. bind looks up each child by id in a fixed order and builds the
 * instance only when every lookup succeeds. The instance holds view references only and keeps no
 * other state.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * The constructor is private, so instances come only from bind, and every field has already passed
 * a null check.
 */
public final class DialogRegisterViBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardViewThanhToan;

  @NonNull
  public final EditText etCMNDViDienTu;

  @NonNull
  public final EditText etEmailViDienTu;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etMatKhauViDienTu;

  @NonNull
  public final EditText etNhapLaimatkhauViDienTu;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView ivRegisterVi;

  @NonNull
  public final RelativeLayout rlNapTienDiDong;

  @NonNull
  public final TextView tvNapTienDiDong;

  private DialogRegisterViBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewThanhToan, @NonNull EditText etCMNDViDienTu,
      @NonNull EditText etEmailViDienTu, @NonNull EditText etFullName,
      @NonNull EditText etMatKhauViDienTu, @NonNull EditText etNhapLaimatkhauViDienTu,
      @NonNull ImageView ivCancel, @NonNull TextView ivRegisterVi,
      @NonNull RelativeLayout rlNapTienDiDong, @NonNull TextView tvNapTienDiDong) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etCMNDViDienTu = etCMNDViDienTu;
    this.etEmailViDienTu = etEmailViDienTu;
    this.etFullName = etFullName;
    this.etMatKhauViDienTu = etMatKhauViDienTu;
    this.etNhapLaimatkhauViDienTu = etNhapLaimatkhauViDienTu;
    this.ivCancel = ivCancel;
    this.ivRegisterVi = ivRegisterVi;
    this.rlNapTienDiDong = rlNapTienDiDong;
    this.tvNapTienDiDong = tvNapTienDiDong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterViBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params; attaching is done by
    // hand below, so bind always receives the inflated root and not the parent.
    final View root = inflater.inflate(R.layout.dialog_register_vi, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterViBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the first
      // one here. For example, with etFullName and ivCancel both missing, it reports etFullName.
      id = R.id.cardViewThanhToan;
      LinearLayout cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etCMNDViDienTu;
      EditText etCMNDViDienTu = rootView.findViewById(id);
      if (etCMNDViDienTu == null) {
        break missingId;
      }

      id = R.id.etEmailViDienTu;
      EditText etEmailViDienTu = rootView.findViewById(id);
      if (etEmailViDienTu == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etMatKhauViDienTu;
      EditText etMatKhauViDienTu = rootView.findViewById(id);
      if (etMatKhauViDienTu == null) {
        break missingId;
      }

      id = R.id.etNhapLaimatkhauViDienTu;
      EditText etNhapLaimatkhauViDienTu = rootView.findViewById(id);
      if (etNhapLaimatkhauViDienTu == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivRegisterVi;
      // This id must resolve to a TextView or a subclass, or the assignment throws a
      // ClassCastException.
      TextView ivRegisterVi = rootView.findViewById(id);
      if (ivRegisterVi == null) {
        break missingId;
      }

      id = R.id.rlNapTienDiDong;
      RelativeLayout rlNapTienDiDong = rootView.findViewById(id);
      if (rlNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.tvNapTienDiDong;
      TextView tvNapTienDiDong = rootView.findViewById(id);
      if (tvNapTienDiDong == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws a ClassCastException if the
      // root view is not a LinearLayout.
      return new DialogRegisterViBinding((LinearLayout) rootView, cardViewThanhToan, etCMNDViDienTu,
          etEmailViDienTu, etFullName, etMatKhauViDienTu, etNhapLaimatkhauViDienTu, ivCancel,
          ivRegisterVi, rlNapTienDiDong, tvNapTienDiDong);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form like
    // id/etFullName. If the id has no resource name, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
