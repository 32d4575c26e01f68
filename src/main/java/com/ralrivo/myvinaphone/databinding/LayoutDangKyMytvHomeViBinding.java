/*
 * Gives typed, non-null access to the views of layout_dang_ky_mytv_home_vi without repeated ID
 * searches. The inflate overloads build the view tree from that layout and hand it to bind, which
 * searches the tree for twenty-two child views by ID and passes them, with the root, into the
 * private constructor. If any of them is missing, bind throws NullPointerException naming the
 * resource, so no instance ever carries a null view. getRoot returns the tree's top view for the
 * caller to display.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomGridView;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

/**
 * Every view field is final and assigned once in the private constructor, so a binding's
 * references never change after bind returns.
 */
public final class LayoutDangKyMytvHomeViBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; bind casts whatever view it
   * receives to LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnTraCuu;

  @NonNull
  public final EditText etInvoice;

  /**
   * Typed as the project's InstantAutoComplete rather than a plain EditText, so the view under
   * this ID in the layout must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InstantAutoComplete etNhapTinh;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final CustomGridView gridViewAccount;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout lnConfirm;

  @NonNull
  public final LinearLayout lnDangKyMyTV;

  @NonNull
  public final RelativeLayout rlChonTaiKhoan;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout rlXacNhan;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final RelativeLayout titleMytv;

  @NonNull
  public final TextView tvChonTaiKhoan;

  @NonNull
  public final TextView tvDangKy;

  @NonNull
  public final TextView tvDangKy1;

  @NonNull
  public final TextView tvXacNhan;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate, which
   * guarantees every argument was found and is non-null.
   */
  private LayoutDangKyMytvHomeViBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetOTP,
      @NonNull Button btnSubmit, @NonNull Button btnTraCuu, @NonNull EditText etInvoice,
      @NonNull InstantAutoComplete etNhapTinh, @NonNull EditText etOTP,
      @NonNull CustomGridView gridViewAccount, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout lnConfirm, @NonNull LinearLayout lnDangKyMyTV,
      @NonNull RelativeLayout rlChonTaiKhoan, @NonNull RelativeLayout rlMail,
      @NonNull RelativeLayout rlSoDt, @NonNull RelativeLayout rlXacNhan, @NonNull Spinner spinner1,
      @NonNull RelativeLayout titleMytv, @NonNull TextView tvChonTaiKhoan,
      @NonNull TextView tvDangKy, @NonNull TextView tvDangKy1, @NonNull TextView tvXacNhan,
      @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.btnSubmit = btnSubmit;
    this.btnTraCuu = btnTraCuu;
    this.etInvoice = etInvoice;
    this.etNhapTinh = etNhapTinh;
    this.etOTP = etOTP;
    this.gridViewAccount = gridViewAccount;
    this.ivQrCode = ivQrCode;
    this.lnConfirm = lnConfirm;
    this.lnDangKyMyTV = lnDangKyMyTV;
    this.rlChonTaiKhoan = rlChonTaiKhoan;
    this.rlMail = rlMail;
    this.rlSoDt = rlSoDt;
    this.rlXacNhan = rlXacNhan;
    this.spinner1 = spinner1;
    this.titleMytv = titleMytv;
    this.tvChonTaiKhoan = tvChonTaiKhoan;
    this.tvDangKy = tvDangKy;
    this.tvDangKy1 = tvDangKy1;
    this.tvXacNhan = tvXacNhan;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDangKyMytvHomeViBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; without a parent, LayoutInflater does not apply
    // the root's layout_ attributes, so the caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDangKyMytvHomeViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the returned root is
    // the layout's own view rather than parent, while parent still shapes the root's layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dang_ky_mytv_home_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated tree goes through the same checks as
    // an existing view passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static LayoutDangKyMytvHomeViBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Leaving this labeled block with break skips the return below and keeps id set to the lookup
    // that failed; for example, if rlMail is absent, the eleven lookups before it succeed, id
    // holds R.id.rlMail, and the later lookups never run.
    missingId: {
      id = R.id.btnGetOTP;
      Button btnGetOTP = rootView.findViewById(id);
      if (btnGetOTP == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnTraCuu;
      Button btnTraCuu = rootView.findViewById(id);
      if (btnTraCuu == null) {
        break missingId;
      }

      id = R.id.etInvoice;
      EditText etInvoice = rootView.findViewById(id);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.etNhapTinh;
      InstantAutoComplete etNhapTinh = rootView.findViewById(id);
      if (etNhapTinh == null) {
        break missingId;
      }

      id = R.id.etOTP;
      EditText etOTP = rootView.findViewById(id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.gridViewAccount;
      CustomGridView gridViewAccount = rootView.findViewById(id);
      if (gridViewAccount == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.lnConfirm;
      LinearLayout lnConfirm = rootView.findViewById(id);
      if (lnConfirm == null) {
        break missingId;
      }

      id = R.id.lnDangKyMyTV;
      LinearLayout lnDangKyMyTV = rootView.findViewById(id);
      if (lnDangKyMyTV == null) {
        break missingId;
      }

      id = R.id.rlChonTaiKhoan;
      RelativeLayout rlChonTaiKhoan = rootView.findViewById(id);
      if (rlChonTaiKhoan == null) {
        break missingId;
      }

      id = R.id.rlMail;
      RelativeLayout rlMail = rootView.findViewById(id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      RelativeLayout rlSoDt = rootView.findViewById(id);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.rlXacNhan;
      RelativeLayout rlXacNhan = rootView.findViewById(id);
      if (rlXacNhan == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = rootView.findViewById(id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.titleMytv;
      RelativeLayout titleMytv = rootView.findViewById(id);
      if (titleMytv == null) {
        break missingId;
      }

      id = R.id.tvChonTaiKhoan;
      TextView tvChonTaiKhoan = rootView.findViewById(id);
      if (tvChonTaiKhoan == null) {
        break missingId;
      }

      id = R.id.tvDangKy;
      TextView tvDangKy = rootView.findViewById(id);
      if (tvDangKy == null) {
        break missingId;
      }

      id = R.id.tvDangKy1;
      TextView tvDangKy1 = rootView.findViewById(id);
      if (tvDangKy1 == null) {
        break missingId;
      }

      id = R.id.tvXacNhan;
      TextView tvXacNhan = rootView.findViewById(id);
      if (tvXacNhan == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view; the root itself is not looked up by
      // ID but cast to LinearLayout here.
      return new LayoutDangKyMytvHomeViBinding((LinearLayout) rootView, btnGetOTP, btnSubmit,
          btnTraCuu, etInvoice, etNhapTinh, etOTP, gridViewAccount, ivQrCode, lnConfirm,
          lnDangKyMyTV, rlChonTaiKhoan, rlMail, rlSoDt, rlXacNhan, spinner1, titleMytv,
          tvChonTaiKhoan, tvDangKy, tvDangKy1, tvXacNhan, viewLine, viewLine2);
    }
    // Runs only after a failed lookup; getResourceName turns the numeric ID into its
    // package:type/entry name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
