/*
 * Gives typed access to the fragment_account_pager2 layout: a ConstraintLayout root with one
 * guideline and two text views. inflate builds the tree and hands its root to bind, which checks
 * the three ids in order and throws naming the first one not found.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentAccountPager2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and draws nothing, yet bind
   * still requires it to be present.
   */
  @NonNull
  public final Guideline line1;

  @NonNull
  public final TextView tvwLeftValue;

  @NonNull
  public final TextView tvwRightValue;

  private FragmentAccountPager2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline line1, @NonNull TextView tvwLeftValue, @NonNull TextView tvwRightValue) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvwLeftValue = tvwLeftValue;
    this.tvwRightValue = tvwRightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPager2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_pager2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPager2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    missingId: {
      id = R.id.line1;
      Guideline line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvwLeftValue;
      TextView tvwLeftValue = rootView.findViewById(id);
      if (tvwLeftValue == null) {
        break missingId;
      }

      id = R.id.tvwRightValue;
      TextView tvwRightValue = rootView.findViewById(id);
      if (tvwRightValue == null) {
        break missingId;
      }

      // Reached only when line1 and both text views were found; the root must also be a
      // ConstraintLayout or this cast throws.
      return new FragmentAccountPager2Binding((ConstraintLayout) rootView, line1, tvwLeftValue,
          tvwRightValue);
    }
    // A layout lacking tvwRightValue passes the first two lookups and reports R.id.tvwRightValue
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
