/*
 * Binds the fragment_dat_truoc_kho_so_truoc layout, exposing its app bar, a CardView, one EditText
 * and three TextViews under a LinearLayout root. inflate inflates the layout and passes the root
 * to bind. bind looks up all six children by id in field order, then either returns a binding with
 * every field set or throws, naming the first id that was not found.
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

public final class FragmentDatTruocKhoSoTruocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  /**
   * The only editable view here; typed EditText, so the view with this id must be an EditText or
   * subclass, else bind throws ClassCastException.
   */
  @NonNull
  public final EditText etSoMoi;

  @NonNull
  public final TextView tvDatSo;

  @NonNull
  public final TextView tvGiaiThich;

  @NonNull
  public final TextView tvSoMoi;

  /**
   * Private so that construction goes through bind, which has already null-checked each view.
   */
  private FragmentDatTruocKhoSoTruocBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull EditText etSoMoi, @NonNull TextView tvDatSo, @NonNull TextView tvGiaiThich,
      @NonNull TextView tvSoMoi) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.etSoMoi = etSoMoi;
    this.tvDatSo = tvDatSo;
    this.tvGiaiThich = tvGiaiThich;
    this.tvSoMoi = tvSoMoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatTruocKhoSoTruocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatTruocKhoSoTruocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the returned view is
    // the layout root bind will cast.
    View root = inflater.inflate(R.layout.fragment_dat_truoc_kho_so_truoc, parent, false);
    // Attaching is done here by hand; a null parent with attachToParent true throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatTruocKhoSoTruocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so the exception below names the exact view
      // that was missing; for example, a missing tvGiaiThich is reported after the first four
      // lookups succeed.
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

      id = R.id.etSoMoi;
      EditText etSoMoi = rootView.findViewById(id);
      if (etSoMoi == null) {
        break missingId;
      }

      id = R.id.tvDatSo;
      TextView tvDatSo = rootView.findViewById(id);
      if (tvDatSo == null) {
        break missingId;
      }

      id = R.id.tvGiaiThich;
      TextView tvGiaiThich = rootView.findViewById(id);
      if (tvGiaiThich == null) {
        break missingId;
      }

      id = R.id.tvSoMoi;
      TextView tvSoMoi = rootView.findViewById(id);
      if (tvSoMoi == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new FragmentDatTruocKhoSoTruocBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, etSoMoi, tvDatSo, tvGiaiThich, tvSoMoi);
    }
    // Reached only by break; the leftover id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
