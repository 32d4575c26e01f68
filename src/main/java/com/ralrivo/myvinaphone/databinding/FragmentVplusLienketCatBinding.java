/*
 * Binds the fragment_vplus_lienket_cat layout, under a ConstraintLayout root, to an ImageView, a
 * RecyclerView and a TextView. bind looks the three ids up in order and builds the binding only
 * when all three are found. The inflate overloads inflate the layout and pass the result to bind,
 * optionally adding the root to a parent first.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusLienketCatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView lienketCatRecycleview;

  @NonNull
  public final TextView tvTitle;

  private FragmentVplusLienketCatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView lienketCatRecycleview,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lienketCatRecycleview = lienketCatRecycleview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusLienketCatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is detached and has no container layout params. The caller adds
    // getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusLienketCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vplus_lienket_cat, parent, false);
    // The add happens after inflation, so bind receives a root that is already inside the parent.
    // findViewById searches only the root and its descendants, so the parent's other children
    // cannot match these ids.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusLienketCatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    // Two of these ids, ivClose and tvTitle, are camel-case in the layout. Renaming either there
    // changes the R.id name used here.
    missingId: {
      id = R.id.ivClose;
      // The generic findViewById result is cast to ImageView when it is assigned. A view of
      // another class under ivClose throws ClassCastException instead of the missing-view
      // exception.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lienket_cat_recycleview;
      RecyclerView lienketCatRecycleview = rootView.findViewById(id);
      if (lienketCatRecycleview == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though every child was
      // found.
      return new FragmentVplusLienketCatBinding((ConstraintLayout) rootView, ivClose,
          lienketCatRecycleview, tvTitle);
    }
    // The exception is reached only by a break, so id holds whichever of the three lookups failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
