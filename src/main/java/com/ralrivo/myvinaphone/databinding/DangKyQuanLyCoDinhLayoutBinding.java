/*
 * Binds the dang_ky_quan_ly_co_dinh_layout layout, whose root is a LinearLayout, to ten typed
 * fields: a CardView, two EditTexts, three RelativeLayouts and four TextViews. The two inflate
 * overloads inflate the layout and pass the root to bind, which callers with an existing tree may
 * also call directly. bind resolves all ten views before the private constructor runs, so a
 * returned instance always has every field set, and a missing view stops construction with an
 * exception.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DangKyQuanLyCoDinhLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewThanhToan;

  @NonNull
  public final EditText etInvoice;

  @NonNull
  public final EditText etNhapOTP;

  /**
   * Typed as TextView, so whatever view carries this ID must be a TextView or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivAddQuanLy;

  @NonNull
  public final RelativeLayout rlDichVuMuonThem;

  @NonNull
  public final RelativeLayout rlOTP;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final TextView tvGetOTP;

  @NonNull
  public final TextView tvReGetOTP;

  @NonNull
  public final TextView tvTenDichVu;

  /**
   * Only stores the references it is given; every lookup and null check happens beforehand in
   * bind, the only caller in this class.
   */
  private DangKyQuanLyCoDinhLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull EditText etInvoice, @NonNull EditText etNhapOTP,
      @NonNull TextView ivAddQuanLy, @NonNull RelativeLayout rlDichVuMuonThem,
      @NonNull RelativeLayout rlOTP, @NonNull RelativeLayout rlSoDt, @NonNull TextView tvGetOTP,
      @NonNull TextView tvReGetOTP, @NonNull TextView tvTenDichVu) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etInvoice = etInvoice;
    this.etNhapOTP = etNhapOTP;
    this.ivAddQuanLy = ivAddQuanLy;
    this.rlDichVuMuonThem = rlDichVuMuonThem;
    this.rlOTP = rlOTP;
    this.rlSoDt = rlSoDt;
    this.tvGetOTP = tvGetOTP;
    this.tvReGetOTP = tvReGetOTP;
    this.tvTenDichVu = tvTenDichVu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DangKyQuanLyCoDinhLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the caller must add getRoot() to a layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DangKyQuanLyCoDinhLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater here; it is done by the addView call below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dang_ky_quan_ly_co_dinh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DangKyQuanLyCoDinhLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in field order and each records its ID in id before searching; for
    // example, if etNhapOTP is absent, id equals R.id.etNhapOTP at the break, the last seven views
    // are never searched, and the message names etNhapOTP.
    missingId: {
      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etInvoice;
      EditText etInvoice = rootView.findViewById(id);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.etNhapOTP;
      EditText etNhapOTP = rootView.findViewById(id);
      if (etNhapOTP == null) {
        break missingId;
      }

      id = R.id.ivAddQuanLy;
      TextView ivAddQuanLy = rootView.findViewById(id);
      if (ivAddQuanLy == null) {
        break missingId;
      }

      id = R.id.rlDichVuMuonThem;
      RelativeLayout rlDichVuMuonThem = rootView.findViewById(id);
      if (rlDichVuMuonThem == null) {
        break missingId;
      }

      id = R.id.rlOTP;
      RelativeLayout rlOTP = rootView.findViewById(id);
      if (rlOTP == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      RelativeLayout rlSoDt = rootView.findViewById(id);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.tvGetOTP;
      TextView tvGetOTP = rootView.findViewById(id);
      if (tvGetOTP == null) {
        break missingId;
      }

      id = R.id.tvReGetOTP;
      TextView tvReGetOTP = rootView.findViewById(id);
      if (tvReGetOTP == null) {
        break missingId;
      }

      id = R.id.tvTenDichVu;
      TextView tvTenDichVu = rootView.findViewById(id);
      if (tvTenDichVu == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type fails with
      // ClassCastException even when all ten views were found.
      return new DangKyQuanLyCoDinhLayoutBinding((LinearLayout) rootView, cardViewThanhToan,
          etInvoice, etNhapOTP, ivAddQuanLy, rlDichVuMuonThem, rlOTP, rlSoDt, tvGetOTP, tvReGetOTP,
          tvTenDichVu);
    }
    // Reached only through a break; getResourceName maps the recorded ID to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
