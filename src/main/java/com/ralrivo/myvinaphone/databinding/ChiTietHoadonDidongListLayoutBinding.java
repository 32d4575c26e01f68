/*
 * Binds the chi_tiet_hoadon_didong_list_layout layout, whose LinearLayout root is exposed both
 * through getRoot and as lyResultMobile. It also exposes a card, a RecyclerView, a RelativeLayout
 * and two text views. inflate produces the tree and passes it to bind, which resolves the child
 * views by ID in order. bind builds the instance when all are present, and otherwise throws
 * NullPointerException with the first ID not found.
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

public final class ChiTietHoadonDidongListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewThanhToan;

  /**
   * Same object as rootView: bind assigns it the root cast to LinearLayout instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout lyResultMobile;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RelativeLayout rlTraCuuThanhToan;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvTongHoaDon;

  private ChiTietHoadonDidongListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull LinearLayout lyResultMobile,
      @NonNull RecyclerView recyclerView2, @NonNull RelativeLayout rlTraCuuThanhToan,
      @NonNull TextView tvPrice3, @NonNull TextView tvTongHoaDon) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.lyResultMobile = lyResultMobile;
    this.recyclerView2 = recyclerView2;
    this.rlTraCuuThanhToan = rlTraCuuThanhToan;
    this.tvPrice3 = tvPrice3;
    this.tvTongHoaDon = tvTongHoaDon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChiTietHoadonDidongListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChiTietHoadonDidongListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind needs for
    // its LinearLayout casts.
    View root = inflater.inflate(R.layout.chi_tiet_hoadon_didong_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChiTietHoadonDidongListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is paired with an id assignment, so a break out of the labeled block reports the
    // view that was being sought.
    missingId: {
      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = rootView.findViewById(R.id.cardViewThanhToan);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so there is no null check and id is left unchanged. A
      // root that is not a LinearLayout throws ClassCastException here, before recyclerView2 is
      // checked.
      LinearLayout lyResultMobile = (LinearLayout) rootView;

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = rootView.findViewById(R.id.recyclerView2);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.rlTraCuuThanhToan;
      RelativeLayout rlTraCuuThanhToan = rootView.findViewById(R.id.rlTraCuuThanhToan);
      if (rlTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.tvPrice3;
      TextView tvPrice3 = rootView.findViewById(R.id.tvPrice3);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tvTongHoaDon;
      TextView tvTongHoaDon = rootView.findViewById(R.id.tvTongHoaDon);
      if (tvTongHoaDon == null) {
        break missingId;
      }

      // Passes the root twice: once as rootView and once as lyResultMobile.
      return new ChiTietHoadonDidongListLayoutBinding((LinearLayout) rootView, cardViewThanhToan,
          lyResultMobile, recyclerView2, rlTraCuuThanhToan, tvPrice3, tvTongHoaDon);
    }
    // Example: with the card present but recyclerView2 absent, the break leaves id at
    // R.id.recyclerView2, so the message names recyclerView2 rather than the card or the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
