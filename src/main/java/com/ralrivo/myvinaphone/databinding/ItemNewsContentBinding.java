/*
 * Binds a news item row by inflating the item_news_content layout and then finding its nested
 * layouts, its two images and its three text views. Those views are kept as final fields, so
 * callers can use them without further lookups. Both inflate overloads go through bind, which
 * checks that every required view exists. getRoot returns the top ConstraintLayout.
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

public final class ItemNewsContentBinding implements ViewBinding {

  /** The root view of this binding. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * Holds the same object as rootView, because bind takes clItem from the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ConstraintLayout clTimeOnSale;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivOnSale;

  @NonNull
  public final TextView tvPackageDescription;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemNewsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clItem,
      @NonNull ConstraintLayout clTimeOnSale, @NonNull ImageView ivItem,
      @NonNull ImageView ivOnSale, @NonNull TextView tvPackageDescription,
      @NonNull TextView tvPackageName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clItem = clItem;
    this.clTimeOnSale = clTimeOnSale;
    this.ivItem = ivItem;
    this.ivOnSale = ivOnSale;
    this.tvPackageDescription = tvPackageDescription;
    this.tvPackageName = tvPackageName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no container layout params and is not attached
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root and not the parent, so bind receives
    // the right view. The parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.clInfo;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      // The root itself is clItem, so there is no lookup here and id is not changed. A root that
      // is not a ConstraintLayout fails with a ClassCastException instead of the missing-view
      // error.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.clTimeOnSale;
      ConstraintLayout clTimeOnSale = rootView.findViewById(id);
      if (clTimeOnSale == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivOnSale;
      ImageView ivOnSale = rootView.findViewById(id);
      if (ivOnSale == null) {
        break missingId;
      }

      id = R.id.tvPackageDescription;
      TextView tvPackageDescription = rootView.findViewById(id);
      if (tvPackageDescription == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemNewsContentBinding((ConstraintLayout) rootView, clInfo, clItem, clTimeOnSale,
          ivItem, ivOnSale, tvPackageDescription, tvPackageName, tvTime);
    }
    // id still holds the ID of the check that broke out. For example, if ivItem is absent while
    // clInfo and clTimeOnSale were found, id is R.id.ivItem, and the message gives its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
