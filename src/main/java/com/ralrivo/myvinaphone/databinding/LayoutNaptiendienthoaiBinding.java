/*
 * Holds typed references to the twelve views of the layout_naptiendienthoai layout: text inputs, a
 * radio group with three radio buttons, a spinner and their containers. Either inflate overload
 * creates the layout and passes its root to bind, which looks up each child by ID and hands them
 * all to the private constructor. bind can also be called on a view tree the caller inflated
 * itself. The fields are final and public, so callers use the views directly but cannot swap them
 * for other instances.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutNaptiendienthoaiBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; the cast in bind requires the layout's root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardViewThanhToan;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * Declared as a TextView, so whatever view carries this ID must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView ivAddPaymentDiDong;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rdNoiDia;

  @NonNull
  public final RadioButton rdQuocTe;

  @NonNull
  public final RadioButton rdTheCao;

  @NonNull
  public final RelativeLayout rlNapTienDiDong;

  @NonNull
  public final Spinner spChonTien;

  @NonNull
  public final TextView tvNapTienDiDong;

  /**
   * Declared as an EditText despite its tv prefix, so the view with ID tvPrice must be editable
   * text.
   */
  @NonNull
  public final EditText tvPrice;

  private LayoutNaptiendienthoaiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewThanhToan, @NonNull EditText etCardNumber,
      @NonNull EditText etPhoneNumber, @NonNull TextView ivAddPaymentDiDong,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rdNoiDia, @NonNull RadioButton rdQuocTe,
      @NonNull RadioButton rdTheCao, @NonNull RelativeLayout rlNapTienDiDong,
      @NonNull Spinner spChonTien, @NonNull TextView tvNapTienDiDong, @NonNull EditText tvPrice) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etCardNumber = etCardNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.ivAddPaymentDiDong = ivAddPaymentDiDong;
    this.radioGroup = radioGroup;
    this.rdNoiDia = rdNoiDia;
    this.rdQuocTe = rdQuocTe;
    this.rdTheCao = rdTheCao;
    this.rlNapTienDiDong = rlNapTienDiDong;
    this.spChonTien = spChonTien;
    this.tvNapTienDiDong = tvNapTienDiDong;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static LayoutNaptiendienthoaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNaptiendienthoaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the inflater from attaching it.
    View root = inflater.inflate(R.layout.layout_naptiendienthoai, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes twelve lookups in field order and fails on the first miss. For example, if etPhoneNumber
   * is absent, cardViewThanhToan and etCardNumber are found, the third lookup returns null, and
   * the exception names etPhoneNumber while the nine later views are never searched.
   */
  @NonNull
  public static LayoutNaptiendienthoaiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this labelled block bypasses the return, so the code after it runs only when
    // some lookup failed.
    missingId: {
      id = R.id.cardViewThanhToan;
      LinearLayout cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      EditText etCardNumber = rootView.findViewById(id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivAddPaymentDiDong;
      TextView ivAddPaymentDiDong = rootView.findViewById(id);
      if (ivAddPaymentDiDong == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdNoiDia;
      RadioButton rdNoiDia = rootView.findViewById(id);
      if (rdNoiDia == null) {
        break missingId;
      }

      id = R.id.rdQuocTe;
      RadioButton rdQuocTe = rootView.findViewById(id);
      if (rdQuocTe == null) {
        break missingId;
      }

      id = R.id.rdTheCao;
      RadioButton rdTheCao = rootView.findViewById(id);
      if (rdTheCao == null) {
        break missingId;
      }

      id = R.id.rlNapTienDiDong;
      RelativeLayout rlNapTienDiDong = rootView.findViewById(id);
      if (rlNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.spChonTien;
      Spinner spChonTien = rootView.findViewById(id);
      if (spChonTien == null) {
        break missingId;
      }

      id = R.id.tvNapTienDiDong;
      TextView tvNapTienDiDong = rootView.findViewById(id);
      if (tvNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      EditText tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new LayoutNaptiendienthoaiBinding((LinearLayout) rootView, cardViewThanhToan,
          etCardNumber, etPhoneNumber, ivAddPaymentDiDong, radioGroup, rdNoiDia, rdQuocTe, rdTheCao,
          rlNapTienDiDong, spChonTien, tvNapTienDiDong, tvPrice);
    }
    // id still holds the failed lookup's ID here, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
