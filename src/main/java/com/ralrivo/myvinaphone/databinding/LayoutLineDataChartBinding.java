/*
 * Holds typed references to the views of the layout_line_data_chart layout, so callers need no
 * lookups of their own. Both inflate overloads create the layout and hand the new root to bind.
 * bind finds six child views by ID and passes them, with the root, to the private constructor. A
 * caller that already has an inflated view can call bind directly. Every field is final and set
 * once, so an instance stays tied to the one view tree it was built from.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutLineDataChartBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the given view to LinearLayout,
   * so the layout must have that type at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnFormChiTiet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlChiTiet;

  @NonNull
  public final CardView tvCardViewChiTiet;

  @NonNull
  public final TextView tvChiTiet;

  @NonNull
  public final TextView tvChiTietSumPrice;

  private LayoutLineDataChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnFormChiTiet, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlChiTiet, @NonNull CardView tvCardViewChiTiet,
      @NonNull TextView tvChiTiet, @NonNull TextView tvChiTietSumPrice) {
    this.rootView = rootView;
    this.lnFormChiTiet = lnFormChiTiet;
    this.recyclerView = recyclerView;
    this.rlChiTiet = rlChiTiet;
    this.tvCardViewChiTiet = tvCardViewChiTiet;
    this.tvChiTiet = tvChiTiet;
    this.tvChiTietSumPrice = tvChiTietSumPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static LayoutLineDataChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineDataChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false stops
    // the inflater from attaching it; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_line_data_chart, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in field order and stops at the first that findViewById does not return. For
   * example, if tvChiTiet is absent, id still holds R.id.tvChiTiet when the block is left, and
   * tvChiTietSumPrice is never searched.
   */
  @NonNull
  public static LayoutLineDataChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break skips the return and lands on the throw below, so the throw runs only after a
    // lookup came back null.
    missingId: {
      id = R.id.lnFormChiTiet;
      LinearLayout lnFormChiTiet = rootView.findViewById(id);
      if (lnFormChiTiet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlChiTiet;
      RelativeLayout rlChiTiet = rootView.findViewById(id);
      if (rlChiTiet == null) {
        break missingId;
      }

      id = R.id.tvCardViewChiTiet;
      CardView tvCardViewChiTiet = rootView.findViewById(id);
      if (tvCardViewChiTiet == null) {
        break missingId;
      }

      id = R.id.tvChiTiet;
      TextView tvChiTiet = rootView.findViewById(id);
      if (tvChiTiet == null) {
        break missingId;
      }

      id = R.id.tvChiTietSumPrice;
      TextView tvChiTietSumPrice = rootView.findViewById(id);
      if (tvChiTietSumPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, even when all
      // six children were found.
      return new LayoutLineDataChartBinding((LinearLayout) rootView, lnFormChiTiet, recyclerView,
          rlChiTiet, tvCardViewChiTiet, tvChiTiet, tvChiTietSumPrice);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
