/*
 * Gives typed access to the nine views of a layout with a LinearLayout root: an AppBarLayout, a
 * Button, a GridView, three ImageViews and three TextViews. inflate builds the tree, attaches it
 * if asked, and passes it to bind. bind looks up each view by ID in turn and stops at the first
 * one that is absent, putting its resource name into a NullPointerException. When all nine are
 * present, it returns an instance whose final fields hold them and whose getRoot returns the root.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

/**
 * Implements ViewBinding; the private constructor and final fields tie each instance to the single
 * tree given to bind.
 */
public final class FragmentMuaMaTheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final GridView gridViewMenhGia;

  @NonNull
  public final ImageView icMoney;

  @NonNull
  public final ImageView ivMuaMaMobi;

  @NonNull
  public final ImageView ivMuaMaVinaphone;

  @NonNull
  public final TextView tvChuaChietKhau;

  @NonNull
  public final TextView tvSoTien;

  @NonNull
  public final TextView tvSoTienContent;

  /**
   * The argument order must match the call in bind. The three ImageView arguments are next to each
   * other, and swapping them would compile while binding the wrong images.
   */
  private FragmentMuaMaTheBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnThanhToan,
      @NonNull GridView gridViewMenhGia, @NonNull ImageView icMoney, @NonNull ImageView ivMuaMaMobi,
      @NonNull ImageView ivMuaMaVinaphone, @NonNull TextView tvChuaChietKhau,
      @NonNull TextView tvSoTien, @NonNull TextView tvSoTienContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnThanhToan = btnThanhToan;
    this.gridViewMenhGia = gridViewMenhGia;
    this.icMoney = icMoney;
    this.ivMuaMaMobi = ivMuaMaMobi;
    this.ivMuaMaVinaphone = ivMuaMaVinaphone;
    this.tvChuaChietKhau = tvChuaChietKhau;
    this.tvSoTien = tvSoTien;
    this.tvSoTienContent = tvSoTienContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and false: the root is neither sized from a parent nor attached.
   */
  @NonNull
  public static FragmentMuaMaTheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMuaMaTheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting parent supply LayoutParams. This
    // way the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_mua_ma_the, parent, false);
    // parent has to be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMuaMaTheBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Checked in field order, so when several views are missing, the message names only the
      // earliest in this sequence.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnThanhToan;
      Button btnThanhToan = rootView.findViewById(id);
      if (btnThanhToan == null) {
        break missingId;
      }

      id = R.id.gridViewMenhGia;
      GridView gridViewMenhGia = rootView.findViewById(id);
      if (gridViewMenhGia == null) {
        break missingId;
      }

      id = R.id.icMoney;
      ImageView icMoney = rootView.findViewById(id);
      if (icMoney == null) {
        break missingId;
      }

      id = R.id.ivMuaMaMobi;
      ImageView ivMuaMaMobi = rootView.findViewById(id);
      if (ivMuaMaMobi == null) {
        break missingId;
      }

      id = R.id.ivMuaMaVinaphone;
      ImageView ivMuaMaVinaphone = rootView.findViewById(id);
      if (ivMuaMaVinaphone == null) {
        break missingId;
      }

      id = R.id.tvChuaChietKhau;
      TextView tvChuaChietKhau = rootView.findViewById(id);
      if (tvChuaChietKhau == null) {
        break missingId;
      }

      id = R.id.tvSoTien;
      TextView tvSoTien = rootView.findViewById(id);
      if (tvSoTien == null) {
        break missingId;
      }

      id = R.id.tvSoTienContent;
      TextView tvSoTienContent = rootView.findViewById(id);
      if (tvSoTienContent == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires a LinearLayout root.
      return new FragmentMuaMaTheBinding((LinearLayout) rootView, appBarLayout, btnThanhToan,
          gridViewMenhGia, icMoney, ivMuaMaMobi, ivMuaMaVinaphone, tvChuaChietKhau, tvSoTien,
          tvSoTienContent);
    }
    // Converts the failed ID to its full resource name, so the message shows the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
