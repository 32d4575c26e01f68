/*
 * Wraps an inflated R.layout.layout tree whose root is a LinearLayout and exposes its twelve child
 * views as final fields, so callers reach buttons, edit texts and text views without their own
 * lookups. Both inflate overloads funnel into bind. bind resolves every id in field order and
 * either builds the holder or throws, naming the first id that is absent.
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

public final class LayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnReOtp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etDauSo;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivDienThoai;

  @NonNull
  public final LinearLayout lnDangKyVNPT;

  @NonNull
  public final RelativeLayout titleVnpt;

  @NonNull
  public final TextView tvDangKy;

  @NonNull
  public final TextView tvDangKy1;

  @NonNull
  public final TextView tvLienHe;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private LayoutBinding(LinearLayout rootView, Button btnGetOTP, Button btnReOtp, Button btnSubmit,
      EditText etDauSo, EditText etOtp, EditText etPhoneNumber, ImageView ivDienThoai,
      LinearLayout lnDangKyVNPT, RelativeLayout titleVnpt, TextView tvDangKy, TextView tvDangKy1,
      TextView tvLienHe) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.btnReOtp = btnReOtp;
    this.btnSubmit = btnSubmit;
    this.etDauSo = etDauSo;
    this.etOtp = etOtp;
    this.etPhoneNumber = etPhoneNumber;
    this.ivDienThoai = ivDienThoai;
    this.lnDangKyVNPT = lnDangKyVNPT;
    this.titleVnpt = titleVnpt;
    this.tvDangKy = tvDangKy;
    this.tvDangKy1 = tvDangKy1;
    this.tvLienHe = tvLienHe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is created detached: no parent layout params are applied, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is always passed here because LayoutInflater returns the parent, not the new root,
    // when it attaches; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // The first view that cannot be found stops the lookup and is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump to the exception code below with id set,
    // while the success path returns from inside and never reaches it.
    missingId: {
      Button btnGetOTP = rootView.findViewById(R.id.btnGetOTP);
      if (btnGetOTP == null) {
        id = R.id.btnGetOTP;
        break missingId;
      }

      Button btnReOtp = rootView.findViewById(R.id.btnReOtp);
      if (btnReOtp == null) {
        id = R.id.btnReOtp;
        break missingId;
      }

      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        id = R.id.btnSubmit;
        break missingId;
      }

      EditText etDauSo = rootView.findViewById(R.id.etDauSo);
      if (etDauSo == null) {
        id = R.id.etDauSo;
        break missingId;
      }

      EditText etOtp = rootView.findViewById(R.id.etOtp);
      if (etOtp == null) {
        id = R.id.etOtp;
        break missingId;
      }

      EditText etPhoneNumber = rootView.findViewById(R.id.etPhoneNumber);
      if (etPhoneNumber == null) {
        id = R.id.etPhoneNumber;
        break missingId;
      }

      ImageView ivDienThoai = rootView.findViewById(R.id.ivDienThoai);
      if (ivDienThoai == null) {
        id = R.id.ivDienThoai;
        break missingId;
      }

      LinearLayout lnDangKyVNPT = rootView.findViewById(R.id.lnDangKyVNPT);
      if (lnDangKyVNPT == null) {
        id = R.id.lnDangKyVNPT;
        break missingId;
      }

      RelativeLayout titleVnpt = rootView.findViewById(R.id.titleVnpt);
      if (titleVnpt == null) {
        id = R.id.titleVnpt;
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

      TextView tvLienHe = rootView.findViewById(R.id.tvLienHe);
      if (tvLienHe == null) {
        id = R.id.tvLienHe;
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type fails
      // here with ClassCastException, even if every child was found.
      return new LayoutBinding((LinearLayout) rootView, btnGetOTP, btnReOtp, btnSubmit, etDauSo,
          etOtp, etPhoneNumber, ivDienThoai, lnDangKyVNPT, titleVnpt, tvDangKy, tvDangKy1, tvLienHe);
    }
    // If only btnReOtp is absent, btnGetOTP is found first and id becomes R.id.btnReOtp. The
    // message then ends with its full name, such as com.ralrivo.myvinaphone:id/btnReOtp.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
