/*
 * Gives typed access to the views of the fragment_lantoa_details_order layout. Callers get an
 * instance through one of the inflate methods or through bind. Both inflate variants end in bind,
 * which looks up every required child by id. It stops at the first child that is absent; otherwise
 * it hands all found views, with the root, to the private constructor. The object keeps only these
 * final references and does no work after construction, so it stays usable as long as the bound
 * view tree does.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentLantoaDetailsOrderBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts whatever root it receives to NestedScrollView, so a
   * layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind builds
   * the object only after every lookup has returned a view.
   */
  @NonNull
  public final CardView cvTtGt;

  @NonNull
  public final TextView lantoaBgDc;

  @NonNull
  public final TextView lantoaDateDc;

  @NonNull
  public final TextView lantoaDiachis;

  @NonNull
  public final TextView lantoaDvDc;

  @NonNull
  public final TextView lantoaHoahongDc;

  @NonNull
  public final TextView lantoaMagd;

  @NonNull
  public final TextView lantoaNames;

  @NonNull
  public final TextView lantoaNamesDc;

  @NonNull
  public final TextView lantoaPhuongDc;

  @NonNull
  public final TextView lantoaQuanDc;

  @NonNull
  public final TextView lantoaSdts;

  @NonNull
  public final TextView lantoaSdtsDc;

  @NonNull
  public final TextView lantoaSonha;

  @NonNull
  public final TextView lantoaStatusDc;

  @NonNull
  public final TextView lantoaTinhDc;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvMaDt;

  @NonNull
  public final TextView tvTkFiber;

  /**
   * Private, so the only route to an instance is bind, which has already checked each argument; no
   * checks are repeated here.
   */
  private FragmentLantoaDetailsOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cvTtGt,
      @NonNull TextView lantoaBgDc, @NonNull TextView lantoaDateDc, @NonNull TextView lantoaDiachis,
      @NonNull TextView lantoaDvDc, @NonNull TextView lantoaHoahongDc,
      @NonNull TextView lantoaMagd, @NonNull TextView lantoaNames, @NonNull TextView lantoaNamesDc,
      @NonNull TextView lantoaPhuongDc, @NonNull TextView lantoaQuanDc,
      @NonNull TextView lantoaSdts, @NonNull TextView lantoaSdtsDc, @NonNull TextView lantoaSonha,
      @NonNull TextView lantoaStatusDc, @NonNull TextView lantoaTinhDc,
      @NonNull LinearLayout toolbar, @NonNull TextView tvMaDt, @NonNull TextView tvTkFiber) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cvTtGt = cvTtGt;
    this.lantoaBgDc = lantoaBgDc;
    this.lantoaDateDc = lantoaDateDc;
    this.lantoaDiachis = lantoaDiachis;
    this.lantoaDvDc = lantoaDvDc;
    this.lantoaHoahongDc = lantoaHoahongDc;
    this.lantoaMagd = lantoaMagd;
    this.lantoaNames = lantoaNames;
    this.lantoaNamesDc = lantoaNamesDc;
    this.lantoaPhuongDc = lantoaPhuongDc;
    this.lantoaQuanDc = lantoaQuanDc;
    this.lantoaSdts = lantoaSdts;
    this.lantoaSdtsDc = lantoaSdtsDc;
    this.lantoaSonha = lantoaSonha;
    this.lantoaStatusDc = lantoaStatusDc;
    this.lantoaTinhDc = lantoaTinhDc;
    this.toolbar = toolbar;
    this.tvMaDt = tvMaDt;
    this.tvTkFiber = tvTkFiber;
  }

  /**
   * Returns the root that was passed to bind, typed as NestedScrollView instead of plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to create layout parameters from, so the root's
   * layout_ attributes take no effect at inflation.
   */
  @NonNull
  public static FragmentLantoaDetailsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaDetailsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root rather than parent; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_lantoa_details_order, parent, false);
    // Attachment is done by hand; asking to attach with a null parent throws NullPointerException
    // on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantoaDetailsOrderBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; only falling
    // through every check reaches the return. Example: if the layout has appBarLayout but lacks
    // cv_tt_gt, the second lookup yields null, id equals R.id.cv_tt_gt at the break, and the
    // message names cv_tt_gt.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches the root and all its descendants; if the view with this id has a
      // different class, the cast throws ClassCastException instead of reaching the null check.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cv_tt_gt;
      CardView cvTtGt = (CardView) rootView.findViewById(id);
      if (cvTtGt == null) {
        break missingId;
      }

      id = R.id.lantoa_bg_dc;
      TextView lantoaBgDc = (TextView) rootView.findViewById(id);
      if (lantoaBgDc == null) {
        break missingId;
      }

      id = R.id.lantoa_date_dc;
      TextView lantoaDateDc = (TextView) rootView.findViewById(id);
      if (lantoaDateDc == null) {
        break missingId;
      }

      id = R.id.lantoa_diachis;
      TextView lantoaDiachis = (TextView) rootView.findViewById(id);
      if (lantoaDiachis == null) {
        break missingId;
      }

      id = R.id.lantoa_dv_dc;
      TextView lantoaDvDc = (TextView) rootView.findViewById(id);
      if (lantoaDvDc == null) {
        break missingId;
      }

      id = R.id.lantoa_hoahong_dc;
      TextView lantoaHoahongDc = (TextView) rootView.findViewById(id);
      if (lantoaHoahongDc == null) {
        break missingId;
      }

      id = R.id.lantoa_magd;
      TextView lantoaMagd = (TextView) rootView.findViewById(id);
      if (lantoaMagd == null) {
        break missingId;
      }

      id = R.id.lantoa_names;
      TextView lantoaNames = (TextView) rootView.findViewById(id);
      if (lantoaNames == null) {
        break missingId;
      }

      id = R.id.lantoa_names_dc;
      TextView lantoaNamesDc = (TextView) rootView.findViewById(id);
      if (lantoaNamesDc == null) {
        break missingId;
      }

      id = R.id.lantoa_phuong_dc;
      TextView lantoaPhuongDc = (TextView) rootView.findViewById(id);
      if (lantoaPhuongDc == null) {
        break missingId;
      }

      id = R.id.lantoa_quan_dc;
      TextView lantoaQuanDc = (TextView) rootView.findViewById(id);
      if (lantoaQuanDc == null) {
        break missingId;
      }

      id = R.id.lantoa_sdts;
      TextView lantoaSdts = (TextView) rootView.findViewById(id);
      if (lantoaSdts == null) {
        break missingId;
      }

      id = R.id.lantoa_sdts_dc;
      TextView lantoaSdtsDc = (TextView) rootView.findViewById(id);
      if (lantoaSdtsDc == null) {
        break missingId;
      }

      id = R.id.lantoa_sonha;
      TextView lantoaSonha = (TextView) rootView.findViewById(id);
      if (lantoaSonha == null) {
        break missingId;
      }

      id = R.id.lantoa_status_dc;
      TextView lantoaStatusDc = (TextView) rootView.findViewById(id);
      if (lantoaStatusDc == null) {
        break missingId;
      }

      id = R.id.lantoa_tinh_dc;
      TextView lantoaTinhDc = (TextView) rootView.findViewById(id);
      if (lantoaTinhDc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ma_dt;
      TextView tvMaDt = (TextView) rootView.findViewById(id);
      if (tvMaDt == null) {
        break missingId;
      }

      id = R.id.tv_tk_fiber;
      TextView tvTkFiber = (TextView) rootView.findViewById(id);
      if (tvTkFiber == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so no constructor argument is null.
      return new FragmentLantoaDetailsOrderBinding((NestedScrollView) rootView, appBarLayout,
          cvTtGt, lantoaBgDc, lantoaDateDc, lantoaDiachis, lantoaDvDc, lantoaHoahongDc, lantoaMagd,
          lantoaNames, lantoaNamesDc, lantoaPhuongDc, lantoaQuanDc, lantoaSdts, lantoaSdtsDc,
          lantoaSonha, lantoaStatusDc, lantoaTinhDc, toolbar, tvMaDt, tvTkFiber);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; later missing ids surface one at a time as each
    // earlier one is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
