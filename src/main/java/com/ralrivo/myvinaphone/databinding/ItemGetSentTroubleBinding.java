/*
 * Holds typed references to the item_get_sent_trouble layout: a RelativeLayout root with two
 * ImageViews, a LinearLayout, a RatingBar, two nested RelativeLayouts and five TextViews. inflate
 * builds the tree and delegates to bind, which walks the children in field order and throws a
 * NullPointerException naming the first id absent. The root itself is also exposed as rlMain, so
 * getRoot and rlMain return the same object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemGetSentTroubleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icTime;

  @NonNull
  public final ImageView icTime1;

  /**
   * Declared as a TextView, so the view with id ivStatus must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivStatus;

  @NonNull
  public final LinearLayout linear12;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Same object as rootView; no separate child with this id is looked up.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlRating;

  @NonNull
  public final RelativeLayout rlTrouble;

  @NonNull
  public final TextView tvCodes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTrouble;

  private ItemGetSentTroubleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icTime,
      @NonNull ImageView icTime1, @NonNull TextView ivStatus, @NonNull LinearLayout linear12,
      @NonNull RatingBar ratingBar, @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlRating,
      @NonNull RelativeLayout rlTrouble, @NonNull TextView tvCodes, @NonNull TextView tvTime,
      @NonNull TextView tvTime1, @NonNull TextView tvTrouble) {
    this.rootView = rootView;
    this.icTime = icTime;
    this.icTime1 = icTime1;
    this.ivStatus = ivStatus;
    this.linear12 = linear12;
    this.ratingBar = ratingBar;
    this.rlMain = rlMain;
    this.rlRating = rlRating;
    this.rlTrouble = rlTrouble;
    this.tvCodes = tvCodes;
    this.tvTime = tvTime;
    this.tvTime1 = tvTime1;
    this.tvTrouble = tvTrouble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetSentTroubleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetSentTroubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_get_sent_trouble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetSentTroubleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icTime;
      // findViewById searches the root and all its descendants, so these children may sit at any
      // depth of the layout.
      ImageView icTime = rootView.findViewById(id);
      if (icTime == null) {
        break missingId;
      }

      id = R.id.icTime1;
      ImageView icTime1 = rootView.findViewById(id);
      if (icTime1 == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      TextView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.linear12;
      LinearLayout linear12 = rootView.findViewById(id);
      if (linear12 == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root cast sits between the RatingBar and rlRating lookups, so a root that is not a
      // RelativeLayout throws ClassCastException only after the first five children are found.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rlRating;
      RelativeLayout rlRating = rootView.findViewById(id);
      if (rlRating == null) {
        break missingId;
      }

      id = R.id.rlTrouble;
      RelativeLayout rlTrouble = rootView.findViewById(id);
      if (rlTrouble == null) {
        break missingId;
      }

      id = R.id.tvCodes;
      TextView tvCodes = rootView.findViewById(id);
      if (tvCodes == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTime1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvTrouble;
      TextView tvTrouble = rootView.findViewById(id);
      if (tvTrouble == null) {
        break missingId;
      }

      // The constructor takes thirteen arguments in field order, and rlMain and rootView receive
      // the same root.
      return new ItemGetSentTroubleBinding((RelativeLayout) rootView, icTime, icTime1, ivStatus,
          linear12, ratingBar, rlMain, rlRating, rlTrouble, tvCodes, tvTime, tvTime1, tvTrouble);
    }
    // id is the last lookup tried; for example, if only tvTime1 is absent, every earlier check
    // passed and the message ends in id/tvTime1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
