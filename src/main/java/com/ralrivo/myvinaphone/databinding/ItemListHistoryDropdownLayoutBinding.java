/*
 * Binds a dropdown item layout made of a circle image and a location label inside a RelativeLayout
 * root. inflate builds the tree and calls bind. bind finds the two children by id. The root itself
 * also fills the rlItemDropDown field.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemListHistoryDropdownLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circle;

  /**
   * Refers to the same object as rootView; it is exposed under its own name.
   */
  @NonNull
  public final RelativeLayout rlItemDropDown;

  @NonNull
  public final TextView tvLocationDropDown;

  private ItemListHistoryDropdownLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView circle, @NonNull RelativeLayout rlItemDropDown,
      @NonNull TextView tvLocationDropDown) {
    this.rootView = rootView;
    this.circle = circle;
    this.rlItemDropDown = rlItemDropDown;
    this.tvLocationDropDown = tvLocationDropDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays off so the returned view is the item root; an explicit attach afterwards
    // needs a parent.
    View root = inflater.inflate(R.layout.item_list_history_dropdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryDropdownLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle;
      ImageView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      // No lookup is made: the root itself is the rlItemDropDown view. This step cannot break out
      // of the block and leaves id unchanged. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlItemDropDown = (RelativeLayout) rootView;

      id = R.id.tvLocationDropDown;
      TextView tvLocationDropDown = rootView.findViewById(id);
      if (tvLocationDropDown == null) {
        break missingId;
      }

      return new ItemListHistoryDropdownLayoutBinding((RelativeLayout) rootView, circle,
          rlItemDropDown, tvLocationDropDown);
    }
    // id can only be circle or tvLocationDropDown here, since those are the only lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
