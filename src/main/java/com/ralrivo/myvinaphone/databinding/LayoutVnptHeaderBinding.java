/*
 * Wraps the header layout's root RelativeLayout and its two image views. Either inflate overload
 * inflates the layout and passes the root to bind, which looks up both icons and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutVnptHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icHome;

  @NonNull
  public final ImageView icQuestion;

  private LayoutVnptHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icHome,
      @NonNull ImageView icQuestion) {
    this.rootView = rootView;
    this.icHome = icHome;
    this.icQuestion = icQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVnptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVnptHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned, then adds it by hand when
    // asked. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_vnpt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVnptHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is reset before each lookup, so after a break it names the view that failed. If both
    // icons are missing, icHome is reported.
    missingId: {
      id = R.id.icHome;
      ImageView icHome = rootView.findViewById(R.id.icHome);
      if (icHome == null) {
        break missingId;
      }

      id = R.id.icQuestion;
      ImageView icQuestion = rootView.findViewById(R.id.icQuestion);
      if (icQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutVnptHeaderBinding((RelativeLayout) rootView, icHome, icQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
