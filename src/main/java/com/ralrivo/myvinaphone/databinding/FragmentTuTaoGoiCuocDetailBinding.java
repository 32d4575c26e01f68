/*
 * Binds the views of R.layout.fragment_tu_tao_goi_cuoc_detail to typed final fields, so callers
 * reach each child without their own findViewById calls. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child by its R.id value, casts it,
 * and calls the private constructor only after every lookup succeeded, so an instance holds
 * non-null views. The first failed lookup ends in a NullPointerException naming that id. Instances
 * keep nothing beyond these references, and getRoot hands back the same RelativeLayout that bind
 * received.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The public fields are final, so the references never change after binding, though the views they
 * point to stay mutable.
 */
public final class FragmentTuTaoGoiCuocDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view: the same object passed to bind, cast to RelativeLayout. It is
   * kept private and exposed through getRoot, the one method the ViewBinding interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewBlock2;

  @NonNull
  public final CardView cardViewService;

  /**
   * Typed as plain View, so bind does no cast for it and a view of any class with this id is
   * accepted; space1 is handled the same way.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final EditText etTenGoiCuoc;

  @NonNull
  public final RelativeLayout flNews;

  @NonNull
  public final LinearLayout li1;

  @NonNull
  public final LinearLayout lnSpinner;

  @NonNull
  public final ImageView minusNgoaiMang;

  @NonNull
  public final ImageView minusNoiMang;

  /**
   * Bound from R.id.minusPK_DATA. The field name drops the underscore of the resource id, as do
   * plusPKDATA, rlPKDATA, seekBarPKDATA, tvPKDATA, tvPhuPKDATA and tvTienPKDATA, so search for the
   * underscored form when tracing these fields to the layout.
   */
  @NonNull
  public final ImageView minusPKDATA;

  @NonNull
  public final ImageView minusTNNgoaiMang;

  @NonNull
  public final ImageView minusTNNoiMang;

  @NonNull
  public final ImageView plusNgoaiMang;

  @NonNull
  public final ImageView plusNoiMang;

  @NonNull
  public final ImageView plusPKDATA;

  @NonNull
  public final ImageView plusTNNgoaiMang;

  @NonNull
  public final ImageView plusTNNoiMang;

  @NonNull
  public final RelativeLayout rlGoiNgoaiMang;

  @NonNull
  public final RelativeLayout rlGoiNoiMang;

  @NonNull
  public final RelativeLayout rlPKDATA;

  @NonNull
  public final RelativeLayout rlTNNgoaiMang;

  @NonNull
  public final RelativeLayout rlTNNoiMang;

  /**
   * Held as AppCompatSeekBar, so the cast in bind throws ClassCastException unless the view under
   * this id is that class or a subclass. Every other field typed narrower than View carries the
   * same requirement for its own class.
   */
  @NonNull
  public final AppCompatSeekBar seekBarNgoaiMang;

  @NonNull
  public final AppCompatSeekBar seekBarNoiMang;

  @NonNull
  public final AppCompatSeekBar seekBarPKDATA;

  @NonNull
  public final AppCompatSeekBar seekBarTNNgoaiMang;

  @NonNull
  public final AppCompatSeekBar seekBarTNNoiMang;

  @NonNull
  public final Spinner spMobileAccount;

  @NonNull
  public final View space1;

  @NonNull
  public final SwitchCompat switchTuDongGiaHan;

  @NonNull
  public final TextView tvDangKy;

  @NonNull
  public final TextView tvGoiNgoaiMang;

  @NonNull
  public final TextView tvGoiNoiMang;

  @NonNull
  public final TextView tvPKDATA;

  @NonNull
  public final TextView tvPhuPKDATA;

  @NonNull
  public final TextView tvPhuTNNgoaiMang;

  @NonNull
  public final TextView tvPhutNgoaiMang;

  @NonNull
  public final TextView tvPhutNoiMang;

  @NonNull
  public final TextView tvPhutTNNoiMang;

  @NonNull
  public final TextView tvTNNgoaiMang;

  @NonNull
  public final TextView tvTNNoiMang;

  @NonNull
  public final TextView tvTangQua;

  @NonNull
  public final TextView tvTienNgoaiMang;

  @NonNull
  public final TextView tvTienNoiMang;

  @NonNull
  public final TextView tvTienPKDATA;

  @NonNull
  public final TextView tvTienTNNgoaiMang;

  @NonNull
  public final TextView tvTienTNNoiMang;

  @NonNull
  public final TextView tvTongTien;

  @NonNull
  public final TextView tvTongTienOut;

  @NonNull
  public final TextView tvTongTienStatic;

  @NonNull
  public final TextView tvTongTienStaticTV;

  /**
   * Only stores references, in the order bind passes them. The list is positional, so adding,
   * removing or reordering a view means changing this signature, the assignments and the
   * constructor call at the end of bind together.
   */
  private FragmentTuTaoGoiCuocDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewBlock2,
      @NonNull CardView cardViewService, @NonNull View divide1, @NonNull EditText etTenGoiCuoc,
      @NonNull RelativeLayout flNews, @NonNull LinearLayout li1, @NonNull LinearLayout lnSpinner,
      @NonNull ImageView minusNgoaiMang, @NonNull ImageView minusNoiMang,
      @NonNull ImageView minusPKDATA, @NonNull ImageView minusTNNgoaiMang,
      @NonNull ImageView minusTNNoiMang, @NonNull ImageView plusNgoaiMang,
      @NonNull ImageView plusNoiMang, @NonNull ImageView plusPKDATA,
      @NonNull ImageView plusTNNgoaiMang, @NonNull ImageView plusTNNoiMang,
      @NonNull RelativeLayout rlGoiNgoaiMang, @NonNull RelativeLayout rlGoiNoiMang,
      @NonNull RelativeLayout rlPKDATA, @NonNull RelativeLayout rlTNNgoaiMang,
      @NonNull RelativeLayout rlTNNoiMang, @NonNull AppCompatSeekBar seekBarNgoaiMang,
      @NonNull AppCompatSeekBar seekBarNoiMang, @NonNull AppCompatSeekBar seekBarPKDATA,
      @NonNull AppCompatSeekBar seekBarTNNgoaiMang, @NonNull AppCompatSeekBar seekBarTNNoiMang,
      @NonNull Spinner spMobileAccount, @NonNull View space1,
      @NonNull SwitchCompat switchTuDongGiaHan, @NonNull TextView tvDangKy,
      @NonNull TextView tvGoiNgoaiMang, @NonNull TextView tvGoiNoiMang, @NonNull TextView tvPKDATA,
      @NonNull TextView tvPhuPKDATA, @NonNull TextView tvPhuTNNgoaiMang,
      @NonNull TextView tvPhutNgoaiMang, @NonNull TextView tvPhutNoiMang,
      @NonNull TextView tvPhutTNNoiMang, @NonNull TextView tvTNNgoaiMang,
      @NonNull TextView tvTNNoiMang, @NonNull TextView tvTangQua, @NonNull TextView tvTienNgoaiMang,
      @NonNull TextView tvTienNoiMang, @NonNull TextView tvTienPKDATA,
      @NonNull TextView tvTienTNNgoaiMang, @NonNull TextView tvTienTNNoiMang,
      @NonNull TextView tvTongTien, @NonNull TextView tvTongTienOut,
      @NonNull TextView tvTongTienStatic, @NonNull TextView tvTongTienStaticTV) {
    // Plain assignments with no checks of their own; non-nullness rests entirely on bind having
    // verified every argument first.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewBlock2 = cardViewBlock2;
    this.cardViewService = cardViewService;
    this.divide1 = divide1;
    this.etTenGoiCuoc = etTenGoiCuoc;
    this.flNews = flNews;
    this.li1 = li1;
    this.lnSpinner = lnSpinner;
    this.minusNgoaiMang = minusNgoaiMang;
    this.minusNoiMang = minusNoiMang;
    this.minusPKDATA = minusPKDATA;
    this.minusTNNgoaiMang = minusTNNgoaiMang;
    this.minusTNNoiMang = minusTNNoiMang;
    this.plusNgoaiMang = plusNgoaiMang;
    this.plusNoiMang = plusNoiMang;
    this.plusPKDATA = plusPKDATA;
    this.plusTNNgoaiMang = plusTNNgoaiMang;
    this.plusTNNoiMang = plusTNNoiMang;
    this.rlGoiNgoaiMang = rlGoiNgoaiMang;
    this.rlGoiNoiMang = rlGoiNoiMang;
    this.rlPKDATA = rlPKDATA;
    this.rlTNNgoaiMang = rlTNNgoaiMang;
    this.rlTNNoiMang = rlTNNoiMang;
    this.seekBarNgoaiMang = seekBarNgoaiMang;
    this.seekBarNoiMang = seekBarNoiMang;
    this.seekBarPKDATA = seekBarPKDATA;
    this.seekBarTNNgoaiMang = seekBarTNNgoaiMang;
    this.seekBarTNNoiMang = seekBarTNNoiMang;
    this.spMobileAccount = spMobileAccount;
    this.space1 = space1;
    this.switchTuDongGiaHan = switchTuDongGiaHan;
    this.tvDangKy = tvDangKy;
    this.tvGoiNgoaiMang = tvGoiNgoaiMang;
    this.tvGoiNoiMang = tvGoiNoiMang;
    this.tvPKDATA = tvPKDATA;
    this.tvPhuPKDATA = tvPhuPKDATA;
    this.tvPhuTNNgoaiMang = tvPhuTNNgoaiMang;
    this.tvPhutNgoaiMang = tvPhutNgoaiMang;
    this.tvPhutNoiMang = tvPhutNoiMang;
    this.tvPhutTNNoiMang = tvPhutTNNoiMang;
    this.tvTNNgoaiMang = tvTNNgoaiMang;
    this.tvTNNoiMang = tvTNNoiMang;
    this.tvTangQua = tvTangQua;
    this.tvTienNgoaiMang = tvTienNgoaiMang;
    this.tvTienNoiMang = tvTienNoiMang;
    this.tvTienPKDATA = tvTienPKDATA;
    this.tvTienTNNgoaiMang = tvTienTNNgoaiMang;
    this.tvTienTNNoiMang = tvTienTNNoiMang;
    this.tvTongTien = tvTongTien;
    this.tvTongTienOut = tvTongTienOut;
    this.tvTongTienStatic = tvTongTienStatic;
    this.tvTongTienStaticTV = tvTongTienStaticTV;
  }

  /**
   * Returns the stored root rather than looking it up, so repeated calls give the same instance
   * that was inflated or bound.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no container to produce layout
   * params from; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentTuTaoGoiCuocDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static FragmentTuTaoGoiCuocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately lets the inflater use parent to build layout
    // params while still returning the layout's own root, which bind needs. With true,
    // LayoutInflater would return parent instead of the inflated root.
    View root = inflater.inflate(R.layout.fragment_tu_tao_goi_cuoc_detail, parent, false);
    // Attaching happens before bind, but bind searches only inside root, so attaching first does
    // not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after root was added to parent, so a missing child still throws while the
    // inflated tree stays attached to parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. rootView must be a RelativeLayout containing every id
   * listed below, or the call throws instead of returning.
   */
  @NonNull
  public static FragmentTuTaoGoiCuocDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as a single exit. Each failed lookup breaks out with id still holding
    // the id that failed, so the code after the block can report it without per-view error
    // handling.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both appBarLayout and
      // tvTongTien were absent, only appBarLayout would be reported, and restoring it would then
      // surface tvTongTien on the next bind.
      id = R.id.appBarLayout;
      // View.findViewById checks rootView itself before its descendants, so the root could match
      // an id if it carried one.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewBlock2;
      CardView cardViewBlock2 = (CardView) rootView.findViewById(id);
      if (cardViewBlock2 == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = (CardView) rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.divide1;
      View divide1 = rootView.findViewById(id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.etTenGoiCuoc;
      EditText etTenGoiCuoc = (EditText) rootView.findViewById(id);
      if (etTenGoiCuoc == null) {
        break missingId;
      }

      id = R.id.flNews;
      RelativeLayout flNews = (RelativeLayout) rootView.findViewById(id);
      if (flNews == null) {
        break missingId;
      }

      id = R.id.li1;
      LinearLayout li1 = (LinearLayout) rootView.findViewById(id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.lnSpinner;
      LinearLayout lnSpinner = (LinearLayout) rootView.findViewById(id);
      if (lnSpinner == null) {
        break missingId;
      }

      id = R.id.minusNgoaiMang;
      ImageView minusNgoaiMang = (ImageView) rootView.findViewById(id);
      if (minusNgoaiMang == null) {
        break missingId;
      }

      id = R.id.minusNoiMang;
      ImageView minusNoiMang = (ImageView) rootView.findViewById(id);
      if (minusNoiMang == null) {
        break missingId;
      }

      id = R.id.minusPK_DATA;
      ImageView minusPKDATA = (ImageView) rootView.findViewById(id);
      if (minusPKDATA == null) {
        break missingId;
      }

      id = R.id.minusTNNgoaiMang;
      ImageView minusTNNgoaiMang = (ImageView) rootView.findViewById(id);
      if (minusTNNgoaiMang == null) {
        break missingId;
      }

      id = R.id.minusTNNoiMang;
      ImageView minusTNNoiMang = (ImageView) rootView.findViewById(id);
      if (minusTNNoiMang == null) {
        break missingId;
      }

      id = R.id.plusNgoaiMang;
      ImageView plusNgoaiMang = (ImageView) rootView.findViewById(id);
      if (plusNgoaiMang == null) {
        break missingId;
      }

      id = R.id.plusNoiMang;
      ImageView plusNoiMang = (ImageView) rootView.findViewById(id);
      if (plusNoiMang == null) {
        break missingId;
      }

      id = R.id.plusPK_DATA;
      ImageView plusPKDATA = (ImageView) rootView.findViewById(id);
      if (plusPKDATA == null) {
        break missingId;
      }

      id = R.id.plusTNNgoaiMang;
      ImageView plusTNNgoaiMang = (ImageView) rootView.findViewById(id);
      if (plusTNNgoaiMang == null) {
        break missingId;
      }

      id = R.id.plusTNNoiMang;
      ImageView plusTNNoiMang = (ImageView) rootView.findViewById(id);
      if (plusTNNoiMang == null) {
        break missingId;
      }

      id = R.id.rlGoiNgoaiMang;
      RelativeLayout rlGoiNgoaiMang = (RelativeLayout) rootView.findViewById(id);
      if (rlGoiNgoaiMang == null) {
        break missingId;
      }

      id = R.id.rlGoiNoiMang;
      RelativeLayout rlGoiNoiMang = (RelativeLayout) rootView.findViewById(id);
      if (rlGoiNoiMang == null) {
        break missingId;
      }

      id = R.id.rlPK_DATA;
      RelativeLayout rlPKDATA = (RelativeLayout) rootView.findViewById(id);
      if (rlPKDATA == null) {
        break missingId;
      }

      id = R.id.rlTNNgoaiMang;
      RelativeLayout rlTNNgoaiMang = (RelativeLayout) rootView.findViewById(id);
      if (rlTNNgoaiMang == null) {
        break missingId;
      }

      id = R.id.rlTNNoiMang;
      RelativeLayout rlTNNoiMang = (RelativeLayout) rootView.findViewById(id);
      if (rlTNNoiMang == null) {
        break missingId;
      }

      id = R.id.seekBarNgoaiMang;
      AppCompatSeekBar seekBarNgoaiMang = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekBarNgoaiMang == null) {
        break missingId;
      }

      id = R.id.seekBarNoiMang;
      AppCompatSeekBar seekBarNoiMang = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekBarNoiMang == null) {
        break missingId;
      }

      id = R.id.seekBarPK_DATA;
      AppCompatSeekBar seekBarPKDATA = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekBarPKDATA == null) {
        break missingId;
      }

      id = R.id.seekBarTNNgoaiMang;
      AppCompatSeekBar seekBarTNNgoaiMang = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekBarTNNgoaiMang == null) {
        break missingId;
      }

      id = R.id.seekBarTNNoiMang;
      AppCompatSeekBar seekBarTNNoiMang = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekBarTNNoiMang == null) {
        break missingId;
      }

      id = R.id.spMobileAccount;
      Spinner spMobileAccount = (Spinner) rootView.findViewById(id);
      if (spMobileAccount == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.switchTuDongGiaHan;
      SwitchCompat switchTuDongGiaHan = (SwitchCompat) rootView.findViewById(id);
      if (switchTuDongGiaHan == null) {
        break missingId;
      }

      id = R.id.tvDangKy;
      TextView tvDangKy = (TextView) rootView.findViewById(id);
      if (tvDangKy == null) {
        break missingId;
      }

      id = R.id.tvGoiNgoaiMang;
      TextView tvGoiNgoaiMang = (TextView) rootView.findViewById(id);
      if (tvGoiNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvGoiNoiMang;
      TextView tvGoiNoiMang = (TextView) rootView.findViewById(id);
      if (tvGoiNoiMang == null) {
        break missingId;
      }

      id = R.id.tvPK_DATA;
      TextView tvPKDATA = (TextView) rootView.findViewById(id);
      if (tvPKDATA == null) {
        break missingId;
      }

      id = R.id.tvPhuPK_DATA;
      TextView tvPhuPKDATA = (TextView) rootView.findViewById(id);
      if (tvPhuPKDATA == null) {
        break missingId;
      }

      id = R.id.tvPhuTNNgoaiMang;
      TextView tvPhuTNNgoaiMang = (TextView) rootView.findViewById(id);
      if (tvPhuTNNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvPhutNgoaiMang;
      TextView tvPhutNgoaiMang = (TextView) rootView.findViewById(id);
      if (tvPhutNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvPhutNoiMang;
      TextView tvPhutNoiMang = (TextView) rootView.findViewById(id);
      if (tvPhutNoiMang == null) {
        break missingId;
      }

      id = R.id.tvPhutTNNoiMang;
      TextView tvPhutTNNoiMang = (TextView) rootView.findViewById(id);
      if (tvPhutTNNoiMang == null) {
        break missingId;
      }

      id = R.id.tvTNNgoaiMang;
      TextView tvTNNgoaiMang = (TextView) rootView.findViewById(id);
      if (tvTNNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvTNNoiMang;
      TextView tvTNNoiMang = (TextView) rootView.findViewById(id);
      if (tvTNNoiMang == null) {
        break missingId;
      }

      id = R.id.tvTangQua;
      TextView tvTangQua = (TextView) rootView.findViewById(id);
      if (tvTangQua == null) {
        break missingId;
      }

      id = R.id.tvTienNgoaiMang;
      TextView tvTienNgoaiMang = (TextView) rootView.findViewById(id);
      if (tvTienNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvTienNoiMang;
      TextView tvTienNoiMang = (TextView) rootView.findViewById(id);
      if (tvTienNoiMang == null) {
        break missingId;
      }

      id = R.id.tvTienPK_DATA;
      TextView tvTienPKDATA = (TextView) rootView.findViewById(id);
      if (tvTienPKDATA == null) {
        break missingId;
      }

      id = R.id.tvTienTNNgoaiMang;
      TextView tvTienTNNgoaiMang = (TextView) rootView.findViewById(id);
      if (tvTienTNNgoaiMang == null) {
        break missingId;
      }

      id = R.id.tvTienTNNoiMang;
      TextView tvTienTNNoiMang = (TextView) rootView.findViewById(id);
      if (tvTienTNNoiMang == null) {
        break missingId;
      }

      id = R.id.tvTongTien;
      TextView tvTongTien = (TextView) rootView.findViewById(id);
      if (tvTongTien == null) {
        break missingId;
      }

      id = R.id.tvTongTienOut;
      TextView tvTongTienOut = (TextView) rootView.findViewById(id);
      if (tvTongTienOut == null) {
        break missingId;
      }

      id = R.id.tvTongTienStatic;
      TextView tvTongTienStatic = (TextView) rootView.findViewById(id);
      if (tvTongTienStatic == null) {
        break missingId;
      }

      id = R.id.tvTongTienStaticTV;
      TextView tvTongTienStaticTV = (TextView) rootView.findViewById(id);
      if (tvTongTienStaticTV == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView to
      // RelativeLayout happens only here, so a root of another type throws ClassCastException even
      // after all children were found.
      return new FragmentTuTaoGoiCuocDetailBinding((RelativeLayout) rootView, appBarLayout,
          cardViewBlock2, cardViewService, divide1, etTenGoiCuoc, flNews, li1, lnSpinner,
          minusNgoaiMang, minusNoiMang, minusPKDATA, minusTNNgoaiMang, minusTNNoiMang,
          plusNgoaiMang, plusNoiMang, plusPKDATA, plusTNNgoaiMang, plusTNNoiMang, rlGoiNgoaiMang,
          rlGoiNoiMang, rlPKDATA, rlTNNgoaiMang, rlTNNoiMang, seekBarNgoaiMang, seekBarNoiMang,
          seekBarPKDATA, seekBarTNNgoaiMang, seekBarTNNoiMang, spMobileAccount, space1,
          switchTuDongGiaHan, tvDangKy, tvGoiNgoaiMang, tvGoiNoiMang, tvPKDATA, tvPhuPKDATA,
          tvPhuTNNgoaiMang, tvPhutNgoaiMang, tvPhutNoiMang, tvPhutTNNoiMang, tvTNNgoaiMang,
          tvTNNoiMang, tvTangQua, tvTienNgoaiMang, tvTienNoiMang, tvTienPKDATA, tvTienTNNgoaiMang,
          tvTienTNNoiMang, tvTongTien, tvTongTienOut, tvTongTienStatic, tvTongTienStaticTV);
    }
    // Reached only through a break above. Because id comes from R, getResourceName returns the
    // package:type/name form, for example com.ralrivo.myvinaphone:id/tvTongTien.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvTangQua is absent, the message ends with the resource name of
    // R.id.tvTangQua and no binding is returned. Callers get either a complete binding or this
    // exception, never a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
