/*
 * Maps the fragment_thong_tin_modem layout onto a binding object with sixteen typed view fields
 * and a LinearLayout root. Control runs from either inflate overload into bind. bind resolves each
 * id in sequence, breaks out on the first missing one, and throws with that id's resource name. An
 * instance is built only after every view, including the SwitchCompat, has been found and cast.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentThongTinModemBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the same view bind was called with, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDoiMatKhau;

  @NonNull
  public final ImageView ivModem;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout lnMainInfo;

  @NonNull
  public final RelativeLayout rlDetailInfo;

  @NonNull
  public final RelativeLayout rlDetailInfoSub;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwitchCompat switchServiceButton;

  @NonNull
  public final TextView tvDanhSachWifi;

  @NonNull
  public final TextView tvDoiMatKhau;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvModemName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTatWifi;

  /**
   * Only bind calls this. Each argument was checked for null before the call, so the fields never
   * hold null.
   */
  private FragmentThongTinModemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDoiMatKhau, @NonNull ImageView ivModem, @NonNull ImageView ivSetting,
      @NonNull ImageView ivStatus, @NonNull LinearLayout lnMainInfo,
      @NonNull RelativeLayout rlDetailInfo, @NonNull RelativeLayout rlDetailInfoSub,
      @NonNull RelativeLayout rlStatus, @NonNull RelativeLayout rlTitle,
      @NonNull SwitchCompat switchServiceButton, @NonNull TextView tvDanhSachWifi,
      @NonNull TextView tvDoiMatKhau, @NonNull TextView tvEdit, @NonNull TextView tvModemName,
      @NonNull TextView tvStatus, @NonNull TextView tvTatWifi) {
    this.rootView = rootView;
    this.ivDoiMatKhau = ivDoiMatKhau;
    this.ivModem = ivModem;
    this.ivSetting = ivSetting;
    this.ivStatus = ivStatus;
    this.lnMainInfo = lnMainInfo;
    this.rlDetailInfo = rlDetailInfo;
    this.rlDetailInfoSub = rlDetailInfoSub;
    this.rlStatus = rlStatus;
    this.rlTitle = rlTitle;
    this.switchServiceButton = switchServiceButton;
    this.tvDanhSachWifi = tvDanhSachWifi;
    this.tvDoiMatKhau = tvDoiMatKhau;
    this.tvEdit = tvEdit;
    this.tvModemName = tvModemName;
    this.tvStatus = tvStatus;
    this.tvTatWifi = tvTatWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThongTinModemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThongTinModemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the layout root and
    // never parent. The cast in bind depends on that.
    View root = inflater.inflate(R.layout.fragment_thong_tin_modem, parent, false);
    // Manual attach: parent must not be null here or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each id may sit anywhere in the
   * tree, including on rootView itself.
   */
  @NonNull
  public static FragmentThongTinModemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivDoiMatKhau;
      ImageView ivDoiMatKhau = (ImageView) rootView.findViewById(id);
      if (ivDoiMatKhau == null) {
        break missingId;
      }

      id = R.id.ivModem;
      ImageView ivModem = (ImageView) rootView.findViewById(id);
      if (ivModem == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = (ImageView) rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.lnMainInfo;
      LinearLayout lnMainInfo = (LinearLayout) rootView.findViewById(id);
      if (lnMainInfo == null) {
        break missingId;
      }

      id = R.id.rlDetailInfo;
      RelativeLayout rlDetailInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlDetailInfo == null) {
        break missingId;
      }

      id = R.id.rlDetailInfoSub;
      RelativeLayout rlDetailInfoSub = (RelativeLayout) rootView.findViewById(id);
      if (rlDetailInfoSub == null) {
        break missingId;
      }

      id = R.id.rlStatus;
      RelativeLayout rlStatus = (RelativeLayout) rootView.findViewById(id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The view under this id must be a SwitchCompat or a subclass of it. Any other type makes
      // the cast throw a ClassCastException rather than reaching the null check.
      id = R.id.switchServiceButton;
      SwitchCompat switchServiceButton = (SwitchCompat) rootView.findViewById(id);
      if (switchServiceButton == null) {
        break missingId;
      }

      id = R.id.tvDanhSachWifi;
      TextView tvDanhSachWifi = (TextView) rootView.findViewById(id);
      if (tvDanhSachWifi == null) {
        break missingId;
      }

      id = R.id.tvDoiMatKhau;
      TextView tvDoiMatKhau = (TextView) rootView.findViewById(id);
      if (tvDoiMatKhau == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvModemName;
      TextView tvModemName = (TextView) rootView.findViewById(id);
      if (tvModemName == null) {
        break missingId;
      }

      // Ordering matters only for the error message. If both tvStatus and tvTatWifi are missing,
      // the exception names tvStatus because it is checked first.
      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTatWifi;
      TextView tvTatWifi = (TextView) rootView.findViewById(id);
      if (tvTatWifi == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root must also pass the
      // LinearLayout cast.
      return new FragmentThongTinModemBinding((LinearLayout) rootView, ivDoiMatKhau, ivModem,
          ivSetting, ivStatus, lnMainInfo, rlDetailInfo, rlDetailInfoSub, rlStatus, rlTitle,
          switchServiceButton, tvDanhSachWifi, tvDoiMatKhau, tvEdit, tvModemName, tvStatus,
          tvTatWifi);
    }
    // Resolves the int id into a readable name of the form package:id/entry, such as
    // com.ralrivo.myvinaphone:id/tvTatWifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
