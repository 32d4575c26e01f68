/*
 * Binds the fragment_kho_so_co_san layout to typed references: its LinearLayout root plus ten
 * child views, including an AppBarLayout, a CardView, two EditTexts, an ImageView and five
 * TextViews. The inflate overloads create the view tree and hand it to bind, which resolves every
 * child by ID in a fixed order and only then calls the private constructor. A child that cannot be
 * found ends binding with a NullPointerException carrying its resource name, so no instance is
 * built with a null field.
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

public final class FragmentKhoSoCoSanBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; the public view fields next to it are final, so
   * each keeps the same view for the life of the binding.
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
  public final TextView tvDoiSo;

  @NonNull
  public final TextView tvGiaiThich;

  @NonNull
  public final TextView tvGiaiThich2;

  @NonNull
  public final TextView tvSoHienTai;

  @NonNull
  public final TextView tvSoMoi;

  private FragmentKhoSoCoSanBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull EditText etSoHienTai, @NonNull EditText etSoMoi,
      @NonNull ImageView ivDeleteDatTruoc, @NonNull TextView tvDoiSo,
      @NonNull TextView tvGiaiThich, @NonNull TextView tvGiaiThich2,
      @NonNull TextView tvSoHienTai, @NonNull TextView tvSoMoi) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.etSoHienTai = etSoHienTai;
    this.etSoMoi = etSoMoi;
    this.ivDeleteDatTruoc = ivDeleteDatTruoc;
    this.tvDoiSo = tvDoiSo;
    this.tvGiaiThich = tvGiaiThich;
    this.tvGiaiThich2 = tvGiaiThich2;
    this.tvSoHienTai = tvSoHienTai;
    this.tvSoMoi = tvSoMoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKhoSoCoSanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKhoSoCoSanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, since LayoutInflater would otherwise hand
    // back the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_kho_so_co_san, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the root is added after inflation
      // so bind still receives the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKhoSoCoSanBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Each failed check breaks past the return to the throw below, leaving id at the view being
    // sought; for example, if appBarLayout and cardViewService resolve but etSoHienTai does not,
    // id is R.id.etSoHienTai when the block exits.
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

      id = R.id.tvDoiSo;
      TextView tvDoiSo = rootView.findViewById(R.id.tvDoiSo);
      if (tvDoiSo == null) {
        break missingId;
      }

      id = R.id.tvGiaiThich;
      TextView tvGiaiThich = rootView.findViewById(R.id.tvGiaiThich);
      if (tvGiaiThich == null) {
        break missingId;
      }

      id = R.id.tvGiaiThich2;
      TextView tvGiaiThich2 = rootView.findViewById(R.id.tvGiaiThich2);
      if (tvGiaiThich2 == null) {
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

      // All ten children were found; the cast assumes the bound view is a LinearLayout and fails
      // with ClassCastException otherwise.
      return new FragmentKhoSoCoSanBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, etSoHienTai, etSoMoi, ivDeleteDatTruoc, tvDoiSo, tvGiaiThich,
          tvGiaiThich2, tvSoHienTai, tvSoMoi);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, for example ending
    // in id/etSoHienTai, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
