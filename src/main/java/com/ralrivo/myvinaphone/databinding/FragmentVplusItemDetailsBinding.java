/*
 * Gives typed access to six views of the fragment_vplus_item_details layout under a
 * ConstraintLayout root. Its six ids are a subset of those bound by
 * FragmentVplusItemDetails2Binding, but the root types differ. inflate produces the view tree;
 * bind resolves the ids in order and then hands them to the private constructor, which stores them
 * in final fields.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusItemDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView nhanUudaiBtn;

  @NonNull
  public final LinearLayout shopLl;

  @NonNull
  public final TextView timeApply;

  private FragmentVplusItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageView itemImg, @NonNull TextView itemName,
      @NonNull TextView nhanUudaiBtn, @NonNull LinearLayout shopLl, @NonNull TextView timeApply) {
    this.rootView = rootView;
    this.header = header;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.nhanUudaiBtn = nhanUudaiBtn;
    this.shopLl = shopLl;
    this.timeApply = timeApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout params do not come from any container. Use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vplus_item_details, parent, false);
    // When attachToParent is true, parent is dereferenced here, so callers pass a real container
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusItemDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.nhan_uudai_btn;
      TextView nhanUudaiBtn = rootView.findViewById(id);
      if (nhanUudaiBtn == null) {
        break missingId;
      }

      id = R.id.shop_ll;
      LinearLayout shopLl = rootView.findViewById(id);
      if (shopLl == null) {
        break missingId;
      }

      id = R.id.time_apply;
      TextView timeApply = rootView.findViewById(id);
      if (timeApply == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for any root that is not a ConstraintLayout. For
      // example, a RelativeLayout root containing all six ids would pass every lookup and then
      // throw here.
      return new FragmentVplusItemDetailsBinding((ConstraintLayout) rootView, header, itemImg,
          itemName, nhanUudaiBtn, shopLl, timeApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
