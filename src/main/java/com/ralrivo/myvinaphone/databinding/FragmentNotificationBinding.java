/*
 * Binds the fragment_notification layout: a RelativeLayout root holding a TwinklingRefreshLayout,
 * a card and a RecyclerView. Both inflate methods call bind, which looks up the three views in
 * that order. It then either returns a fully populated binding or throws a NullPointerException
 * naming the first missing ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The refresh container type comes from the app's own tkrefreshlayout package. A view of another
   * class with this ID fails with ClassCastException at the lookup in bind.
   */
  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull CardView cardViewService,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.cardViewService = cardViewService;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only on request. A true attachToParent with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = rootView.findViewById(R.id.allRefressLayout);
      if (allRefressLayout == null) {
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

      // The root is cast, not searched for. It must be a RelativeLayout, or the cast throws
      // ClassCastException after all three lookups succeed.
      return new FragmentNotificationBinding((RelativeLayout) rootView, allRefressLayout,
          cardViewService, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
