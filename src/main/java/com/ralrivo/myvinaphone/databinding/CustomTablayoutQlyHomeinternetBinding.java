/*
 * Wraps the custom_tablayout_qly_homeinternet layout, whose root is a RelativeLayout holding one
 * ImageView and two TextViews, and exposes each of those views as a final field. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or call bind on
 * a view tree they already hold. Each view is looked up once during bind, and callers then read
 * the fields directly with no further searching.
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

public final class CustomTablayoutQlyHomeinternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  @NonNull
  public final TextView tvTitleTab2;

  private CustomTablayoutQlyHomeinternetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTab, @NonNull TextView tvTitleTab, @NonNull TextView tvTitleTab2) {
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
  public static CustomTablayoutQlyHomeinternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root gets no layout params from a container and is left
    // detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTablayoutQlyHomeinternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always left false here and done by hand just below; a call with attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_tablayout_qly_homeinternet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTablayoutQlyHomeinternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so when a view is absent the break leaves
    // id holding that view's ID, and the code after the block reports the first missing view in
    // this order.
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

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new CustomTablayoutQlyHomeinternetBinding((RelativeLayout) rootView, imgTab,
          tvTitleTab, tvTitleTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
