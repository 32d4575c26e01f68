/*
 * Holds typed references to the views of the fragment_home_vi layout, whose root is a
 * RelativeLayout. Either inflate overload creates the hierarchy and hands it to bind, which looks
 * up each required child by ID and builds the instance. bind can also be called directly on a view
 * that is already inflated. Once built, the instance only carries these references and keeps no
 * other state.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomPager;

public final class FragmentHomeViBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountContent;

  @NonNull
  public final CustomPager containerPager;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final SwipeRefreshLayout refreshHome;

  @NonNull
  public final NestedScrollView scrollHome;

  private FragmentHomeViBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountContent, @NonNull CustomPager containerPager,
      @NonNull RelativeLayout content, @NonNull SwipeRefreshLayout refreshHome,
      @NonNull NestedScrollView scrollHome) {
    this.rootView = rootView;
    this.accountContent = accountContent;
    this.containerPager = containerPager;
    this.content = content;
    this.refreshHome = refreshHome;
    this.scrollHome = scrollHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeViBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params from parent
    // without adding it; attaching is then done by hand when requested.
    View root = inflater.inflate(R.layout.fragment_home_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeViBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // first required view that was not found; for example, a layout without refresh_home ends with
    // id equal to R.id.refresh_home.
    missingId: {
      id = R.id.account_content;
      LinearLayout accountContent = rootView.findViewById(R.id.account_content);
      if (accountContent == null) {
        break missingId;
      }

      id = R.id.container_pager;
      CustomPager containerPager = rootView.findViewById(R.id.container_pager);
      if (containerPager == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws ClassCastException before the
      // remaining lookups run.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.refresh_home;
      SwipeRefreshLayout refreshHome = rootView.findViewById(R.id.refresh_home);
      if (refreshHome == null) {
        break missingId;
      }

      id = R.id.scrollHome;
      NestedScrollView scrollHome = rootView.findViewById(R.id.scrollHome);
      if (scrollHome == null) {
        break missingId;
      }

      return new FragmentHomeViBinding((RelativeLayout) rootView, accountContent, containerPager,
          content, refreshHome, scrollHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
