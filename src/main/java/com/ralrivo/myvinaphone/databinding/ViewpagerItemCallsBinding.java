/*
 * Binds a LinearLayout-rooted layout of text fields and background containers, exposing nine child
 * references plus the root. bind takes linear11 straight from the root and then resolves eight
 * further views by id in field order, throwing a NullPointerException that names the first id it
 * cannot find. Both inflate overloads create the layout and pass it through bind, so an instance
 * always has every field set.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ViewpagerItemCallsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, so changes made through this field and through getRoot affect
   * one view.
   */
  @NonNull
  public final LinearLayout linear11;

  @NonNull
  public final TextView smsNgoaiMang;

  @NonNull
  public final TextView smsNgoaiMangTitle;

  @NonNull
  public final TextView smsNoiMang;

  @NonNull
  public final TextView smsNoiMangTitle;

  @NonNull
  public final LinearLayout tvDataBg;

  @NonNull
  public final LinearLayout tvDataBg2;

  /**
   * Typed as plain View, so whatever class the layout uses for tv_data_value is accepted without a
   * cast.
   */
  @NonNull
  public final View tvDataValue;

  @NonNull
  public final View tvDataValue2;

  private ViewpagerItemCallsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear11, @NonNull TextView smsNgoaiMang,
      @NonNull TextView smsNgoaiMangTitle, @NonNull TextView smsNoiMang,
      @NonNull TextView smsNoiMangTitle, @NonNull LinearLayout tvDataBg,
      @NonNull LinearLayout tvDataBg2, @NonNull View tvDataValue, @NonNull View tvDataValue2) {
    this.rootView = rootView;
    this.linear11 = linear11;
    this.smsNgoaiMang = smsNgoaiMang;
    this.smsNgoaiMangTitle = smsNgoaiMangTitle;
    this.smsNoiMang = smsNoiMang;
    this.smsNoiMangTitle = smsNoiMangTitle;
    this.tvDataBg = tvDataBg;
    this.tvDataBg2 = tvDataBg2;
    this.tvDataValue = tvDataValue;
    this.tvDataValue2 = tvDataValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned root is always this layout's
    // own root; addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_item_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemCallsBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // No lookup: the root itself serves as linear11, so this step can never break out, but the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout linear11 = (LinearLayout) rootView;

      id = R.id.smsNgoaiMang;
      TextView smsNgoaiMang = (TextView) rootView.findViewById(id);
      if (smsNgoaiMang == null) {
        break missingId;
      }

      id = R.id.smsNgoaiMangTitle;
      TextView smsNgoaiMangTitle = (TextView) rootView.findViewById(id);
      if (smsNgoaiMangTitle == null) {
        break missingId;
      }

      id = R.id.smsNoiMang;
      TextView smsNoiMang = (TextView) rootView.findViewById(id);
      if (smsNoiMang == null) {
        break missingId;
      }

      id = R.id.smsNoiMangTitle;
      TextView smsNoiMangTitle = (TextView) rootView.findViewById(id);
      if (smsNoiMangTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_bg;
      LinearLayout tvDataBg = (LinearLayout) rootView.findViewById(id);
      if (tvDataBg == null) {
        break missingId;
      }

      id = R.id.tv_data_bg2;
      LinearLayout tvDataBg2 = (LinearLayout) rootView.findViewById(id);
      if (tvDataBg2 == null) {
        break missingId;
      }

      id = R.id.tv_data_value;
      // No cast is applied, so this check tests only that the id is present, not the view's type.
      View tvDataValue = rootView.findViewById(id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.tv_data_value2;
      View tvDataValue2 = rootView.findViewById(id);
      if (tvDataValue2 == null) {
        break missingId;
      }

      return new ViewpagerItemCallsBinding((LinearLayout) rootView, linear11, smsNgoaiMang,
          smsNgoaiMangTitle, smsNoiMang, smsNoiMangTitle, tvDataBg, tvDataBg2, tvDataValue,
          tvDataValue2);
    }
    // If, say, smsNoiMang and tv_data_bg were both absent, id would still hold smsNoiMang when the
    // block is left, so only that first missing name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
