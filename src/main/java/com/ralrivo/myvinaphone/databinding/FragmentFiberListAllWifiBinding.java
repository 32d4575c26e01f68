/*
 * Binds the fragment_fiber_list_all_wifi layout, whose root is a ConstraintLayout, to a
 * RecyclerView and a LinearLayout. The inflate overloads inflate the layout and delegate to bind.
 * bind requires both children, returning the binding when both exist and throwing with the missing
 * ID's name otherwise.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentFiberListAllWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite its rlt prefix, this view is a LinearLayout, and the lookup below uses that type.
   */
  @NonNull
  public final LinearLayout rltToolbar;

  private FragmentFiberListAllWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rltToolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rltToolbar = rltToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiberListAllWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiberListAllWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the optional addView attaches the root
    // afterwards and assumes a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fiber_list_all_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiberListAllWifiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found.
    // For example, a missing rltToolbar yields R.id.rltToolbar in the message.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = rootView.findViewById(R.id.rltToolbar);
      if (rltToolbar == null) {
        break missingId;
      }

      // getRoot returns this ConstraintLayout, so the layout root must be that type or the cast
      // throws.
      return new FragmentFiberListAllWifiBinding((ConstraintLayout) rootView, recyclerView,
          rltToolbar);
    }
    // getResourceName converts the failing ID to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
