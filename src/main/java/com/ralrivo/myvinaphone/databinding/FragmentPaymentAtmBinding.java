/*
 * Wraps the views of fragment_payment_atm: a RelativeLayout root plus a button, an input column, a
 * header row and two text views. inflate creates the view tree and hands it to bind. bind looks up
 * every required view by id and either returns a binding holding them all or throws, naming the
 * first one missing.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * A view binding for the fragment_payment_atm.xml layout file.
 *
 * <p>To get an instance of this class, call {@link #inflate(LayoutInflater)}, {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link #bind(View)}.
 */
public final class FragmentPaymentAtmBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ivPaymentPrepaid;

  @NonNull
  public final LinearLayout lnInputNapThe;

  @NonNull
  public final RelativeLayout rlHeaderNapThe;

  @NonNull
  public final TextView tvHeaderTongCuoc;

  @NonNull
  public final TextView tvTraCuuThanhToan;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentPaymentAtmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ivPaymentPrepaid, @NonNull LinearLayout lnInputNapThe,
      @NonNull RelativeLayout rlHeaderNapThe, @NonNull TextView tvHeaderTongCuoc,
      @NonNull TextView tvTraCuuThanhToan) {
    this.rootView = rootView;
    this.ivPaymentPrepaid = ivPaymentPrepaid;
    this.lnInputNapThe = lnInputNapThe;
    this.rlHeaderNapThe = rlHeaderNapThe;
    this.tvHeaderTongCuoc = tvHeaderTongCuoc;
    this.tvTraCuuThanhToan = tvTraCuuThanhToan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentAtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root, then adds it to
   * parent by hand. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentPaymentAtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_atm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentAtmBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.ivPaymentPrepaid;
      Button ivPaymentPrepaid = rootView.findViewById(id);
      if (ivPaymentPrepaid == null) {
        break missingId;
      }

      id = R.id.lnInputNapThe;
      LinearLayout lnInputNapThe = rootView.findViewById(id);
      if (lnInputNapThe == null) {
        break missingId;
      }

      id = R.id.rlHeaderNapThe;
      RelativeLayout rlHeaderNapThe = rootView.findViewById(id);
      if (rlHeaderNapThe == null) {
        break missingId;
      }

      id = R.id.tvHeaderTongCuoc;
      TextView tvHeaderTongCuoc = rootView.findViewById(id);
      if (tvHeaderTongCuoc == null) {
        break missingId;
      }

      id = R.id.tvTraCuuThanhToan;
      TextView tvTraCuuThanhToan = rootView.findViewById(id);
      if (tvTraCuuThanhToan == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPaymentAtmBinding((RelativeLayout) rootView, ivPaymentPrepaid,
          lnInputNapThe, rlHeaderNapThe, tvHeaderTongCuoc, tvTraCuuThanhToan);
    }
    // Runs only after a break. For example, if tvHeaderTongCuoc is absent, id still holds
    // R.id.tvHeaderTongCuoc and getResourceName puts its name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
