/*
 * Holds the views of the kho_so_co_san_layout layout: a LinearLayout root containing
 * cardViewKhoSoCoSan, a RelativeLayout and a RecyclerView. Both inflate overloads create the tree
 * and call bind. bind finds the three children by id and fails on the first absent one with a
 * NullPointerException that names it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class KhoSoCoSanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this id must be a LinearLayout; any other type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout cardViewKhoSoCoSan;

  /**
   * Only the RecyclerView reference is held here; the binding sets no adapter or layout manager,
   * so the caller has to supply them.
   */
  @NonNull
  public final RecyclerView recyclerViewCoSan;

  @NonNull
  public final RelativeLayout rlKhoSoCoSan;

  private KhoSoCoSanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewKhoSoCoSan, @NonNull RecyclerView recyclerViewCoSan,
      @NonNull RelativeLayout rlKhoSoCoSan) {
    this.rootView = rootView;
    this.cardViewKhoSoCoSan = cardViewKhoSoCoSan;
    this.recyclerViewCoSan = recyclerViewCoSan;
    this.rlKhoSoCoSan = rlKhoSoCoSan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KhoSoCoSanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KhoSoCoSanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater for layout params only; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.kho_so_co_san_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KhoSoCoSanLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cardViewKhoSoCoSan;
      LinearLayout cardViewKhoSoCoSan = rootView.findViewById(id);
      if (cardViewKhoSoCoSan == null) {
        break missingId;
      }

      id = R.id.recyclerViewCoSan;
      RecyclerView recyclerViewCoSan = rootView.findViewById(id);
      if (recyclerViewCoSan == null) {
        break missingId;
      }

      id = R.id.rlKhoSoCoSan;
      RelativeLayout rlKhoSoCoSan = rootView.findViewById(id);
      if (rlKhoSoCoSan == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root, and a mismatch throws ClassCastException even
      // after all lookups have passed.
      return new KhoSoCoSanLayoutBinding((LinearLayout) rootView, cardViewKhoSoCoSan,
          recyclerViewCoSan, rlKhoSoCoSan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
