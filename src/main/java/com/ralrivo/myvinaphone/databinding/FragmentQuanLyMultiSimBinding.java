/*
 * Gives typed access to the views of the fragment_quan_ly_multi_sim layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind looks up each of the
 * fourteen child views by id in a fixed order. Only when every one is found does it pass them and
 * the RelativeLayout root to the private constructor. A missing id stops binding with a
 * NullPointerException that names that id, so a returned instance never holds a null field.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentQuanLyMultiSimBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the passed view to RelativeLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDangKy;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final EditText edtDiaChi;

  @NonNull
  public final EditText etPhone4g;

  @NonNull
  public final EditText etPhoneNumberContact;

  @NonNull
  public final EditText etPhuongXa;

  @NonNull
  public final EditText etQuanHuyen;

  @NonNull
  public final EditText etTenThueBao;

  @NonNull
  public final LinearLayout rlListDonHang;

  @NonNull
  public final Spinner spPhuongXa;

  @NonNull
  public final Spinner spQuanHuyen;

  @NonNull
  public final Spinner spnTinhThanh;

  @NonNull
  public final TextView tvTinhThanh;

  private FragmentQuanLyMultiSimBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnDangKy,
      @NonNull CardView cardViewService, @NonNull EditText edtDiaChi, @NonNull EditText etPhone4g,
      @NonNull EditText etPhoneNumberContact, @NonNull EditText etPhuongXa,
      @NonNull EditText etQuanHuyen, @NonNull EditText etTenThueBao,
      @NonNull LinearLayout rlListDonHang, @NonNull Spinner spPhuongXa,
      @NonNull Spinner spQuanHuyen, @NonNull Spinner spnTinhThanh, @NonNull TextView tvTinhThanh) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDangKy = btnDangKy;
    this.cardViewService = cardViewService;
    this.edtDiaChi = edtDiaChi;
    this.etPhone4g = etPhone4g;
    this.etPhoneNumberContact = etPhoneNumberContact;
    this.etPhuongXa = etPhuongXa;
    this.etQuanHuyen = etQuanHuyen;
    this.etTenThueBao = etTenThueBao;
    this.rlListDonHang = rlListDonHang;
    this.spPhuongXa = spPhuongXa;
    this.spQuanHuyen = spQuanHuyen;
    this.spnTinhThanh = spnTinhThanh;
    this.tvTinhThanh = tvTinhThanh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuanLyMultiSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the view is inflated without parent
    // layout params and left unattached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuanLyMultiSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent here only supplies layout params. Attaching
    // is done by hand below, which keeps bind running on the new root rather than on the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_quan_ly_multi_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuanLyMultiSimBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id holds the id whose lookup returned
    // null. Lookups run in this fixed order and only the first missing view is reported. For
    // example, if both btnDangKy and etPhone4g are absent, the error names btnDangKy.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDangKy;
      Button btnDangKy = rootView.findViewById(R.id.btnDangKy);
      if (btnDangKy == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.edtDiaChi;
      EditText edtDiaChi = rootView.findViewById(R.id.edtDiaChi);
      if (edtDiaChi == null) {
        break missingId;
      }

      id = R.id.etPhone4g;
      EditText etPhone4g = rootView.findViewById(R.id.etPhone4g);
      if (etPhone4g == null) {
        break missingId;
      }

      id = R.id.etPhoneNumberContact;
      EditText etPhoneNumberContact = rootView.findViewById(R.id.etPhoneNumberContact);
      if (etPhoneNumberContact == null) {
        break missingId;
      }

      id = R.id.etPhuongXa;
      EditText etPhuongXa = rootView.findViewById(R.id.etPhuongXa);
      if (etPhuongXa == null) {
        break missingId;
      }

      id = R.id.etQuanHuyen;
      EditText etQuanHuyen = rootView.findViewById(R.id.etQuanHuyen);
      if (etQuanHuyen == null) {
        break missingId;
      }

      id = R.id.etTenThueBao;
      EditText etTenThueBao = rootView.findViewById(R.id.etTenThueBao);
      if (etTenThueBao == null) {
        break missingId;
      }

      id = R.id.rlListDonHang;
      LinearLayout rlListDonHang = rootView.findViewById(R.id.rlListDonHang);
      if (rlListDonHang == null) {
        break missingId;
      }

      id = R.id.spPhuongXa;
      Spinner spPhuongXa = rootView.findViewById(R.id.spPhuongXa);
      if (spPhuongXa == null) {
        break missingId;
      }

      id = R.id.spQuanHuyen;
      Spinner spQuanHuyen = rootView.findViewById(R.id.spQuanHuyen);
      if (spQuanHuyen == null) {
        break missingId;
      }

      id = R.id.spnTinhThanh;
      Spinner spnTinhThanh = rootView.findViewById(R.id.spnTinhThanh);
      if (spnTinhThanh == null) {
        break missingId;
      }

      id = R.id.tvTinhThanh;
      TextView tvTinhThanh = rootView.findViewById(R.id.tvTinhThanh);
      if (tvTinhThanh == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every argument passed to the
      // constructor is non-null.
      return new FragmentQuanLyMultiSimBinding((RelativeLayout) rootView, appBarLayout, btnDangKy,
          cardViewService, edtDiaChi, etPhone4g, etPhoneNumberContact, etPhuongXa, etQuanHuyen,
          etTenThueBao, rlListDonHang, spPhuongXa, spQuanHuyen, spnTinhThanh, tvTinhThanh);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view in readable form rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
