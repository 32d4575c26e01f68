/*
 * Gives typed access to the fragment_dang_ky_doi_sim layout, a RelativeLayout root holding
 * fourteen required child views. They include a button, six EditTexts, three Spinners, a CardView,
 * an AppBarLayout, a LinearLayout and a TextView. The inflate overloads create the view tree and
 * pass the root to bind. bind resolves every view by ID in a fixed order and returns an immutable
 * holder. If any ID is missing, bind throws a NullPointerException naming the first missing one,
 * so the layout and the field list must stay in step.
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

public final class FragmentDangKyDoiSimBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is typed RelativeLayout to match the cast in bind,
   * which fails with a ClassCastException for any other root class.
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

  private FragmentDangKyDoiSimBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnDangKy,
      @NonNull CardView cardViewService, @NonNull EditText edtDiaChi, @NonNull EditText etPhone4g,
      @NonNull EditText etPhoneNumberContact, @NonNull EditText etPhuongXa,
      @NonNull EditText etQuanHuyen, @NonNull EditText etTenThueBao,
      @NonNull LinearLayout rlListDonHang, @NonNull Spinner spPhuongXa, @NonNull Spinner spQuanHuyen,
      @NonNull Spinner spnTinhThanh, @NonNull TextView tvTinhThanh) {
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
  public static FragmentDangKyDoiSimBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDangKyDoiSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, and attachment is done explicitly
    // afterwards. Calling with attachToParent set to true and a null parent therefore throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dang_ky_doi_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDangKyDoiSimBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Each step overwrites id before its lookup, so a break leaves id at the view that came back
    // null. For example, if the first five views are found but etPhoneNumberContact is missing,
    // the error names etPhoneNumberContact and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDangKy;
      Button btnDangKy = rootView.findViewById(id);
      if (btnDangKy == null) {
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

      id = R.id.etPhone4g;
      EditText etPhone4g = rootView.findViewById(id);
      if (etPhone4g == null) {
        break missingId;
      }

      id = R.id.etPhoneNumberContact;
      EditText etPhoneNumberContact = rootView.findViewById(id);
      if (etPhoneNumberContact == null) {
        break missingId;
      }

      id = R.id.etPhuongXa;
      EditText etPhuongXa = rootView.findViewById(id);
      if (etPhuongXa == null) {
        break missingId;
      }

      id = R.id.etQuanHuyen;
      EditText etQuanHuyen = rootView.findViewById(id);
      if (etQuanHuyen == null) {
        break missingId;
      }

      id = R.id.etTenThueBao;
      EditText etTenThueBao = rootView.findViewById(id);
      if (etTenThueBao == null) {
        break missingId;
      }

      id = R.id.rlListDonHang;
      LinearLayout rlListDonHang = rootView.findViewById(id);
      if (rlListDonHang == null) {
        break missingId;
      }

      id = R.id.spPhuongXa;
      Spinner spPhuongXa = rootView.findViewById(id);
      if (spPhuongXa == null) {
        break missingId;
      }

      id = R.id.spQuanHuyen;
      Spinner spQuanHuyen = rootView.findViewById(id);
      if (spQuanHuyen == null) {
        break missingId;
      }

      id = R.id.spnTinhThanh;
      // findViewById takes its return type from this variable. A view with this ID that is not a
      // Spinner fails with a ClassCastException before the null check runs.
      Spinner spnTinhThanh = rootView.findViewById(id);
      if (spnTinhThanh == null) {
        break missingId;
      }

      id = R.id.tvTinhThanh;
      TextView tvTinhThanh = rootView.findViewById(id);
      if (tvTinhThanh == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed, so no public field of the holder is null.
      return new FragmentDangKyDoiSimBinding((RelativeLayout) rootView, appBarLayout, btnDangKy,
          cardViewService, edtDiaChi, etPhone4g, etPhoneNumberContact, etPhuongXa, etQuanHuyen,
          etTenThueBao, rlListDonHang, spPhuongXa, spQuanHuyen, spnTinhThanh, tvTinhThanh);
    }
    // getResourceName yields the package:type/entry form of the ID, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
