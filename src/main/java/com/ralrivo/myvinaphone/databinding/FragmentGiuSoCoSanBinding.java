/*
 * View binding for `fragment_giu_so_co_san`, holding a `LinearLayout` root and six child views,
 * including the `etSoMoi` input field. `inflate` always inflates detached, optionally adds the
 * result to the parent, and hands it to `bind`. `bind` checks each id in turn and either
 * constructs the binding or throws `NullPointerException` naming the first id it could not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentGiuSoCoSanBinding implements ViewBinding {
  /**
   * This is the view given to `bind`, cast to `LinearLayout`, and it is returned by `getRoot`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final EditText etSoMoi;

  @NonNull
  public final TextView tvGiaiThich;

  @NonNull
  public final TextView tvGiuSo;

  @NonNull
  public final TextView tvSoMoi;

  /**
   * This is private, so only `bind` creates instances, and it does so after confirming all six
   * views exist.
   */
  private FragmentGiuSoCoSanBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull EditText etSoMoi, @NonNull TextView tvGiaiThich, @NonNull TextView tvGiuSo,
      @NonNull TextView tvSoMoi) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.etSoMoi = etSoMoi;
    this.tvGiaiThich = tvGiaiThich;
    this.tvGiuSo = tvGiuSo;
    this.tvSoMoi = tvSoMoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiuSoCoSanBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiuSoCoSanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the returned view is the layout root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.fragment_giu_so_co_san, parent, false);
    if (attachToParent) {
      // A null `parent` combined with `attachToParent` set to true fails with
      // `NullPointerException` here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiuSoCoSanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // `id` is set before every lookup, so after a `break` it holds the id that failed. For
    // example, if `etSoMoi` is missing, the message names `etSoMoi`.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      // The input field is found the same way as the text views.
      id = R.id.etSoMoi;
      EditText etSoMoi = rootView.findViewById(id);
      if (etSoMoi == null) {
        break missingId;
      }

      id = R.id.tvGiaiThich;
      TextView tvGiaiThich = rootView.findViewById(id);
      if (tvGiaiThich == null) {
        break missingId;
      }

      id = R.id.tvGiuSo;
      TextView tvGiuSo = rootView.findViewById(id);
      if (tvGiuSo == null) {
        break missingId;
      }

      // This is the final lookup, and success means all six views are present.
      id = R.id.tvSoMoi;
      TextView tvSoMoi = rootView.findViewById(id);
      if (tvSoMoi == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the root is not a `LinearLayout`.
      return new FragmentGiuSoCoSanBinding((LinearLayout) rootView, appBarLayout, cardViewService,
          etSoMoi, tvGiaiThich, tvGiuSo, tvSoMoi);
    }
    // This is only reached by a `break`, with `id` still set to the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
