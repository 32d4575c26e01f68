/*
 * Binds the fragment_thong_tin_thue_bao layout, whose root is a ConstraintLayout, to two typed
 * fields, cardViewService and recyclerView. inflate builds the tree and hands it to bind, which
 * looks up both ids and throws naming the first one it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentThongTinThueBaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentThongTinThueBaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewService, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThongTinThueBaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThongTinThueBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the ConstraintLayout root that
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_thong_tin_thue_bao, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThongTinThueBaoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.cardViewService;
      CardView cardViewService = (CardView) rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Built only after both lookups succeed. rootView must be a ConstraintLayout or this cast
      // throws.
      return new FragmentThongTinThueBaoBinding((ConstraintLayout) rootView, cardViewService,
          recyclerView);
    }
    // If cardViewService is missing, recyclerView is never looked up and the message names
    // cardViewService.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
