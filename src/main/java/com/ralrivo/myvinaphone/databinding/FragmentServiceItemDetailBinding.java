/*
 * Binds the fragment_service_item_detail layout, whose root is a RelativeLayout containing an app
 * bar, a ViewPager, a close image, an inner LinearLayout, a tab bar and a title. The inflate
 * overloads build the tree and delegate to bind. bind finds the six children in order and
 * constructs the instance only when all are present; otherwise it throws a NullPointerException
 * naming the first missing view. The fields are final and non-null after construction.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentServiceItemDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager customViewPagerDetail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lnRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it has already rejected any missing view.
   */
  private FragmentServiceItemDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager customViewPagerDetail,
      @NonNull ImageView ivClose, @NonNull LinearLayout lnRoot, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.customViewPagerDetail = customViewPagerDetail;
    this.ivClose = ivClose;
    this.lnRoot = lnRoot;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned as RelativeLayout because bind casts the layout root to that type.
    return rootView;
  }

  @NonNull
  public static FragmentServiceItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller is responsible for adding the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; when attachToParent is true, addView attaches the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_service_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceItemDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path can report which view was missing.
    int id;
    // A break leaves the block at the first null, so later views go unchecked. If both tabLayout
    // and tvTitle are missing, only tabLayout is named.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.customViewPagerDetail;
      ViewPager customViewPagerDetail = rootView.findViewById(id);
      if (customViewPagerDetail == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lnRoot;
      LinearLayout lnRoot = rootView.findViewById(id);
      if (lnRoot == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The cast fails with ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentServiceItemDetailBinding((RelativeLayout) rootView, appBarLayout,
          customViewPagerDetail, ivClose, lnRoot, tabLayout, tvTitle);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
