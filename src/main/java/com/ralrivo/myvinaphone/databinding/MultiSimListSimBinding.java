/*
 * Wraps the multi_sim_list_sim layout, whose LinearLayout root holds a close icon and a text view.
 * inflate builds the tree detached, adds it to the parent only on request, and then hands it to
 * bind. bind looks up the required children in order and throws on the first one it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class MultiSimListSimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lnCusview;

  @NonNull
  public final TextView tvSimN;

  private MultiSimListSimBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout lnCusview, @NonNull TextView tvSimN) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.lnCusview = lnCusview;
    this.tvSimN = tvSimN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSimListSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSimListSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent's layout parameters still apply but the returned
    // view is the new root rather than the parent; if attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.multi_sim_list_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSimListSimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so it cannot be missing; a root that is not a
      // LinearLayout fails the cast with ClassCastException.
      LinearLayout lnCusview = (LinearLayout) rootView;

      id = R.id.tvSimN;
      TextView tvSimN = (TextView) rootView.findViewById(id);
      if (tvSimN == null) {
        break missingId;
      }

      return new MultiSimListSimBinding((LinearLayout) rootView, imgClose, lnCusview, tvSimN);
    }
    // id still holds the last id tried, so the exception names the view that was not found, in the
    // form package:id/tvSimN.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
