/*
 * Wraps the views of the fragment_thong_tin_vi layout in one object whose final fields give typed
 * access to each named view, so callers avoid repeated lookups. The one-argument inflate passes a
 * null parent to the three-argument inflate. That method builds the layout, attaches it only on
 * request and hands the root to bind. bind finds every required view under the root and either
 * builds the object or throws a NullPointerException naming the first id it could not find. All
 * fields are set once in the constructor and never change.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentThongTinViBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the passed view to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnLienKetTaiKhoan;

  @NonNull
  public final CardView cardViewLichSuGiaoDich;

  @NonNull
  public final CardView cardViewNapTienVi;

  @NonNull
  public final ImageView icHanThanhToan;

  @NonNull
  public final ImageView icHoTen;

  @NonNull
  public final ImageView icLichSuVi;

  @NonNull
  public final ImageView icNapTienVi;

  @NonNull
  public final ImageView icRutTienVi;

  @NonNull
  public final ImageView icSoDuVi;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderAccount;

  @NonNull
  public final TextView tvHoTen;

  @NonNull
  public final TextView tvHoTenKhach;

  @NonNull
  public final TextView tvSoCMT;

  @NonNull
  public final TextView tvSoCMTContent;

  @NonNull
  public final TextView tvSoDu;

  @NonNull
  public final TextView tvSoDuVi;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private FragmentThongTinViBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnLienKetTaiKhoan,
      @NonNull CardView cardViewLichSuGiaoDich, @NonNull CardView cardViewNapTienVi,
      @NonNull ImageView icHanThanhToan, @NonNull ImageView icHoTen, @NonNull ImageView icLichSuVi,
      @NonNull ImageView icNapTienVi, @NonNull ImageView icRutTienVi, @NonNull ImageView icSoDuVi,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderAccount, @NonNull TextView tvHoTen, @NonNull TextView tvHoTenKhach,
      @NonNull TextView tvSoCMT, @NonNull TextView tvSoCMTContent, @NonNull TextView tvSoDu,
      @NonNull TextView tvSoDuVi) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLienKetTaiKhoan = btnLienKetTaiKhoan;
    this.cardViewLichSuGiaoDich = cardViewLichSuGiaoDich;
    this.cardViewNapTienVi = cardViewNapTienVi;
    this.icHanThanhToan = icHanThanhToan;
    this.icHoTen = icHoTen;
    this.icLichSuVi = icLichSuVi;
    this.icNapTienVi = icNapTienVi;
    this.icRutTienVi = icRutTienVi;
    this.icSoDuVi = icSoDuVi;
    this.rlHeader = rlHeader;
    this.tvHeader = tvHeader;
    this.tvHeaderAccount = tvHeaderAccount;
    this.tvHoTen = tvHoTen;
    this.tvHoTenKhach = tvHoTenKhach;
    this.tvSoCMT = tvSoCMT;
    this.tvSoCMTContent = tvSoCMTContent;
    this.tvSoDu = tvSoDu;
    this.tvSoDuVi = tvSoDuVi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThongTinViBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build layout params
    // from, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThongTinViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent; the parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_thong_tin_vi, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThongTinViBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labeled block: any break skips the return below and falls through to the error path, so the
    // first failing lookup in the listed order is the one reported.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // id.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnLienKetTaiKhoan;
      Button btnLienKetTaiKhoan = rootView.findViewById(id);
      if (btnLienKetTaiKhoan == null) {
        break missingId;
      }

      id = R.id.cardViewLichSuGiaoDich;
      CardView cardViewLichSuGiaoDich = rootView.findViewById(id);
      if (cardViewLichSuGiaoDich == null) {
        break missingId;
      }

      id = R.id.cardViewNapTienVi;
      CardView cardViewNapTienVi = rootView.findViewById(id);
      if (cardViewNapTienVi == null) {
        break missingId;
      }

      id = R.id.icHanThanhToan;
      ImageView icHanThanhToan = rootView.findViewById(id);
      if (icHanThanhToan == null) {
        break missingId;
      }

      id = R.id.icHoTen;
      ImageView icHoTen = rootView.findViewById(id);
      if (icHoTen == null) {
        break missingId;
      }

      id = R.id.icLichSuVi;
      ImageView icLichSuVi = rootView.findViewById(id);
      if (icLichSuVi == null) {
        break missingId;
      }

      id = R.id.icNapTienVi;
      ImageView icNapTienVi = rootView.findViewById(id);
      if (icNapTienVi == null) {
        break missingId;
      }

      id = R.id.icRutTienVi;
      ImageView icRutTienVi = rootView.findViewById(id);
      if (icRutTienVi == null) {
        break missingId;
      }

      id = R.id.icSoDuVi;
      ImageView icSoDuVi = rootView.findViewById(id);
      if (icSoDuVi == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderAccount;
      TextView tvHeaderAccount = rootView.findViewById(id);
      if (tvHeaderAccount == null) {
        break missingId;
      }

      id = R.id.tvHoTen;
      TextView tvHoTen = rootView.findViewById(id);
      if (tvHoTen == null) {
        break missingId;
      }

      id = R.id.tvHoTenKhach;
      TextView tvHoTenKhach = rootView.findViewById(id);
      if (tvHoTenKhach == null) {
        break missingId;
      }

      id = R.id.tvSoCMT;
      TextView tvSoCMT = rootView.findViewById(id);
      if (tvSoCMT == null) {
        break missingId;
      }

      id = R.id.tvSoCMTContent;
      TextView tvSoCMTContent = rootView.findViewById(id);
      if (tvSoCMTContent == null) {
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

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentThongTinViBinding((LinearLayout) rootView, appBarLayout,
          btnLienKetTaiKhoan, cardViewLichSuGiaoDich, cardViewNapTienVi, icHanThanhToan, icHoTen,
          icLichSuVi, icNapTienVi, icRutTienVi, icSoDuVi, rlHeader, tvHeader, tvHeaderAccount,
          tvHoTen, tvHoTenKhach, tvSoCMT, tvSoCMTContent, tvSoDu, tvSoDuVi);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if tvSoDu
    // is absent, id equals R.id.tvSoDu, and the message ends in a name of the form
    // package:id/tvSoDu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
