/*
 * Binds the progress_layout layout, whose root RelativeLayout is exposed both through getRoot and
 * as mProgressBar. The only child looked up is the ImageView mLoadingView. If that view is
 * missing, bind throws naming its id.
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

public final class ProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mLoadingView;

  /**
   * Same object as rootView; bind assigns it from the root by cast, with no id lookup.
   */
  @NonNull
  public final RelativeLayout mProgressBar;

  private ProgressLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mLoadingView,
      @NonNull RelativeLayout mProgressBar) {
    this.rootView = rootView;
    this.mLoadingView = mLoadingView;
    this.mProgressBar = mProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params; addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only mLoadingView is looked up, so it is the only id this error path can name.
    missingId: {
      id = R.id.mLoadingView;
      ImageView mLoadingView = rootView.findViewById(id);
      if (mLoadingView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a RelativeLayout;
      // mLoadingView has already been found by then.
      RelativeLayout mProgressBar = (RelativeLayout) rootView;

      return new ProgressLayoutBinding((RelativeLayout) rootView, mLoadingView, mProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
