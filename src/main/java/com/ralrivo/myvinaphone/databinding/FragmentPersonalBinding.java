/*
 * Binds the personal screen layout, R.layout.fragment_personal. inflate builds the tree, and bind
 * resolves a RelativeLayout, a PagerTabStrip, a LinearLayout, a ViewPager and a Toolbar by id. The
 * private constructor then stores them with the FrameLayout root. Lookups run in constructor
 * order, and the first absent id stops binding with a NullPointerException.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.ralrivo.myvinaphone.R;

public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout pagerContent;

  @NonNull
  public final PagerTabStrip pagerTabStrip;

  @NonNull
  public final LinearLayout personalFrag;

  @NonNull
  public final ViewPager personalViewpager;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout pagerContent, @NonNull PagerTabStrip pagerTabStrip,
      @NonNull LinearLayout personalFrag, @NonNull ViewPager personalViewpager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pagerContent = pagerContent;
    this.pagerTabStrip = pagerTabStrip;
    this.personalFrag = personalFrag;
    this.personalViewpager = personalViewpager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. Attaching happens
   * through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the return, leaving id on the failed view for the message
    // below.
    missingId: {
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

      // Looked up under R.id.toolbar, while the activated package binding uses R.id.toolbar_ for
      // its toolbar field.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting here means the layout's top view has to be a FrameLayout, or bind throws
      // ClassCastException.
      return new FragmentPersonalBinding((FrameLayout) rootView, pagerContent, pagerTabStrip,
          personalFrag, personalViewpager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
