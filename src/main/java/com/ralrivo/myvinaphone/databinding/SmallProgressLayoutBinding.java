/*
 * Wraps the small_progress_layout layout in an object whose fields point straight at its views, so
 * callers need no repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which checks that the loading image is present and packs the root and that image into one
 * immutable instance. Callers may also call bind on a tree they inflated themselves.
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

public final class SmallProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mSmallProgressBar;

  @NonNull
  public final ImageView smallLoadingView;

  private SmallProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mSmallProgressBar, @NonNull ImageView smallLoadingView) {
    this.rootView = rootView;
    this.mSmallProgressBar = mSmallProgressBar;
    this.smallLoadingView = smallLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters, and attachment happens through the explicit
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.small_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any lookup
      // runs.
      RelativeLayout mSmallProgressBar = (RelativeLayout) rootView;

      id = R.id.smallLoadingView;
      // findViewById checks the root itself and then its descendants, and returns null when none
      // carries this ID.
      ImageView smallLoadingView = rootView.findViewById(id);
      if (smallLoadingView == null) {
        break missingId;
      }

      return new SmallProgressLayoutBinding((RelativeLayout) rootView, mSmallProgressBar,
          smallLoadingView);
    }
    // Reached only through break, with id still holding the ID that was not found, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
