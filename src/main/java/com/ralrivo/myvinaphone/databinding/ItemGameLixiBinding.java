/*
 * Holds typed references to the views of the item_game_lixi layout: a ConstraintLayout root, an
 * ImageView and a RelativeLayout. Callers either inflate the layout through inflate, which then
 * calls bind, or pass an already inflated root straight to bind. bind looks up every child by id
 * and fails with a NullPointerException naming the first id it cannot find, so a returned binding
 * always has all fields set.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemGameLixiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemGameLixiGift;

  @NonNull
  public final RelativeLayout llcardView;

  private ItemGameLixiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemGameLixiGift, @NonNull RelativeLayout llcardView) {
    this.rootView = rootView;
    this.itemGameLixiGift = itemGameLixiGift;
    this.llcardView = llcardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLixiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is built without layout params from any parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLixiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied, and attaching is done below by
    // hand; with attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_game_lixi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLixiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_game_lixi_gift;
      ImageView itemGameLixiGift = rootView.findViewById(id);
      if (itemGameLixiGift == null) {
        break missingId;
      }

      id = R.id.llcardView;
      RelativeLayout llcardView = rootView.findViewById(id);
      if (llcardView == null) {
        break missingId;
      }

      return new ItemGameLixiBinding((ConstraintLayout) rootView, itemGameLixiGift, llcardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
