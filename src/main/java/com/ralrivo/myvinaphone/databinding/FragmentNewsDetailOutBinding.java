/*
 * Binds the fragment_news_detail_out layout, whose RelativeLayout root holds a card, a
 * LinearLayout named flNews and a toolbar LinearLayout. Inflating always goes through bind. bind
 * finds the three views in order and either builds the binding or throws naming the first missing
 * ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentNewsDetailOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final LinearLayout flNews;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentNewsDetailOutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewService, @NonNull LinearLayout flNews,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
    this.flNews = flNews;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with no parent, no layout params are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the attach below happens only on request. attachToParent
    // true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_news_detail_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailOutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // If cardViewService is found but flNews is not, id has already moved to R.id.flNews, so the
      // message names flNews.
      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.flNews;
      LinearLayout flNews = rootView.findViewById(R.id.flNews);
      if (flNews == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than found. A root that is not a RelativeLayout throws
      // ClassCastException here, after all three lookups succeed.
      return new FragmentNewsDetailOutBinding((RelativeLayout) rootView, cardViewService, flNews,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
