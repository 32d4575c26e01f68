/*
 * Gives typed access to the fragment_account_pager layout: a LinearLayout root with five text
 * views. inflate builds the tree and hands its root to bind, which checks the five ids in order
 * and returns a binding only when all exist, otherwise throwing with the first missing id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentAccountPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvwLeftLabel;

  @NonNull
  public final TextView tvwLeftValue;

  @NonNull
  public final TextView tvwRightLabel;

  @NonNull
  public final TextView tvwRightValue;

  @NonNull
  public final TextView tvwValue2;

  /**
   * Private, so bind is the only caller; the five text views arrive in field order after their
   * lookups succeed.
   */
  private FragmentAccountPagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvwLeftLabel, @NonNull TextView tvwLeftValue,
      @NonNull TextView tvwRightLabel, @NonNull TextView tvwRightValue,
      @NonNull TextView tvwValue2) {
    this.rootView = rootView;
    this.tvwLeftLabel = tvwLeftLabel;
    this.tvwLeftValue = tvwLeftValue;
    this.tvwRightLabel = tvwRightLabel;
    this.tvwRightValue = tvwRightValue;
    this.tvwValue2 = tvwValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so the inflater returns the layout's root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_account_pager, parent, false);
    // Requires a non-null parent; the root joins the parent before bind, so it stays there if bind
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    missingId: {
      // findViewById searches the whole tree under the root, so these text views may be nested at
      // any depth; a match of another class throws ClassCastException on assignment.
      id = R.id.tvwLeftLabel;
      TextView tvwLeftLabel = rootView.findViewById(id);
      if (tvwLeftLabel == null) {
        break missingId;
      }

      id = R.id.tvwLeftValue;
      TextView tvwLeftValue = rootView.findViewById(id);
      if (tvwLeftValue == null) {
        break missingId;
      }

      id = R.id.tvwRightLabel;
      TextView tvwRightLabel = rootView.findViewById(id);
      if (tvwRightLabel == null) {
        break missingId;
      }

      id = R.id.tvwRightValue;
      TextView tvwRightValue = rootView.findViewById(id);
      if (tvwRightValue == null) {
        break missingId;
      }

      id = R.id.tvwValue2;
      TextView tvwValue2 = rootView.findViewById(id);
      if (tvwValue2 == null) {
        break missingId;
      }

      return new FragmentAccountPagerBinding((LinearLayout) rootView, tvwLeftLabel, tvwLeftValue,
          tvwRightLabel, tvwRightValue, tvwValue2);
    }
    // With tvwValue2 alone missing, four lookups pass and the message names R.id.tvwValue2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
