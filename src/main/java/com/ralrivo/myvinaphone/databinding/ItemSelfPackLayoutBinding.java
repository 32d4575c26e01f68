/*
 * Holds typed references to the views of the item_self_pack_layout layout, whose RelativeLayout
 * root is also exposed as rootLayout. The inflate overloads pass the new tree to bind. bind looks
 * up the clock image, the switch and three text views in turn, and builds the binding only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class ItemSelfPackLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClock;

  /**
   * Same object as the private root; bind assigns it without any lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SwitchCompat swDangkyDV;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemSelfPackLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClock,
      @NonNull RelativeLayout rootLayout, @NonNull SwitchCompat swDangkyDV,
      @NonNull TextView tvCreatedDate, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.rootLayout = rootLayout;
    this.swDangkyDV = swDangkyDV;
    this.tvCreatedDate = tvCreatedDate;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfPackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with the parent but without
   * attaching gives the root that parent's layout params, while addView does the attaching.
   */
  @NonNull
  public static ItemSelfPackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_self_pack_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root of any type other than RelativeLayout fails with ClassCastException at the rootLayout
   * step. That happens only after ivClock has been found; if ivClock is missing, the
   * NullPointerException comes first.
   */
  @NonNull
  public static ItemSelfPackLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClock;
      ImageView ivClock = rootView.findViewById(R.id.ivClock);
      if (ivClock == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.swDangkyDV;
      SwitchCompat swDangkyDV = rootView.findViewById(R.id.swDangkyDV);
      if (swDangkyDV == null) {
        break missingId;
      }

      id = R.id.tvCreatedDate;
      TextView tvCreatedDate = rootView.findViewById(R.id.tvCreatedDate);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor. Three TextView parameters share a type, as
      // do the two RelativeLayout ones, so a swap would compile unnoticed.
      return new ItemSelfPackLayoutBinding((RelativeLayout) rootView, ivClock, rootLayout,
          swDangkyDV, tvCreatedDate, tvPrice, tvTitle);
    }
    // Resolves the id of the first view not found into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
