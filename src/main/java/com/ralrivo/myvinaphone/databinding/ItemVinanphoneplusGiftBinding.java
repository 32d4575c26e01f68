/*
 * Binds the item_vinanphoneplus_gift layout, whose ConstraintLayout root also serves as clItem,
 * along with an image view and two text views. Either inflate builds the tree and passes it to
 * bind. bind checks three child ids in turn and returns a binding that holds the root twice plus
 * the three children. A missing child ends in a NullPointerException that names its id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemVinanphoneplusGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, set in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvExchangePoint;

  @NonNull
  public final TextView tvGift;

  private ItemVinanphoneplusGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivGift,
      @NonNull TextView tvExchangePoint, @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivGift = ivGift;
    this.tvExchangePoint = tvExchangePoint;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVinanphoneplusGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVinanphoneplusGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vinanphoneplus_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVinanphoneplusGiftBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a wrong root type throws ClassCastException even
      // when every child is present.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.ivGift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvExchangePoint;
      TextView tvExchangePoint = rootView.findViewById(id);
      if (tvExchangePoint == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      return new ItemVinanphoneplusGiftBinding((ConstraintLayout) rootView, clItem, ivGift,
          tvExchangePoint, tvGift);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
