/*
 * Binds the fragment_common_2021 layout: a ConstraintLayout root with a TwinklingRefreshLayout, a
 * close image, a RecyclerView, a title and a plain View. inflate creates the tree and then calls
 * bind. bind checks all five IDs in order and throws on the first one missing, so every public
 * field of a returned binding is non-null.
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
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentCommon2021Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any widget class with ID view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private FragmentCommon2021Binding(@NonNull ConstraintLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommon2021Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommon2021Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the root's layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_common_2021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommon2021Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    // A break skips the return and jumps to the error, with id left on the first missing view. For
    // example, a layout without ivClose stops after the allRefressLayout lookup.
    missingId: {
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = rootView.findViewById(id);
      if (allRefressLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCommon2021Binding((ConstraintLayout) rootView, allRefressLayout, ivClose,
          recyclerView, tvTitle, view);
    }
    // Runs only when a lookup returned null and names that ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
