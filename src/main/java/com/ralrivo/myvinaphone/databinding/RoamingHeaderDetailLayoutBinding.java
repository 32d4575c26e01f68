/*
 * Binds the roaming_header_detail_layout layout: a root LinearLayout with eleven children exposed
 * as typed fields. The children are three ImageViews, two RelativeLayouts and six TextViews. Both
 * inflate overloads end in bind, which looks up every child by id in declaration order. It builds
 * the instance when all are present, and otherwise throws naming the first missing id. Each field
 * is final and assigned once, so callers can hold the binding and reach any child directly.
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
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RoamingHeaderDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSoTienTT;

  @NonNull
  public final ImageView ivThueBao;

  /**
   * Declared RelativeLayout, so the view under the rlSoDt id must be a RelativeLayout or subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout rlThueBao;

  @NonNull
  public final TextView tvDataRoaming;

  @NonNull
  public final TextView tvDataRoamingContent;

  @NonNull
  public final TextView tvSoTienTT;

  @NonNull
  public final TextView tvSoTienTTContent;

  @NonNull
  public final TextView tvThoiGian;

  @NonNull
  public final TextView tvThoiGianContent;

  /**
   * Takes the root and eleven children in the same order bind finds them; many parameters share a
   * type, so swapping two TextView arguments would still compile but bind the wrong views to
   * fields.
   */
  private RoamingHeaderDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhone, @NonNull ImageView ivSoTienTT, @NonNull ImageView ivThueBao,
      @NonNull RelativeLayout rlSoDt, @NonNull RelativeLayout rlThueBao,
      @NonNull TextView tvDataRoaming, @NonNull TextView tvDataRoamingContent,
      @NonNull TextView tvSoTienTT, @NonNull TextView tvSoTienTTContent, @NonNull TextView tvThoiGian,
      @NonNull TextView tvThoiGianContent) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.ivSoTienTT = ivSoTienTT;
    this.ivThueBao = ivThueBao;
    this.rlSoDt = rlSoDt;
    this.rlThueBao = rlThueBao;
    this.tvDataRoaming = tvDataRoaming;
    this.tvDataRoamingContent = tvDataRoamingContent;
    this.tvSoTienTT = tvSoTienTT;
    this.tvSoTienTTContent = tvSoTienTTContent;
    this.tvThoiGian = tvThoiGian;
    this.tvThoiGianContent = tvThoiGianContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoamingHeaderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoamingHeaderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params of its type for the root; addView below attaches it
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roaming_header_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoamingHeaderDetailLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go through the ImageViews, then the RelativeLayouts, then the TextViews. If rlSoDt
    // and tvThoiGian are both missing, the break comes at rlSoDt after three successful lookups,
    // and tvThoiGian is never checked.
    missingId: {
      id = R.id.ivPhone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivSoTienTT;
      ImageView ivSoTienTT = rootView.findViewById(id);
      if (ivSoTienTT == null) {
        break missingId;
      }

      id = R.id.ivThueBao;
      ImageView ivThueBao = rootView.findViewById(id);
      if (ivThueBao == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      // A view found under this id that is not a RelativeLayout throws ClassCastException here
      // rather than taking the missing-id path.
      RelativeLayout rlSoDt = rootView.findViewById(id);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.rlThueBao;
      RelativeLayout rlThueBao = rootView.findViewById(id);
      if (rlThueBao == null) {
        break missingId;
      }

      id = R.id.tvDataRoaming;
      TextView tvDataRoaming = rootView.findViewById(id);
      if (tvDataRoaming == null) {
        break missingId;
      }

      id = R.id.tvDataRoamingContent;
      TextView tvDataRoamingContent = rootView.findViewById(id);
      if (tvDataRoamingContent == null) {
        break missingId;
      }

      id = R.id.tvSoTienTT;
      TextView tvSoTienTT = rootView.findViewById(id);
      if (tvSoTienTT == null) {
        break missingId;
      }

      id = R.id.tvSoTienTTContent;
      TextView tvSoTienTTContent = rootView.findViewById(id);
      if (tvSoTienTTContent == null) {
        break missingId;
      }

      id = R.id.tvThoiGian;
      TextView tvThoiGian = rootView.findViewById(id);
      if (tvThoiGian == null) {
        break missingId;
      }

      id = R.id.tvThoiGianContent;
      TextView tvThoiGianContent = rootView.findViewById(id);
      if (tvThoiGianContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven children are found.
      return new RoamingHeaderDetailLayoutBinding((LinearLayout) rootView, ivPhone, ivSoTienTT,
          ivThueBao, rlSoDt, rlThueBao, tvDataRoaming, tvDataRoamingContent, tvSoTienTT,
          tvSoTienTTContent, tvThoiGian, tvThoiGianContent);
    }
    // Turns the failing int id into its "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
