/*
 * Binds a ConstraintLayout-rooted layout holding one ImageView, imgGiaiTri, which bind looks up by
 * id before building the binding; inflate creates the layout and feeds it to bind.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ViewpagerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGiaiTri;

  /**
   * Private, so instances exist only through bind, with both views already non-null.
   */
  private ViewpagerImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGiaiTri) {
    this.rootView = rootView;
    this.imgGiaiTri = imgGiaiTri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root stays detached until addView
    // below, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.viewpager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerImageBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.imgGiaiTri;
      ImageView imgGiaiTri = (ImageView) rootView.findViewById(id);
      if (imgGiaiTri == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout, even when
      // imgGiaiTri is found.
      return new ViewpagerImageBinding((ConstraintLayout) rootView, imgGiaiTri);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
