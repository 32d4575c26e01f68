/*
 * Maps a tab layout with one ImageView and one TextView to named fields. Creation goes through
 * inflate or directly through bind; bind checks imgTab first and tvTitleTab second, and only when
 * both are found does it call the private constructor, so callers cannot build an instance with
 * missing views.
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

public final class CustomTabLayoutDichvuGtgtNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  private CustomTabLayoutDichvuGtgtNewBinding(@NonNull RelativeLayout rootView,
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
  public static CustomTabLayoutDichvuGtgtNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutDichvuGtgtNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_layout_dichvu_gtgt_new, parent, false);
    // The attach step is kept apart from inflation, so a false flag returns a detached root that
    // still carries the parent's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutDichvuGtgtNewBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path without nested
    // conditions.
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

      return new CustomTabLayoutDichvuGtgtNewBinding((RelativeLayout) rootView, imgTab, tvTitleTab);
    }
    // The message holds the resource name of the id in package:type/name form, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
