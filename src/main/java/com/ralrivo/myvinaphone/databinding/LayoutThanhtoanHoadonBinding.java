/*
 * Wraps an inflated layout_thanhtoan_hoadon view tree in an object with typed references to its
 * LinearLayout root and eleven children: a card, an EditText, a QR image, three RelativeLayout
 * rows and five text views. The two inflate overloads inflate the layout and delegate to bind,
 * which resolves each child once by ID and passes them to the private constructor. Any missing
 * child makes bind throw, so every field is non-null in a returned instance.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutThanhtoanHoadonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewThanhToan;

  /**
   * Uses the same etMaTheCao ID as the didong layout; each binding finds its own view under its
   * own root.
   */
  @NonNull
  public final EditText etMaTheCao;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * A TextView despite the iv prefix; the cast in bind requires TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivTraCuu;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RelativeLayout rlNhapMaThe;

  @NonNull
  public final RelativeLayout rlNhapSoDienThoai;

  @NonNull
  public final TextView tvPriceInvoice;

  @NonNull
  public final TextView tvThanhToan;

  @NonNull
  public final TextView tvTongTien;

  /**
   * Named with a tw prefix unlike the tv- text fields, so it must be looked up by the twSoTien ID
   * exactly.
   */
  @NonNull
  public final TextView twSoTien;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private LayoutThanhtoanHoadonBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull EditText etMaTheCao, @NonNull ImageView ivQrCode,
      @NonNull TextView ivTraCuu, @NonNull RelativeLayout rlButton,
      @NonNull RelativeLayout rlNhapMaThe, @NonNull RelativeLayout rlNhapSoDienThoai,
      @NonNull TextView tvPriceInvoice, @NonNull TextView tvThanhToan, @NonNull TextView tvTongTien,
      @NonNull TextView twSoTien) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etMaTheCao = etMaTheCao;
    this.ivQrCode = ivQrCode;
    this.ivTraCuu = ivTraCuu;
    this.rlButton = rlButton;
    this.rlNhapMaThe = rlNhapMaThe;
    this.rlNhapSoDienThoai = rlNhapSoDienThoai;
    this.tvPriceInvoice = tvPriceInvoice;
    this.tvThanhToan = tvThanhToan;
    this.tvTongTien = tvTongTien;
    this.twSoTien = twSoTien;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThanhtoanHoadonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; callers must add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThanhtoanHoadonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in the next step, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_thanhtoan_hoadon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThanhtoanHoadonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps to the error lines with id still holding the last ID tried; for example, a
    // missing rlButton leaves id equal to R.id.rlButton.
    missingId: {
      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = (CardView) rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etMaTheCao;
      EditText etMaTheCao = (EditText) rootView.findViewById(id);
      if (etMaTheCao == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = (ImageView) rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivTraCuu;
      TextView ivTraCuu = (TextView) rootView.findViewById(id);
      if (ivTraCuu == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = (RelativeLayout) rootView.findViewById(id);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rlNhapMaThe;
      RelativeLayout rlNhapMaThe = (RelativeLayout) rootView.findViewById(id);
      if (rlNhapMaThe == null) {
        break missingId;
      }

      id = R.id.rlNhapSoDienThoai;
      RelativeLayout rlNhapSoDienThoai = (RelativeLayout) rootView.findViewById(id);
      if (rlNhapSoDienThoai == null) {
        break missingId;
      }

      id = R.id.tvPriceInvoice;
      TextView tvPriceInvoice = (TextView) rootView.findViewById(id);
      if (tvPriceInvoice == null) {
        break missingId;
      }

      id = R.id.tvThanhToan;
      TextView tvThanhToan = (TextView) rootView.findViewById(id);
      if (tvThanhToan == null) {
        break missingId;
      }

      id = R.id.tvTongTien;
      TextView tvTongTien = (TextView) rootView.findViewById(id);
      if (tvTongTien == null) {
        break missingId;
      }

      id = R.id.twSoTien;
      TextView twSoTien = (TextView) rootView.findViewById(id);
      if (twSoTien == null) {
        break missingId;
      }

      // The root is cast without a lookup, so the layout's top element must be a LinearLayout.
      return new LayoutThanhtoanHoadonBinding((LinearLayout) rootView, cardViewThanhToan,
          etMaTheCao, ivQrCode, ivTraCuu, rlButton, rlNhapMaThe, rlNhapSoDienThoai, tvPriceInvoice,
          tvThanhToan, tvTongTien, twSoTien);
    }
    // Converts the failing ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
