/*
 * Binds the fragment_history_cuoc_goi layout, a FrameLayout root, to a LineChart and the
 * tvChuKyCuoc TextView. inflate creates the views and calls bind; bind finds both children by id
 * and throws naming the first absent one, so a returned instance never holds a null view.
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

public final class FragmentHistoryCuocGoiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvChuKyCuoc;

  private FragmentHistoryCuocGoiBinding(@NonNull FrameLayout rootView,
      @NonNull LineChart lineChart, @NonNull TextView tvChuKyCuoc) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.tvChuKyCuoc = tvChuKyCuoc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryCuocGoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryCuocGoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history_cuoc_goi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryCuocGoiBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view; with lineChart
    // absent, tvChuKyCuoc is never searched and the message names lineChart.
    missingId: {
      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tvChuKyCuoc;
      TextView tvChuKyCuoc = rootView.findViewById(id);
      if (tvChuKyCuoc == null) {
        break missingId;
      }

      // Both views were found; the root must be a FrameLayout or the cast throws.
      return new FragmentHistoryCuocGoiBinding((FrameLayout) rootView, lineChart, tvChuKyCuoc);
    }
    // The resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
