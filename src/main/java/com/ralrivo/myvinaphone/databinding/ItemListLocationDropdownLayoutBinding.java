/*
 * Binds a minimal dropdown item whose RelativeLayout root holds one location TextView. The root is
 * stored both as rootView and as rlItemDropDown. Inflation feeds the root to bind, which needs
 * only the TextView lookup to succeed.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemListLocationDropdownLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlItemDropDown;

  @NonNull
  public final TextView tvLocationDropDown;

  /**
   * rlItemDropDown and rootView receive the same object from bind.
   */
  private ItemListLocationDropdownLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItemDropDown, @NonNull TextView tvLocationDropDown) {
    this.rootView = rootView;
    this.rlItemDropDown = rlItemDropDown;
    this.tvLocationDropDown = tvLocationDropDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLocationDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLocationDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root; a requested attach happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_location_dropdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLocationDropdownLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before id is ever assigned.
      RelativeLayout rlItemDropDown = (RelativeLayout) rootView;

      // This is the only assignment to id, which makes it definitely assigned wherever the block
      // is left by break.
      id = R.id.tvLocationDropDown;
      TextView tvLocationDropDown = rootView.findViewById(id);
      if (tvLocationDropDown == null) {
        break missingId;
      }

      return new ItemListLocationDropdownLayoutBinding((RelativeLayout) rootView, rlItemDropDown,
          tvLocationDropDown);
    }
    // Always names tvLocationDropDown, the only view that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
