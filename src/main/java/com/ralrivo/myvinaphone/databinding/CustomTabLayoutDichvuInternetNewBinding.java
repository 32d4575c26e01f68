/*
 * Exposes a tab layout whose RelativeLayout root contains an image, a RelativeLayout child and a
 * title text. Inflation and binding share one path: bind looks up imgTab, relativeTab and
 * tvTitleTab in that order and constructs the wrapper only when all three exist, else throws with
 * the first missing name.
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

public final class CustomTabLayoutDichvuInternetNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTab;

  /**
   * Looked up by R.id.relativeTab; it is a separate field from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relativeTab;

  @NonNull
  public final TextView tvTitleTab;

  private CustomTabLayoutDichvuInternetNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTab, @NonNull RelativeLayout relativeTab,
      @NonNull TextView tvTitleTab) {
    this.rootView = rootView;
    this.imgTab = imgTab;
    this.relativeTab = relativeTab;
    this.tvTitleTab = tvTitleTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutDichvuInternetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutDichvuInternetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching by the inflater, so the optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.custom_tab_layout_dichvu_internet_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutDichvuInternetNewBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgTab;
      ImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.relativeTab;
      // If the view under this id is not a RelativeLayout, the assignment throws
      // ClassCastException rather than reaching the missing-id path.
      RelativeLayout relativeTab = rootView.findViewById(id);
      if (relativeTab == null) {
        break missingId;
      }

      id = R.id.tvTitleTab;
      TextView tvTitleTab = rootView.findViewById(id);
      if (tvTitleTab == null) {
        break missingId;
      }

      // Root cast to RelativeLayout; a different root type throws here after all lookups succeed.
      return new CustomTabLayoutDichvuInternetNewBinding((RelativeLayout) rootView, imgTab,
          relativeTab, tvTitleTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
