/*
 * Gives typed access to the two child views of the fragment_list_reported layout, a
 * TwinklingRefreshLayout and a RecyclerView under a RelativeLayout root. Both inflate overloads
 * create the view tree and then hand it to bind, which can also be called directly on a tree
 * inflated elsewhere. bind resolves every child by ID and builds the immutable binding only after
 * all of them are found.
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

public final class FragmentListReportedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentListReportedBinding(@NonNull RelativeLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListReportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListReportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below because inflating with attach set to true would return
    // the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_list_reported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListReportedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the absent view; if only
      // recyclerView is missing, the message reports the resource name of R.id.recyclerView.
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = rootView.findViewById(id);
      if (allRefressLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentListReportedBinding((RelativeLayout) rootView, allRefressLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
