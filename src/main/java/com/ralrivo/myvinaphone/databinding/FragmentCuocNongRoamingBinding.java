/*
 * Gives typed access to the views of the fragment_cuoc_nong_roaming layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves seven required views by ID, including a NestedScrollView and two CardViews, and returns
 * them in an immutable holder. A layout lacking any of those IDs makes bind throw a
 * NullPointerException for the first one missing in lookup order. Callers use the public fields
 * and getRoot afterwards without null checks.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentCuocNongRoamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final CardView cardViewServiceHeader;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleManageAccount;

  @NonNull
  public final TextView tvTitleLanhTho;

  private FragmentCuocNongRoamingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull CardView cardViewServiceHeader, @NonNull NestedScrollView nestScroll,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleManageAccount,
      @NonNull TextView tvTitleLanhTho) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.cardViewServiceHeader = cardViewServiceHeader;
    this.nestScroll = nestScroll;
    this.recyclerView = recyclerView;
    this.titleManageAccount = titleManageAccount;
    this.tvTitleLanhTho = tvTitleLanhTho;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuocNongRoamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached tree whose root has no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuocNongRoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. Attaching happens in the next step, so
    // attachToParent set to true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cuoc_nong_roaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuocNongRoamingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order and stop at the first null. For example, if nestScroll is
    // missing, the error names nestScroll even when later views such as recyclerView are also
    // absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.cardViewServiceHeader;
      CardView cardViewServiceHeader = rootView.findViewById(id);
      if (cardViewServiceHeader == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      // findViewById infers its return type from this variable. A view with this ID but another
      // class fails with a ClassCastException instead of reaching the null check.
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleManageAccount;
      RelativeLayout titleManageAccount = rootView.findViewById(id);
      if (titleManageAccount == null) {
        break missingId;
      }

      id = R.id.tvTitleLanhTho;
      TextView tvTitleLanhTho = rootView.findViewById(id);
      if (tvTitleLanhTho == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so every field of the holder is non-null.
      return new FragmentCuocNongRoamingBinding((RelativeLayout) rootView, appBarLayout,
          cardViewService, cardViewServiceHeader, nestScroll, recyclerView, titleManageAccount,
          tvTitleLanhTho);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
