/*
 * Gives typed access to the fixed-line service detail layout: a refresh wrapper, an app bar, a
 * card, a list and a text view under a LinearLayout root. inflate creates the tree without
 * attaching it, adds it to parent only on request, then calls bind. bind finds each child by ID in
 * a fixed order and constructs the holder only when all five exist. Otherwise it throws at the
 * first missing view, naming its resource.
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

public final class FragmentServiceDetailCoDinhBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as a LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The refresh type comes from the app's own package, so the view with this ID must be that
   * class.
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

  /**
   * Private, so holders are built only by bind once every lookup has succeeded.
   */
  private FragmentServiceDetailCoDinhBinding(@NonNull LinearLayout rootView,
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
  public static FragmentServiceDetailCoDinhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailCoDinhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the optional addView below is the only place the
    // view joins parent.
    View root = inflater.inflate(R.layout.fragment_service_detail_co_dinh, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailCoDinhBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this block, so control falls to the exception code with id
    // naming the view that was not found.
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

      // If the list is missing, id already holds R.id.recyclerView, so the message names it even
      // though the three views before it were found.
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

      // Reached only after all five lookups succeed; a root that is not a LinearLayout makes the
      // cast throw.
      return new FragmentServiceDetailCoDinhBinding((LinearLayout) rootView, allRefressLayout,
          appBarLayout, cardViewService, recyclerView, tvTaoDonHang);
    }
    // getResourceName converts the numeric ID into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
