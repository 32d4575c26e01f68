/*
 * Wraps the item_chu_ky_spinner layout, exposing an ImageView radius, a RelativeLayout relItem and
 * a TextView txtSpace under a LinearLayout root. inflate builds the tree and delegates to bind,
 * which finds the three children in that order and throws on the first one absent. It uses the
 * same radius and txtSpace ids as the address-store item binding and adds relItem.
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

public final class ItemChuKySpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radius;

  @NonNull
  public final RelativeLayout relItem;

  @NonNull
  public final TextView txtSpace;

  /**
   * Private; bind is the only caller of this constructor.
   */
  private ItemChuKySpinnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView radius,
      @NonNull RelativeLayout relItem, @NonNull TextView txtSpace) {
    this.rootView = rootView;
    this.radius = radius;
    this.relItem = relItem;
    this.txtSpace = txtSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChuKySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChuKySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; the addView below performs the attach and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chu_ky_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChuKySpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.radius;
      ImageView radius = rootView.findViewById(id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.relItem;
      RelativeLayout relItem = rootView.findViewById(id);
      if (relItem == null) {
        break missingId;
      }

      id = R.id.txtSpace;
      TextView txtSpace = rootView.findViewById(id);
      if (txtSpace == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a LinearLayout.
      return new ItemChuKySpinnerBinding((LinearLayout) rootView, radius, relItem, txtSpace);
    }
    // id names the first missing child; with radius present but relItem absent, the message names
    // relItem and txtSpace is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
