/*
 * Binds the item_menh_gia_nap_tien_layout layout, whose RelativeLayout root is also exposed as
 * rlItemMenhGia, along with one TextView, tvMenhGia. inflate creates the tree and passes it to
 * bind. bind looks up only tvMenhGia by ID, and throws with its name if the view is absent.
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

public final class ItemMenhGiaNapTienLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlItemMenhGia;

  @NonNull
  public final TextView tvMenhGia;

  private ItemMenhGiaNapTienLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItemMenhGia, @NonNull TextView tvMenhGia) {
    this.rootView = rootView;
    this.rlItemMenhGia = rlItemMenhGia;
    this.tvMenhGia = tvMenhGia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenhGiaNapTienLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenhGiaNapTienLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done by the explicit addView, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_menh_gia_nap_tien_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenhGiaNapTienLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as rlItemMenhGia, so it needs no lookup or null check. getRoot and
      // the rlItemMenhGia field refer to the same object.
      RelativeLayout rlItemMenhGia = (RelativeLayout) rootView;

      id = R.id.tvMenhGia;
      TextView tvMenhGia = (TextView) rootView.findViewById(id);
      if (tvMenhGia == null) {
        break missingId;
      }

      return new ItemMenhGiaNapTienLayoutBinding((RelativeLayout) rootView, rlItemMenhGia,
          tvMenhGia);
    }
    // Only the tvMenhGia lookup can break out, so this message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
