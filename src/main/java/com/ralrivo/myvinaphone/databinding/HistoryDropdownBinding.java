/*
 * Binds the history_dropdown layout: inflate loads the tree and hands its root to bind, which
 * finds a CardView and a ListView by ID and stores them with the root in final fields. Callers
 * then use these fields instead of repeated lookups.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class HistoryDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardviewLogin;

  @NonNull
  public final ListView listViewHistory;

  private HistoryDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardviewLogin, @NonNull ListView listViewHistory) {
    this.rootView = rootView;
    this.cardviewLogin = cardviewLogin;
    this.listViewHistory = listViewHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated view rather than the parent, while
    // parent can still supply layout parameters. Attaching is done on its own just below.
    View root = inflater.inflate(R.layout.history_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDropdownBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so when a check breaks out, the exception names the first
    // view that was not found.
    missingId: {
      id = R.id.cardviewLogin;
      CardView cardviewLogin = rootView.findViewById(id);
      if (cardviewLogin == null) {
        break missingId;
      }

      id = R.id.listViewHistory;
      ListView listViewHistory = rootView.findViewById(id);
      if (listViewHistory == null) {
        break missingId;
      }

      return new HistoryDropdownBinding((LinearLayout) rootView, cardviewLogin, listViewHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
