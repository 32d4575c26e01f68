/*
 * Binds the block_family layout, a CardView holding a description text view and a fiber text view.
 * Both inflate calls end in bind, which looks up the two text views by ID and returns an instance,
 * or throws with the name of the first one missing.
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

public final class BlockFamilyBinding implements ViewBinding {
  /**
   * Root of the card layout; bind casts the given view to CardView, so binding a view of another
   * type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFiber;

  private BlockFamilyBinding(@NonNull CardView rootView, @NonNull TextView tvDescription,
      @NonNull TextView tvFiber) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvFiber = tvFiber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the card take layout params from the parent
    // without being added to it; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.block_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFamilyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(R.id.tvDescription);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFiber;
      TextView tvFiber = rootView.findViewById(R.id.tvFiber);
      if (tvFiber == null) {
        break missingId;
      }

      return new BlockFamilyBinding((CardView) rootView, tvDescription, tvFiber);
    }
    // Reached only after a break, with id set to tvDescription or tvFiber, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
