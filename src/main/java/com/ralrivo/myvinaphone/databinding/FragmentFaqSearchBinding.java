/*
 * Binds the two views of the fragment_faq_search layout, a text field and a toolbar, under a
 * FrameLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * either returns a binding with both views or throws naming the missing ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentFaqSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Here etSeach is a plain EditText, while other FAQ layouts bind the same ID to a SearchView or
   * AutoCompleteTextView.
   */
  @NonNull
  public final EditText etSeach;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFaqSearchBinding(@NonNull FrameLayout rootView, @NonNull EditText etSeach,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etSeach = etSeach;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; attaching, when requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_faq_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqSearchBinding bind(@NonNull View rootView) {
    int id;
    // Whichever of the two lookups fails first leaves its ID in id for the error message; if
    // etSeach is missing, the toolbar is not searched for.
    missingId: {
      id = R.id.etSeach;
      EditText etSeach = rootView.findViewById(R.id.etSeach);
      if (etSeach == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout root must be one.
      return new FragmentFaqSearchBinding((FrameLayout) rootView, etSeach, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
