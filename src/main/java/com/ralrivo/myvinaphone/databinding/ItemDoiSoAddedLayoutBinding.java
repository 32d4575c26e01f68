/*
 * Binds item_doi_so_added_layout, whose RelativeLayout root must contain the cbButton CheckBox and
 * the tvPhoneNumber TextView. The inflate overloads pass the new root to bind. bind checks both
 * children and builds an instance only when both exist; otherwise it throws.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemDoiSoAddedLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final TextView tvPhoneNumber;

  private ItemDoiSoAddedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbButton, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent layout params.
   */
  @NonNull
  public static ItemDoiSoAddedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemDoiSoAddedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doi_so_added_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoiSoAddedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // cbButton is checked first, so if both views are absent the message names cbButton.
      id = R.id.cbButton;
      CheckBox cbButton = rootView.findViewById(id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ItemDoiSoAddedLayoutBinding((RelativeLayout) rootView, cbButton, tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
