/*
 * Wraps the grid_item_ungdunglienket layout, a LinearLayout holding one image and one text view,
 * so code can fill them through fields. The inflate overloads produce the root view and always
 * hand it to bind, which finds both children by ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class GridItemUngdunglienketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGiaiTri;

  @NonNull
  public final TextView tvDescription;

  private GridItemUngdunglienketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGiaiTri, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.imgGiaiTri = imgGiaiTri;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemUngdunglienketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemUngdunglienketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item_ungdunglienket, parent, false);
    // The root is attached by hand after inflating with attachToParent false, so the returned
    // binding wraps the item's own root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemUngdunglienketBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.imgGiaiTri;
      ImageView imgGiaiTri = (ImageView) rootView.findViewById(id);
      if (imgGiaiTri == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new GridItemUngdunglienketBinding((LinearLayout) rootView, imgGiaiTri, tvDescription);
    }
    // Reached only through break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
