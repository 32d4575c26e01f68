/*
 * Holds typed references to the five child views of the layout_news layout, including a
 * RecyclerView. The inflate overloads create the layout and pass its root to bind. bind looks up
 * each child by ID and gives them, with the root, to the private constructor. All fields are
 * final, so an instance reflects the single view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutNewsBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardViewTinTuc;

  @NonNull
  public final RecyclerView recyclerViewKM;

  @NonNull
  public final RelativeLayout rlTraCuuThanhToan;

  @NonNull
  public final TextView tvTraCuuThanhToan;

  @NonNull
  public final TextView tvXemThemTinTuc;

  private LayoutNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardViewTinTuc,
      @NonNull RecyclerView recyclerViewKM, @NonNull RelativeLayout rlTraCuuThanhToan,
      @NonNull TextView tvTraCuuThanhToan, @NonNull TextView tvXemThemTinTuc) {
    this.rootView = rootView;
    this.cardViewTinTuc = cardViewTinTuc;
    this.recyclerViewKM = recyclerViewKM;
    this.rlTraCuuThanhToan = rlTraCuuThanhToan;
    this.tvTraCuuThanhToan = tvTraCuuThanhToan;
    this.tvXemThemTinTuc = tvXemThemTinTuc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static LayoutNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false yields layout params from the parent
    // without attaching; attaching, if requested, is done next with addView.
    View root = inflater.inflate(R.layout.layout_news, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is needed whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the five views in field order and stops at the first one missing. For example, if
   * rlTraCuuThanhToan is absent, the exception names it and the two TextViews after it are not
   * looked up.
   */
  @NonNull
  public static LayoutNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardViewTinTuc;
      LinearLayout cardViewTinTuc = rootView.findViewById(id);
      if (cardViewTinTuc == null) {
        break missingId;
      }

      id = R.id.recyclerViewKM;
      RecyclerView recyclerViewKM = rootView.findViewById(id);
      if (recyclerViewKM == null) {
        break missingId;
      }

      id = R.id.rlTraCuuThanhToan;
      RelativeLayout rlTraCuuThanhToan = rootView.findViewById(id);
      if (rlTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.tvTraCuuThanhToan;
      TextView tvTraCuuThanhToan = rootView.findViewById(id);
      if (tvTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.tvXemThemTinTuc;
      TextView tvXemThemTinTuc = rootView.findViewById(id);
      if (tvXemThemTinTuc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutNewsBinding((LinearLayout) rootView, cardViewTinTuc, recyclerViewKM,
          rlTraCuuThanhToan, tvTraCuuThanhToan, tvXemThemTinTuc);
    }
    // Runs only after a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
