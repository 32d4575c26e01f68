/*
 * Wraps a list screen layout: a refresh container, an app bar, a card, a RecyclerView, and a
 * no-data container with its banner image. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up the six children in a fixed order and builds the instance only when
 * all are present. A missing child throws NullPointerException naming it, and a root that is not a
 * RelativeLayout throws ClassCastException.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class ListSendTroubleFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field type is the project's own TwinklingRefreshLayout, so the layout must declare that
   * exact class under this id for the assignment in bind to succeed.
   */
  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bannerNodata;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeNodata;

  private ListSendTroubleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView bannerNodata, @NonNull CardView cardViewService,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeNodata) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.appBarLayout = appBarLayout;
    this.bannerNodata = bannerNodata;
    this.cardViewService = cardViewService;
    this.recyclerView = recyclerView;
    this.relativeNodata = relativeNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSendTroubleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSendTroubleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off returns the layout's own root. The parent, when given, only
    // supplies layout params until addView attaches it. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.list_send_trouble_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSendTroubleFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The order is allRefressLayout, appBarLayout, banner_nodata, cardViewService, recyclerView,
    // relative_nodata. The first missing one ends the block with id still set to it. For example,
    // if banner_nodata and recyclerView are both absent, banner_nodata is reported.
    missingId: {
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = rootView.findViewById(R.id.allRefressLayout);
      if (allRefressLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_nodata;
      ImageView bannerNodata = rootView.findViewById(R.id.banner_nodata);
      if (bannerNodata == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_nodata;
      RelativeLayout relativeNodata = rootView.findViewById(R.id.relative_nodata);
      if (relativeNodata == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new ListSendTroubleFragmentBinding((RelativeLayout) rootView, allRefressLayout,
          appBarLayout, bannerNodata, cardViewService, recyclerView, relativeNodata);
    }
    // getResourceName converts the integer id into its package:type/name form so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
