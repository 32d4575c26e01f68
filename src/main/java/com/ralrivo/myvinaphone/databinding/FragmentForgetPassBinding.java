/*
 * Binds the fragment_forget_pass layout: the FrameLayout root, a bottom LinearLayout and two
 * TextViews inside it. The inflate overloads inflate the layout and pass it to bind. bind looks up
 * the three children by ID and throws naming the first missing one. The container field is not
 * looked up: bind fills it with the root view itself.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentForgetPassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object that getRoot returns, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout lnBottom;

  @NonNull
  public final TextView tvBottomLeft;

  @NonNull
  public final TextView tvBottomRight;

  private FragmentForgetPassBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout lnBottom,
      @NonNull TextView tvBottomLeft, @NonNull TextView tvBottomRight) {
    this.rootView = rootView;
    this.container = container;
    this.lnBottom = lnBottom;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attaching is done by addView
    // below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forget_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPassBinding bind(@NonNull View rootView) {
    int id;
    // Because container comes from the root rather than a lookup, only three IDs can fail here; id
    // records each before its lookup, so a break leaves it naming the missing one.
    missingId: {
      // The root view itself is the container
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.lnBottom;
      LinearLayout lnBottom = rootView.findViewById(R.id.lnBottom);
      if (lnBottom == null) {
        break missingId;
      }

      id = R.id.tvBottomLeft;
      TextView tvBottomLeft = rootView.findViewById(R.id.tvBottomLeft);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvBottomRight;
      TextView tvBottomRight = rootView.findViewById(R.id.tvBottomRight);
      if (tvBottomRight == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as container, so both fields
      // reference one FrameLayout.
      return new FragmentForgetPassBinding((FrameLayout) rootView, container, lnBottom, tvBottomLeft,
          tvBottomRight);
    }
    // The numeric ID is converted to its resource name so the exception says which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
