/*
 * Holds direct references to the child views of the layout_home_vinaphone_ver_2_account layout, so
 * callers can reach them without repeated lookups. Callers get an instance from inflate, which
 * builds the layout and passes its root to bind, or from bind on a view that already exists. bind
 * looks up each required child by id and throws at the first one that is missing, so any instance
 * it returns has every field set. The root must be a LinearLayout, and it is stored twice: as
 * rootView and as lnAccount.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Every field is final and is set once in the private constructor, so the views an instance points
 * to cannot change after bind.
 */
public final class LayoutHomeVinaphoneVer2AccountBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as lnAccount.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelBundleAccount;

  @NonNull
  public final Button btnDataBuy;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivRight;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so lnAccount and getRoot()
   * return the same view.
   */
  @NonNull
  public final LinearLayout lnAccount;

  @NonNull
  public final RelativeLayout rlHanSuDung;

  @NonNull
  public final RelativeLayout rlThongTinData;

  @NonNull
  public final AppCompatSeekBar seekBarMaster;

  @NonNull
  public final TextView tvHanSuDung;

  @NonNull
  public final TextView tvMoneyTKChinh;

  @NonNull
  public final TextView tvMoneyTKKM1;

  @NonNull
  public final TextView tvMoneyTKKM2;

  @NonNull
  public final TextView tvTenDichVu;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTkChinh;

  @NonNull
  public final TextView tvTkkm1;

  @NonNull
  public final TextView tvTkkm2;

  @NonNull
  public final TextView tvwDataLegend;

  @NonNull
  public final LinearLayout viewChartLinearLayout;

  /**
   * Private, so instances come only from bind after all lookups have succeeded; the constructor
   * only stores its arguments.
   */
  private LayoutHomeVinaphoneVer2AccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelBundleAccount, @NonNull Button btnDataBuy,
      @NonNull ImageView ivClock, @NonNull ImageView ivRight, @NonNull LinearLayout lnAccount,
      @NonNull RelativeLayout rlHanSuDung, @NonNull RelativeLayout rlThongTinData,
      @NonNull AppCompatSeekBar seekBarMaster, @NonNull TextView tvHanSuDung,
      @NonNull TextView tvMoneyTKChinh, @NonNull TextView tvMoneyTKKM1,
      @NonNull TextView tvMoneyTKKM2, @NonNull TextView tvTenDichVu, @NonNull TextView tvTime,
      @NonNull TextView tvTkChinh, @NonNull TextView tvTkkm1, @NonNull TextView tvTkkm2,
      @NonNull TextView tvwDataLegend, @NonNull LinearLayout viewChartLinearLayout) {
    this.rootView = rootView;
    this.RelBundleAccount = RelBundleAccount;
    this.btnDataBuy = btnDataBuy;
    this.ivClock = ivClock;
    this.ivRight = ivRight;
    this.lnAccount = lnAccount;
    this.rlHanSuDung = rlHanSuDung;
    this.rlThongTinData = rlThongTinData;
    this.seekBarMaster = seekBarMaster;
    this.tvHanSuDung = tvHanSuDung;
    this.tvMoneyTKChinh = tvMoneyTKChinh;
    this.tvMoneyTKKM1 = tvMoneyTKKM1;
    this.tvMoneyTKKM2 = tvMoneyTKKM2;
    this.tvTenDichVu = tvTenDichVu;
    this.tvTime = tvTime;
    this.tvTkChinh = tvTkChinh;
    this.tvTkkm1 = tvTkkm1;
    this.tvTkkm2 = tvTkkm2;
    this.tvwDataLegend = tvwDataLegend;
    this.viewChartLinearLayout = viewChartLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout_ attributes have no
   * container to build LayoutParams from.
   */
  @NonNull
  public static LayoutHomeVinaphoneVer2AccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeVinaphoneVer2AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants to attach, because inflating
    // with attach set to true returns the parent rather than the layout root. The root is added by
    // hand instead, so bind always receives the layout itself. attachToParent set to true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_home_vinaphone_ver_2_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeVinaphoneVer2AccountBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and control breaks out, id still
    // names the view that was missing.
    int id;
    // Labelled block: a missing view breaks out to the error path below. The block itself ends in
    // a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.RelBundleAccount;
      RelativeLayout RelBundleAccount = rootView.findViewById(R.id.RelBundleAccount);
      if (RelBundleAccount == null) {
        break missingId;
      }

      id = R.id.btnDataBuy;
      Button btnDataBuy = rootView.findViewById(R.id.btnDataBuy);
      if (btnDataBuy == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = rootView.findViewById(R.id.ivClock);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(R.id.ivRight);
      if (ivRight == null) {
        break missingId;
      }

      // The root is the lnAccount view, so it is cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout lnAccount = (LinearLayout) rootView;

      id = R.id.rlHanSuDung;
      RelativeLayout rlHanSuDung = rootView.findViewById(R.id.rlHanSuDung);
      if (rlHanSuDung == null) {
        break missingId;
      }

      id = R.id.rlThongTinData;
      RelativeLayout rlThongTinData = rootView.findViewById(R.id.rlThongTinData);
      if (rlThongTinData == null) {
        break missingId;
      }

      id = R.id.seekBarMaster;
      AppCompatSeekBar seekBarMaster = rootView.findViewById(R.id.seekBarMaster);
      if (seekBarMaster == null) {
        break missingId;
      }

      id = R.id.tvHanSuDung;
      TextView tvHanSuDung = rootView.findViewById(R.id.tvHanSuDung);
      if (tvHanSuDung == null) {
        break missingId;
      }

      id = R.id.tvMoneyTKChinh;
      TextView tvMoneyTKChinh = rootView.findViewById(R.id.tvMoneyTKChinh);
      if (tvMoneyTKChinh == null) {
        break missingId;
      }

      id = R.id.tvMoneyTKKM1;
      TextView tvMoneyTKKM1 = rootView.findViewById(R.id.tvMoneyTKKM1);
      if (tvMoneyTKKM1 == null) {
        break missingId;
      }

      id = R.id.tvMoneyTKKM2;
      TextView tvMoneyTKKM2 = rootView.findViewById(R.id.tvMoneyTKKM2);
      if (tvMoneyTKKM2 == null) {
        break missingId;
      }

      id = R.id.tvTenDichVu;
      TextView tvTenDichVu = rootView.findViewById(R.id.tvTenDichVu);
      if (tvTenDichVu == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTkChinh;
      TextView tvTkChinh = rootView.findViewById(R.id.tvTkChinh);
      if (tvTkChinh == null) {
        break missingId;
      }

      id = R.id.tvTkkm1;
      TextView tvTkkm1 = rootView.findViewById(R.id.tvTkkm1);
      if (tvTkkm1 == null) {
        break missingId;
      }

      id = R.id.tvTkkm2;
      TextView tvTkkm2 = rootView.findViewById(R.id.tvTkkm2);
      if (tvTkkm2 == null) {
        break missingId;
      }

      id = R.id.tvwDataLegend;
      TextView tvwDataLegend = rootView.findViewById(R.id.tvwDataLegend);
      if (tvwDataLegend == null) {
        break missingId;
      }

      id = R.id.viewChartLinearLayout;
      LinearLayout viewChartLinearLayout = rootView.findViewById(R.id.viewChartLinearLayout);
      if (viewChartLinearLayout == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view. The root is cast once more to fill the
      // rootView field.
      return new LayoutHomeVinaphoneVer2AccountBinding((LinearLayout) rootView, RelBundleAccount,
          btnDataBuy, ivClock, ivRight, lnAccount, rlHanSuDung, rlThongTinData, seekBarMaster,
          tvHanSuDung, tvMoneyTKChinh, tvMoneyTKKM1, tvMoneyTKKM2, tvTenDichVu, tvTime, tvTkChinh,
          tvTkkm1, tvTkkm2, tvwDataLegend, viewChartLinearLayout);
    }
    // Checks run in field order, so only the first missing view is reported. getResourceName gives
    // package:type/entry form; for example, a missing btnDataBuy produces
    // "com.ralrivo.myvinaphone:id/btnDataBuy" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
