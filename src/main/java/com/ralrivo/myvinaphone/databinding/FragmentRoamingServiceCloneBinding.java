/*
 * Binds the fragment_roaming_service_clone layout: inflate produces the root and passes it to
 * bind. bind looks up four views in turn and either builds the binding or throws, naming the first
 * one absent. The fields are final references into that tree and nothing else is stored, so the
 * binding is only as current as the view hierarchy it came from.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentRoamingServiceCloneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TwinklingRefreshLayout is a class in the app's own package. The view with this id must be that
   * class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final RecyclerView recyclerViewServiceDetail;

  private FragmentRoamingServiceCloneBinding(@NonNull LinearLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CardView cardViewService, @NonNull RecyclerView recyclerViewServiceDetail) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.recyclerViewServiceDetail = recyclerViewServiceDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoamingServiceCloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoamingServiceCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself. parent
    // only supplies its LayoutParams, and the add happens just below.
    View root = inflater.inflate(R.layout.fragment_roaming_service_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoamingServiceCloneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Checked in field order. The first missing id ends the block, and the remaining views are not
    // looked up.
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

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.recyclerViewServiceDetail;
      RecyclerView recyclerViewServiceDetail = rootView.findViewById(R.id.recyclerViewServiceDetail);
      if (recyclerViewServiceDetail == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new FragmentRoamingServiceCloneBinding((LinearLayout) rootView, allRefressLayout,
          appBarLayout, cardViewService, recyclerViewServiceDetail);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
