/*
 * Wraps an inflated layout_thanh_toan_home_button_new view tree in an object with typed references
 * to its RelativeLayout root, ten btn-prefixed child views, the horizontal scroller and its inner
 * row. Both inflate overloads end in bind, and callers may also call bind directly on a root they
 * inflated themselves. bind resolves each child by ID once, so later code reads the public final
 * fields instead of searching the tree again. A missing child makes bind throw instead of
 * returning a partial object, so every field is non-null once an instance exists.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutThanhToanHomeButtonNewBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; bind stores the same object in listBtnThanhtoan.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCuocVienThong;

  @NonNull
  public final LinearLayout btnLanToa;

  /**
   * The resource ID for this field is btn_menu_left, so the field name and the layout ID differ in
   * form.
   */
  @NonNull
  public final ImageView btnMenuLeft;

  @NonNull
  public final ImageView btnMenuRight;

  @NonNull
  public final LinearLayout btnMuaMaThe;

  @NonNull
  public final LinearLayout btnNapTienDiDong;

  @NonNull
  public final LinearLayout btnQRCode;

  @NonNull
  public final LinearLayout btnTTDien;

  @NonNull
  public final LinearLayout btnTTHocPhi;

  @NonNull
  public final LinearLayout btnTTNuoc;

  /**
   * Scrolling container looked up by ID like the buttons; innerLay is found separately, so neither
   * reference depends on the other.
   */
  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final LinearLayout innerLay;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot() always
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout listBtnThanhtoan;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private LayoutThanhToanHomeButtonNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCuocVienThong, @NonNull LinearLayout btnLanToa,
      @NonNull ImageView btnMenuLeft, @NonNull ImageView btnMenuRight,
      @NonNull LinearLayout btnMuaMaThe, @NonNull LinearLayout btnNapTienDiDong,
      @NonNull LinearLayout btnQRCode, @NonNull LinearLayout btnTTDien,
      @NonNull LinearLayout btnTTHocPhi, @NonNull LinearLayout btnTTNuoc,
      @NonNull HorizontalScrollView hsv, @NonNull LinearLayout innerLay,
      @NonNull RelativeLayout listBtnThanhtoan) {
    this.rootView = rootView;
    this.btnCuocVienThong = btnCuocVienThong;
    this.btnLanToa = btnLanToa;
    this.btnMenuLeft = btnMenuLeft;
    this.btnMenuRight = btnMenuRight;
    this.btnMuaMaThe = btnMuaMaThe;
    this.btnNapTienDiDong = btnNapTienDiDong;
    this.btnQRCode = btnQRCode;
    this.btnTTDien = btnTTDien;
    this.btnTTHocPhi = btnTTHocPhi;
    this.btnTTNuoc = btnTTNuoc;
    this.hsv = hsv;
    this.innerLay = innerLay;
    this.listBtnThanhtoan = listBtnThanhtoan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top view of the inflated tree, which is what callers hand to setContentView or
    // add to a container.
    return rootView;
  }

  @NonNull
  public static LayoutThanhToanHomeButtonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThanhToanHomeButtonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always left to the step below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.layout_thanh_toan_home_button_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same views that now sit
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutThanhToanHomeButtonNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block early and skips the return, with id still holding the ID that
    // failed. For example, if btnLanToa is absent, id equals R.id.btnLanToa when control reaches
    // the error lines.
    missingId: {
      id = R.id.btnCuocVienThong;
      LinearLayout btnCuocVienThong = (LinearLayout) rootView.findViewById(id);
      if (btnCuocVienThong == null) {
        break missingId;
      }

      id = R.id.btnLanToa;
      LinearLayout btnLanToa = (LinearLayout) rootView.findViewById(id);
      if (btnLanToa == null) {
        break missingId;
      }

      // findViewById searches only the tree under rootView, so a view with this ID elsewhere on
      // screen is never picked up.
      id = R.id.btn_menu_left;
      ImageView btnMenuLeft = (ImageView) rootView.findViewById(id);
      if (btnMenuLeft == null) {
        break missingId;
      }

      id = R.id.btn_menu_right;
      ImageView btnMenuRight = (ImageView) rootView.findViewById(id);
      if (btnMenuRight == null) {
        break missingId;
      }

      id = R.id.btnMuaMaThe;
      LinearLayout btnMuaMaThe = (LinearLayout) rootView.findViewById(id);
      if (btnMuaMaThe == null) {
        break missingId;
      }

      id = R.id.btnNapTienDiDong;
      LinearLayout btnNapTienDiDong = (LinearLayout) rootView.findViewById(id);
      if (btnNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      LinearLayout btnQRCode = (LinearLayout) rootView.findViewById(id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.btnTTDien;
      LinearLayout btnTTDien = (LinearLayout) rootView.findViewById(id);
      if (btnTTDien == null) {
        break missingId;
      }

      id = R.id.btnTTHocPhi;
      LinearLayout btnTTHocPhi = (LinearLayout) rootView.findViewById(id);
      if (btnTTHocPhi == null) {
        break missingId;
      }

      id = R.id.btnTTNuoc;
      LinearLayout btnTTNuoc = (LinearLayout) rootView.findViewById(id);
      if (btnTTNuoc == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = (HorizontalScrollView) rootView.findViewById(id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.innerLay;
      LinearLayout innerLay = (LinearLayout) rootView.findViewById(id);
      if (innerLay == null) {
        break missingId;
      }

      // No lookup is done here. A root that is not a RelativeLayout fails with ClassCastException,
      // not with the missing-view message.
      RelativeLayout listBtnThanhtoan = (RelativeLayout) rootView;

      return new LayoutThanhToanHomeButtonNewBinding((RelativeLayout) rootView, btnCuocVienThong,
          btnLanToa, btnMenuLeft, btnMenuRight, btnMuaMaThe, btnNapTienDiDong, btnQRCode,
          btnTTDien, btnTTHocPhi, btnTTNuoc, hsv, innerLay, listBtnThanhtoan);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
