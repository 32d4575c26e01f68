/*
 * Gives typed access to the views of the fragment_list_multi_sim layout: a Button, a CardView and
 * two LinearLayouts under a RelativeLayout root. The inflate overloads inflate the layout and end
 * in bind. bind finds each view by id and returns a binding only if all five exist; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentListMultiSimBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDangKy;

  @NonNull
  public final CardView cardViewService;

  /**
   * lnMultiSim and rlListDonHang are both typed as LinearLayout, whatever their name prefixes
   * suggest.
   */
  @NonNull
  public final LinearLayout lnMultiSim;

  @NonNull
  public final LinearLayout rlListDonHang;

  /**
   * Only bind constructs instances, passing views it has already checked for null.
   */
  private FragmentListMultiSimBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnDangKy,
      @NonNull CardView cardViewService, @NonNull LinearLayout lnMultiSim,
      @NonNull LinearLayout rlListDonHang) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDangKy = btnDangKy;
    this.cardViewService = cardViewService;
    this.lnMultiSim = lnMultiSim;
    this.rlListDonHang = rlListDonHang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListMultiSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not applied and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListMultiSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, if any, only supplies layout params, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_list_multi_sim, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both btnDangKy and rlListDonHang are missing, only btnDangKy is reported, because it is
   * looked up first.
   */
  @NonNull
  public static FragmentListMultiSimBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDangKy;
      Button btnDangKy = rootView.findViewById(id);
      if (btnDangKy == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.ln_multiSim;
      LinearLayout lnMultiSim = rootView.findViewById(id);
      if (lnMultiSim == null) {
        break missingId;
      }

      id = R.id.rlListDonHang;
      LinearLayout rlListDonHang = rootView.findViewById(id);
      if (rlListDonHang == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views.
      return new FragmentListMultiSimBinding((RelativeLayout) rootView, appBarLayout, btnDangKy,
          cardViewService, lnMultiSim, rlListDonHang);
    }
    // Turns the id held when the block was left into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
