/*
 * Gives typed access to the two views of the fragment_list_news layout: a TwinklingRefreshLayout
 * and a RecyclerView under a LinearLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up both views by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentListNewsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id allRefressLayout and typed as the application's TwinklingRefreshLayout.
   */
  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  /**
   * A plain RecyclerView; no adapter is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentListNewsBinding(@NonNull LinearLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not applied and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_list_news, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListNewsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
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

      // Reached only when both lookups succeeded; a root that is not a LinearLayout fails at the
      // cast.
      return new FragmentListNewsBinding((LinearLayout) rootView, allRefressLayout, recyclerView);
    }
    // Names the missing view by its resource name; allRefressLayout is reported first if both are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
