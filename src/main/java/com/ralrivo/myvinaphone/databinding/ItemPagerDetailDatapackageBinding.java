/*
 * Holds typed references to the views of the item_pager_detail_datapackage layout, whose root must
 * be a RelativeLayout. Both inflate overloads end in bind. bind looks up each required view by id
 * under the root and passes all of them to the private constructor, so a returned object has every
 * field set. The root itself is also exposed as cvContent. If any id cannot be found, bind stops
 * at that view and throws a NullPointerException naming the resource, so callers never get a
 * partly filled binding.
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

/**
 * Instances are made only through bind, and every field is final and set once, so a binding stays
 * tied to the view tree it was built from.
 */
public final class ItemPagerDetailDatapackageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as cvContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDangKy;

  @NonNull
  public final ImageView btnFavourite;

  @NonNull
  public final ImageView btnShare;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object as
   * rootView.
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
  public final TextView tvData;

  @NonNull
  public final TextView tvDataTitle;

  @NonNull
  public final TextView tvFullDesc;

  @NonNull
  public final TextView tvInVoice;

  @NonNull
  public final TextView tvInVoiceTitle;

  @NonNull
  public final TextView tvOutVoice;

  @NonNull
  public final TextView tvOutVoiceTitle;

  @NonNull
  public final TextView tvPkgName;

  @NonNull
  public final TextView tvPkgShortDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Private so that bind, which checks each view for null first, is the only caller; the
   * references are stored without being checked again.
   */
  private ItemPagerDetailDatapackageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDangKy, @NonNull ImageView btnFavourite, @NonNull ImageView btnShare,
      @NonNull RelativeLayout cvContent, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout lnSwitch, @NonNull LinearLayout nestScroll,
      @NonNull RelativeLayout rlTop, @NonNull Switch swDangkyDV,
      @NonNull Button switchswDangkyDVFake, @NonNull TextView tvDangKyDv, @NonNull TextView tvData,
      @NonNull TextView tvDataTitle, @NonNull TextView tvFullDesc, @NonNull TextView tvInVoice,
      @NonNull TextView tvInVoiceTitle, @NonNull TextView tvOutVoice,
      @NonNull TextView tvOutVoiceTitle, @NonNull TextView tvPkgName,
      @NonNull TextView tvPkgShortDesc, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTitle) {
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
    this.tvData = tvData;
    this.tvDataTitle = tvDataTitle;
    this.tvFullDesc = tvFullDesc;
    this.tvInVoice = tvInVoice;
    this.tvInVoiceTitle = tvInVoiceTitle;
    this.tvOutVoice = tvOutVoice;
    this.tvOutVoiceTitle = tvOutVoiceTitle;
    this.tvPkgName = tvPkgName;
    this.tvPkgShortDesc = tvPkgShortDesc;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemPagerDetailDatapackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ItemPagerDetailDatapackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but the
    // inflater is always told not to attach; the addView below does that when asked, so the view
    // is added once.
    View root = inflater.inflate(R.layout.item_pager_detail_datapackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere, as long as its root is a RelativeLayout; otherwise
   * the casts below throw ClassCastException.
   */
  @NonNull
  public static ItemPagerDetailDatapackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, and only
    // a run where every lookup succeeds reaches the return inside it. For example, if btnShare is
    // absent, id equals R.id.btnShare when control reaches the resource-name lookup below, and the
    // later views are never searched.
    missingId: {
      id = R.id.btnDangKy;
      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the tree is accepted.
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

      // The root is taken as cvContent without a lookup or null check, and id is not updated here,
      // so this step is never the one reported as missing.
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

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(R.id.tvData);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDataTitle;
      TextView tvDataTitle = rootView.findViewById(R.id.tvDataTitle);
      if (tvDataTitle == null) {
        break missingId;
      }

      id = R.id.tvFullDesc;
      TextView tvFullDesc = rootView.findViewById(R.id.tvFullDesc);
      if (tvFullDesc == null) {
        break missingId;
      }

      id = R.id.tvInVoice;
      TextView tvInVoice = rootView.findViewById(R.id.tvInVoice);
      if (tvInVoice == null) {
        break missingId;
      }

      id = R.id.tvInVoiceTitle;
      TextView tvInVoiceTitle = rootView.findViewById(R.id.tvInVoiceTitle);
      if (tvInVoiceTitle == null) {
        break missingId;
      }

      id = R.id.tvOutVoice;
      TextView tvOutVoice = rootView.findViewById(R.id.tvOutVoice);
      if (tvOutVoice == null) {
        break missingId;
      }

      id = R.id.tvOutVoiceTitle;
      TextView tvOutVoiceTitle = rootView.findViewById(R.id.tvOutVoiceTitle);
      if (tvOutVoiceTitle == null) {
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

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = rootView.findViewById(R.id.tvPriceTitle);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = rootView.findViewById(R.id.tvTimeTitle);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter order, because several parameters share a type and a swap would still compile.
      return new ItemPagerDetailDatapackageBinding((RelativeLayout) rootView, btnDangKy,
          btnFavourite, btnShare, cvContent, ivAvatar, lnSwitch, nestScroll, rlTop, swDangkyDV,
          switchswDangkyDVFake, tvDangKyDv, tvData, tvDataTitle, tvFullDesc, tvInVoice,
          tvInVoiceTitle, tvOutVoice, tvOutVoiceTitle, tvPkgName, tvPkgShortDesc, tvPrice,
          tvPriceTitle, tvTime, tvTimeTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the view instead of
    // printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException; the message ends
    // with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
