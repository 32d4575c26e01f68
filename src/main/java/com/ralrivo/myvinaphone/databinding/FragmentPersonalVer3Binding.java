/*
 * Binds the fragment_personal_ver3 layout, holding an app bar, a pager with its tab strip, and
 * their containers, to typed references. inflate builds the tree and passes it to bind, which
 * finds each of the five views by id in a fixed order. bind either returns an instance with all of
 * them set or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentPersonalVer3Binding implements ViewBinding {
  /**
   * The same object that bind received, cast to FrameLayout; it is not looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout pagerContent;

  @NonNull
  public final PagerTabStrip pagerTabStrip;

  @NonNull
  public final LinearLayout personalFrag;

  @NonNull
  public final ViewPager personalViewpager;

  /**
   * Private, so only bind creates instances, and only after all five lookups have succeeded.
   */
  private FragmentPersonalVer3Binding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout pagerContent,
      @NonNull PagerTabStrip pagerTabStrip, @NonNull LinearLayout personalFrag,
      @NonNull ViewPager personalViewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pagerContent = pagerContent;
    this.pagerTabStrip = pagerTabStrip;
    this.personalFrag = personalFrag;
    this.personalViewpager = personalViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalVer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalVer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting parent supply layout parameters.
    // A true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_personal_ver3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalVer3Binding bind(@NonNull View rootView) {
    // Keeps the id of the first view not found, for the error message below.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing id; for example, a
    // missing pager_tab_strip stops the checks before personal_frag is looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pager_content;
      RelativeLayout pagerContent = rootView.findViewById(id);
      if (pagerContent == null) {
        break missingId;
      }

      id = R.id.pager_tab_strip;
      PagerTabStrip pagerTabStrip = rootView.findViewById(id);
      if (pagerTabStrip == null) {
        break missingId;
      }

      id = R.id.personal_frag;
      LinearLayout personalFrag = rootView.findViewById(id);
      if (personalFrag == null) {
        break missingId;
      }

      id = R.id.personal_viewpager;
      ViewPager personalViewpager = rootView.findViewById(id);
      if (personalViewpager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after every child has
      // been found.
      return new FragmentPersonalVer3Binding((FrameLayout) rootView, appBarLayout, pagerContent,
          pagerTabStrip, personalFrag, personalViewpager);
    }
    // Turns the numeric id into its package:type/entry name so the exception text says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
