/*
 * Gives typed access to the three text views of a history list item (date, name and points) under
 * a LinearLayout root. Inflation goes through bind, which resolves the views in a fixed order. At
 * the first one absent, bind leaves the labelled block and throws a NullPointerException that
 * names that id.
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

public final class ItemHistoryRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateHis;

  @NonNull
  public final TextView nameHis;

  @NonNull
  public final TextView pointHis;

  private ItemHistoryRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView dateHis,
      @NonNull TextView nameHis, @NonNull TextView pointHis) {
    this.rootView = rootView;
    this.dateHis = dateHis;
    this.nameHis = nameHis;
    this.pointHis = pointHis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means inflate always returns the item
    // view, whichever branch runs.
    View root = inflater.inflate(R.layout.item_history_recycler, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryRecyclerBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    missingId: {
      // Lookups run date, name, points; if both date_his and point_his are absent, only date_his
      // is reported.
      TextView dateHis = rootView.findViewById(R.id.date_his);
      if (dateHis == null) {
        id = R.id.date_his;
        break missingId;
      }
      TextView nameHis = rootView.findViewById(R.id.name_his);
      if (nameHis == null) {
        id = R.id.name_his;
        break missingId;
      }
      TextView pointHis = rootView.findViewById(R.id.point_his);
      if (pointHis == null) {
        id = R.id.point_his;
        break missingId;
      }
      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemHistoryRecyclerBinding((LinearLayout) rootView, dateHis, nameHis, pointHis);
    }
    // Reached only through a break, so id always holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
