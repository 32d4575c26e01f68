/*
 * Wraps the item_chi_tiet_hoa_don_layout layout, exposing a RelativeLayout rlItemChiTiet and two
 * TextViews, tvPrice and tvTitle, under a LinearLayout root. inflate builds the tree and hands it
 * to bind, which checks the three children in that order and throws on the first one absent. As a
 * result, no binding built this way holds a null field.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemChiTietHoaDonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlItemChiTiet;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ItemChiTietHoaDonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlItemChiTiet, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlItemChiTiet = rlItemChiTiet;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChiTietHoaDonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChiTietHoaDonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater; the addView below attaches instead and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chi_tiet_hoa_don_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChiTietHoaDonLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.rlItemChiTiet;
      RelativeLayout rlItemChiTiet = rootView.findViewById(id);
      if (rlItemChiTiet == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemChiTietHoaDonLayoutBinding((LinearLayout) rootView, rlItemChiTiet, tvPrice,
          tvTitle);
    }
    // Only reached via break; for example, if tvPrice and tvTitle are both missing, the message
    // names tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
