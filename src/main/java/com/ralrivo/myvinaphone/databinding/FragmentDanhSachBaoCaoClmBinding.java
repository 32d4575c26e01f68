/*
 * Gives typed access to the fragment_danh_sach_bao_cao_clm layout, a RelativeLayout root holding a
 * CardView, a RecyclerView and a LinearLayout. The inflate overloads create the view tree and pass
 * the root to bind. bind resolves the three views by ID and returns an immutable holder, or throws
 * a NullPointerException for the first missing ID.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentDanhSachBaoCaoClmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed LinearLayout, so the view with this ID must be a LinearLayout or a subclass. Otherwise
   * the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rltToolbar;

  private FragmentDanhSachBaoCaoClmBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewService, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rltToolbar) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
    this.recyclerView = recyclerView;
    this.rltToolbar = rltToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDanhSachBaoCaoClmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the tree detached, with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDanhSachBaoCaoClmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent set to true needs a non-null
    // parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_danh_sach_bao_cao_clm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDanhSachBaoCaoClmBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the view that was not found. For example, if recyclerView is missing,
    // the message names recyclerView and rltToolbar is never looked up.
    missingId: {
      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = rootView.findViewById(id);
      if (rltToolbar == null) {
        break missingId;
      }

      return new FragmentDanhSachBaoCaoClmBinding((RelativeLayout) rootView, cardViewService,
          recyclerView, rltToolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
