/*
 * Wraps the item_address_store_radius layout so callers reach its ImageView radius and TextView
 * txtSpace through typed fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind, which finds both children and fails fast when one is absent.
 * bind can also be called directly on a view inflated elsewhere, as long as its root is a
 * LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemAddressStoreRadiusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radius;

  @NonNull
  public final TextView txtSpace;

  /**
   * Private, so instances come only from bind, which has already checked that every child exists.
   */
  private ItemAddressStoreRadiusBinding(@NonNull LinearLayout rootView, @NonNull ImageView radius,
      @NonNull TextView txtSpace) {
    this.rootView = rootView;
    this.radius = radius;
    this.txtSpace = txtSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressStoreRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressStoreRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always left to the explicit addView below; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_address_store_radius, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressStoreRadiusBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.radius;
      ImageView radius = rootView.findViewById(id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.txtSpace;
      TextView txtSpace = rootView.findViewById(id);
      if (txtSpace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemAddressStoreRadiusBinding((LinearLayout) rootView, radius, txtSpace);
    }
    // Reached only by break, when id holds the first view not found; for example, a missing radius
    // is reported before txtSpace is ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
