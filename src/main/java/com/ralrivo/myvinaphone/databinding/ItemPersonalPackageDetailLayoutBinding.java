/*
 * Holds typed references to the views of the item_personal_package_detail_layout layout, whose
 * root is a FrameLayout. Both inflate overloads pass the inflated tree to bind. bind finds each of
 * the ten child views by id in a fixed order and hands them to the private constructor. The first
 * view not found ends the search and is reported by resource name in a NullPointerException.
 * Unlike the pager bindings, no public field refers to the root itself.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class ItemPersonalPackageDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnHuyGoi;

  /**
   * Found under the id close_package_detail, so the field name and the resource id differ in form.
   */
  @NonNull
  public final ImageButton closePackageDetail;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CardView ivAvatarCard;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * A SwitchCompat here, where the pager bindings use the platform Switch under the same id.
   */
  @NonNull
  public final SwitchCompat swDangkyDV;

  /**
   * Found under the id switch_state, and typed as a RelativeLayout container, not as a switch
   * widget.
   */
  @NonNull
  public final RelativeLayout switchState;

  @NonNull
  public final TextView tvFullDesc;

  @NonNull
  public final TextView tvPkgName;

  @NonNull
  public final TextView tvPkgShortDesc;

  private ItemPersonalPackageDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnHuyGoi, @NonNull ImageButton closePackageDetail,
      @NonNull ImageView ivAvatar, @NonNull CardView ivAvatarCard, @NonNull RelativeLayout rlTop,
      @NonNull SwitchCompat swDangkyDV, @NonNull RelativeLayout switchState,
      @NonNull TextView tvFullDesc, @NonNull TextView tvPkgName, @NonNull TextView tvPkgShortDesc) {
    this.rootView = rootView;
    this.btnHuyGoi = btnHuyGoi;
    this.closePackageDetail = closePackageDetail;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCard = ivAvatarCard;
    this.rlTop = rlTop;
    this.swDangkyDV = swDangkyDV;
    this.switchState = switchState;
    this.tvFullDesc = tvFullDesc;
    this.tvPkgName = tvPkgName;
    this.tvPkgShortDesc = tvPkgShortDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout unattached and without parent layout params.
   */
  @NonNull
  public static ItemPersonalPackageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ItemPersonalPackageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_package_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not looked up by id, and it must be a FrameLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ItemPersonalPackageDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first miss, with id naming the missing view. For
    // example, if both ivAvatarCard and tvPkgName are absent, only ivAvatarCard is reported.
    missingId: {
      id = R.id.btnHuyGoi;
      Button btnHuyGoi = rootView.findViewById(R.id.btnHuyGoi);
      if (btnHuyGoi == null) {
        break missingId;
      }

      id = R.id.close_package_detail;
      ImageButton closePackageDetail = rootView.findViewById(R.id.close_package_detail);
      if (closePackageDetail == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarCard;
      CardView ivAvatarCard = rootView.findViewById(R.id.ivAvatarCard);
      if (ivAvatarCard == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(R.id.rlTop);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.swDangkyDV;
      SwitchCompat swDangkyDV = rootView.findViewById(R.id.swDangkyDV);
      if (swDangkyDV == null) {
        break missingId;
      }

      id = R.id.switch_state;
      RelativeLayout switchState = rootView.findViewById(R.id.switch_state);
      if (switchState == null) {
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

      return new ItemPersonalPackageDetailLayoutBinding((FrameLayout) rootView, btnHuyGoi,
          closePackageDetail, ivAvatar, ivAvatarCard, rlTop, swDangkyDV, switchState, tvFullDesc,
          tvPkgName, tvPkgShortDesc);
    }
    // The full resource name replaces the bare integer in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
