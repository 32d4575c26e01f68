/*
 * Wraps an inflated layout_thanhtoan view tree in an object holding typed references to its
 * LinearLayout root and sixteen child views: a card, two InstantAutoComplete inputs, a phone
 * EditText, radio buttons with their group, several RelativeLayout sections and text and image
 * views. The inflate overloads inflate the layout and delegate to bind, which looks up each child
 * once by ID and hands them all to the private constructor. Because bind throws on the first
 * missing child, an instance only exists when every field is non-null. Callers then read the
 * public final fields directly.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class LayoutThanhtoanBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewThanhToan;

  /**
   * Typed as the app's InstantAutoComplete widget, so the layout must declare that exact class for
   * this ID or the cast in bind fails.
   */
  @NonNull
  public final InstantAutoComplete etNhapTinh;

  @NonNull
  public final EditText etPhoneNumberTraSau;

  @NonNull
  public final InstantAutoComplete etVoice;

  /**
   * Declared as a TextView even though the name starts with iv, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView ivAddPaymentInvoiceSecond;

  @NonNull
  public final ImageView ivAddTraCuuThanhToan;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout lnPhoneNumber;

  /**
   * The group that holds rdDiDong and rdMaHoaDon only if the layout nests them that way; bind
   * looks up all three independently by ID.
   */
  @NonNull
  public final RadioGroup radioGroupThanhToan;

  @NonNull
  public final RadioButton rdDiDong;

  @NonNull
  public final RadioButton rdMaHoaDon;

  @NonNull
  public final RelativeLayout rlNhapHoaDon;

  @NonNull
  public final RelativeLayout rlTongTien;

  @NonNull
  public final RelativeLayout rlTongTienMobile;

  @NonNull
  public final RelativeLayout rlTraCuuThanhToan;

  @NonNull
  public final TextView tvTraCuuThanhToan;

  private LayoutThanhtoanBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull InstantAutoComplete etNhapTinh,
      @NonNull EditText etPhoneNumberTraSau, @NonNull InstantAutoComplete etVoice,
      @NonNull TextView ivAddPaymentInvoiceSecond, @NonNull ImageView ivAddTraCuuThanhToan,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout lnPhoneNumber,
      @NonNull RadioGroup radioGroupThanhToan, @NonNull RadioButton rdDiDong,
      @NonNull RadioButton rdMaHoaDon, @NonNull RelativeLayout rlNhapHoaDon,
      @NonNull RelativeLayout rlTongTien, @NonNull RelativeLayout rlTongTienMobile,
      @NonNull RelativeLayout rlTraCuuThanhToan, @NonNull TextView tvTraCuuThanhToan) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etNhapTinh = etNhapTinh;
    this.etPhoneNumberTraSau = etPhoneNumberTraSau;
    this.etVoice = etVoice;
    this.ivAddPaymentInvoiceSecond = ivAddPaymentInvoiceSecond;
    this.ivAddTraCuuThanhToan = ivAddTraCuuThanhToan;
    this.ivQrCode = ivQrCode;
    this.lnPhoneNumber = lnPhoneNumber;
    this.radioGroupThanhToan = radioGroupThanhToan;
    this.rdDiDong = rdDiDong;
    this.rdMaHoaDon = rdMaHoaDon;
    this.rlNhapHoaDon = rlNhapHoaDon;
    this.rlTongTien = rlTongTien;
    this.rlTongTienMobile = rlTongTienMobile;
    this.rlTraCuuThanhToan = rlTraCuuThanhToan;
    this.tvTraCuuThanhToan = tvTraCuuThanhToan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static LayoutThanhtoanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThanhtoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the right layout params while attach stays false; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_thanhtoan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the ID lookups on the freshly inflated root, after any attach.
    return bind(root);
  }

  @NonNull
  public static LayoutThanhtoanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every check breaks out of this labeled block to the error path below, leaving id set to the
    // ID just tried. For example, if only rlTongTien is missing, the checks before it pass and the
    // exception names the rlTongTien resource.
    missingId: {
      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = (CardView) rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etNhapTinh;
      // Same custom widget type as etVoice; a layout that uses a plain view for this ID fails this
      // cast with ClassCastException before any null check.
      InstantAutoComplete etNhapTinh = (InstantAutoComplete) rootView.findViewById(id);
      if (etNhapTinh == null) {
        break missingId;
      }

      id = R.id.etPhoneNumberTraSau;
      EditText etPhoneNumberTraSau = (EditText) rootView.findViewById(id);
      if (etPhoneNumberTraSau == null) {
        break missingId;
      }

      id = R.id.etVoice;
      InstantAutoComplete etVoice = (InstantAutoComplete) rootView.findViewById(id);
      if (etVoice == null) {
        break missingId;
      }

      id = R.id.ivAddPaymentInvoiceSecond;
      // The cast only has to match TextView or a subclass of it, such as a Button.
      TextView ivAddPaymentInvoiceSecond = (TextView) rootView.findViewById(id);
      if (ivAddPaymentInvoiceSecond == null) {
        break missingId;
      }

      id = R.id.ivAddTraCuuThanhToan;
      ImageView ivAddTraCuuThanhToan = (ImageView) rootView.findViewById(id);
      if (ivAddTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = (ImageView) rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.lnPhoneNumber;
      LinearLayout lnPhoneNumber = (LinearLayout) rootView.findViewById(id);
      if (lnPhoneNumber == null) {
        break missingId;
      }

      id = R.id.radioGroupThanhToan;
      RadioGroup radioGroupThanhToan = (RadioGroup) rootView.findViewById(id);
      if (radioGroupThanhToan == null) {
        break missingId;
      }

      id = R.id.rdDiDong;
      RadioButton rdDiDong = (RadioButton) rootView.findViewById(id);
      if (rdDiDong == null) {
        break missingId;
      }

      id = R.id.rdMaHoaDon;
      RadioButton rdMaHoaDon = (RadioButton) rootView.findViewById(id);
      if (rdMaHoaDon == null) {
        break missingId;
      }

      id = R.id.rlNhapHoaDon;
      // The three rl- views and rlTongTienMobile are each required; removing any of them from the
      // layout makes every bind call throw.
      RelativeLayout rlNhapHoaDon = (RelativeLayout) rootView.findViewById(id);
      if (rlNhapHoaDon == null) {
        break missingId;
      }

      id = R.id.rlTongTien;
      RelativeLayout rlTongTien = (RelativeLayout) rootView.findViewById(id);
      if (rlTongTien == null) {
        break missingId;
      }

      id = R.id.rlTongTienMobile;
      RelativeLayout rlTongTienMobile = (RelativeLayout) rootView.findViewById(id);
      if (rlTongTienMobile == null) {
        break missingId;
      }

      id = R.id.rlTraCuuThanhToan;
      RelativeLayout rlTraCuuThanhToan = (RelativeLayout) rootView.findViewById(id);
      if (rlTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.tvTraCuuThanhToan;
      TextView tvTraCuuThanhToan = (TextView) rootView.findViewById(id);
      if (tvTraCuuThanhToan == null) {
        break missingId;
      }

      // The root is cast without an ID check, so the layout's top element must be a LinearLayout.
      return new LayoutThanhtoanBinding((LinearLayout) rootView, cardViewThanhToan, etNhapTinh,
          etPhoneNumberTraSau, etVoice, ivAddPaymentInvoiceSecond, ivAddTraCuuThanhToan, ivQrCode,
          lnPhoneNumber, radioGroupThanhToan, rdDiDong, rdMaHoaDon, rlNhapHoaDon, rlTongTien,
          rlTongTienMobile, rlTraCuuThanhToan, tvTraCuuThanhToan);
    }
    // Reached only through a break, so id is always the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
