/*
 * Binds the layout, a RelativeLayout with ivTabs and tvTitleTabDetail, to final fields. Both
 * inflate forms build the tree and call bind, which verifies the two ids in declaration order and
 * throws a NullPointerException naming the first absent one instead of returning.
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

public final class CustomTabServiceDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabs;

  @NonNull
  public final TextView tvTitleTabDetail;

  private CustomTabServiceDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTabs, @NonNull TextView tvTitleTabDetail) {
    this.rootView = rootView;
    this.ivTabs = ivTabs;
    this.tvTitleTabDetail = tvTitleTabDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabServiceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabServiceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns the layout root itself, whatever
    // the flag.
    View root = inflater.inflate(R.layout.custom_tab_service_detail_layout, parent, false);
    // Manual attach; a null parent with a true flag throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabServiceDetailLayoutBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Breaking out carries the current id to the error path below.
    missingId: {
      id = R.id.ivTabs;
      ImageView ivTabs = rootView.findViewById(id);
      if (ivTabs == null) {
        break missingId;
      }

      id = R.id.tvTitleTabDetail;
      TextView tvTitleTabDetail = rootView.findViewById(id);
      if (tvTitleTabDetail == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded.
      return new CustomTabServiceDetailLayoutBinding((RelativeLayout) rootView, ivTabs,
          tvTitleTabDetail);
    }
    // A resource name rather than an integer makes the failing view identifiable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
