/*
 * Binds the fragment_home_bundle_upgrade_layout layout to a holder for its refresh container, app
 * bar, service card, list and a text view, under a LinearLayout root. Callers inflate through
 * either inflate overload or hand an inflated view to bind. bind searches the five ids in order
 * and returns a holder only if all of them are present; otherwise it throws a NullPointerException
 * naming the first missing id.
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

@SuppressWarnings("unchecked")
public final class FragmentHomeBundleUpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own TwinklingRefreshLayout, so the layout must declare that class or a
   * subclass under this id. Any other type makes the assignment in bind fail with a
   * ClassCastException.
   */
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

  private FragmentHomeBundleUpgradeLayoutBinding(@NonNull LinearLayout rootView,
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
  public static FragmentHomeBundleUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBundleUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and parent null, as in the one-argument inflate, the root is built
    // without a parent's layout parameters.
    View root = inflater.inflate(R.layout.fragment_home_bundle_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBundleUpgradeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the id before searching, so the error after the block names the view
      // that stopped the chain.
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

      // All five views were found. The root is cast to LinearLayout here, which throws
      // ClassCastException for any other root type.
      return new FragmentHomeBundleUpgradeLayoutBinding((LinearLayout) rootView, allRefressLayout,
          appBarLayout, cardViewService, recyclerView, tvTaoDonHang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
