/*
 * Binds the fragment_history layout: a LinearLayout root with an AppBarLayout, a TabLayout, a
 * RelativeLayout and a CustomViewPager. inflate builds the views and delegates to bind, which
 * looks up the four children in a fixed order. It stops at the first missing one by throwing a
 * NullPointerException that names it; when all four are present it wraps them with the root in a
 * new instance.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout lytabTopBtns;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final CustomViewPager vpContent;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TabLayout lytabTopBtns,
      @NonNull RelativeLayout rlHistory, @NonNull CustomViewPager vpContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lytabTopBtns = lytabTopBtns;
    this.rlHistory = rlHistory;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only provides layout parameters; adding to
    // the parent happens separately below.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so it requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the block is left at the first miss; if lytabTopBtns is
    // missing, id still holds R.id.lytabTopBtns, and rlHistory and vpContent are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lytabTopBtns;
      TabLayout lytabTopBtns = rootView.findViewById(id);
      if (lytabTopBtns == null) {
        break missingId;
      }

      id = R.id.rlHistory;
      RelativeLayout rlHistory = rootView.findViewById(id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.vpContent;
      CustomViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new FragmentHistoryBinding((LinearLayout) rootView, appBarLayout, lytabTopBtns,
          rlHistory, vpContent);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
