/*
 * Holds typed references to the views of the item_pager_detail_layout layout. It has the same
 * header, buttons and switch views as the datapackage binding, but only the name and description
 * texts. Either inflate overload leads to bind, which looks up each required view under a
 * RelativeLayout root and builds the binding only when all of them are found. The first missing id
 * is reported by name in a NullPointerException. The root itself is also exposed as cvContent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class ItemPagerDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDangKy;

  @NonNull
  public final ImageView btnFavourite;

  @NonNull
  public final ImageView btnShare;

  /**
   * Same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final RelativeLayout cvContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout lnSwitch;

  @NonNull
  public final LinearLayout nestScroll;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final Switch swDangkyDV;

  @NonNull
  public final Button switchswDangkyDVFake;

  @NonNull
  public final TextView tvDangKyDv;

  @NonNull
  public final TextView tvFullDesc;

  @NonNull
  public final TextView tvPkgName;

  @NonNull
  public final TextView tvPkgShortDesc;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private ItemPagerDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDangKy, @NonNull ImageView btnFavourite, @NonNull ImageView btnShare,
      @NonNull RelativeLayout cvContent, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout lnSwitch, @NonNull LinearLayout nestScroll,
      @NonNull RelativeLayout rlTop, @NonNull Switch swDangkyDV,
      @NonNull Button switchswDangkyDVFake, @NonNull TextView tvDangKyDv,
      @NonNull TextView tvFullDesc, @NonNull TextView tvPkgName, @NonNull TextView tvPkgShortDesc) {
    this.rootView = rootView;
    this.btnDangKy = btnDangKy;
    this.btnFavourite = btnFavourite;
    this.btnShare = btnShare;
    this.cvContent = cvContent;
    this.ivAvatar = ivAvatar;
    this.lnSwitch = lnSwitch;
    this.nestScroll = nestScroll;
    this.rlTop = rlTop;
    this.swDangkyDV = swDangkyDV;
    this.switchswDangkyDVFake = switchswDangkyDVFake;
    this.tvDangKyDv = tvDangKyDv;
    this.tvFullDesc = tvFullDesc;
    this.tvPkgName = tvPkgName;
    this.tvPkgShortDesc = tvPkgShortDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given a parent's layout params.
   */
  @NonNull
  public static ItemPagerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   * The inflater itself is always told not to attach, so the view is added exactly once.
   */
  @NonNull
  public static ItemPagerDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pager_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since it is cast twice below.
   */
  @NonNull
  public static ItemPagerDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, if tvFullDesc is
    // absent, the views after it are never searched and its name is the one reported.
    missingId: {
      id = R.id.btnDangKy;
      Button btnDangKy = rootView.findViewById(R.id.btnDangKy);
      if (btnDangKy == null) {
        break missingId;
      }

      id = R.id.btnFavourite;
      ImageView btnFavourite = rootView.findViewById(R.id.btnFavourite);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = rootView.findViewById(R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      // The root is used as cvContent with no id recorded and no check, so a root of another type
      // causes a ClassCastException, not the missing-view error.
      RelativeLayout cvContent = (RelativeLayout) rootView;

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lnSwitch;
      LinearLayout lnSwitch = rootView.findViewById(R.id.lnSwitch);
      if (lnSwitch == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      LinearLayout nestScroll = rootView.findViewById(R.id.nestScroll);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(R.id.rlTop);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.swDangkyDV;
      Switch swDangkyDV = rootView.findViewById(R.id.swDangkyDV);
      if (swDangkyDV == null) {
        break missingId;
      }

      id = R.id.switchswDangkyDVFake;
      Button switchswDangkyDVFake = rootView.findViewById(R.id.switchswDangkyDVFake);
      if (switchswDangkyDVFake == null) {
        break missingId;
      }

      id = R.id.tvDangKyDv;
      TextView tvDangKyDv = rootView.findViewById(R.id.tvDangKyDv);
      if (tvDangKyDv == null) {
        break missingId;
      }

      id = R.id.tvFullDesc;
      TextView tvFullDesc = rootView.findViewById(R.id.tvFullDesc);
      if (tvFullDesc == null) {
        break missingId;
      }

      id = R.id.tvPkgName;
      TextView tvPkgName = rootView.findViewById(R.id.tvPkgName);
      if (tvPkgName == null) {
        break missingId;
      }

      id = R.id.tvPkgShortDesc;
      TextView tvPkgShortDesc = rootView.findViewById(R.id.tvPkgShortDesc);
      if (tvPkgShortDesc == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list; several parameters share
      // a type, so a swap would still compile.
      return new ItemPagerDetailLayoutBinding((RelativeLayout) rootView, btnDangKy, btnFavourite,
          btnShare, cvContent, ivAvatar, lnSwitch, nestScroll, rlTop, swDangkyDV,
          switchswDangkyDVFake, tvDangKyDv, tvFullDesc, tvPkgName, tvPkgShortDesc);
    }
    // Converts the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
