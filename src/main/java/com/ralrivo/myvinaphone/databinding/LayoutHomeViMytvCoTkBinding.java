/*
 * Gives typed, non-null access to the views of one inflated layout whose root is a LinearLayout,
 * among them a ViewPager with a CircleIndicator, a payment card and a spinner. inflate builds the
 * view tree and hands its root to bind. bind checks each required view in turn and calls the
 * private constructor only when all are found. Otherwise it throws, naming the first missing view.
 * The root itself also fills the lnHomeViMyTVCoTK field, so that field and getRoot return the same
 * object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

import me.relex.circleindicator.CircleIndicator;

public final class LayoutHomeViMytvCoTkBinding implements ViewBinding {
  /**
   * Same object as lnHomeViMyTVCoTK, since bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelTaiKhoan;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final CardView cardviewPay;

  @NonNull
  public final CircleIndicator indicatorLuuLuong;

  @NonNull
  public final ImageView ivGoiCuocCoDinh;

  /**
   * Holds the layout root itself, not a separate child found by lookup.
   */
  @NonNull
  public final LinearLayout lnHomeViMyTVCoTK;

  @NonNull
  public final LinearLayout lnNumberName;

  @NonNull
  public final LinearLayout rel1;

  @NonNull
  public final RelativeLayout rlGoiCoDinh;

  @NonNull
  public final Button tvChuyenTaiKhoanNew;

  @NonNull
  public final TextView tvInfoThuebao;

  @NonNull
  public final TextView tvwLoaiTB;

  @NonNull
  public final Spinner tvwNumberName;

  @NonNull
  public final ViewPager vpTaiKhoan;

  /**
   * Called only from bind once every looked-up view is non-null, so no field is ever left null.
   */
  private LayoutHomeViMytvCoTkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelTaiKhoan, @NonNull Button btnThanhToan,
      @NonNull CardView cardviewPay, @NonNull CircleIndicator indicatorLuuLuong,
      @NonNull ImageView ivGoiCuocCoDinh, @NonNull LinearLayout lnHomeViMyTVCoTK,
      @NonNull LinearLayout lnNumberName, @NonNull LinearLayout rel1,
      @NonNull RelativeLayout rlGoiCoDinh, @NonNull Button tvChuyenTaiKhoanNew,
      @NonNull TextView tvInfoThuebao, @NonNull TextView tvwLoaiTB, @NonNull Spinner tvwNumberName,
      @NonNull ViewPager vpTaiKhoan) {
    this.rootView = rootView;
    this.RelTaiKhoan = RelTaiKhoan;
    this.btnThanhToan = btnThanhToan;
    this.cardviewPay = cardviewPay;
    this.indicatorLuuLuong = indicatorLuuLuong;
    this.ivGoiCuocCoDinh = ivGoiCuocCoDinh;
    this.lnHomeViMyTVCoTK = lnHomeViMyTVCoTK;
    this.lnNumberName = lnNumberName;
    this.rel1 = rel1;
    this.rlGoiCoDinh = rlGoiCoDinh;
    this.tvChuyenTaiKhoanNew = tvChuyenTaiKhoanNew;
    this.tvInfoThuebao = tvInfoThuebao;
    this.tvwLoaiTB = tvwLoaiTB;
    this.tvwNumberName = tvwNumberName;
    this.vpTaiKhoan = vpTaiKhoan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViMytvCoTkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, and the caller must attach
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViMytvCoTkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false resolves LayoutParams from the parent without attaching, so bind
    // gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_home_vi_mytv_co_tk, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast both for lnHomeViMyTVCoTK and for the
   * constructor's root. A root of another type throws ClassCastException once the lookups reach
   * the first cast.
   */
  @NonNull
  public static LayoutHomeViMytvCoTkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, with id still holding the
    // ID that failed.
    missingId: {
      id = R.id.RelTaiKhoan;
      RelativeLayout RelTaiKhoan = rootView.findViewById(R.id.RelTaiKhoan);
      if (RelTaiKhoan == null) {
        break missingId;
      }

      id = R.id.btnThanhToan;
      Button btnThanhToan = rootView.findViewById(R.id.btnThanhToan);
      if (btnThanhToan == null) {
        break missingId;
      }

      id = R.id.cardviewPay;
      CardView cardviewPay = rootView.findViewById(R.id.cardviewPay);
      if (cardviewPay == null) {
        break missingId;
      }

      id = R.id.indicatorLuuLuong;
      CircleIndicator indicatorLuuLuong = rootView.findViewById(R.id.indicatorLuuLuong);
      if (indicatorLuuLuong == null) {
        break missingId;
      }

      id = R.id.ivGoiCuocCoDinh;
      ImageView ivGoiCuocCoDinh = rootView.findViewById(R.id.ivGoiCuocCoDinh);
      if (ivGoiCuocCoDinh == null) {
        break missingId;
      }

      // The root is this container, so it is cast rather than looked up and needs no null check.
      // id is left on ivGoiCuocCoDinh, which has already been found, so a later failure overwrites
      // it before any throw.
      LinearLayout lnHomeViMyTVCoTK = (LinearLayout) rootView;

      id = R.id.lnNumberName;
      LinearLayout lnNumberName = rootView.findViewById(R.id.lnNumberName);
      if (lnNumberName == null) {
        break missingId;
      }

      id = R.id.rel1;
      LinearLayout rel1 = rootView.findViewById(R.id.rel1);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rlGoiCoDinh;
      RelativeLayout rlGoiCoDinh = rootView.findViewById(R.id.rlGoiCoDinh);
      if (rlGoiCoDinh == null) {
        break missingId;
      }

      id = R.id.tvChuyenTaiKhoanNew;
      Button tvChuyenTaiKhoanNew = rootView.findViewById(R.id.tvChuyenTaiKhoanNew);
      if (tvChuyenTaiKhoanNew == null) {
        break missingId;
      }

      id = R.id.tvInfoThuebao;
      TextView tvInfoThuebao = rootView.findViewById(R.id.tvInfoThuebao);
      if (tvInfoThuebao == null) {
        break missingId;
      }

      id = R.id.tvwLoaiTB;
      TextView tvwLoaiTB = rootView.findViewById(R.id.tvwLoaiTB);
      if (tvwLoaiTB == null) {
        break missingId;
      }

      id = R.id.tvwNumberName;
      Spinner tvwNumberName = rootView.findViewById(R.id.tvwNumberName);
      if (tvwNumberName == null) {
        break missingId;
      }

      id = R.id.vpTaiKhoan;
      ViewPager vpTaiKhoan = rootView.findViewById(R.id.vpTaiKhoan);
      if (vpTaiKhoan == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and rootView appears here twice, once
      // as root and once as lnHomeViMyTVCoTK.
      return new LayoutHomeViMytvCoTkBinding((LinearLayout) rootView, RelTaiKhoan, btnThanhToan,
          cardviewPay, indicatorLuuLuong, ivGoiCuocCoDinh, lnHomeViMyTVCoTK, lnNumberName, rel1,
          rlGoiCoDinh, tvChuyenTaiKhoanNew, tvInfoThuebao, tvwLoaiTB, tvwNumberName, vpTaiKhoan);
    }
    // Converts the int ID to its resource name. A missing rlGoiCoDinh, for example, gives a name
    // ending in id/rlGoiCoDinh in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
