/*
 * Wraps one item_lich_su_giao_dich_vi_layout view tree as final fields: a LinearLayout root, four
 * ImageViews, two RelativeLayouts and nine TextViews. Callers get an instance only through inflate
 * or bind, and both inflate overloads end in bind. bind queries the root for each of the fifteen
 * children in declaration order and builds the binding only when none is missing. Fields are set
 * once in the constructor and never change, so a binding stays tied to the tree it was built from.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemLichSuGiaoDichViLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icHanThanhToan;

  @NonNull
  public final ImageView icPhi;

  @NonNull
  public final ImageView icSoDuVi;

  @NonNull
  public final ImageView icTrangThai;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTrangThai;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNguoiNhan;

  @NonNull
  public final TextView tvNguoiNhanContent;

  @NonNull
  public final TextView tvSoDu;

  @NonNull
  public final TextView tvSoDuVi;

  @NonNull
  public final TextView tvSoThoiGian;

  @NonNull
  public final TextView tvThoiGian;

  @NonNull
  public final TextView tvTrangThai;

  @NonNull
  public final TextView tvTrangThaiContent;

  /**
   * Private, so only bind can create an instance, and only after checking every view. The
   * arguments arrive in the same order as the field declarations.
   */
  private ItemLichSuGiaoDichViLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icHanThanhToan, @NonNull ImageView icPhi, @NonNull ImageView icSoDuVi,
      @NonNull ImageView icTrangThai, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlTrangThai, @NonNull TextView tvHeader,
      @NonNull TextView tvNguoiNhan, @NonNull TextView tvNguoiNhanContent,
      @NonNull TextView tvSoDu, @NonNull TextView tvSoDuVi, @NonNull TextView tvSoThoiGian,
      @NonNull TextView tvThoiGian, @NonNull TextView tvTrangThai,
      @NonNull TextView tvTrangThaiContent) {
    this.rootView = rootView;
    this.icHanThanhToan = icHanThanhToan;
    this.icPhi = icPhi;
    this.icSoDuVi = icSoDuVi;
    this.icTrangThai = icTrangThai;
    this.rlHeader = rlHeader;
    this.rlTrangThai = rlTrangThai;
    this.tvHeader = tvHeader;
    this.tvNguoiNhan = tvNguoiNhan;
    this.tvNguoiNhanContent = tvNguoiNhanContent;
    this.tvSoDu = tvSoDu;
    this.tvSoDuVi = tvSoDuVi;
    this.tvSoThoiGian = tvSoThoiGian;
    this.tvThoiGian = tvThoiGian;
    this.tvTrangThai = tvTrangThai;
    this.tvTrangThaiContent = tvTrangThaiContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind, whatever parent it was later attached to.
    return rootView;
  }

  @NonNull
  public static ItemLichSuGiaoDichViLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no parent layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLichSuGiaoDichViLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so that inflate returns the item
    // root rather than the parent. The addView below then attaches it, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_lich_su_giao_dich_vi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLichSuGiaoDichViLayoutBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first. When a null result breaks out of the labelled block, id still
    // names the missing view, and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.icHanThanhToan;
      ImageView icHanThanhToan = rootView.findViewById(id);
      if (icHanThanhToan == null) {
        break missingId;
      }

      id = R.id.icPhi;
      ImageView icPhi = rootView.findViewById(id);
      if (icPhi == null) {
        break missingId;
      }

      id = R.id.icSoDuVi;
      ImageView icSoDuVi = rootView.findViewById(id);
      if (icSoDuVi == null) {
        break missingId;
      }

      id = R.id.icTrangThai;
      ImageView icTrangThai = rootView.findViewById(id);
      if (icTrangThai == null) {
        break missingId;
      }

      // The two RelativeLayout lookups sit between the ImageViews and the TextViews. If a view is
      // found under one of these ids but is of another class, the assignment throws
      // ClassCastException before the null check is reached.
      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlTrangThai;
      RelativeLayout rlTrangThai = rootView.findViewById(id);
      if (rlTrangThai == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNguoiNhan;
      TextView tvNguoiNhan = rootView.findViewById(id);
      if (tvNguoiNhan == null) {
        break missingId;
      }

      id = R.id.tvNguoiNhanContent;
      TextView tvNguoiNhanContent = rootView.findViewById(id);
      if (tvNguoiNhanContent == null) {
        break missingId;
      }

      id = R.id.tvSoDu;
      TextView tvSoDu = rootView.findViewById(id);
      if (tvSoDu == null) {
        break missingId;
      }

      id = R.id.tvSoDuVi;
      TextView tvSoDuVi = rootView.findViewById(id);
      if (tvSoDuVi == null) {
        break missingId;
      }

      id = R.id.tvSoThoiGian;
      TextView tvSoThoiGian = rootView.findViewById(id);
      if (tvSoThoiGian == null) {
        break missingId;
      }

      id = R.id.tvThoiGian;
      TextView tvThoiGian = rootView.findViewById(id);
      if (tvThoiGian == null) {
        break missingId;
      }

      id = R.id.tvTrangThai;
      TextView tvTrangThai = rootView.findViewById(id);
      if (tvTrangThai == null) {
        break missingId;
      }

      id = R.id.tvTrangThaiContent;
      TextView tvTrangThaiContent = rootView.findViewById(id);
      if (tvTrangThaiContent == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The root cast throws ClassCastException if the bound view
      // is not a LinearLayout.
      return new ItemLichSuGiaoDichViLayoutBinding((LinearLayout) rootView, icHanThanhToan, icPhi,
          icSoDuVi, icTrangThai, rlHeader, rlTrangThai, tvHeader, tvNguoiNhan, tvNguoiNhanContent,
          tvSoDu, tvSoDuVi, tvSoThoiGian, tvThoiGian, tvTrangThai, tvTrangThaiContent);
    }
    // Example: a tree holding every view except tvSoDu breaks out with id equal to R.id.tvSoDu.
    // The message then names that id's resource, and the NullPointerException reaches whoever
    // called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
