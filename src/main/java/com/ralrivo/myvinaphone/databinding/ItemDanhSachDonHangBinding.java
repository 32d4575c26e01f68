/*
 * Holds typed references to the RelativeLayout root of item_danh_sach_don_hang and its seven
 * required TextViews, so later code reads fields instead of searching the tree. Both inflate
 * overloads route into bind, which can also take a tree inflated elsewhere. bind looks up each
 * TextView in a fixed order and builds the binding through the private constructor. It either
 * returns a binding with every field non-null or throws, and never returns a partial one.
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

public final class ItemDanhSachDonHangBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills this with the root itself instead of a lookup, so it and rootView always refer to
   * the same view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvNgayHT;

  @NonNull
  public final TextView tvNgayKyHD;

  @NonNull
  public final TextView tvNgayYeuCau;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTenDonHang;

  @NonNull
  public final TextView tvUserName;

  private ItemDanhSachDonHangBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvNgayHT, @NonNull TextView tvNgayKyHD,
      @NonNull TextView tvNgayYeuCau, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvStatus, @NonNull TextView tvTenDonHang, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.tvNgayHT = tvNgayHT;
    this.tvNgayKyHD = tvNgayKyHD;
    this.tvNgayYeuCau = tvNgayYeuCau;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvStatus = tvStatus;
    this.tvTenDonHang = tvTenDonHang;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params derived from a parent and no attachment.
   */
  @NonNull
  public static ItemDanhSachDonHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw a NullPointerException. Otherwise
   * the root is added as the parent's last child before bind runs.
   */
  @NonNull
  public static ItemDanhSachDonHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_danh_sach_don_hang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanhSachDonHangBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child is present, and the missing-view message is never
      // reached.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // A found view of the wrong class fails its generic cast with ClassCastException, not with
      // the missing-view error.
      id = R.id.tvNgayHT;
      TextView tvNgayHT = rootView.findViewById(id);
      if (tvNgayHT == null) {
        break missingId;
      }

      id = R.id.tvNgayKyHD;
      TextView tvNgayKyHD = rootView.findViewById(id);
      if (tvNgayKyHD == null) {
        break missingId;
      }

      id = R.id.tvNgayYeuCau;
      TextView tvNgayYeuCau = rootView.findViewById(id);
      if (tvNgayYeuCau == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTenDonHang;
      TextView tvTenDonHang = rootView.findViewById(id);
      if (tvTenDonHang == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemDanhSachDonHangBinding((RelativeLayout) rootView, rlMain, tvNgayHT, tvNgayKyHD,
          tvNgayYeuCau, tvPhoneNumber, tvStatus, tvTenDonHang, tvUserName);
    }
    // Only the first absent view in lookup order is named. For example, with tvStatus and
    // tvUserName both absent, the block breaks at tvStatus, and tvUserName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
