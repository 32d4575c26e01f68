/*
 * Wraps the inflated fragment_vplus_home_container layout, a LinearLayout root holding a
 * CommonTabLayout and a CustomViewPagerVPlus, and exposes both children as final fields. Callers
 * get an instance from inflate, which inflates the layout and then binds it, or from bind on a
 * view that is already inflated. Both paths end in bind's lookups, so an instance exists only when
 * every required child was found.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.CustomViewPagerVPlus;

public final class FragmentVplusHomeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout slideSelect;

  @NonNull
  public final CustomViewPagerVPlus viewPager;

  private FragmentVplusHomeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout slideSelect, @NonNull CustomViewPagerVPlus viewPager) {
    this.rootView = rootView;
    this.slideSelect = slideSelect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the addView below, so the root is added once and only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_vplus_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusHomeContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.slide_select;
      CommonTabLayout slideSelect = rootView.findViewById(id);
      if (slideSelect == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPagerVPlus viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentVplusHomeContainerBinding((LinearLayout) rootView, slideSelect, viewPager);
    }
    // This line is reached only through a break, so id holds the first lookup that failed.
    // getResourceName turns that int into a readable name; for example, the name ends in
    // id/view_pager when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
