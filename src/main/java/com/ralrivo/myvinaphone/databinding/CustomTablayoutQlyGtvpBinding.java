/*
 * Wraps a tab layout with an image and two title texts under a RelativeLayout root. inflate
 * delegates to bind after building the tree; bind resolves imgTab, tvTitleTab and tvTitleTab2 one
 * after another and only a complete set reaches the constructor, so all three fields are non-null
 * on any returned instance.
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

public final class CustomTablayoutQlyGtvpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  /**
   * Second text view, looked up after tvTitleTab; reported as missing only when the first two are
   * present.
   */
  @NonNull
  public final TextView tvTitleTab2;

  private CustomTablayoutQlyGtvpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTab,
      @NonNull TextView tvTitleTab, @NonNull TextView tvTitleTab2) {
    this.rootView = rootView;
    this.imgTab = imgTab;
    this.tvTitleTab = tvTitleTab;
    this.tvTitleTab2 = tvTitleTab2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTablayoutQlyGtvpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTablayoutQlyGtvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here makes inflate return the layout's own root, which bind expects, instead of
    // the parent.
    View root = inflater.inflate(R.layout.custom_tablayout_qly_gtvp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTablayoutQlyGtvpBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set, so checks stop at the first absent view.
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

      id = R.id.tvTitleTab2;
      TextView tvTitleTab2 = rootView.findViewById(id);
      if (tvTitleTab2 == null) {
        break missingId;
      }

      return new CustomTablayoutQlyGtvpBinding((RelativeLayout) rootView, imgTab, tvTitleTab,
          tvTitleTab2);
    }
    // The NullPointerException text carries the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
