/*
 * Binds the item_list_vplus_with_text layout under a RelativeLayout root, holding its gift_view_ll
 * container, the img_gift_vplus image and the txt_gift_vplus text. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each child by ID in a fixed order and fails fast
 * with the name of the first view it cannot find. A successful bind yields a holder whose fields
 * are never null.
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

public final class ItemListVplusWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout giftViewLl;

  @NonNull
  public final ImageView imgGiftVplus;

  @NonNull
  public final TextView txtGiftVplus;

  private ItemListVplusWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout giftViewLl, @NonNull ImageView imgGiftVplus,
      @NonNull TextView txtGiftVplus) {
    this.rootView = rootView;
    this.giftViewLl = giftViewLl;
    this.imgGiftVplus = imgGiftVplus;
    this.txtGiftVplus = txtGiftVplus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVplusWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVplusWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater only reads layout params from parent. The
    // conditional addView then attaches the view exactly once, and it throws if parent is null.
    View root = inflater.inflate(R.layout.item_list_vplus_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVplusWithTextBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order gift_view_ll, img_gift_vplus, txt_gift_vplus, and id is
    // overwritten before each one. If only txt_gift_vplus is absent, the first two lookups succeed
    // and id still holds txt_gift_vplus when the block breaks.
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

      id = R.id.txt_gift_vplus;
      TextView txtGiftVplus = (TextView) rootView.findViewById(id);
      if (txtGiftVplus == null) {
        break missingId;
      }

      return new ItemListVplusWithTextBinding((RelativeLayout) rootView, giftViewLl, imgGiftVplus,
          txtGiftVplus);
    }
    // getResourceName turns the saved integer ID into its resource name, so the message names the
    // missing view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
