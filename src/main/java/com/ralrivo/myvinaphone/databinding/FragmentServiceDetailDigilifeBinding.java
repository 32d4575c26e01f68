/*
 * Gives typed access to the digital-lifestyle service detail layout: a sticky scroll view, an app
 * bar, three relative layouts and a list under a LinearLayout root. inflate creates the tree
 * without attaching it, adds it to parent only on request, and passes the root to bind. bind
 * checks the six IDs in field order and builds the holder only when every one resolves. Otherwise
 * it throws an exception naming the first missing resource.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.utils.stickyscroll.StickyScrollView;

public final class FragmentServiceDetailDigilifeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named ScrollView with a capital letter, but it holds the app's sticky scroll view type; the
   * view with this ID must be that class.
   */
  @NonNull
  public final StickyScrollView ScrollView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout blockTichHop;

  @NonNull
  public final RelativeLayout header1;

  @NonNull
  public final RelativeLayout rlXemChiTietTichHop;

  @NonNull
  public final RecyclerView rvDigilife;

  /**
   * Private, so a holder is only ever created by bind with all six views present.
   */
  private FragmentServiceDetailDigilifeBinding(@NonNull LinearLayout rootView,
      @NonNull StickyScrollView ScrollView, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout blockTichHop, @NonNull RelativeLayout header1,
      @NonNull RelativeLayout rlXemChiTietTichHop, @NonNull RecyclerView rvDigilife) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.appBarLayout = appBarLayout;
    this.blockTichHop = blockTichHop;
    this.header1 = header1;
    this.rlXemChiTietTichHop = rlXemChiTietTichHop;
    this.rvDigilife = rvDigilife;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailDigilifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailDigilifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, so bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_service_detail_digilife, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailDigilifeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // Any lookup that returns null breaks out here, skipping the rest of the lookups and the
    // return.
    missingId: {
      // id is set before each lookup so a break reports that view; for example, if the sticky
      // scroll view is absent, the message names ScrollView and no other lookup runs.
      id = R.id.ScrollView;
      StickyScrollView ScrollView = rootView.findViewById(R.id.ScrollView);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.blockTichHop;
      RelativeLayout blockTichHop = rootView.findViewById(R.id.blockTichHop);
      if (blockTichHop == null) {
        break missingId;
      }

      // The next three lookups all expect RelativeLayout; the view with each ID must be of that
      // type.
      id = R.id.header1;
      RelativeLayout header1 = rootView.findViewById(R.id.header1);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.rlXemChiTietTichHop;
      RelativeLayout rlXemChiTietTichHop = rootView.findViewById(R.id.rlXemChiTietTichHop);
      if (rlXemChiTietTichHop == null) {
        break missingId;
      }

      id = R.id.rvDigilife;
      RecyclerView rvDigilife = rootView.findViewById(R.id.rvDigilife);
      if (rvDigilife == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentServiceDetailDigilifeBinding((LinearLayout) rootView, ScrollView,
          appBarLayout, blockTichHop, header1, rlXemChiTietTichHop, rvDigilife);
    }
    // The numeric ID is converted to its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
