/*
 * Holds typed references to the six required views of the custom_dialog_game layout, whose root is
 * a RelativeLayout. inflate builds the layout and passes the root to bind. bind looks up each view
 * by ID in the order the fields are declared, then either returns a fully populated binding or
 * throws naming the first ID it could not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class CustomDialogGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final Button getGiftBtn;

  @NonNull
  public final TextView giftDialogDes;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final RelativeLayout rlLayout;

  private CustomDialogGameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeDialog,
      @NonNull Button getGiftBtn, @NonNull TextView giftDialogDes, @NonNull TextView giftTitle,
      @NonNull ImageView imgGift, @NonNull RelativeLayout rlLayout) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.getGiftBtn = getGiftBtn;
    this.giftDialogDes = giftDialogDes;
    this.giftTitle = giftTitle;
    this.imgGift = imgGift;
    this.rlLayout = rlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's root; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.custom_dialog_game, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogGameBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this block skips the return, so reaching the lines after it means a lookup
    // failed and id still holds that lookup's ID.
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.get_gift_btn;
      Button getGiftBtn = rootView.findViewById(id);
      if (getGiftBtn == null) {
        break missingId;
      }

      id = R.id.gift_dialog_des;
      TextView giftDialogDes = rootView.findViewById(id);
      if (giftDialogDes == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = rootView.findViewById(id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CustomDialogGameBinding((RelativeLayout) rootView, closeDialog, getGiftBtn,
          giftDialogDes, giftTitle, imgGift, rlLayout);
    }
    // Turns the failing ID into its full resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
