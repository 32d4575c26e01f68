/*
 * Binds item_game_history, whose LinearLayout root must contain two TextViews stored as createTime
 * and giftName. The inflate overloads pass the inflated root to bind. bind looks up both views and
 * builds the binding, or throws a NullPointerException naming the first absent one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemGameHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the create_time id: the ids use underscores, while the fields use camelCase.
   */
  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView giftName;

  private ItemGameHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView createTime,
      @NonNull TextView giftName) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent, no parent layout params.
   */
  @NonNull
  public static ItemGameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static ItemGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameHistoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // create_time is looked up before gift_name, so if both are absent only create_time is named
      // in the exception.
      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed; a different root type throws
      // ClassCastException here.
      return new ItemGameHistoryBinding((LinearLayout) rootView, createTime, giftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
