/*
 * Binds the chi_tiet_hoa_don_list_layout layout: a LinearLayout root with a card, a RecyclerView,
 * a RelativeLayout and two text views exposed as fields. Callers use inflate to build the tree, or
 * bind on one that already exists. bind looks up the five child views by ID in the order
 * cardViewThanhToan, recyclerView, rlTraCuuThanhToan, tvPrice, tvTongHoaDon, and constructs the
 * binding only when every lookup succeeds.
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

public final class ChiTietHoaDonListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewThanhToan;

  /**
   * Handed out as found; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTraCuuThanhToan;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTongHoaDon;

  private ChiTietHoaDonListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTraCuuThanhToan, @NonNull TextView tvPrice,
      @NonNull TextView tvTongHoaDon) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.recyclerView = recyclerView;
    this.rlTraCuuThanhToan = rlTraCuuThanhToan;
    this.tvPrice = tvPrice;
    this.tvTongHoaDon = tvTongHoaDon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChiTietHoaDonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChiTietHoaDonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own LinearLayout, which bind casts;
    // attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.chi_tiet_hoa_don_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChiTietHoaDonListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by returning the finished binding or by a break, which
    // skips to the throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = rootView.findViewById(R.id.cardViewThanhToan);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTraCuuThanhToan;
      RelativeLayout rlTraCuuThanhToan = rootView.findViewById(R.id.rlTraCuuThanhToan);
      if (rlTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTongHoaDon;
      TextView tvTongHoaDon = rootView.findViewById(R.id.tvTongHoaDon);
      if (tvTongHoaDon == null) {
        break missingId;
      }

      // All five lookups have returned non-null by this point, matching the constructor's @NonNull
      // parameters; the root cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new ChiTietHoaDonListLayoutBinding((LinearLayout) rootView, cardViewThanhToan,
          recyclerView, rlTraCuuThanhToan, tvPrice, tvTongHoaDon);
    }
    // For instance, if tvPrice is missing, id still equals R.id.tvPrice and the message ends with
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
