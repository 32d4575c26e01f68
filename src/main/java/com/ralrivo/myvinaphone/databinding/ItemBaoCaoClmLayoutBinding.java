/*
 * Wraps the item_bao_cao_clm_layout layout, exposing one LinearLayout, two RelativeLayouts and
 * five TextViews as typed fields over a RelativeLayout root. inflate builds the tree and delegates
 * to bind, which checks the seven child views in declaration order and throws on the first one
 * that is absent. The field rlBaoCaoCLM is the root itself, so it and getRoot return the same
 * object, and changing the root's type in the layout affects both.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemBaoCaoClmLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMaphananh;

  @NonNull
  public final RelativeLayout lnTrangThai;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up, so no
   * findViewById check guards it.
   */
  @NonNull
  public final RelativeLayout rlBaoCaoCLM;

  @NonNull
  public final TextView tvMaphananh;

  @NonNull
  public final TextView tvNoiDungHoTro;

  @NonNull
  public final TextView tvNoiDungPA;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrangThai;

  /**
   * Private; bind is the only way in, and it supplies every argument already checked for null.
   */
  private ItemBaoCaoClmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMaphananh, @NonNull RelativeLayout lnTrangThai,
      @NonNull RelativeLayout rlBaoCaoCLM, @NonNull TextView tvMaphananh,
      @NonNull TextView tvNoiDungHoTro, @NonNull TextView tvNoiDungPA, @NonNull TextView tvTime,
      @NonNull TextView tvTrangThai) {
    this.rootView = rootView;
    this.llMaphananh = llMaphananh;
    this.lnTrangThai = lnTrangThai;
    this.rlBaoCaoCLM = rlBaoCaoCLM;
    this.tvMaphananh = tvMaphananh;
    this.tvNoiDungHoTro = tvNoiDungHoTro;
    this.tvNoiDungPA = tvNoiDungPA;
    this.tvTime = tvTime;
    this.tvTrangThai = tvTrangThai;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaoCaoClmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaoCaoClmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // while leaving the attach to the addView call below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bao_cao_clm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaoCaoClmLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.llMaphananh;
      LinearLayout llMaphananh = rootView.findViewById(id);
      if (llMaphananh == null) {
        break missingId;
      }

      id = R.id.lnTrangThai;
      RelativeLayout lnTrangThai = rootView.findViewById(id);
      if (lnTrangThai == null) {
        break missingId;
      }

      // No lookup here, because this field is the root itself; the cast throws ClassCastException
      // if the layout's root is not a RelativeLayout, before the later views are checked.
      RelativeLayout rlBaoCaoCLM = (RelativeLayout) rootView;

      id = R.id.tvMaphananh;
      TextView tvMaphananh = rootView.findViewById(id);
      if (tvMaphananh == null) {
        break missingId;
      }

      id = R.id.tvNoiDungHoTro;
      TextView tvNoiDungHoTro = rootView.findViewById(id);
      if (tvNoiDungHoTro == null) {
        break missingId;
      }

      id = R.id.tvNoiDungPA;
      TextView tvNoiDungPA = rootView.findViewById(id);
      if (tvNoiDungPA == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTrangThai;
      TextView tvTrangThai = rootView.findViewById(id);
      if (tvTrangThai == null) {
        break missingId;
      }

      return new ItemBaoCaoClmLayoutBinding((RelativeLayout) rootView, llMaphananh, lnTrangThai,
          rlBaoCaoCLM, tvMaphananh, tvNoiDungHoTro, tvNoiDungPA, tvTime, tvTrangThai);
    }
    // Only reached through break; id names the first missing view, so if both tvTime and
    // tvTrangThai were absent, the message names tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
