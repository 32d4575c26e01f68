/*
 * Wraps the item_chart_layout layout, exposing a RelativeLayout char1, a DecoView chartView from
 * the decoviewlib library and two TextViews under a RelativeLayout root. inflate builds the tree
 * and delegates to bind, which finds the four children in the order char1, chartView,
 * textViewDecription, textViewLegend and throws on the first one that is absent. Because chartView
 * is typed as DecoView, the layout must use that class at that id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hookedonplay.decoviewlib.DecoView;
import com.ralrivo.myvinaphone.R;

public final class ItemChartLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout char1;

  /**
   * findViewById's generic result is cast to DecoView on assignment, so a different view class at
   * this id throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final DecoView chartView;

  @NonNull
  public final TextView textViewDecription;

  @NonNull
  public final TextView textViewLegend;

  /**
   * Private; bind is the only caller and passes all four children after checking them.
   */
  private ItemChartLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout char1, @NonNull DecoView chartView,
      @NonNull TextView textViewDecription, @NonNull TextView textViewLegend) {
    this.rootView = rootView;
    this.char1 = char1;
    this.chartView = chartView;
    this.textViewDecription = textViewDecription;
    this.textViewLegend = textViewLegend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the addView below does any attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.char1;
      RelativeLayout char1 = rootView.findViewById(id);
      if (char1 == null) {
        break missingId;
      }

      id = R.id.chartView;
      DecoView chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.textViewDecription;
      TextView textViewDecription = rootView.findViewById(id);
      if (textViewDecription == null) {
        break missingId;
      }

      id = R.id.textViewLegend;
      TextView textViewLegend = rootView.findViewById(id);
      if (textViewLegend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemChartLayoutBinding((RelativeLayout) rootView, char1, chartView,
          textViewDecription, textViewLegend);
    }
    // Reached only by break; for example, with chartView absent the message names chartView and
    // the text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
