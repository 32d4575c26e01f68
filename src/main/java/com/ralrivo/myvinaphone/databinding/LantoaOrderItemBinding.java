/*
 * Binds the lantoa_order_item layout, a CardView root with six text views. inflate produces the
 * view tree, and bind resolves the six ids in a fixed order, storing each as a public final field.
 * The binding exists only once every lookup succeeds, and getRoot hands back the CardView for use
 * as the item's view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LantoaOrderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lantoaDateGts;

  @NonNull
  public final TextView lantoaHoaHongs;

  @NonNull
  public final TextView lantoaNames;

  @NonNull
  public final TextView lantoaSdts;

  @NonNull
  public final TextView lantoaStatuss;

  /**
   * Typed as TextView, so whatever sits under the viewAll id must be a TextView, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView viewAll;

  private LantoaOrderItemBinding(@NonNull CardView rootView, @NonNull TextView lantoaDateGts,
      @NonNull TextView lantoaHoaHongs, @NonNull TextView lantoaNames, @NonNull TextView lantoaSdts,
      @NonNull TextView lantoaStatuss, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.lantoaDateGts = lantoaDateGts;
    this.lantoaHoaHongs = lantoaHoaHongs;
    this.lantoaNames = lantoaNames;
    this.lantoaSdts = lantoaSdts;
    this.lantoaStatuss = lantoaStatuss;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LantoaOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantoaOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller gets a detached CardView that still carries layout
    // params built for parent, ready to be added to that parent type later.
    View root = inflater.inflate(R.layout.lantoa_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantoaOrderItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this order: lantoa_date_gts, lantoa_hoa_hongs, lantoa_names,
      // lantoa_sdts, lantoa_statuss, viewAll. If the third and fifth are both absent, only
      // lantoa_names appears in the error.
      id = R.id.lantoa_date_gts;
      TextView lantoaDateGts = rootView.findViewById(id);
      if (lantoaDateGts == null) {
        break missingId;
      }

      id = R.id.lantoa_hoa_hongs;
      TextView lantoaHoaHongs = rootView.findViewById(id);
      if (lantoaHoaHongs == null) {
        break missingId;
      }

      id = R.id.lantoa_names;
      TextView lantoaNames = rootView.findViewById(id);
      if (lantoaNames == null) {
        break missingId;
      }

      id = R.id.lantoa_sdts;
      TextView lantoaSdts = rootView.findViewById(id);
      if (lantoaSdts == null) {
        break missingId;
      }

      id = R.id.lantoa_statuss;
      TextView lantoaStatuss = rootView.findViewById(id);
      if (lantoaStatuss == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      // The CardView cast runs only after every lookup succeeds, so a layout with both a wrong
      // root and a missing child reports the missing child.
      return new LantoaOrderItemBinding((CardView) rootView, lantoaDateGts, lantoaHoaHongs,
          lantoaNames, lantoaSdts, lantoaStatuss, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
