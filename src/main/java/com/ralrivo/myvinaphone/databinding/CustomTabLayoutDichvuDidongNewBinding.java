/*
 * Binds a tab layout with an image and title text to fields of a RelativeLayout-rooted wrapper.
 * Every path through inflate goes through bind, which either returns an instance with both
 * children found or throws naming the first absent id; nothing is kept between calls, so each call
 * makes a new instance.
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
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class CustomTabLayoutDichvuDidongNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  private CustomTabLayoutDichvuDidongNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTab, @NonNull TextView tvTitleTab) {
    this.rootView = rootView;
    this.imgTab = imgTab;
    this.tvTitleTab = tvTitleTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that bind received.
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutDichvuDidongNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutDichvuDidongNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still shapes the
    // layout params.
    View root = inflater.inflate(R.layout.custom_tab_layout_dichvu_didong_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutDichvuDidongNewBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgTab;
      // findViewById searches the root and its descendants, returning null when no view carries
      // the id.
      ImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.tvTitleTab;
      TextView tvTitleTab = rootView.findViewById(id);
      if (tvTitleTab == null) {
        break missingId;
      }

      return new CustomTabLayoutDichvuDidongNewBinding((RelativeLayout) rootView, imgTab,
          tvTitleTab);
    }
    // Reached only after a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
