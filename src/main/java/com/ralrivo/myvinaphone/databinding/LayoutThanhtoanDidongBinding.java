/*
 * Wraps an inflated layout_thanhtoan_didong view tree in an object with typed references to its
 * LinearLayout root and eleven children: a card, two EditText inputs, two clear icons, two
 * RelativeLayout rows and four text views. The inflate overloads inflate the layout and pass the
 * root to bind, which finds every child by ID once and builds the object. The first missing child
 * stops bind with an exception, so every field is non-null in any instance callers receive.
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

public final class LayoutThanhtoanDidongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewThanhToan;

  @NonNull
  public final EditText etMaTheCao;

  /**
   * Here etVoice is a plain EditText, while the layout_thanhtoan binding types the same ID as
   * InstantAutoComplete; each binding casts to what its own layout declares.
   */
  @NonNull
  public final EditText etVoice;

  /**
   * A TextView despite the iv prefix, as is ivAddPaymentInvoiceSecond.
   */
  @NonNull
  public final TextView ivAddPaymentInvoiceFirst;

  @NonNull
  public final TextView ivAddPaymentInvoiceSecond;

  @NonNull
  public final ImageView ivClearEditText;

  /**
   * The second clear icon, matched to its input only by how callers wire click listeners; bind
   * links neither icon to an EditText.
   */
  @NonNull
  public final ImageView ivClearEditText2;

  @NonNull
  public final RelativeLayout rlNhapMaThe;

  @NonNull
  public final RelativeLayout rlNhapSoDienThoai;

  @NonNull
  public final TextView tvPriceInvoice;

  @NonNull
  public final TextView tvThanhToan;

  /**
   * Private, so instances come only from bind with views it has already checked.
   */
  private LayoutThanhtoanDidongBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull EditText etMaTheCao,
      @NonNull EditText etVoice, @NonNull TextView ivAddPaymentInvoiceFirst,
      @NonNull TextView ivAddPaymentInvoiceSecond, @NonNull ImageView ivClearEditText,
      @NonNull ImageView ivClearEditText2, @NonNull RelativeLayout rlNhapMaThe,
      @NonNull RelativeLayout rlNhapSoDienThoai, @NonNull TextView tvPriceInvoice,
      @NonNull TextView tvThanhToan) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etMaTheCao = etMaTheCao;
    this.etVoice = etVoice;
    this.ivAddPaymentInvoiceFirst = ivAddPaymentInvoiceFirst;
    this.ivAddPaymentInvoiceSecond = ivAddPaymentInvoiceSecond;
    this.ivClearEditText = ivClearEditText;
    this.ivClearEditText2 = ivClearEditText2;
    this.rlNhapMaThe = rlNhapMaThe;
    this.rlNhapSoDienThoai = rlNhapSoDienThoai;
    this.tvPriceInvoice = tvPriceInvoice;
    this.tvThanhToan = tvThanhToan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThanhtoanDidongBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThanhtoanDidongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_thanhtoan_didong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThanhtoanDidongBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break exits with id still holding the failing ID; for example, a missing ivClearEditText2
    // leaves id equal to R.id.ivClearEditText2.
    missingId: {
      id = R.id.cardViewThanhToan;
      // R.id values are shared across layouts, so the same cardViewThanhToan constant is used by
      // the other payment bindings; the lookup only searches this tree.
      CardView cardViewThanhToan = (CardView) rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etMaTheCao;
      EditText etMaTheCao = (EditText) rootView.findViewById(id);
      if (etMaTheCao == null) {
        break missingId;
      }

      id = R.id.etVoice;
      EditText etVoice = (EditText) rootView.findViewById(id);
      if (etVoice == null) {
        break missingId;
      }

      id = R.id.ivAddPaymentInvoiceFirst;
      TextView ivAddPaymentInvoiceFirst = (TextView) rootView.findViewById(id);
      if (ivAddPaymentInvoiceFirst == null) {
        break missingId;
      }

      id = R.id.ivAddPaymentInvoiceSecond;
      TextView ivAddPaymentInvoiceSecond = (TextView) rootView.findViewById(id);
      if (ivAddPaymentInvoiceSecond == null) {
        break missingId;
      }

      id = R.id.ivClearEditText;
      ImageView ivClearEditText = (ImageView) rootView.findViewById(id);
      if (ivClearEditText == null) {
        break missingId;
      }

      id = R.id.ivClearEditText2;
      ImageView ivClearEditText2 = (ImageView) rootView.findViewById(id);
      if (ivClearEditText2 == null) {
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

      // Casting the root to LinearLayout needs no lookup, and any other root type fails with
      // ClassCastException.
      return new LayoutThanhtoanDidongBinding((LinearLayout) rootView, cardViewThanhToan, etMaTheCao,
          etVoice, ivAddPaymentInvoiceFirst, ivAddPaymentInvoiceSecond, ivClearEditText,
          ivClearEditText2, rlNhapMaThe, rlNhapSoDienThoai, tvPriceInvoice, tvThanhToan);
    }
    // Only reached through a break, and the message uses the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
