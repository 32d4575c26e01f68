/*
 * Binds the fragment_kho_so_dat_truoc layout to typed references: a LinearLayout root and eight
 * child views, an AppBarLayout, a CardView, two EditTexts, an ImageView and three TextViews.
 * Callers get an instance from either inflate overload, which inflates the tree and delegates to
 * bind, or call bind directly on an existing view. bind resolves each child by ID and calls the
 * private constructor only when all are present, otherwise throwing a NullPointerException that
 * names the missing one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentKhoSoDatTruocBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, the type the root must have for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final EditText etSoHienTai;

  @NonNull
  public final EditText etSoMoi;

  @NonNull
  public final ImageView ivDeleteDatTruoc;

  @NonNull
  public final TextView tvGiaiThich;

  @NonNull
  public final TextView tvSoHienTai;

  @NonNull
  public final TextView tvSoMoi;

  private FragmentKhoSoDatTruocBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull EditText etSoHienTai, @NonNull EditText etSoMoi,
      @NonNull ImageView ivDeleteDatTruoc, @NonNull TextView tvGiaiThich,
      @NonNull TextView tvSoHienTai, @NonNull TextView tvSoMoi) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.etSoHienTai = etSoHienTai;
    this.etSoMoi = etSoMoi;
    this.ivDeleteDatTruoc = ivDeleteDatTruoc;
    this.tvGiaiThich = tvGiaiThich;
    this.tvSoHienTai = tvSoHienTai;
    this.tvSoMoi = tvSoMoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKhoSoDatTruocBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKhoSoDatTruocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; with true, LayoutInflater
    // would return the parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_kho_so_dat_truoc, parent, false);
    if (attachToParent) {
      // parent must not be null on this branch; attaching after inflation adds the root as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKhoSoDatTruocBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // A missing view breaks out of this block, skipping the return, so id names the lookup that
    // failed; if only tvSoMoi is absent, all seven earlier checks pass and id ends as
    // R.id.tvSoMoi.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.etSoHienTai;
      EditText etSoHienTai = rootView.findViewById(R.id.etSoHienTai);
      if (etSoHienTai == null) {
        break missingId;
      }

      id = R.id.etSoMoi;
      EditText etSoMoi = rootView.findViewById(R.id.etSoMoi);
      if (etSoMoi == null) {
        break missingId;
      }

      id = R.id.ivDeleteDatTruoc;
      ImageView ivDeleteDatTruoc = rootView.findViewById(R.id.ivDeleteDatTruoc);
      if (ivDeleteDatTruoc == null) {
        break missingId;
      }

      id = R.id.tvGiaiThich;
      TextView tvGiaiThich = rootView.findViewById(R.id.tvGiaiThich);
      if (tvGiaiThich == null) {
        break missingId;
      }

      id = R.id.tvSoHienTai;
      TextView tvSoHienTai = rootView.findViewById(R.id.tvSoHienTai);
      if (tvSoHienTai == null) {
        break missingId;
      }

      id = R.id.tvSoMoi;
      TextView tvSoMoi = rootView.findViewById(R.id.tvSoMoi);
      if (tvSoMoi == null) {
        break missingId;
      }

      // Casting the bound view to LinearLayout throws ClassCastException if the root is some other
      // view type.
      return new FragmentKhoSoDatTruocBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, etSoHienTai, etSoMoi, ivDeleteDatTruoc, tvGiaiThich, tvSoHienTai,
          tvSoMoi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
