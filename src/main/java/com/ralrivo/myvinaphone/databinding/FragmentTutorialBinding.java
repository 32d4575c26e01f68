/*
 * Binds the fragment_tutorial layout, which holds a CircleIndicator from the circleindicator
 * library and an AutoScrollViewPager from the autoscrollviewpager library under a RelativeLayout
 * root. inflate always ends in bind, which finds both views by id. bind returns a binding only
 * when both views exist and throws naming the first one it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public final class FragmentTutorialBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CircleIndicator indicatorTutorial;

  public final AutoScrollViewPager scrollViewPager;

  private FragmentTutorialBinding(RelativeLayout rootView,
      CircleIndicator indicatorTutorial,
      AutoScrollViewPager scrollViewPager) {
    this.rootView = rootView;
    this.indicatorTutorial = indicatorTutorial;
    this.scrollViewPager = scrollViewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind receives the layout's own root; attaching is a separate
   * addView call that requires a non-null parent.
   */
  public static FragmentTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTutorialBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The indicator is looked up before the pager, so if both are missing the exception names
    // indicatorTutorial.
    missingId: {
      id = R.id.indicatorTutorial;
      CircleIndicator indicatorTutorial = rootView.findViewById(R.id.indicatorTutorial);
      if (indicatorTutorial == null) {
        break missingId;
      }

      id = R.id.scrollViewPager;
      AutoScrollViewPager scrollViewPager = rootView.findViewById(R.id.scrollViewPager);
      if (scrollViewPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      return new FragmentTutorialBinding((RelativeLayout) rootView, indicatorTutorial,
          scrollViewPager);
    }
    // id still holds the id of the lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
