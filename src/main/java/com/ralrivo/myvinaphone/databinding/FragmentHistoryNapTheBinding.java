/*
 * Gives typed access to the views of the fragment_history_nap_the layout, so callers read them
 * from final fields instead of looking each one up. Either inflate overload inflates the layout
 * and passes its root to bind. bind can also be called directly on a view inflated elsewhere. It
 * finds five child views by ID and stops at the first absent one, or else builds the holder.
 * getRoot returns the top RelativeLayout, which a caller attaches or returns as the fragment's
 * view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentHistoryNapTheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmptyData;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so the only instances are those that bind builds after all five lookups have
   * succeeded; no field can be null.
   */
  private FragmentHistoryNapTheBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewService, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlEmptyData,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.rlEmptyData = rlEmptyData;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryNapTheBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached; the
    // caller must add it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryNapTheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root and not the parent,
    // which is what bind needs. The parent still supplies the root's layout params. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_history_nap_the, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryNapTheBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlEmptyData;
      RelativeLayout rlEmptyData = rootView.findViewById(id);
      if (rlEmptyData == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here instead of the missing-view message.
      return new FragmentHistoryNapTheBinding((RelativeLayout) rootView, cardViewService, ivEmpty,
          recyclerView, rlEmptyData, tvEmpty);
    }
    // id still holds the ID of the failed lookup, so the message carries its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
