/*
 * Holds the views of one item_hot_bill_layout: a LinearLayout root and seven TextViews. The
 * inflate overloads build the tree and pass it to bind. bind looks up the seven children in a
 * fixed order and calls the private constructor only if all are present, throwing otherwise.
 * Callers then read the fields directly.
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

public final class ItemHotBillLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSoLuong;

  @NonNull
  public final TextView tvSoLuongDB;

  @NonNull
  public final TextView tvThoiLuong;

  @NonNull
  public final TextView tvThoiLuongDB;

  @NonNull
  public final TextView tvTitleType;

  @NonNull
  public final TextView tvTongCuoc;

  @NonNull
  public final TextView tvTongCuocDB;

  private ItemHotBillLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSoLuong,
      @NonNull TextView tvSoLuongDB, @NonNull TextView tvThoiLuong, @NonNull TextView tvThoiLuongDB,
      @NonNull TextView tvTitleType, @NonNull TextView tvTongCuoc, @NonNull TextView tvTongCuocDB) {
    this.rootView = rootView;
    this.tvSoLuong = tvSoLuong;
    this.tvSoLuongDB = tvSoLuongDB;
    this.tvThoiLuong = tvThoiLuong;
    this.tvThoiLuongDB = tvThoiLuongDB;
    this.tvTitleType = tvTitleType;
    this.tvTongCuoc = tvTongCuoc;
    this.tvTongCuocDB = tvTongCuocDB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotBillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotBillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout parameters. The item root is returned and added
    // by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_hot_bill_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotBillLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the first id whose view was
    // not found. Views later in the order are never looked up.
    int id;
    missingId: {
      id = R.id.tvSoLuong;
      TextView tvSoLuong = rootView.findViewById(id);
      if (tvSoLuong == null) {
        break missingId;
      }

      id = R.id.tvSoLuongDB;
      TextView tvSoLuongDB = rootView.findViewById(id);
      if (tvSoLuongDB == null) {
        break missingId;
      }

      id = R.id.tvThoiLuong;
      TextView tvThoiLuong = rootView.findViewById(id);
      if (tvThoiLuong == null) {
        break missingId;
      }

      id = R.id.tvThoiLuongDB;
      TextView tvThoiLuongDB = rootView.findViewById(id);
      if (tvThoiLuongDB == null) {
        break missingId;
      }

      id = R.id.tvTitleType;
      TextView tvTitleType = rootView.findViewById(id);
      if (tvTitleType == null) {
        break missingId;
      }

      id = R.id.tvTongCuoc;
      TextView tvTongCuoc = rootView.findViewById(id);
      if (tvTongCuoc == null) {
        break missingId;
      }

      id = R.id.tvTongCuocDB;
      TextView tvTongCuocDB = rootView.findViewById(id);
      if (tvTongCuocDB == null) {
        break missingId;
      }

      // Reaching this point means all seven lookups succeeded. The root must also be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ItemHotBillLayoutBinding((LinearLayout) rootView, tvSoLuong, tvSoLuongDB,
          tvThoiLuong, tvThoiLuongDB, tvTitleType, tvTongCuoc, tvTongCuocDB);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    // For example, a tree lacking tvTongCuoc but holding the other six views reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
