/*
 * Holds typed references to the views of one inflated layout, so a screen can reach its app bar,
 * confirm button, checkbox, radio group, three radio buttons, four RelativeLayout sections and
 * eighteen TextViews without repeated lookups. Either inflate method builds the view tree and
 * passes its root to bind. Bind finds each required view by id in a fixed order and only then
 * calls the private constructor, so every public field of a returned binding is non-null. If any
 * view is absent, bind throws a NullPointerException naming the first missing id, and no partial
 * binding is returned.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentXacNhanThanhToanmytvBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout. getRoot returns it, and the public rootview
   * field holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, from a lookup that bind has
   * already checked for null, so callers can use it without null checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnXacNhan;

  @NonNull
  public final CheckBox checkBoxBaoMat;

  @NonNull
  public final RadioGroup radioGroupThanhToanVi;

  @NonNull
  public final RadioButton rdNoiDia;

  @NonNull
  public final RadioButton rdQuocTe;

  @NonNull
  public final RadioButton rdFenbeNo;

  @NonNull
  public final RelativeLayout rlConfirmXacNhanThanhToan;

  @NonNull
  public final RelativeLayout rlThongTinTienNoiDia;

  @NonNull
  public final RelativeLayout rlThongTinTienQuocTe;

  @NonNull
  public final RelativeLayout rlThongTinTienVNPT;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootview;

  @NonNull
  public final TextView soTienNoiDia;

  @NonNull
  public final TextView soTienQuocTe;

  @NonNull
  public final TextView soTienFenbeNo;

  @NonNull
  public final TextView tvChinhSachRiengTu;

  @NonNull
  public final TextView tvConLai;

  @NonNull
  public final TextView tvConLai1;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvGachChietKhau;

  @NonNull
  public final TextView tvMaGoiCuoc;

  @NonNull
  public final TextView tvMaKhachHang;

  @NonNull
  public final TextView tvMaTinh;

  @NonNull
  public final TextView tvQuyDinh;

  @NonNull
  public final TextView tvSoThang;

  @NonNull
  public final TextView tvTenGoiCuoc;

  @NonNull
  public final TextView tvThanhToanCho;

  @NonNull
  public final TextView tvThoiHanThanhToan;

  @NonNull
  public final TextView tvTienThanhToan;

  @NonNull
  public final TextView tvToiDaDoc;

  /**
   * Private, so the only way to get an instance is through bind, after all 29 lookups have
   * succeeded. The parameter order must match the argument list at the end of bind, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentXacNhanThanhToanmytvBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnXacNhan,
      @NonNull CheckBox checkBoxBaoMat, @NonNull RadioGroup radioGroupThanhToanVi,
      @NonNull RadioButton rdNoiDia, @NonNull RadioButton rdQuocTe, @NonNull RadioButton rdFenbeNo,
      @NonNull RelativeLayout rlConfirmXacNhanThanhToan,
      @NonNull RelativeLayout rlThongTinTienNoiDia, @NonNull RelativeLayout rlThongTinTienQuocTe,
      @NonNull RelativeLayout rlThongTinTienVNPT, @NonNull LinearLayout rootview,
      @NonNull TextView soTienNoiDia, @NonNull TextView soTienQuocTe, @NonNull TextView soTienFenbeNo,
      @NonNull TextView tvChinhSachRiengTu, @NonNull TextView tvConLai, @NonNull TextView tvConLai1,
      @NonNull TextView tvFive, @NonNull TextView tvGachChietKhau, @NonNull TextView tvMaGoiCuoc,
      @NonNull TextView tvMaKhachHang, @NonNull TextView tvMaTinh, @NonNull TextView tvQuyDinh,
      @NonNull TextView tvSoThang, @NonNull TextView tvTenGoiCuoc, @NonNull TextView tvThanhToanCho,
      @NonNull TextView tvThoiHanThanhToan, @NonNull TextView tvTienThanhToan,
      @NonNull TextView tvToiDaDoc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnXacNhan = btnXacNhan;
    this.checkBoxBaoMat = checkBoxBaoMat;
    this.radioGroupThanhToanVi = radioGroupThanhToanVi;
    this.rdNoiDia = rdNoiDia;
    this.rdQuocTe = rdQuocTe;
    this.rdFenbeNo = rdFenbeNo;
    this.rlConfirmXacNhanThanhToan = rlConfirmXacNhanThanhToan;
    this.rlThongTinTienNoiDia = rlThongTinTienNoiDia;
    this.rlThongTinTienQuocTe = rlThongTinTienQuocTe;
    this.rlThongTinTienVNPT = rlThongTinTienVNPT;
    this.rootview = rootview;
    this.soTienNoiDia = soTienNoiDia;
    this.soTienQuocTe = soTienQuocTe;
    this.soTienFenbeNo = soTienFenbeNo;
    this.tvChinhSachRiengTu = tvChinhSachRiengTu;
    this.tvConLai = tvConLai;
    this.tvConLai1 = tvConLai1;
    this.tvFive = tvFive;
    this.tvGachChietKhau = tvGachChietKhau;
    this.tvMaGoiCuoc = tvMaGoiCuoc;
    this.tvMaKhachHang = tvMaKhachHang;
    this.tvMaTinh = tvMaTinh;
    this.tvQuyDinh = tvQuyDinh;
    this.tvSoThang = tvSoThang;
    this.tvTenGoiCuoc = tvTenGoiCuoc;
    this.tvThanhToanCho = tvThanhToanCho;
    this.tvThoiHanThanhToan = tvThoiHanThanhToan;
    this.tvTienThanhToan = tvTienThanhToan;
    this.tvToiDaDoc = tvToiDaDoc;
  }

  /**
   * Returns the root LinearLayout that bind was given, whether it came from inflate or from a view
   * the caller inflated.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and the caller must
   * place it in a hierarchy.
   */
  @NonNull
  public static FragmentXacNhanThanhToanmytvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it to parent. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentXacNhanThanhToanmytvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A non-null parent still lets LayoutInflater build layout params
    // for that parent from the XML root, and adding the view happens in exactly one place below.
    View root = inflater.inflate(R.layout.fragment_xac_nhan_thanh_toanmytv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a layout missing a view throws from here even though
    // its root may already be inside parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView, which findViewById searches together with all its
   * descendants, and returns a binding only when all of them are found.
   */
  @NonNull
  public static FragmentXacNhanThanhToanmytvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Success returns from inside the block, so code after it runs only when a lookup broke out,
    // with id set to the failing view.
    missingId: {
      id = R.id.appBarLayout;
      // The cast assumes the layout declares this id with a matching type. Any other type throws
      // ClassCastException instead of the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnXacNhan;
      Button btnXacNhan = (Button) rootView.findViewById(id);
      if (btnXacNhan == null) {
        break missingId;
      }

      id = R.id.checkBoxBaoMat;
      CheckBox checkBoxBaoMat = (CheckBox) rootView.findViewById(id);
      if (checkBoxBaoMat == null) {
        break missingId;
      }

      id = R.id.radioGroupThanhToanVi;
      RadioGroup radioGroupThanhToanVi = (RadioGroup) rootView.findViewById(id);
      if (radioGroupThanhToanVi == null) {
        break missingId;
      }

      id = R.id.rdNoiDia;
      RadioButton rdNoiDia = (RadioButton) rootView.findViewById(id);
      if (rdNoiDia == null) {
        break missingId;
      }

      id = R.id.rdQuocTe;
      RadioButton rdQuocTe = (RadioButton) rootView.findViewById(id);
      if (rdQuocTe == null) {
        break missingId;
      }

      id = R.id.rdFenbeNo;
      RadioButton rdFenbeNo = (RadioButton) rootView.findViewById(id);
      if (rdFenbeNo == null) {
        break missingId;
      }

      id = R.id.rlConfirmXacNhanThanhToan;
      RelativeLayout rlConfirmXacNhanThanhToan = (RelativeLayout) rootView.findViewById(id);
      if (rlConfirmXacNhanThanhToan == null) {
        break missingId;
      }

      id = R.id.rlThongTinTienNoiDia;
      RelativeLayout rlThongTinTienNoiDia = (RelativeLayout) rootView.findViewById(id);
      if (rlThongTinTienNoiDia == null) {
        break missingId;
      }

      id = R.id.rlThongTinTienQuocTe;
      RelativeLayout rlThongTinTienQuocTe = (RelativeLayout) rootView.findViewById(id);
      if (rlThongTinTienQuocTe == null) {
        break missingId;
      }

      id = R.id.rlThongTinTienVNPT;
      RelativeLayout rlThongTinTienVNPT = (RelativeLayout) rootView.findViewById(id);
      if (rlThongTinTienVNPT == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, before the lookups below run.
      LinearLayout rootview = (LinearLayout) rootView;

      id = R.id.soTienNoiDia;
      TextView soTienNoiDia = (TextView) rootView.findViewById(id);
      if (soTienNoiDia == null) {
        break missingId;
      }

      id = R.id.soTienQuocTe;
      TextView soTienQuocTe = (TextView) rootView.findViewById(id);
      if (soTienQuocTe == null) {
        break missingId;
      }

      id = R.id.soTienFenbeNo;
      TextView soTienFenbeNo = (TextView) rootView.findViewById(id);
      if (soTienFenbeNo == null) {
        break missingId;
      }

      id = R.id.tvChinhSachRiengTu;
      TextView tvChinhSachRiengTu = (TextView) rootView.findViewById(id);
      if (tvChinhSachRiengTu == null) {
        break missingId;
      }

      id = R.id.tvConLai;
      TextView tvConLai = (TextView) rootView.findViewById(id);
      if (tvConLai == null) {
        break missingId;
      }

      id = R.id.tvConLai1;
      TextView tvConLai1 = (TextView) rootView.findViewById(id);
      if (tvConLai1 == null) {
        break missingId;
      }

      // The check order decides which id the error names. If tvFive and tvToiDaDoc are both
      // absent, the break happens here and tvToiDaDoc is never searched.
      id = R.id.tvFive;
      TextView tvFive = (TextView) rootView.findViewById(id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvGachChietKhau;
      TextView tvGachChietKhau = (TextView) rootView.findViewById(id);
      if (tvGachChietKhau == null) {
        break missingId;
      }

      id = R.id.tvMaGoiCuoc;
      TextView tvMaGoiCuoc = (TextView) rootView.findViewById(id);
      if (tvMaGoiCuoc == null) {
        break missingId;
      }

      id = R.id.tvMaKhachHang;
      TextView tvMaKhachHang = (TextView) rootView.findViewById(id);
      if (tvMaKhachHang == null) {
        break missingId;
      }

      id = R.id.tvMaTinh;
      TextView tvMaTinh = (TextView) rootView.findViewById(id);
      if (tvMaTinh == null) {
        break missingId;
      }

      id = R.id.tvQuyDinh;
      TextView tvQuyDinh = (TextView) rootView.findViewById(id);
      if (tvQuyDinh == null) {
        break missingId;
      }

      id = R.id.tvSoThang;
      TextView tvSoThang = (TextView) rootView.findViewById(id);
      if (tvSoThang == null) {
        break missingId;
      }

      id = R.id.tvTenGoiCuoc;
      TextView tvTenGoiCuoc = (TextView) rootView.findViewById(id);
      if (tvTenGoiCuoc == null) {
        break missingId;
      }

      id = R.id.tvThanhToanCho;
      TextView tvThanhToanCho = (TextView) rootView.findViewById(id);
      if (tvThanhToanCho == null) {
        break missingId;
      }

      id = R.id.tvThoiHanThanhToan;
      TextView tvThoiHanThanhToan = (TextView) rootView.findViewById(id);
      if (tvThoiHanThanhToan == null) {
        break missingId;
      }

      id = R.id.tvTienThanhToan;
      TextView tvTienThanhToan = (TextView) rootView.findViewById(id);
      if (tvTienThanhToan == null) {
        break missingId;
      }

      id = R.id.tvToiDaDoc;
      TextView tvToiDaDoc = (TextView) rootView.findViewById(id);
      if (tvToiDaDoc == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. The same root object is passed twice,
      // once as rootView and once as rootview.
      return new FragmentXacNhanThanhToanmytvBinding((LinearLayout) rootView, appBarLayout,
          btnXacNhan, checkBoxBaoMat, radioGroupThanhToanVi, rdNoiDia, rdQuocTe, rdFenbeNo,
          rlConfirmXacNhanThanhToan, rlThongTinTienNoiDia, rlThongTinTienQuocTe, rlThongTinTienVNPT,
          rootview, soTienNoiDia, soTienQuocTe, soTienFenbeNo, tvChinhSachRiengTu, tvConLai,
          tvConLai1, tvFive, tvGachChietKhau, tvMaGoiCuoc, tvMaKhachHang, tvMaTinh, tvQuyDinh,
          tvSoThang, tvTenGoiCuoc, tvThanhToanCho, tvThoiHanThanhToan, tvTienThanhToan,
          tvToiDaDoc);
    }
    // getResourceName turns the integer id into its "package:type/entry" name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception instead of a binding with null fields, so a layout that lacks a
    // view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
