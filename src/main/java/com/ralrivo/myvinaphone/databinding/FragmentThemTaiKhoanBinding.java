/*
 * Holds a RelativeLayout root with a FrameLayout, a NestedScrollView and a RecyclerView: the same
 * first two ids as FragmentThemCoDinhBinding, plus the list. Inflation and binding follow one
 * path. inflate builds the tree, and bind checks the three ids in order and builds a holder whose
 * fields never change. If a view is missing, bind throws with the resource name of the first one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class FragmentThemTaiKhoanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flStartApp;

  @NonNull
  public final NestedScrollView nestScroll;

  /**
   * Only the reference is held here. Nothing in this class sets its adapter or layout manager;
   * that is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentThemTaiKhoanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flStartApp, @NonNull NestedScrollView nestScroll,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flStartApp = flStartApp;
    this.nestScroll = nestScroll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemTaiKhoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemTaiKhoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the one-argument overload, this uses a real parent when one is given, so the root's
    // layout attributes are resolved against it. attachToParent true needs that parent to be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_them_tai_khoan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemTaiKhoanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.flStartApp;
      FrameLayout flStartApp = rootView.findViewById(R.id.flStartApp);
      if (flStartApp == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(R.id.nestScroll);
      if (nestScroll == null) {
        break missingId;
      }

      // The RecyclerView is looked up last, so it is reported only when both flStartApp and
      // nestScroll were found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and is checked only after all three
      // children are found.
      return new FragmentThemTaiKhoanBinding((RelativeLayout) rootView, flStartApp, nestScroll,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
