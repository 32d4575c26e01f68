/*
 * Gives typed access to five children of the fragment_dichvu_ver3 layout, whose root must be a
 * RelativeLayout: a CircleIndicator, a TabLayout, a RelativeLayout, an AutoScrollViewPager and a
 * ViewPager. inflate builds the layout unattached, adds it to parent on request, then calls bind.
 * bind finds each child by ID in declaration order and throws a NullPointerException naming the
 * first one absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public final class FragmentDichvuVer3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator indicatorBanner;

  @NonNull
  public final TabLayout lytabTopBtns;

  @NonNull
  public final RelativeLayout reBanner;

  @NonNull
  public final AutoScrollViewPager vpBanner;

  @NonNull
  public final ViewPager vpContent;

  private FragmentDichvuVer3Binding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator indicatorBanner, @NonNull TabLayout lytabTopBtns,
      @NonNull RelativeLayout reBanner, @NonNull AutoScrollViewPager vpBanner,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.indicatorBanner = indicatorBanner;
    this.lytabTopBtns = lytabTopBtns;
    this.reBanner = reBanner;
    this.vpBanner = vpBanner;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDichvuVer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDichvuVer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false so the call returns the inflated root instead of parent. parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dichvu_ver3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDichvuVer3Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Lookups run in the order indicatorBanner, lytabTopBtns, reBanner, vpBanner, vpContent. If
    // vpBanner and vpContent are both absent, id holds R.id.vpBanner at the break, so only
    // vpBanner is reported.
    missingId: {
      id = R.id.indicatorBanner;
      CircleIndicator indicatorBanner_ = rootView.findViewById(R.id.indicatorBanner);
      if (indicatorBanner_ == null) {
        break missingId;
      }

      id = R.id.lytabTopBtns;
      TabLayout lytabTopBtns_ = rootView.findViewById(R.id.lytabTopBtns);
      if (lytabTopBtns_ == null) {
        break missingId;
      }

      id = R.id.reBanner;
      RelativeLayout reBanner_ = rootView.findViewById(R.id.reBanner);
      if (reBanner_ == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      AutoScrollViewPager vpBanner_ = rootView.findViewById(R.id.vpBanner);
      if (vpBanner_ == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent_ = rootView.findViewById(R.id.vpContent);
      if (vpContent_ == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root of another type therefore
      // passes every lookup and then throws ClassCastException here.
      return new FragmentDichvuVer3Binding((RelativeLayout) rootView, indicatorBanner_, lytabTopBtns_,
          reBanner_, vpBanner_, vpContent_);
    }
    // At this point id is the ID whose lookup returned null, and getResourceName gives its
    // readable name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
