/*
 * Gives typed access to the fifteen required child views of the dich_vu_muon_them_layout layout,
 * whose root must be a LinearLayout. The inflate overloads create the tree and pass it to bind,
 * which finds each ID in turn. It builds the binding once all are present, and otherwise throws
 * naming the first absent one. Views are found by ID alone, so their position in the tree does not
 * matter.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

/**
 * Bundles one inflated tree; the public final fields let callers reach each view without their own
 * findViewById calls.
 */
public final class DichVuMuonThemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CardView from androidx.cardview; the view under cardViewThanhToan must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardViewThanhToan;

  /**
   * The ivAdd, rl and tv fields are looked up independently, and bind links none of them to
   * another.
   */
  @NonNull
  public final ImageView ivAddCoDinh;

  @NonNull
  public final ImageView ivAddFiber;

  @NonNull
  public final ImageView ivAddMyTv;

  @NonNull
  public final ImageView ivAddVina;

  @NonNull
  public final RelativeLayout rlCoDinh;

  @NonNull
  public final RelativeLayout rlDichVuMuonThem;

  @NonNull
  public final RelativeLayout rlFiber;

  @NonNull
  public final RelativeLayout rlMyTv;

  @NonNull
  public final RelativeLayout rlVinaPhone;

  @NonNull
  public final TextView tvCoDinh;

  @NonNull
  public final TextView tvDichVuMuonThem;

  @NonNull
  public final TextView tvFiber;

  @NonNull
  public final TextView tvMyTv;

  @NonNull
  public final TextView tvVinaPhone;

  /**
   * Receives the views already checked by bind and the root already cast, in the same order as the
   * lookups.
   */
  private DichVuMuonThemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull ImageView ivAddCoDinh,
      @NonNull ImageView ivAddFiber, @NonNull ImageView ivAddMyTv, @NonNull ImageView ivAddVina,
      @NonNull RelativeLayout rlCoDinh, @NonNull RelativeLayout rlDichVuMuonThem,
      @NonNull RelativeLayout rlFiber, @NonNull RelativeLayout rlMyTv,
      @NonNull RelativeLayout rlVinaPhone, @NonNull TextView tvCoDinh,
      @NonNull TextView tvDichVuMuonThem, @NonNull TextView tvFiber, @NonNull TextView tvMyTv,
      @NonNull TextView tvVinaPhone) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.ivAddCoDinh = ivAddCoDinh;
    this.ivAddFiber = ivAddFiber;
    this.ivAddMyTv = ivAddMyTv;
    this.ivAddVina = ivAddVina;
    this.rlCoDinh = rlCoDinh;
    this.rlDichVuMuonThem = rlDichVuMuonThem;
    this.rlFiber = rlFiber;
    this.rlMyTv = rlMyTv;
    this.rlVinaPhone = rlVinaPhone;
    this.tvCoDinh = tvCoDinh;
    this.tvDichVuMuonThem = tvDichVuMuonThem;
    this.tvFiber = tvFiber;
    this.tvMyTv = tvMyTv;
    this.tvVinaPhone = tvVinaPhone;
  }

  /**
   * Returns the root given to bind; every field points into its subtree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DichVuMuonThemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true, since addView is then called on it;
   * inflating with attachToRoot false keeps the layout root as the returned view either way.
   */
  @NonNull
  public static DichVuMuonThemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dich_vu_muon_them_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DichVuMuonThemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Any failed lookup jumps out of the labeled block to the throw below, with id set to that
    // lookup's ID; success returns from inside the block.
    missingId: {
      // If a layout repeats an ID, findViewById returns the first match in its depth-first search,
      // so only that view is bound.
      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.ivAddCoDinh;
      ImageView ivAddCoDinh = rootView.findViewById(id);
      if (ivAddCoDinh == null) {
        break missingId;
      }

      id = R.id.ivAddFiber;
      ImageView ivAddFiber = rootView.findViewById(id);
      if (ivAddFiber == null) {
        break missingId;
      }

      id = R.id.ivAddMyTv;
      ImageView ivAddMyTv = rootView.findViewById(id);
      if (ivAddMyTv == null) {
        break missingId;
      }

      id = R.id.ivAddVina;
      ImageView ivAddVina = rootView.findViewById(id);
      if (ivAddVina == null) {
        break missingId;
      }

      id = R.id.rlCoDinh;
      RelativeLayout rlCoDinh = rootView.findViewById(id);
      if (rlCoDinh == null) {
        break missingId;
      }

      // rlDichVuMuonThem is checked after rlCoDinh, so if both are missing the message names
      // rlCoDinh.
      id = R.id.rlDichVuMuonThem;
      RelativeLayout rlDichVuMuonThem = rootView.findViewById(id);
      if (rlDichVuMuonThem == null) {
        break missingId;
      }

      id = R.id.rlFiber;
      RelativeLayout rlFiber = rootView.findViewById(id);
      if (rlFiber == null) {
        break missingId;
      }

      id = R.id.rlMyTv;
      RelativeLayout rlMyTv = rootView.findViewById(id);
      if (rlMyTv == null) {
        break missingId;
      }

      id = R.id.rlVinaPhone;
      RelativeLayout rlVinaPhone = rootView.findViewById(id);
      if (rlVinaPhone == null) {
        break missingId;
      }

      id = R.id.tvCoDinh;
      TextView tvCoDinh = rootView.findViewById(id);
      if (tvCoDinh == null) {
        break missingId;
      }

      id = R.id.tvDichVuMuonThem;
      TextView tvDichVuMuonThem = rootView.findViewById(id);
      if (tvDichVuMuonThem == null) {
        break missingId;
      }

      id = R.id.tvFiber;
      TextView tvFiber = rootView.findViewById(id);
      if (tvFiber == null) {
        break missingId;
      }

      id = R.id.tvMyTv;
      TextView tvMyTv = rootView.findViewById(id);
      if (tvMyTv == null) {
        break missingId;
      }

      id = R.id.tvVinaPhone;
      TextView tvVinaPhone = rootView.findViewById(id);
      if (tvVinaPhone == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new DichVuMuonThemLayoutBinding((LinearLayout) rootView, cardViewThanhToan, ivAddCoDinh,
          ivAddFiber, ivAddMyTv, ivAddVina, rlCoDinh, rlDichVuMuonThem, rlFiber, rlMyTv,
          rlVinaPhone, tvCoDinh, tvDichVuMuonThem, tvFiber, tvMyTv, tvVinaPhone);
    }
    // Converts the numeric ID into its resource name, ending in id/ plus the entry, so the message
    // points at the layout entry rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
