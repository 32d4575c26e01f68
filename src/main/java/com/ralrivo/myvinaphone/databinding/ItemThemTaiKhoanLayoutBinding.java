/*
 * Binds the item_them_tai_khoan_layout layout, whose root is a CardView, and exposes that root a
 * second time as cardViewItemNews together with four child views. inflate inflates detached,
 * optionally attaches the root to parent, and calls bind. bind casts the root first, then looks up
 * the four children by id and throws, naming the first one missing.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemThemTaiKhoanLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind fills both from the root view itself, not from a lookup.
   */
  @NonNull
  public final CardView cardViewItemNews;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogoItem;

  @NonNull
  public final TextView tvItem;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewMainAccount;

  private ItemThemTaiKhoanLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewItemNews, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLogoItem, @NonNull TextView tvItem,
      @NonNull View viewMainAccount) {
    this.rootView = rootView;
    this.cardViewItemNews = cardViewItemNews;
    this.ivDelete = ivDelete;
    this.ivLogoItem = ivLogoItem;
    this.tvItem = tvItem;
    this.viewMainAccount = viewMainAccount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemTaiKhoanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemTaiKhoanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the CardView root; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_them_tai_khoan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemTaiKhoanLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as this view, so no lookup or null check is needed. A root that is
      // not a CardView throws ClassCastException here, before any id is tried, and that error
      // bypasses the missing-view message.
      CardView cardViewItemNews = (CardView) rootView;

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivLogoItem;
      ImageView ivLogoItem = rootView.findViewById(id);
      if (ivLogoItem == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.viewMainAccount;
      // Because the declared type is View, this lookup can fail only by returning null, never by a
      // cast error.
      View viewMainAccount = rootView.findViewById(id);
      if (viewMainAccount == null) {
        break missingId;
      }

      return new ItemThemTaiKhoanLayoutBinding((CardView) rootView, cardViewItemNews, ivDelete,
          ivLogoItem, tvItem, viewMainAccount);
    }
    // Reached only through a break, so id always holds a value assigned in the block, even though
    // the block's first statement sets none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
