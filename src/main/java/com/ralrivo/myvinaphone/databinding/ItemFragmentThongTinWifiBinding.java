/*
 * Gives typed access to item_fragment_thong_tin_wifi: a LinearLayout root and fifteen required
 * children, namely image views, nested layouts, a SwitchCompat, text views and one plain View.
 * Both inflate overloads inflate the layout and pass its root to bind. bind searches for each
 * child once, in a fixed order, and passes all of them to the private constructor. No instance is
 * built unless every lookup succeeds, so callers can use any field without null checks. The fields
 * are final, so a binding stays tied to the one tree it was created from.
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

public final class ItemFragmentThongTinWifiBinding implements ViewBinding {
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
  public final RelativeLayout rlStatus;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The view under this id must be a SwitchCompat or a subclass, or the generic findViewById
   * result fails its cast with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchServiceButton;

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
   * Typed as plain View, so any widget class under this id satisfies the lookup, but callers get
   * only View methods.
   */
  @NonNull
  public final View viewMainAccount;

  /**
   * Private, so instances come only from bind, which passes non-null arguments only.
   */
  private ItemFragmentThongTinWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDoiMatKhau, @NonNull ImageView ivModem, @NonNull ImageView ivSetting,
      @NonNull ImageView ivStatus, @NonNull LinearLayout lnMainInfo,
      @NonNull RelativeLayout rlDetailInfo, @NonNull RelativeLayout rlStatus,
      @NonNull RelativeLayout rlTitle, @NonNull SwitchCompat switchServiceButton,
      @NonNull TextView tvDoiMatKhau, @NonNull TextView tvEdit, @NonNull TextView tvModemName,
      @NonNull TextView tvStatus, @NonNull TextView tvTatWifi, @NonNull View viewMainAccount) {
    this.rootView = rootView;
    this.ivDoiMatKhau = ivDoiMatKhau;
    this.ivModem = ivModem;
    this.ivSetting = ivSetting;
    this.ivStatus = ivStatus;
    this.lnMainInfo = lnMainInfo;
    this.rlDetailInfo = rlDetailInfo;
    this.rlStatus = rlStatus;
    this.rlTitle = rlTitle;
    this.switchServiceButton = switchServiceButton;
    this.tvDoiMatKhau = tvDoiMatKhau;
    this.tvEdit = tvEdit;
    this.tvModemName = tvModemName;
    this.tvStatus = tvStatus;
    this.tvTatWifi = tvTatWifi;
    this.viewMainAccount = viewMainAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no layout params are taken from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ItemFragmentThongTinWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params during inflation; attaching happens afterwards through addView,
   * so attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ItemFragmentThongTinWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment_thong_tin_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs fifteen lookups in field order, each through findViewById on the root, which also
   * checks the root itself. A null result breaks out at once, so later ids are never searched.
   */
  @NonNull
  public static ItemFragmentThongTinWifiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // If several views are absent, only the first in this order is reported. For example,
      // missing tvEdit and viewMainAccount give a message naming tvEdit.
      id = R.id.ivDoiMatKhau;
      ImageView ivDoiMatKhau = rootView.findViewById(id);
      if (ivDoiMatKhau == null) {
        break missingId;
      }

      id = R.id.ivModem;
      ImageView ivModem = rootView.findViewById(id);
      if (ivModem == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.lnMainInfo;
      LinearLayout lnMainInfo = rootView.findViewById(id);
      if (lnMainInfo == null) {
        break missingId;
      }

      id = R.id.rlDetailInfo;
      RelativeLayout rlDetailInfo = rootView.findViewById(id);
      if (rlDetailInfo == null) {
        break missingId;
      }

      id = R.id.rlStatus;
      RelativeLayout rlStatus = rootView.findViewById(id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.switchServiceButton;
      SwitchCompat switchServiceButton = rootView.findViewById(id);
      if (switchServiceButton == null) {
        break missingId;
      }

      id = R.id.tvDoiMatKhau;
      TextView tvDoiMatKhau = rootView.findViewById(id);
      if (tvDoiMatKhau == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvModemName;
      TextView tvModemName = rootView.findViewById(id);
      if (tvModemName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTatWifi;
      TextView tvTatWifi = rootView.findViewById(id);
      if (tvTatWifi == null) {
        break missingId;
      }

      id = R.id.viewMainAccount;
      View viewMainAccount = rootView.findViewById(id);
      if (viewMainAccount == null) {
        break missingId;
      }

      // The root cast happens last, after all fifteen children are resolved, so a root that is not
      // a LinearLayout fails with ClassCastException only for an otherwise complete tree.
      return new ItemFragmentThongTinWifiBinding((LinearLayout) rootView, ivDoiMatKhau, ivModem,
          ivSetting, ivStatus, lnMainInfo, rlDetailInfo, rlStatus, rlTitle, switchServiceButton,
          tvDoiMatKhau, tvEdit, tvModemName, tvStatus, tvTatWifi, viewMainAccount);
    }
    // getResourceName turns the int id into package:type/entry text; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
