/*
 * Binds a phone-number dropdown row with a ConstraintLayout root, a swap icon, a RoundedImageView,
 * and two TextViews. inflate builds the tree and passes the root to bind. bind resolves the icon,
 * the rounded image and the number text by id. It then reuses the root as rlItemDropDown and
 * finally looks up the location label. Any failed lookup stops the process and throws with that
 * view's resource name.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralrivo.myvinaphone.R;

public final class ItemListMsisdnDropDownLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChange;

  /**
   * RoundedImageView comes from the makeramen library; bind assigns it with a typed lookup like
   * the standard views.
   */
  @NonNull
  public final RoundedImageView ivNoAccount;

  @NonNull
  public final TextView msisdnLayout;

  /**
   * The same object as rootView, as set in bind.
   */
  @NonNull
  public final ConstraintLayout rlItemDropDown;

  @NonNull
  public final TextView tvLocationDropDown;

  private ItemListMsisdnDropDownLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChange, @NonNull RoundedImageView ivNoAccount,
      @NonNull TextView msisdnLayout, @NonNull ConstraintLayout rlItemDropDown,
      @NonNull TextView tvLocationDropDown) {
    this.rootView = rootView;
    this.imgChange = imgChange;
    this.ivNoAccount = ivNoAccount;
    this.msisdnLayout = msisdnLayout;
    this.rlItemDropDown = rlItemDropDown;
    this.tvLocationDropDown = tvLocationDropDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMsisdnDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMsisdnDropDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off so inflate returns the ConstraintLayout item root; an attach requested by
    // the caller follows and requires a parent.
    View root = inflater.inflate(R.layout.item_list_msisdn_drop_down_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMsisdnDropDownLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imgChange, ivNoAccount, msisdn_layout, then tvLocationDropDown. The
    // first that returns null is the one reported.
    missingId: {
      id = R.id.imgChange;
      ImageView imgChange = rootView.findViewById(id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.ivNoAccount;
      RoundedImageView ivNoAccount = rootView.findViewById(id);
      if (ivNoAccount == null) {
        break missingId;
      }

      id = R.id.msisdn_layout;
      TextView msisdnLayout = rootView.findViewById(id);
      if (msisdnLayout == null) {
        break missingId;
      }

      // Reuses the root instead of searching, so id still holds R.id.msisdn_layout, which was
      // found. The next lookup then overwrites it. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rlItemDropDown = (ConstraintLayout) rootView;

      id = R.id.tvLocationDropDown;
      TextView tvLocationDropDown = rootView.findViewById(id);
      if (tvLocationDropDown == null) {
        break missingId;
      }

      return new ItemListMsisdnDropDownLayoutBinding((ConstraintLayout) rootView, imgChange,
          ivNoAccount, msisdnLayout, rlItemDropDown, tvLocationDropDown);
    }
    // Converts the id of the failed lookup into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
