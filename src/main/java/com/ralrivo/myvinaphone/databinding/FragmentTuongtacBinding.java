/*
 * Binds the R.layout.fragment_tuongtac layout, whose root is a SwipeRefreshLayout: inflate builds
 * the view tree and bind finds the RecyclerView under it. Only game_recycleview is looked up by
 * id, so a missing recycler is the sole lookup failure, reported as a NullPointerException with
 * its resource name.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentTuongtacBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView gameRecycleview;

  /**
   * Refers to the same object as getRoot(); it is the only view here not found by id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshHome;

  private FragmentTuongtacBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView gameRecycleview, @NonNull SwipeRefreshLayout refreshHome) {
    this.rootView = rootView;
    this.gameRecycleview = gameRecycleview;
    this.refreshHome = refreshHome;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuongtacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuongtacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuongtac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuongtacBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_recycleview;
      RecyclerView gameRecycleview = (RecyclerView) rootView.findViewById(id);
      if (gameRecycleview == null) {
        break missingId;
      }

      // The root layout itself is the refresh container.
      SwipeRefreshLayout refreshHome = (SwipeRefreshLayout) rootView;

      // The root and refreshHome arguments are one SwipeRefreshLayout. A root of another type has
      // already thrown ClassCastException at the refreshHome cast above.
      return new FragmentTuongtacBinding((SwipeRefreshLayout) rootView, gameRecycleview,
          refreshHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
