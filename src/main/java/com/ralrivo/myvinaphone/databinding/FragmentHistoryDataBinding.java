/*
 * Binds the fragment_history_data layout, a FrameLayout root, to a LineChart and the tvChuKyData
 * TextView. inflate builds the views and passes the root to bind, which finds each child by id and
 * throws a NullPointerException naming the first one absent, so a returned instance never holds a
 * null view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.ralrivo.myvinaphone.R;

public final class FragmentHistoryDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvChuKyData;

  private FragmentHistoryDataBinding(@NonNull FrameLayout rootView, @NonNull LineChart lineChart,
      @NonNull TextView tvChuKyData) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.tvChuKyData = tvChuKyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while attaching is done below only on request and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so after a break the message names the view that was not
    // found, for example tvChuKyData when only lineChart exists.
    missingId: {
      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tvChuKyData;
      TextView tvChuKyData = rootView.findViewById(id);
      if (tvChuKyData == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which fails with ClassCastException for any other root
      // type.
      return new FragmentHistoryDataBinding((FrameLayout) rootView, lineChart, tvChuKyData);
    }
    // Turns the numeric id into a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
