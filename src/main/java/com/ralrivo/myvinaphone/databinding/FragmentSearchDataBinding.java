/*
 * Binds the fragment_search_data layout, whose root must be a RelativeLayout. inflate produces
 * that root, bind resolves a TwinklingRefreshLayout and a RecyclerView by id, and the private
 * constructor stores them. A missing view stops bind at the first absent id and throws with its
 * resource name, so a binding with null fields is never returned.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentSearchDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  /**
   * The id name recyclerViewServiceDetail also appears in FragmentRoamingServiceCloneBinding. Each
   * binding searches only inside its own root, so the two lookups never reach each other's views.
   */
  @NonNull
  public final RecyclerView recyclerViewServiceDetail;

  private FragmentSearchDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout,
      @NonNull RecyclerView recyclerViewServiceDetail) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.recyclerViewServiceDetail = recyclerViewServiceDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the RelativeLayout root itself is returned and passed
    // to bind. parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_search_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = rootView.findViewById(R.id.allRefressLayout);
      if (allRefressLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewServiceDetail;
      RecyclerView recyclerViewServiceDetail = rootView.findViewById(R.id.recyclerViewServiceDetail);
      if (recyclerViewServiceDetail == null) {
        break missingId;
      }

      // rootView is cast only after both lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentSearchDataBinding((RelativeLayout) rootView, allRefressLayout,
          recyclerViewServiceDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
