/*
 * Wraps the item_contact_layout layout, exposing two ImageViews, a RelativeLayout rlTime and three
 * TextViews under a LinearLayout root. inflate builds the tree and delegates to bind, which looks
 * up the six children in declaration order and throws with the resource name of the first one
 * absent. The constructor is private and only bind calls it, so every field of a returned binding
 * is non-null. getRoot returns the same LinearLayout that was bound.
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

public final class ItemContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactStatus;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind supplies all six children after checking each one.
   */
  private ItemContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactStatus, @NonNull ImageView ivMobile,
      @NonNull RelativeLayout rlTime, @NonNull TextView tvContactName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivContactStatus = ivContactStatus;
    this.ivMobile = ivMobile;
    this.rlTime = rlTime;
    this.tvContactName = tvContactName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build the root's layout params, while attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      // The lookup order matters only for error reporting: the first absent id in this sequence is
      // the one named in the exception.
      id = R.id.ivContactStatus;
      ImageView ivContactStatus = rootView.findViewById(id);
      if (ivContactStatus == null) {
        break missingId;
      }

      id = R.id.ivMobile;
      ImageView ivMobile = rootView.findViewById(id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a LinearLayout, which can
      // happen only after all six lookups succeed.
      return new ItemContactLayoutBinding((LinearLayout) rootView, ivContactStatus, ivMobile,
          rlTime, tvContactName, tvPhoneNumber, tvTime);
    }
    // Reached only through break; with tvContactName and tvTime both missing, the message names
    // tvContactName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
