/*
 * Wraps the R.layout.layout_dang_ky_fiber_home_vi tree, a LinearLayout root with twenty-two child
 * views exposed as final fields. These include the project widgets CustomGridView and
 * InstantAutoComplete, a Spinner, a CardView and two plain View lines. inflate always hands the
 * new tree to bind. bind resolves the ids one by one in field order and either passes all of them
 * to the private constructor or throws naming the first id not found. Nothing is cached, so each
 * bind call performs every lookup again and returns a new holder.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomGridView;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class LayoutDangKyFiberHomeViBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnTraCuu;

  @NonNull
  public final CardView cardviewPay;

  @NonNull
  public final EditText etInvoice;

  /**
   * Declared with the project type so callers reach its own methods directly; bind fails with
   * ClassCastException if the layout puts a different view type under etNhapTinh.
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
  public final LinearLayout lnDangKyFiber;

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
  public final TextView tvChonTaiKhoan;

  @NonNull
  public final TextView tvDangKy;

  @NonNull
  public final TextView tvDangKy1;

  @NonNull
  public final TextView tvXacNhan;

  /**
   * Typed as plain View, so any view type under these ids is accepted without a cast error; only
   * absence makes bind fail.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * The argument order must match the call in bind exactly; several neighbours share a type, so
   * swapping two Button or RelativeLayout arguments would compile yet bind the wrong views.
   */
  private LayoutDangKyFiberHomeViBinding(LinearLayout rootView, Button btnGetOTP, Button btnSubmit,
      Button btnTraCuu, CardView cardviewPay, EditText etInvoice, InstantAutoComplete etNhapTinh,
      EditText etOTP, CustomGridView gridViewAccount, ImageView ivQrCode, LinearLayout lnConfirm,
      LinearLayout lnDangKyFiber, RelativeLayout rlChonTaiKhoan, RelativeLayout rlMail,
      RelativeLayout rlSoDt, RelativeLayout rlXacNhan, Spinner spinner1, TextView tvChonTaiKhoan,
      TextView tvDangKy, TextView tvDangKy1, TextView tvXacNhan, View viewLine, View viewLine2) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.btnSubmit = btnSubmit;
    this.btnTraCuu = btnTraCuu;
    this.cardviewPay = cardviewPay;
    this.etInvoice = etInvoice;
    this.etNhapTinh = etNhapTinh;
    this.etOTP = etOTP;
    this.gridViewAccount = gridViewAccount;
    this.ivQrCode = ivQrCode;
    this.lnConfirm = lnConfirm;
    this.lnDangKyFiber = lnDangKyFiber;
    this.rlChonTaiKhoan = rlChonTaiKhoan;
    this.rlMail = rlMail;
    this.rlSoDt = rlSoDt;
    this.rlXacNhan = rlXacNhan;
    this.spinner1 = spinner1;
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
  public static LayoutDangKyFiberHomeViBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so the root gets no parent-generated layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDangKyFiberHomeViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout's own root comes back; parent only supplies layout
    // params, and addView below needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dang_ky_fiber_home_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDangKyFiberHomeViBinding bind(@NonNull View rootView) {
    // The first view that cannot be found stops the lookup and is reported by its id.
    int id;
    // Every lookup is guarded, so the return below is reached only when all twenty-two views
    // exist; any null breaks out with id set to that view.
    missingId: {
      // findViewById searches the root and all its descendants, so these ids may sit at any depth;
      // the references come from the tree passed in, not from a fresh inflation.
      Button btnGetOTP = rootView.findViewById(R.id.btnGetOTP);
      if (btnGetOTP == null) {
        id = R.id.btnGetOTP;
        break missingId;
      }

      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        id = R.id.btnSubmit;
        break missingId;
      }

      Button btnTraCuu = rootView.findViewById(R.id.btnTraCuu);
      if (btnTraCuu == null) {
        id = R.id.btnTraCuu;
        break missingId;
      }

      CardView cardviewPay = rootView.findViewById(R.id.cardviewPay);
      if (cardviewPay == null) {
        id = R.id.cardviewPay;
        break missingId;
      }

      EditText etInvoice = rootView.findViewById(R.id.etInvoice);
      if (etInvoice == null) {
        id = R.id.etInvoice;
        break missingId;
      }

      InstantAutoComplete etNhapTinh = rootView.findViewById(R.id.etNhapTinh);
      if (etNhapTinh == null) {
        id = R.id.etNhapTinh;
        break missingId;
      }

      EditText etOTP = rootView.findViewById(R.id.etOTP);
      if (etOTP == null) {
        id = R.id.etOTP;
        break missingId;
      }

      CustomGridView gridViewAccount = rootView.findViewById(R.id.gridViewAccount);
      if (gridViewAccount == null) {
        id = R.id.gridViewAccount;
        break missingId;
      }

      ImageView ivQrCode = rootView.findViewById(R.id.ivQrCode);
      if (ivQrCode == null) {
        id = R.id.ivQrCode;
        break missingId;
      }

      LinearLayout lnConfirm = rootView.findViewById(R.id.lnConfirm);
      if (lnConfirm == null) {
        id = R.id.lnConfirm;
        break missingId;
      }

      LinearLayout lnDangKyFiber = rootView.findViewById(R.id.lnDangKyFiber);
      if (lnDangKyFiber == null) {
        id = R.id.lnDangKyFiber;
        break missingId;
      }

      RelativeLayout rlChonTaiKhoan = rootView.findViewById(R.id.rlChonTaiKhoan);
      if (rlChonTaiKhoan == null) {
        id = R.id.rlChonTaiKhoan;
        break missingId;
      }

      RelativeLayout rlMail = rootView.findViewById(R.id.rlMail);
      if (rlMail == null) {
        id = R.id.rlMail;
        break missingId;
      }

      RelativeLayout rlSoDt = rootView.findViewById(R.id.rlSoDt);
      if (rlSoDt == null) {
        id = R.id.rlSoDt;
        break missingId;
      }

      RelativeLayout rlXacNhan = rootView.findViewById(R.id.rlXacNhan);
      if (rlXacNhan == null) {
        id = R.id.rlXacNhan;
        break missingId;
      }

      Spinner spinner1 = rootView.findViewById(R.id.spinner1);
      if (spinner1 == null) {
        id = R.id.spinner1;
        break missingId;
      }

      TextView tvChonTaiKhoan = rootView.findViewById(R.id.tvChonTaiKhoan);
      if (tvChonTaiKhoan == null) {
        id = R.id.tvChonTaiKhoan;
        break missingId;
      }

      TextView tvDangKy = rootView.findViewById(R.id.tvDangKy);
      if (tvDangKy == null) {
        id = R.id.tvDangKy;
        break missingId;
      }

      TextView tvDangKy1 = rootView.findViewById(R.id.tvDangKy1);
      if (tvDangKy1 == null) {
        id = R.id.tvDangKy1;
        break missingId;
      }

      TextView tvXacNhan = rootView.findViewById(R.id.tvXacNhan);
      if (tvXacNhan == null) {
        id = R.id.tvXacNhan;
        break missingId;
      }

      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        id = R.id.viewLine;
        break missingId;
      }

      View viewLine2 = rootView.findViewById(R.id.viewLine2);
      if (viewLine2 == null) {
        id = R.id.viewLine2;
        break missingId;
      }

      // For this cast to succeed the root itself must be a LinearLayout, whatever the child checks
      // above found.
      return new LayoutDangKyFiberHomeViBinding((LinearLayout) rootView, btnGetOTP, btnSubmit,
          btnTraCuu, cardviewPay, etInvoice, etNhapTinh, etOTP, gridViewAccount, ivQrCode, lnConfirm,
          lnDangKyFiber, rlChonTaiKhoan, rlMail, rlSoDt, rlXacNhan, spinner1, tvChonTaiKhoan, tvDangKy,
          tvDangKy1, tvXacNhan, viewLine, viewLine2);
    }
    // If btnGetOTP, btnSubmit and btnTraCuu are found but cardviewPay is not, id equals
    // R.id.cardviewPay here. The message then carries that id's full resource name from
    // getResourceName.
    String resourceName = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller handling it must catch that type;
    // the message holds the resolved name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
