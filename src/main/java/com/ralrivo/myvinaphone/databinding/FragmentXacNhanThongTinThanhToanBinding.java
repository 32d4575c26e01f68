/*
 * Binds the views of a payment-information layout: an app bar, a CardView, a LinearLayout, one
 * TextView and three ImageViews from the top rows, a radio group with two radio buttons, three
 * RelativeLayout rows and seven more TextViews. Inflate creates the view tree and passes it to
 * bind. Bind resolves the 20 required ids one after another and calls the private constructor only
 * if each was found. The first missing id stops the search and is reported in a
 * NullPointerException, so callers either get a complete binding or none.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentXacNhanThongTinThanhToanBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout. getRoot returns it, and no other field stores
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  /**
   * Declared as LinearLayout, so the layout's view with this id must have that type or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cardViewThanhToan;

  @NonNull
  public final TextView ivAddPaymentDiDong;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSoTienTT;

  @NonNull
  public final ImageView ivThueBao;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rdNoiDia;

  @NonNull
  public final RadioButton rdQuocTe;

  @NonNull
  public final RelativeLayout rlNapTienDiDong;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout rlThueBao;

  @NonNull
  public final TextView tvNapTienDiDong;

  @NonNull
  public final TextView tvSoDTContent;

  @NonNull
  public final TextView tvSoDt;

  @NonNull
  public final TextView tvSoTienTT;

  @NonNull
  public final TextView tvSoTienTTContent;

  @NonNull
  public final TextView tvThueBao;

  @NonNull
  public final TextView tvThueBaoContent;

  /**
   * Private, so instances exist only through bind, after every view has been checked for null. The
   * parameters must stay in the same order as the argument list in bind.
   */
  private FragmentXacNhanThongTinThanhToanBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull LinearLayout cardViewThanhToan, @NonNull TextView ivAddPaymentDiDong,
      @NonNull ImageView ivPhone, @NonNull ImageView ivSoTienTT, @NonNull ImageView ivThueBao,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rdNoiDia, @NonNull RadioButton rdQuocTe,
      @NonNull RelativeLayout rlNapTienDiDong, @NonNull RelativeLayout rlSoDt,
      @NonNull RelativeLayout rlThueBao, @NonNull TextView tvNapTienDiDong,
      @NonNull TextView tvSoDTContent, @NonNull TextView tvSoDt, @NonNull TextView tvSoTienTT,
      @NonNull TextView tvSoTienTTContent, @NonNull TextView tvThueBao,
      @NonNull TextView tvThueBaoContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.cardViewThanhToan = cardViewThanhToan;
    this.ivAddPaymentDiDong = ivAddPaymentDiDong;
    this.ivPhone = ivPhone;
    this.ivSoTienTT = ivSoTienTT;
    this.ivThueBao = ivThueBao;
    this.radioGroup = radioGroup;
    this.rdNoiDia = rdNoiDia;
    this.rdQuocTe = rdQuocTe;
    this.rlNapTienDiDong = rlNapTienDiDong;
    this.rlSoDt = rlSoDt;
    this.rlThueBao = rlThueBao;
    this.tvNapTienDiDong = tvNapTienDiDong;
    this.tvSoDTContent = tvSoDTContent;
    this.tvSoDt = tvSoDt;
    this.tvSoTienTT = tvSoTienTT;
    this.tvSoTienTTContent = tvSoTienTTContent;
    this.tvThueBao = tvThueBao;
    this.tvThueBaoContent = tvThueBaoContent;
  }

  /**
   * Returns the same root view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root comes back detached for the caller
   * to place.
   */
  @NonNull
  public static FragmentXacNhanThongTinThanhToanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it with addView.
   */
  @NonNull
  public static FragmentXacNhanThongTinThanhToanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. A non-null parent is used only so LayoutInflater can
    // create layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_xac_nhan_thong_tin_thanh_toan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view by id under rootView and its descendants, stopping at the first
   * one that is not found.
   */
  @NonNull
  public static FragmentXacNhanThongTinThanhToanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Falls out of this block only through a break, with id set to the view that failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = (CardView) rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.cardViewThanhToan;
      LinearLayout cardViewThanhToan = (LinearLayout) rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.ivAddPaymentDiDong;
      // The cast requires a TextView at this id. A different view type raises ClassCastException
      // rather than the missing-view error.
      TextView ivAddPaymentDiDong = (TextView) rootView.findViewById(id);
      if (ivAddPaymentDiDong == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = (ImageView) rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivSoTienTT;
      ImageView ivSoTienTT = (ImageView) rootView.findViewById(id);
      if (ivSoTienTT == null) {
        break missingId;
      }

      id = R.id.ivThueBao;
      ImageView ivThueBao = (ImageView) rootView.findViewById(id);
      if (ivThueBao == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdNoiDia;
      RadioButton rdNoiDia = (RadioButton) rootView.findViewById(id);
      if (rdNoiDia == null) {
        break missingId;
      }

      id = R.id.rdQuocTe;
      RadioButton rdQuocTe = (RadioButton) rootView.findViewById(id);
      if (rdQuocTe == null) {
        break missingId;
      }

      id = R.id.rlNapTienDiDong;
      RelativeLayout rlNapTienDiDong = (RelativeLayout) rootView.findViewById(id);
      if (rlNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      RelativeLayout rlSoDt = (RelativeLayout) rootView.findViewById(id);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.rlThueBao;
      RelativeLayout rlThueBao = (RelativeLayout) rootView.findViewById(id);
      if (rlThueBao == null) {
        break missingId;
      }

      id = R.id.tvNapTienDiDong;
      TextView tvNapTienDiDong = (TextView) rootView.findViewById(id);
      if (tvNapTienDiDong == null) {
        break missingId;
      }

      id = R.id.tvSoDTContent;
      TextView tvSoDTContent = (TextView) rootView.findViewById(id);
      if (tvSoDTContent == null) {
        break missingId;
      }

      id = R.id.tvSoDt;
      TextView tvSoDt = (TextView) rootView.findViewById(id);
      if (tvSoDt == null) {
        break missingId;
      }

      id = R.id.tvSoTienTT;
      TextView tvSoTienTT = (TextView) rootView.findViewById(id);
      if (tvSoTienTT == null) {
        break missingId;
      }

      id = R.id.tvSoTienTTContent;
      TextView tvSoTienTTContent = (TextView) rootView.findViewById(id);
      if (tvSoTienTTContent == null) {
        break missingId;
      }

      id = R.id.tvThueBao;
      TextView tvThueBao = (TextView) rootView.findViewById(id);
      if (tvThueBao == null) {
        break missingId;
      }

      id = R.id.tvThueBaoContent;
      TextView tvThueBaoContent = (TextView) rootView.findViewById(id);
      if (tvThueBaoContent == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded. The root itself is cast here, so a root that
      // is not a LinearLayout fails only after every lookup has passed.
      return new FragmentXacNhanThongTinThanhToanBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, cardViewThanhToan, ivAddPaymentDiDong, ivPhone, ivSoTienTT, ivThueBao,
          radioGroup, rdNoiDia, rdQuocTe, rlNapTienDiDong, rlSoDt, rlThueBao, tvNapTienDiDong,
          tvSoDTContent, tvSoDt, tvSoTienTT, tvSoTienTTContent, tvThueBao, tvThueBaoContent);
    }
    // Converts the failing numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so no binding with a null field is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
