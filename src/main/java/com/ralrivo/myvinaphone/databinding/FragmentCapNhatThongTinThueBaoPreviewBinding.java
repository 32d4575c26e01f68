/*
 * Holds typed references to the views of the fragment_cap_nhat_thong_tin_thue_bao_preview layout,
 * so callers do not have to look each one up. An instance comes either from inflate, which builds
 * the layout and passes its root to bind, or from calling bind directly on a view tree that
 * already exists. bind finds all eighteen child views by resource ID before the private
 * constructor runs, so a returned binding never holds a null view. A layout that lacks one of
 * those IDs fails inside bind, not later when the field is used.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentCapNhatThongTinThueBaoPreviewBinding implements ViewBinding {
  /**
   * Stored as RelativeLayout because bind casts the view it receives to that type; getRoot returns
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDangKy;

  @NonNull
  public final ImageButton btnSearchSTB;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final EditText edtDiaChi;

  @NonNull
  public final EditText edtHoChieu;

  @NonNull
  public final EditText edtHoTen;

  @NonNull
  public final EditText edtNgayCap;

  @NonNull
  public final EditText edtNgaysinh;

  @NonNull
  public final EditText edtSoTB;

  @NonNull
  public final ImageView ivAddTraCuuThanhToan;

  @NonNull
  public final LinearLayout lnChiTietThongTin;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final Spinner spnDoiTuong;

  @NonNull
  public final Spinner spnGioiTinh;

  @NonNull
  public final Spinner spnLoaiGiayTo;

  @NonNull
  public final Spinner spnNoiCap;

  @NonNull
  public final TextView tvNhapThongTin;

  @NonNull
  public final TextView tvThongBao;

  private FragmentCapNhatThongTinThueBaoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDangKy, @NonNull ImageButton btnSearchSTB,
      @NonNull CardView cardViewService, @NonNull EditText edtDiaChi, @NonNull EditText edtHoChieu,
      @NonNull EditText edtHoTen, @NonNull EditText edtNgayCap, @NonNull EditText edtNgaysinh,
      @NonNull EditText edtSoTB, @NonNull ImageView ivAddTraCuuThanhToan,
      @NonNull LinearLayout lnChiTietThongTin, @NonNull NestedScrollView nestScroll,
      @NonNull Spinner spnDoiTuong, @NonNull Spinner spnGioiTinh, @NonNull Spinner spnLoaiGiayTo,
      @NonNull Spinner spnNoiCap, @NonNull TextView tvNhapThongTin, @NonNull TextView tvThongBao) {
    this.rootView = rootView;
    this.btnDangKy = btnDangKy;
    this.btnSearchSTB = btnSearchSTB;
    this.cardViewService = cardViewService;
    this.edtDiaChi = edtDiaChi;
    this.edtHoChieu = edtHoChieu;
    this.edtHoTen = edtHoTen;
    this.edtNgayCap = edtNgayCap;
    this.edtNgaysinh = edtNgaysinh;
    this.edtSoTB = edtSoTB;
    this.ivAddTraCuuThanhToan = ivAddTraCuuThanhToan;
    this.lnChiTietThongTin = lnChiTietThongTin;
    this.nestScroll = nestScroll;
    this.spnDoiTuong = spnDoiTuong;
    this.spnGioiTinh = spnGioiTinh;
    this.spnLoaiGiayTo = spnLoaiGiayTo;
    this.spnNoiCap = spnNoiCap;
    this.tvNhapThongTin = tvNhapThongTin;
    this.tvThongBao = tvThongBao;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container and is left unattached,
   * so the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static FragmentCapNhatThongTinThueBaoPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build layout parameters for the root and, when attachToParent is true, as
   * the container it is added to; passing true with a null parent makes parent.addView throw
   * NullPointerException.
   */
  @NonNull
  public static FragmentCapNhatThongTinThueBaoPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below rather than to the inflater, so this
    // returns the layout's own root; with attachToRoot true the inflater would return the parent
    // instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_cap_nhat_thong_tin_thue_bao_preview, parent, 
    false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all eighteen IDs and which is itself a RelativeLayout.
   * Because the checks run in a fixed order, a tree lacking both btnDangKy and tvThongBao reports
   * btnDangKy.
   */
  @NonNull
  public static FragmentCapNhatThongTinThueBaoPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break out of this labelled block it still holds the
    // ID that failed.
    missingId: {
      id = R.id.btnDangKy;
      // The result is cast to the declared variable type through generic inference, so a view with
      // this ID but a different class throws ClassCastException here instead of being reported as
      // missing.
      Button btnDangKy = rootView.findViewById(id);
      if (btnDangKy == null) {
        break missingId;
      }

      id = R.id.btnSearchSTB;
      ImageButton btnSearchSTB = rootView.findViewById(id);
      if (btnSearchSTB == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.edtDiaChi;
      EditText edtDiaChi = rootView.findViewById(id);
      if (edtDiaChi == null) {
        break missingId;
      }

      id = R.id.edtHoChieu;
      EditText edtHoChieu = rootView.findViewById(id);
      if (edtHoChieu == null) {
        break missingId;
      }

      id = R.id.edtHoTen;
      EditText edtHoTen = rootView.findViewById(id);
      if (edtHoTen == null) {
        break missingId;
      }

      id = R.id.edtNgayCap;
      EditText edtNgayCap = rootView.findViewById(id);
      if (edtNgayCap == null) {
        break missingId;
      }

      id = R.id.edtNgaysinh;
      EditText edtNgaysinh = rootView.findViewById(id);
      if (edtNgaysinh == null) {
        break missingId;
      }

      id = R.id.edtSoTB;
      EditText edtSoTB = rootView.findViewById(id);
      if (edtSoTB == null) {
        break missingId;
      }

      id = R.id.ivAddTraCuuThanhToan;
      ImageView ivAddTraCuuThanhToan = rootView.findViewById(id);
      if (ivAddTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.lnChiTietThongTin;
      LinearLayout lnChiTietThongTin = rootView.findViewById(id);
      if (lnChiTietThongTin == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.spnDoiTuong;
      Spinner spnDoiTuong = rootView.findViewById(id);
      if (spnDoiTuong == null) {
        break missingId;
      }

      id = R.id.spnGioiTinh;
      Spinner spnGioiTinh = rootView.findViewById(id);
      if (spnGioiTinh == null) {
        break missingId;
      }

      id = R.id.spnLoaiGiayTo;
      Spinner spnLoaiGiayTo = rootView.findViewById(id);
      if (spnLoaiGiayTo == null) {
        break missingId;
      }

      id = R.id.spnNoiCap;
      Spinner spnNoiCap = rootView.findViewById(id);
      if (spnNoiCap == null) {
        break missingId;
      }

      id = R.id.tvNhapThongTin;
      TextView tvNhapThongTin = rootView.findViewById(id);
      if (tvNhapThongTin == null) {
        break missingId;
      }

      id = R.id.tvThongBao;
      TextView tvThongBao = rootView.findViewById(id);
      if (tvThongBao == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentCapNhatThongTinThueBaoPreviewBinding((RelativeLayout) rootView, btnDangKy,
          btnSearchSTB, cardViewService, edtDiaChi, edtHoChieu, edtHoTen, edtNgayCap, edtNgaysinh,
          edtSoTB, ivAddTraCuuThanhToan, lnChiTietThongTin, nestScroll, spnDoiTuong, spnGioiTinh,
          spnLoaiGiayTo, spnNoiCap, tvNhapThongTin, tvThongBao);
    }
    // Example: if the tree lacks edtSoTB, the checks pass through edtNgaysinh, id is left at
    // R.id.edtSoTB, and getResourceName yields the qualified form package:id/edtSoTB for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
