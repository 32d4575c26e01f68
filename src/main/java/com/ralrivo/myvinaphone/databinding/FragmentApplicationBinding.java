/*
 * Provides typed access to the fragment_application layout: an app bar, a frame, a linear list
 * container and a card. inflate creates the tree from that layout, optionally adds it to a parent,
 * and hands it to bind. bind checks the four required views in a fixed order and throws on the
 * first one that is absent, naming it by resource name.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentApplicationBinding implements ViewBinding {
  /**
   * Top element of the layout. bind requires it to be a RelativeLayout and casts it without
   * checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flNews;

  @NonNull
  public final LinearLayout listApp;

  @NonNull
  public final CardView listAppCardView;

  private FragmentApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flNews,
      @NonNull LinearLayout listApp, @NonNull CardView listAppCardView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flNews = flNews;
    this.listApp = listApp;
    this.listAppCardView = listAppCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that neither attaches the view nor gives it parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. Attaching is decided by attachToParent
    // in the next step.
    View root = inflater.inflate(R.layout.fragment_application, parent, false);
    // Requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so a break leaves the missing view's ID here.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flNews;
      FrameLayout flNews = (FrameLayout) rootView.findViewById(id);
      if (flNews == null) {
        break missingId;
      }

      // The layout ID is list_app while the field is listApp. The error message uses the resource
      // name, so it would show list_app.
      id = R.id.list_app;
      LinearLayout listApp = (LinearLayout) rootView.findViewById(id);
      if (listApp == null) {
        break missingId;
      }

      id = R.id.listAppCardView;
      CardView listAppCardView = (CardView) rootView.findViewById(id);
      if (listAppCardView == null) {
        break missingId;
      }

      // Built only after all four views are found, so no field of the binding is ever null.
      return new FragmentApplicationBinding((RelativeLayout) rootView, appBarLayout, flNews,
          listApp, listAppCardView);
    }
    // Converts the failing ID to its package:id/entry name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
