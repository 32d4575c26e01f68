/*
 * Gives typed access to the fragment_about_detail layout: a LinearLayout root holding an app bar,
 * a card and a text view. inflate creates the tree and passes its root to bind, which checks the
 * three ids in turn and throws on the first one that is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentAboutDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final TextView tvChiTiet;

  /**
   * Private, so bind is the only way in; it passes the root and the three views after each lookup
   * has succeeded.
   */
  private FragmentAboutDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull TextView tvChiTiet) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.tvChiTiet = tvChiTiet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so it returns the layout's root, not the parent;
    // a true attachToParent with a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_about_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    missingId: {
      // A view with this id but of another class throws ClassCastException on this assignment
      // rather than reaching the missing-view error.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.tvChiTiet;
      TextView tvChiTiet = rootView.findViewById(id);
      if (tvChiTiet == null) {
        break missingId;
      }

      return new FragmentAboutDetailBinding((LinearLayout) rootView, appBarLayout, cardViewService,
          tvChiTiet);
    }
    // With only tvChiTiet missing, the first two lookups pass and the message names
    // R.id.tvChiTiet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
