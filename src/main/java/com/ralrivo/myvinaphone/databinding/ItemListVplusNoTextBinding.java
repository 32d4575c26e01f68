/*
 * Inflates or wraps the item_list_vplus_no_text layout and keeps direct references to its root
 * RelativeLayout, the gift_view_ll LinearLayout and the img_gift_vplus ImageView. Both inflate
 * overloads end in bind, which looks each child up once by ID and builds an immutable holder.
 * Callers then read the public fields instead of repeating findViewById.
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

public final class ItemListVplusNoTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout giftViewLl;

  @NonNull
  public final ImageView imgGiftVplus;

  private ItemListVplusNoTextBinding(@NonNull RelativeLayout rootView,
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
  public static ItemListVplusNoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVplusNoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching
    // happens on the next line, so passing true for attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_list_vplus_no_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVplusNoTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the first
    // missing view. If both views are missing, gift_view_ll is the one reported because it is
    // checked first.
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

      return new ItemListVplusNoTextBinding((RelativeLayout) rootView, giftViewLl, imgGiftVplus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
