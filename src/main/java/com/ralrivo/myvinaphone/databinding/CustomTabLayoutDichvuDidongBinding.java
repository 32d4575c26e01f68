/*
 * Gives typed access to a tab layout holding imgTab and tvTitleTab under a RelativeLayout root.
 * Callers either inflate the layout, optionally into a parent, or bind a tree they already have;
 * both routes run the same id checks, so a built instance never has a null field.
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

public final class CustomTabLayoutDichvuDidongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  private CustomTabLayoutDichvuDidongBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTab, @NonNull TextView tvTitleTab) {
    this.rootView = rootView;
    this.imgTab = imgTab;
    this.tvTitleTab = tvTitleTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutDichvuDidongBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutDichvuDidongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_layout_dichvu_didong, parent, false);
    // Attaching is done here rather than by the inflater, so layout params still come from parent;
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutDichvuDidongBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in field order: if imgTab is absent, tvTitleTab is never searched and the
    // message names imgTab.
    missingId: {
      id = R.id.imgTab;
      ImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.tvTitleTab;
      TextView tvTitleTab = rootView.findViewById(id);
      if (tvTitleTab == null) {
        break missingId;
      }

      return new CustomTabLayoutDichvuDidongBinding((RelativeLayout) rootView, imgTab, tvTitleTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
