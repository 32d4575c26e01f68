/*
 * Gives typed access to the service detail layout: an app bar, a service card, a tab strip, a
 * "more" text view and a content pager under a LinearLayout root. inflate creates the tree without
 * attaching it, attaches it to parent only when asked, and passes the root to bind. bind looks up
 * the five views by ID in field order. It returns a holder only when every view is found, and
 * otherwise throws an exception naming the first missing ID.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentServiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other view fields, this is final and non-null once bind has returned.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final TabLayout lytabTopBtns;

  @NonNull
  public final TextView tvXemThem;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so each instance comes from bind with every view already found.
   */
  private FragmentServiceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull TabLayout lytabTopBtns, @NonNull TextView tvXemThem, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.lytabTopBtns = lytabTopBtns;
    this.tvXemThem = tvXemThem;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root passed to bind is always the layout's own top
    // view, even when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_service_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Each lookup that fails breaks out of this block, skipping the remaining lookups and the
    // return.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      // As in each step, id is updated first; if the tab strip is missing, the exception below
      // names lytabTopBtns and never reaches the later IDs.
      id = R.id.lytabTopBtns;
      TabLayout lytabTopBtns = rootView.findViewById(R.id.lytabTopBtns);
      if (lytabTopBtns == null) {
        break missingId;
      }

      id = R.id.tvXemThem;
      TextView tvXemThem = rootView.findViewById(R.id.tvXemThem);
      if (tvXemThem == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = rootView.findViewById(R.id.vpContent);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a LinearLayout for the cast to
      // succeed.
      return new FragmentServiceDetailBinding((LinearLayout) rootView, appBarLayout, cardViewService,
          lytabTopBtns, tvXemThem, vpContent);
    }
    // The numeric ID is turned into its resource name so the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
