/*
 * Gives typed access to the add-on service detail layout: a refresh wrapper, an app bar, a card, a
 * list and a text view under a LinearLayout root. inflate builds the tree and hands it to bind.
 * bind finds each child by ID in a fixed order and creates the holder only when all five are
 * present. A missing view ends the search at once and raises an exception naming that resource, so
 * a partly filled holder is never returned.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentServiceDetailAddOnBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the LinearLayout the layout is
   * expected to have at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTaoDonHang;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private FragmentServiceDetailAddOnBinding(@NonNull LinearLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CardView cardViewService, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTaoDonHang) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.recyclerView = recyclerView;
    this.tvTaoDonHang = tvTaoDonHang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.fragment_service_detail_add_on, parent, false);
    if (attachToParent) {
      // Attaches only on request; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailAddOnBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // still holding the ID that was being searched for.
    missingId: {
      // id is set before each lookup so that a break reports that view. For example, if
      // appBarLayout is absent, id holds R.id.appBarLayout when the block exits.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTaoDonHang;
      TextView tvTaoDonHang = rootView.findViewById(R.id.tvTaoDonHang);
      if (tvTaoDonHang == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new FragmentServiceDetailAddOnBinding((LinearLayout) rootView, allRefressLayout,
          appBarLayout, cardViewService, recyclerView, tvTaoDonHang);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
