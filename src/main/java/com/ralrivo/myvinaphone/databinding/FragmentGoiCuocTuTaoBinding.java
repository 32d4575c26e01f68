/*
 * View binding for `fragment_goi_cuoc_tu_tao`, holding a `RelativeLayout` root and seven child
 * views. These include a recycler view and separate no-data views. `inflate` inflates detached,
 * optionally adds the result to the parent, then calls `bind`. `bind` checks the ids in a fixed
 * order and either constructs the binding or throws `NullPointerException` with the first missing
 * id's resource name.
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

public final class FragmentGoiCuocTuTaoBinding implements ViewBinding {
  /**
   * This is the view passed to `bind`, cast to `RelativeLayout`, and it is returned by `getRoot`.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This field is bound to `R.id.banner_nodata`.
   */
  @NonNull
  public final ImageView bannerNodata;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final CardView cardviewNodata;

  @NonNull
  public final RelativeLayout flNews;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is bound to `R.id.relative_nodata`.
   */
  @NonNull
  public final RelativeLayout relativeNodata;

  /**
   * Instances come only from `bind`, after all seven lookups have succeeded.
   */
  private FragmentGoiCuocTuTaoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView bannerNodata,
      @NonNull CardView cardViewService, @NonNull CardView cardviewNodata,
      @NonNull RelativeLayout flNews, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeNodata) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerNodata = bannerNodata;
    this.cardViewService = cardViewService;
    this.cardviewNodata = cardviewNodata;
    this.flNews = flNews;
    this.recyclerView = recyclerView;
    this.relativeNodata = relativeNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoiCuocTuTaoBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoiCuocTuTaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is fixed at false, so `root` is the inflated layout rather than `parent`.
    View root = inflater.inflate(R.layout.fragment_goi_cuoc_tu_tao, parent, false);
    if (attachToParent) {
      // `parent` must be non-null when `attachToParent` is true, otherwise this throws
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoiCuocTuTaoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its id, so a `break` leaves `id` on the view that was not found.
    // For example, a missing `banner_nodata` reports that id and skips the remaining five lookups.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Ids written with underscores are looked up under their resource names, while the fields
      // use camel case.
      id = R.id.banner_nodata;
      ImageView bannerNodata = rootView.findViewById(id);
      if (bannerNodata == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.cardviewNodata;
      CardView cardviewNodata = rootView.findViewById(id);
      if (cardviewNodata == null) {
        break missingId;
      }

      id = R.id.flNews;
      RelativeLayout flNews = rootView.findViewById(id);
      if (flNews == null) {
        break missingId;
      }

      // A null result here means `recyclerView` is absent, and the binding is not created.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last check, and passing it means all seven views were found.
      id = R.id.relative_nodata;
      RelativeLayout relativeNodata = rootView.findViewById(id);
      if (relativeNodata == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the root is not a `RelativeLayout`.
      return new FragmentGoiCuocTuTaoBinding((RelativeLayout) rootView, appBarLayout, bannerNodata,
          cardViewService, cardviewNodata, flNews, recyclerView, relativeNodata);
    }
    // This is reached only through a `break`, so `id` names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
