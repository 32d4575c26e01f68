/*
 * Binds the fragment_news_list_detail layout: a LinearLayout root with a card, a TabLayout, a
 * toolbar row and a ViewPager. Every inflate path ends in bind, which resolves the four children
 * by ID and returns a binding only when all are present. Code using the tab strip and the pager
 * can therefore read the fields without null checks.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentNewsListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final TabLayout lytabTopBtns;

  @NonNull
  public final LinearLayout rltToolbar;

  @NonNull
  public final ViewPager vpContent;

  private FragmentNewsListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewService, @NonNull TabLayout lytabTopBtns,
      @NonNull LinearLayout rltToolbar, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
    this.lytabTopBtns = lytabTopBtns;
    this.rltToolbar = rltToolbar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done explicitly and needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_news_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      // When cardViewService is present but this TabLayout is not, id has already moved to
      // R.id.lytabTopBtns, so the message names the tab strip.
      id = R.id.lytabTopBtns;
      TabLayout lytabTopBtns = rootView.findViewById(R.id.lytabTopBtns);
      if (lytabTopBtns == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = rootView.findViewById(R.id.rltToolbar);
      if (rltToolbar == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = rootView.findViewById(R.id.vpContent);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // though all four lookups succeeded.
      return new FragmentNewsListDetailBinding((LinearLayout) rootView, cardViewService,
          lytabTopBtns, rltToolbar, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
