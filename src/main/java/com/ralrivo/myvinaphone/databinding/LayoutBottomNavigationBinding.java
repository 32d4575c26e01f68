/*
 * Wraps the R.layout.layout_bottom_navigation tree, whose RelativeLayout root has no child views
 * exposed, so the binding only carries and returns that root.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutBottomNavigationBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added to parent
    // manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored as the root, because there are
    // no child ids whose lookup could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBottomNavigationBinding((RelativeLayout) rootView);
  }
}
