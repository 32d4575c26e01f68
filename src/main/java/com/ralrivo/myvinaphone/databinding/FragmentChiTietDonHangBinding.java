/*
 * Binds the twelve TextViews of the fragment_chi_tiet_don_hang layout and its LinearLayout root to
 * final fields. inflate creates the root, adds it to a parent on request, and hands it to bind.
 * bind looks up the ids one after another and either constructs the binding or throws a
 * NullPointerException naming the first id not found.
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

public final class FragmentChiTietDonHangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiaChi;

  @NonNull
  public final TextView tvDiaChiContent;

  @NonNull
  public final TextView tvGoiDV;

  @NonNull
  public final TextView tvGoiDVContent;

  @NonNull
  public final TextView tvLoaiHinhTB;

  @NonNull
  public final TextView tvLoaiHinhTBContent;

  @NonNull
  public final TextView tvMaGD;

  @NonNull
  public final TextView tvMaGDContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvTrangThai;

  @NonNull
  public final TextView tvTrangThaiContent;

  /**
   * Private, so instances come only from bind, which passes the twelve TextViews in the same order
   * as these parameters. Swapping two of them would still compile.
   */
  private FragmentChiTietDonHangBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiaChi,
      @NonNull TextView tvDiaChiContent, @NonNull TextView tvGoiDV,
      @NonNull TextView tvGoiDVContent, @NonNull TextView tvLoaiHinhTB,
      @NonNull TextView tvLoaiHinhTBContent, @NonNull TextView tvMaGD,
      @NonNull TextView tvMaGDContent, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleContent, @NonNull TextView tvTrangThai,
      @NonNull TextView tvTrangThaiContent) {
    this.rootView = rootView;
    this.tvDiaChi = tvDiaChi;
    this.tvDiaChiContent = tvDiaChiContent;
    this.tvGoiDV = tvGoiDV;
    this.tvGoiDVContent = tvGoiDVContent;
    this.tvLoaiHinhTB = tvLoaiHinhTB;
    this.tvLoaiHinhTBContent = tvLoaiHinhTBContent;
    this.tvMaGD = tvMaGD;
    this.tvMaGDContent = tvMaGDContent;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.tvTrangThai = tvTrangThai;
    this.tvTrangThaiContent = tvTrangThaiContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the bound root even when inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentChiTietDonHangBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChiTietDonHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root is the return value. The attach, if
    // requested, follows as a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chi_tiet_don_hang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Each lookup casts to TextView, so a view with one of these ids but another class raises
   * ClassCastException rather than the missing-view message. The root must itself be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentChiTietDonHangBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // If tvMaGD and tvTrangThai are both missing, the seventh lookup breaks out of the block and
    // the message names only tvMaGD.
    missingId: {
      id = R.id.tvDiaChi;
      TextView tvDiaChi = (TextView) rootView.findViewById(id);
      if (tvDiaChi == null) {
        break missingId;
      }

      id = R.id.tvDiaChiContent;
      TextView tvDiaChiContent = (TextView) rootView.findViewById(id);
      if (tvDiaChiContent == null) {
        break missingId;
      }

      id = R.id.tvGoiDV;
      TextView tvGoiDV = (TextView) rootView.findViewById(id);
      if (tvGoiDV == null) {
        break missingId;
      }

      id = R.id.tvGoiDVContent;
      TextView tvGoiDVContent = (TextView) rootView.findViewById(id);
      if (tvGoiDVContent == null) {
        break missingId;
      }

      id = R.id.tvLoaiHinhTB;
      TextView tvLoaiHinhTB = (TextView) rootView.findViewById(id);
      if (tvLoaiHinhTB == null) {
        break missingId;
      }

      id = R.id.tvLoaiHinhTBContent;
      TextView tvLoaiHinhTBContent = (TextView) rootView.findViewById(id);
      if (tvLoaiHinhTBContent == null) {
        break missingId;
      }

      id = R.id.tvMaGD;
      TextView tvMaGD = (TextView) rootView.findViewById(id);
      if (tvMaGD == null) {
        break missingId;
      }

      id = R.id.tvMaGDContent;
      TextView tvMaGDContent = (TextView) rootView.findViewById(id);
      if (tvMaGDContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleContent;
      TextView tvTitleContent = (TextView) rootView.findViewById(id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tvTrangThai;
      TextView tvTrangThai = (TextView) rootView.findViewById(id);
      if (tvTrangThai == null) {
        break missingId;
      }

      id = R.id.tvTrangThaiContent;
      TextView tvTrangThaiContent = (TextView) rootView.findViewById(id);
      if (tvTrangThaiContent == null) {
        break missingId;
      }

      // Runs only after all twelve lookups returned a view, so every field of the binding is
      // non-null.
      return new FragmentChiTietDonHangBinding((LinearLayout) rootView, tvDiaChi, tvDiaChiContent,
          tvGoiDV, tvGoiDVContent, tvLoaiHinhTB, tvLoaiHinhTBContent, tvMaGD, tvMaGDContent,
          tvTitle, tvTitleContent, tvTrangThai, tvTrangThaiContent);
    }
    // getResourceName turns the int held in id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
