/*
 * Gives typed access to the item_game_roulette_code_spinner layout: an ImageView and a TextView
 * inside a ConstraintLayout root. inflate builds the tree and passes it to bind, which finds each
 * child by id and throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemGameRouletteCodeSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final TextView tvCode;

  private ItemGameRouletteCodeSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTick, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRouletteCodeSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRouletteCodeSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the code
    // below decides whether to add the view; a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_game_roulette_code_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRouletteCodeSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ivTick is checked before tvCode, so if both are absent the message names ivTick.
      id = R.id.ivTick;
      ImageView ivTick = rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      return new ItemGameRouletteCodeSpinnerBinding((ConstraintLayout) rootView, ivTick, tvCode);
    }
    // This point is reached only through a break, with id still set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
