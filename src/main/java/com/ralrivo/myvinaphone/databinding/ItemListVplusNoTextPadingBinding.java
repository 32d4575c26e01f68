/*
 * Binds the item_list_vplus_no_text_pading layout, with the same two children as the no-text item:
 * the gift_view_ll LinearLayout and the img_gift_vplus ImageView under a RelativeLayout root.
 * inflate creates the view tree and hands it to bind, which resolves each child once by ID. The
 * result keeps the views for the caller to read.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemListVplusNoTextPadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout giftViewLl;

  @NonNull
  public final ImageView imgGiftVplus;

  private ItemListVplusNoTextPadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout giftViewLl, @NonNull ImageView imgGiftVplus) {
    this.rootView = rootView;
    this.giftViewLl = giftViewLl;
    this.imgGiftVplus = imgGiftVplus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVplusNoTextPadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVplusNoTextPadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params. The optional
    // addView below then does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_vplus_no_text_pading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVplusNoTextPadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, carrying the
    // ID of the view that was not found.
    missingId: {
      id = R.id.gift_view_ll;
      LinearLayout giftViewLl = (LinearLayout) rootView.findViewById(id);
      if (giftViewLl == null) {
        break missingId;
      }

      id = R.id.img_gift_vplus;
      ImageView imgGiftVplus = (ImageView) rootView.findViewById(id);
      if (imgGiftVplus == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout, which is
      // the type getRoot promises to return.
      return new ItemListVplusNoTextPadingBinding((RelativeLayout) rootView, giftViewLl,
          imgGiftVplus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
