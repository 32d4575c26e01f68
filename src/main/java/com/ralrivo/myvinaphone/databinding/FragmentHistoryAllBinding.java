/*
 * Binds the fragment_history_all layout, whose root is a FrameLayout, to a PieChart and the
 * tvChuKyCuoc TextView. inflate creates the views and then calls bind, which finds each child by
 * id and throws if one is absent, so a returned instance holds non-null views.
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

import com.github.mikephil.charting.charts.PieChart;
import com.ralrivo.myvinaphone.R;

public final class FragmentHistoryAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvChuKyCuoc;

  private FragmentHistoryAllBinding(@NonNull FrameLayout rootView, @NonNull PieChart pieChart,
      @NonNull TextView tvChuKyCuoc) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.tvChuKyCuoc = tvChuKyCuoc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout parameters even though attaching is false here; the view is
    // added just below when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryAllBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found; if
    // pieChart exists but tvChuKyCuoc does not, the message names tvChuKyCuoc.
    missingId: {
      id = R.id.pieChart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tvChuKyCuoc;
      TextView tvChuKyCuoc = rootView.findViewById(id);
      if (tvChuKyCuoc == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentHistoryAllBinding((FrameLayout) rootView, pieChart, tvChuKyCuoc);
    }
    // The numeric id is turned into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
