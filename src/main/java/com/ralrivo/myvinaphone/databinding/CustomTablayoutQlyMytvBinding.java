/*
 * Binds the custom_tablayout_qly_mytv layout: a RelativeLayout root with one ImageView and two
 * TextViews, exposed as final fields. Both inflate overloads inflate the layout and hand the root
 * to bind. Callers holding an existing view tree can call bind directly. Either way, every field
 * is resolved once, and an instance exists only when all three views were found.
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

public final class CustomTablayoutQlyMytvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  @NonNull
  public final TextView tvTitleTab2;

  private CustomTablayoutQlyMytvBinding(@NonNull RelativeLayout rootView,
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
  public static CustomTablayoutQlyMytvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTablayoutQlyMytvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, and the manual addView below does the attaching;
    // the parent still lets the inflater derive the root's layout params.
    View root = inflater.inflate(R.layout.custom_tablayout_qly_mytv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTablayoutQlyMytvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in field order, and each sets id first; for example, if imgTab is
    // found but tvTitleTab is not, id equals R.id.tvTitleTab at the break, and tvTitleTab2 is
    // never searched.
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

      return new CustomTablayoutQlyMytvBinding((RelativeLayout) rootView, imgTab, tvTitleTab,
          tvTitleTab2);
    }
    // getResourceName turns the numeric ID left by the failed step into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
