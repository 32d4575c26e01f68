/*
 * Binds item_game_list: a ConstraintLayout root, the ivGame ImageView and the viewImag View. The
 * inflate overloads hand the inflated root to bind. bind takes clItem from the root itself, looks
 * up the other two children and throws if either is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the cast root instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivGame;

  /**
   * Plain View type, so any widget class under this id is accepted.
   */
  @NonNull
  public final View viewImag;

  private ItemGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivGame, @NonNull View viewImag) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivGame = ivGame;
    this.viewImag = viewImag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // This cast precedes the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing view could be reported.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.viewImag;
      View viewImag = rootView.findViewById(id);
      if (viewImag == null) {
        break missingId;
      }

      return new ItemGameListBinding((ConstraintLayout) rootView, clItem, ivGame, viewImag);
    }
    // Example: if ivGame is absent, id is R.id.ivGame here, viewImag is never searched, and the
    // message names ivGame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
