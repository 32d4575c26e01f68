/*
 * Binds a grid cell that holds a bank logo image and a tick image inside a RelativeLayout root.
 * The inflate overloads build the item_ngan_hang_gridview layout and pass it to bind. bind finds
 * both images and fails on the first one missing, and getRoot returns the RelativeLayout.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemNganHangGridviewBinding implements ViewBinding {

  /** The root view of this binding. */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivTick;

  private ItemNganHangGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBankLogo, @NonNull ImageView ivTick) {
    this.rootView = rootView;
    this.ivBankLogo = ivBankLogo;
    this.ivTick = ivTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNganHangGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNganHangGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the inflated root and not the parent.
    // When attaching is requested, it happens next through addView.
    View root = inflater.inflate(R.layout.item_ngan_hang_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNganHangGridviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so if both images are absent the error names ivBankLogo, the
    // first one checked.
    missingId: {
      id = R.id.ivBankLogo;
      ImageView ivBankLogo = rootView.findViewById(id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. If it is not, a ClassCastException
      // is thrown here, after both lookups have succeeded.
      return new ItemNganHangGridviewBinding((RelativeLayout) rootView, ivBankLogo, ivTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
