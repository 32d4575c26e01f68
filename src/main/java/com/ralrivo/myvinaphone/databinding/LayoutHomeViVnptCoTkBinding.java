/*
 * Gives typed, non-null access to the views of one inflated layout whose root is a LinearLayout,
 * among them buttons, a payment card, a ViewPager and a spinner. inflate builds the view tree and
 * hands its root to bind. bind looks up each required view in a fixed order and calls the private
 * constructor only if all are present. Otherwise it throws, naming the first missing ID. The root
 * doubles as the lnHomeViVNPTCoTK field, so getRoot and that field are the same object.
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

public final class LayoutHomeViVnptCoTkBinding implements ViewBinding {
  /**
   * Same object as lnHomeViVNPTCoTK, since bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelTaiKhoan;

  @NonNull
  public final Button btnAddTaiKhoan;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final CardView cardviewPay;

  @NonNull
  public final ImageView ivGoiCuocCoDinh;

  @NonNull
  public final LinearLayout ln1;

  /**
   * The layout root itself, taken by cast in bind rather than found by lookup.
   */
  @NonNull
  public final LinearLayout lnHomeViVNPTCoTK;

  @NonNull
  public final LinearLayout lnNumberName;

  /**
   * Typed RelativeLayout here, while the fiber and MyTV bindings type the rel1 ID as LinearLayout.
   * Each binding must therefore be used with its own layout, or the lookup assignment throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rlGoiCoDinh;

  @NonNull
  public final Button tvChuyenTaiKhoanNew;

  @NonNull
  public final TextView tvInfoThuebao;

  @NonNull
  public final TextView tvVNP;

  @NonNull
  public final TextView tvwLoaiTB;

  @NonNull
  public final Spinner tvwNumberName;

  @NonNull
  public final ViewPager vpTaiKhoan;

  /**
   * Called only from bind after every lookup succeeded, so each final field receives a non-null
   * view from one tree.
   */
  private LayoutHomeViVnptCoTkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelTaiKhoan, @NonNull Button btnAddTaiKhoan,
      @NonNull Button btnThanhToan, @NonNull CardView cardviewPay, @NonNull ImageView ivGoiCuocCoDinh,
      @NonNull LinearLayout ln1, @NonNull LinearLayout lnHomeViVNPTCoTK,
      @NonNull LinearLayout lnNumberName, @NonNull RelativeLayout rel1,
      @NonNull RelativeLayout rlGoiCoDinh, @NonNull Button tvChuyenTaiKhoanNew,
      @NonNull TextView tvInfoThuebao, @NonNull TextView tvVNP, @NonNull TextView tvwLoaiTB,
      @NonNull Spinner tvwNumberName, @NonNull ViewPager vpTaiKhoan) {
    this.rootView = rootView;
    this.RelTaiKhoan = RelTaiKhoan;
    this.btnAddTaiKhoan = btnAddTaiKhoan;
    this.btnThanhToan = btnThanhToan;
    this.cardviewPay = cardviewPay;
    this.ivGoiCuocCoDinh = ivGoiCuocCoDinh;
    this.ln1 = ln1;
    this.lnHomeViVNPTCoTK = lnHomeViVNPTCoTK;
    this.lnNumberName = lnNumberName;
    this.rel1 = rel1;
    this.rlGoiCoDinh = rlGoiCoDinh;
    this.tvChuyenTaiKhoanNew = tvChuyenTaiKhoanNew;
    this.tvInfoThuebao = tvInfoThuebao;
    this.tvVNP = tvVNP;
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
  public static LayoutHomeViVnptCoTkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied, and the caller must
    // attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViVnptCoTkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams from the parent's type without attaching, so
    // bind always gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_home_vi_vnpt_co_tk, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. A root of another type throws
   * ClassCastException once the lookups reach the cast for lnHomeViVNPTCoTK, and a different
   * layout fails at its first absent ID.
   */
  @NonNull
  public static LayoutHomeViVnptCoTkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks to the throw after this labeled block, leaving id set to the view
    // that was not found, so only the first missing view is reported.
    missingId: {
      id = R.id.RelTaiKhoan;
      RelativeLayout RelTaiKhoan = rootView.findViewById(R.id.RelTaiKhoan);
      if (RelTaiKhoan == null) {
        break missingId;
      }

      id = R.id.btnAddTaiKhoan;
      Button btnAddTaiKhoan = rootView.findViewById(R.id.btnAddTaiKhoan);
      if (btnAddTaiKhoan == null) {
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

      id = R.id.ivGoiCuocCoDinh;
      ImageView ivGoiCuocCoDinh = rootView.findViewById(R.id.ivGoiCuocCoDinh);
      if (ivGoiCuocCoDinh == null) {
        break missingId;
      }

      id = R.id.ln1;
      LinearLayout ln1 = rootView.findViewById(R.id.ln1);
      if (ln1 == null) {
        break missingId;
      }

      // The root is this container, so it is cast instead of looked up and id is not updated.
      // rootView is already non-null, so no check is needed.
      LinearLayout lnHomeViVNPTCoTK = (LinearLayout) rootView;

      id = R.id.lnNumberName;
      LinearLayout lnNumberName = rootView.findViewById(R.id.lnNumberName);
      if (lnNumberName == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(R.id.rel1);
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

      id = R.id.tvVNP;
      TextView tvVNP = rootView.findViewById(R.id.tvVNP);
      if (tvVNP == null) {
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

      // Arguments follow the constructor's parameter order, with rootView passed both as root and
      // as lnHomeViVNPTCoTK, so changes to the fields must be mirrored here.
      return new LayoutHomeViVnptCoTkBinding((LinearLayout) rootView, RelTaiKhoan, btnAddTaiKhoan,
          btnThanhToan, cardviewPay, ivGoiCuocCoDinh, ln1, lnHomeViVNPTCoTK, lnNumberName, rel1,
          rlGoiCoDinh, tvChuyenTaiKhoanNew, tvInfoThuebao, tvVNP, tvwLoaiTB, tvwNumberName,
          vpTaiKhoan);
    }
    // Converts the int ID to a resource name. If tvVNP is absent, for example, the name ends in
    // id/tvVNP, making the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from bind or inflate, never as a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
