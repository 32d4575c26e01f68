/*
 * Turns the fragment_chi_tiet_hoa_don layout into one object that holds typed references to nine
 * of its child views, so callers do not look up IDs again. Both inflate overloads end in bind,
 * which is the only place the views are looked up. bind can also wrap a view that was already
 * inflated elsewhere. Construction fails fast with a NullPointerException naming the first missing
 * ID, so a returned binding never has a null field. The root must be a RelativeLayout.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentChiTietHoaDonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flStartApp;

  @NonNull
  public final LinearLayout lnBottom;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPriceFinal;

  @NonNull
  public final TextView tvPriceVAT;

  @NonNull
  public final TextView tvTongCong;

  @NonNull
  public final TextView tvTongHoaDon2;

  @NonNull
  public final TextView tvVAT;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private FragmentChiTietHoaDonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flStartApp, @NonNull LinearLayout lnBottom,
      @NonNull NestedScrollView nestScroll, @NonNull TextView tvPrice2,
      @NonNull TextView tvPriceFinal, @NonNull TextView tvPriceVAT, @NonNull TextView tvTongCong,
      @NonNull TextView tvTongHoaDon2, @NonNull TextView tvVAT) {
    this.rootView = rootView;
    this.flStartApp = flStartApp;
    this.lnBottom = lnBottom;
    this.nestScroll = nestScroll;
    this.tvPrice2 = tvPrice2;
    this.tvPriceFinal = tvPriceFinal;
    this.tvPriceVAT = tvPriceVAT;
    this.tvTongCong = tvTongCong;
    this.tvTongHoaDon2 = tvTongHoaDon2;
    this.tvVAT = tvVAT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChiTietHoaDonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChiTietHoaDonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attaching is done by hand
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chi_tiet_hoa_don, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the inflated root, not parent, even when the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentChiTietHoaDonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    // The first null lookup breaks out of this block, which skips the constructor and leaves id on
    // that view. For example, if tvPriceVAT is absent, five lookups succeed, id stays
    // R.id.tvPriceVAT, the error names it, and the views after it are never checked.
    missingId: {
      id = R.id.flStartApp;
      FrameLayout flStartApp = rootView.findViewById(id);
      if (flStartApp == null) {
        break missingId;
      }

      id = R.id.lnBottom;
      LinearLayout lnBottom = rootView.findViewById(id);
      if (lnBottom == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = rootView.findViewById(id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvPriceFinal;
      TextView tvPriceFinal = rootView.findViewById(id);
      if (tvPriceFinal == null) {
        break missingId;
      }

      id = R.id.tvPriceVAT;
      TextView tvPriceVAT = rootView.findViewById(id);
      if (tvPriceVAT == null) {
        break missingId;
      }

      id = R.id.tvTongCong;
      TextView tvTongCong = rootView.findViewById(id);
      if (tvTongCong == null) {
        break missingId;
      }

      id = R.id.tvTongHoaDon2;
      TextView tvTongHoaDon2 = rootView.findViewById(id);
      if (tvTongHoaDon2 == null) {
        break missingId;
      }

      id = R.id.tvVAT;
      TextView tvVAT = rootView.findViewById(id);
      if (tvVAT == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentChiTietHoaDonBinding((RelativeLayout) rootView, flStartApp, lnBottom,
          nestScroll, tvPrice2, tvPriceFinal, tvPriceVAT, tvTongCong, tvTongHoaDon2, tvVAT);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
