/*
 * Gives typed access to thirteen child views of a LinearLayout-rooted layout, among them an
 * InstantAutoComplete, an EditText, image views and text views. Inflation passes through bind,
 * which resolves every child in the order the fields are declared and then builds one holder whose
 * fields never change. Nothing is returned partly filled: a single missing view ends the lookup
 * with an exception naming that view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentSoThueBaoCvtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTiepTuc;

  /**
   * Typed as the InstantAutoComplete widget, so the layout's view with this id must be that class
   * or a subclass. Otherwise the assignment from findViewById in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final InstantAutoComplete etNhapTinh;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView icMoney;

  @NonNull
  public final ImageView ivDichVuInternet;

  @NonNull
  public final ImageView ivDichVuMobile;

  @NonNull
  public final ImageView ivDichVuVNPT;

  @NonNull
  public final RelativeLayout titleMytv;

  @NonNull
  public final TextView tvChuaChietKhau;

  @NonNull
  public final TextView tvDonViThanhToan;

  @NonNull
  public final TextView tvLuaChonDichVu;

  @NonNull
  public final TextView tvSoTien;

  @NonNull
  public final TextView tvSoTienContent;

  /**
   * Takes the references in the same order that bind finds them. Swapping two arguments of the
   * same type, such as two of the ImageViews or two of the TextViews, would still compile but
   * would bind the wrong views.
   */
  private FragmentSoThueBaoCvtBinding(@NonNull LinearLayout rootView, @NonNull Button btnTiepTuc,
      @NonNull InstantAutoComplete etNhapTinh, @NonNull EditText etPhoneNumber,
      @NonNull ImageView icMoney, @NonNull ImageView ivDichVuInternet,
      @NonNull ImageView ivDichVuMobile, @NonNull ImageView ivDichVuVNPT,
      @NonNull RelativeLayout titleMytv, @NonNull TextView tvChuaChietKhau,
      @NonNull TextView tvDonViThanhToan, @NonNull TextView tvLuaChonDichVu,
      @NonNull TextView tvSoTien, @NonNull TextView tvSoTienContent) {
    this.rootView = rootView;
    this.btnTiepTuc = btnTiepTuc;
    this.etNhapTinh = etNhapTinh;
    this.etPhoneNumber = etPhoneNumber;
    this.icMoney = icMoney;
    this.ivDichVuInternet = ivDichVuInternet;
    this.ivDichVuMobile = ivDichVuMobile;
    this.ivDichVuVNPT = ivDichVuVNPT;
    this.titleMytv = titleMytv;
    this.tvChuaChietKhau = tvChuaChietKhau;
    this.tvDonViThanhToan = tvDonViThanhToan;
    this.tvLuaChonDichVu = tvLuaChonDichVu;
    this.tvSoTien = tvSoTien;
    this.tvSoTienContent = tvSoTienContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoThueBaoCvtBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoThueBaoCvtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, and attaching happens only through the explicit
    // addView below. So attachToParent true is valid only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_so_thue_bao_cvt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoThueBaoCvtBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    // The thirteen lookups run in a fixed order, and each records its id first. Example: if
    // icMoney is the first absent view, four lookups have run and three succeeded. The break
    // leaves id at R.id.icMoney, and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.btnTiepTuc;
      Button btnTiepTuc = rootView.findViewById(R.id.btnTiepTuc);
      if (btnTiepTuc == null) {
        break missingId;
      }

      id = R.id.etNhapTinh;
      InstantAutoComplete etNhapTinh = rootView.findViewById(R.id.etNhapTinh);
      if (etNhapTinh == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(R.id.etPhoneNumber);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.icMoney;
      ImageView icMoney = rootView.findViewById(R.id.icMoney);
      if (icMoney == null) {
        break missingId;
      }

      id = R.id.ivDichVuInternet;
      ImageView ivDichVuInternet = rootView.findViewById(R.id.ivDichVuInternet);
      if (ivDichVuInternet == null) {
        break missingId;
      }

      id = R.id.ivDichVuMobile;
      ImageView ivDichVuMobile = rootView.findViewById(R.id.ivDichVuMobile);
      if (ivDichVuMobile == null) {
        break missingId;
      }

      id = R.id.ivDichVuVNPT;
      ImageView ivDichVuVNPT = rootView.findViewById(R.id.ivDichVuVNPT);
      if (ivDichVuVNPT == null) {
        break missingId;
      }

      id = R.id.titleMytv;
      RelativeLayout titleMytv = rootView.findViewById(R.id.titleMytv);
      if (titleMytv == null) {
        break missingId;
      }

      id = R.id.tvChuaChietKhau;
      TextView tvChuaChietKhau = rootView.findViewById(R.id.tvChuaChietKhau);
      if (tvChuaChietKhau == null) {
        break missingId;
      }

      id = R.id.tvDonViThanhToan;
      TextView tvDonViThanhToan = rootView.findViewById(R.id.tvDonViThanhToan);
      if (tvDonViThanhToan == null) {
        break missingId;
      }

      id = R.id.tvLuaChonDichVu;
      TextView tvLuaChonDichVu = rootView.findViewById(R.id.tvLuaChonDichVu);
      if (tvLuaChonDichVu == null) {
        break missingId;
      }

      id = R.id.tvSoTien;
      TextView tvSoTien = rootView.findViewById(R.id.tvSoTien);
      if (tvSoTien == null) {
        break missingId;
      }

      id = R.id.tvSoTienContent;
      TextView tvSoTienContent = rootView.findViewById(R.id.tvSoTienContent);
      if (tvSoTienContent == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views. The cast still requires
      // the root itself to be a LinearLayout.
      return new FragmentSoThueBaoCvtBinding((LinearLayout) rootView, btnTiepTuc, etNhapTinh,
          etPhoneNumber, icMoney, ivDichVuInternet, ivDichVuMobile, ivDichVuVNPT, titleMytv,
          tvChuaChietKhau, tvDonViThanhToan, tvLuaChonDichVu, tvSoTien, tvSoTienContent);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message
    // identifies the view even though only the int was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
