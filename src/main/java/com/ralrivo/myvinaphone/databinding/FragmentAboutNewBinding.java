/*
 * Gives typed access to the fragment_about_new layout: a RelativeLayout root with a card, an
 * image, an inner RelativeLayout and two text views. The inflate overloads build the tree and pass
 * its root to bind, which looks up the five ids in order and returns a binding only if all are
 * found, otherwise throwing with the first missing id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentAboutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewHelp;

  @NonNull
  public final ImageView ivDown4;

  @NonNull
  public final RelativeLayout rlGioiThieu;

  @NonNull
  public final TextView tvGioiThieu;

  /**
   * Bound from R.id.tvVerson, the same spelling the field uses.
   */
  @NonNull
  public final TextView tvVerson;

  private FragmentAboutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewHelp, @NonNull ImageView ivDown4,
      @NonNull RelativeLayout rlGioiThieu, @NonNull TextView tvGioiThieu,
      @NonNull TextView tvVerson) {
    this.rootView = rootView;
    this.cardViewHelp = cardViewHelp;
    this.ivDown4 = ivDown4;
    this.rlGioiThieu = rlGioiThieu;
    this.tvGioiThieu = tvGioiThieu;
    this.tvVerson = tvVerson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
   * container and the caller attaches it.
   */
  @NonNull
  public static FragmentAboutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_new, parent, false);
    // Needs a non-null parent when true; the root is attached before bind runs, so a failed bind
    // leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    missingId: {
      id = R.id.cardViewHelp;
      CardView cardViewHelp = rootView.findViewById(id);
      if (cardViewHelp == null) {
        break missingId;
      }

      id = R.id.ivDown4;
      ImageView ivDown4 = rootView.findViewById(id);
      if (ivDown4 == null) {
        break missingId;
      }

      id = R.id.rlGioiThieu;
      RelativeLayout rlGioiThieu = rootView.findViewById(id);
      if (rlGioiThieu == null) {
        break missingId;
      }

      id = R.id.tvGioiThieu;
      TextView tvGioiThieu = rootView.findViewById(id);
      if (tvGioiThieu == null) {
        break missingId;
      }

      id = R.id.tvVerson;
      TextView tvVerson = rootView.findViewById(id);
      if (tvVerson == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all five lookups, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentAboutNewBinding((RelativeLayout) rootView, cardViewHelp, ivDown4,
          rlGioiThieu, tvGioiThieu, tvVerson);
    }
    // If ivDown4 is missing, cardViewHelp passes, id equals R.id.ivDown4, and the three later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
