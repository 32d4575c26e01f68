/*
 * Binds a RelativeLayout-rooted layout holding two DecoView charts, two LinearLayout containers
 * and five TextViews, each kept in a public final field. bind resolves all nine by id in field
 * order and constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id not found. The inflate overloads create the layout,
 * optionally attach it to a parent, and hand the root to bind.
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

import com.hookedonplay.decoviewlib.DecoView;
import com.ralrivo.myvinaphone.R;

public final class ViewpagerItemLuuluongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DecoView chartView1;

  @NonNull
  public final DecoView chartView2;

  /**
   * Here linear11 is a child found by id, not the root itself, so it can be missing and stop bind.
   */
  @NonNull
  public final LinearLayout linear11;

  @NonNull
  public final LinearLayout linear12;

  @NonNull
  public final TextView textSMS;

  @NonNull
  public final TextView textThoai;

  @NonNull
  public final TextView textViewLegend1;

  @NonNull
  public final TextView textViewLegend2;

  @NonNull
  public final TextView titleLuuLuong;

  /**
   * Private, so only bind constructs it, after all nine lookups pass.
   */
  private ViewpagerItemLuuluongBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoView chartView1, @NonNull DecoView chartView2, @NonNull LinearLayout linear11,
      @NonNull LinearLayout linear12, @NonNull TextView textSMS, @NonNull TextView textThoai,
      @NonNull TextView textViewLegend1, @NonNull TextView textViewLegend2,
      @NonNull TextView titleLuuLuong) {
    this.rootView = rootView;
    this.chartView1 = chartView1;
    this.chartView2 = chartView2;
    this.linear11 = linear11;
    this.linear12 = linear12;
    this.textSMS = textSMS;
    this.textThoai = textThoai;
    this.textViewLegend1 = textViewLegend1;
    this.textViewLegend2 = textViewLegend2;
    this.titleLuuLuong = titleLuuLuong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemLuuluongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemLuuluongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only contributes layout params, and attachToParent true
    // adds the root by hand below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewpager_item_luuluong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemLuuluongBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.chartView1;
      // The cast follows the lookup, so a view with this id but of another class throws
      // ClassCastException instead of the NullPointerException below.
      DecoView chartView1 = (DecoView) rootView.findViewById(id);
      if (chartView1 == null) {
        break missingId;
      }

      id = R.id.chartView2;
      DecoView chartView2 = (DecoView) rootView.findViewById(id);
      if (chartView2 == null) {
        break missingId;
      }

      id = R.id.linear11;
      LinearLayout linear11 = (LinearLayout) rootView.findViewById(id);
      if (linear11 == null) {
        break missingId;
      }

      id = R.id.linear12;
      LinearLayout linear12 = (LinearLayout) rootView.findViewById(id);
      if (linear12 == null) {
        break missingId;
      }

      id = R.id.textSMS;
      TextView textSMS = (TextView) rootView.findViewById(id);
      if (textSMS == null) {
        break missingId;
      }

      id = R.id.textThoai;
      TextView textThoai = (TextView) rootView.findViewById(id);
      if (textThoai == null) {
        break missingId;
      }

      id = R.id.textViewLegend1;
      TextView textViewLegend1 = (TextView) rootView.findViewById(id);
      if (textViewLegend1 == null) {
        break missingId;
      }

      id = R.id.textViewLegend2;
      TextView textViewLegend2 = (TextView) rootView.findViewById(id);
      if (textViewLegend2 == null) {
        break missingId;
      }

      id = R.id.titleLuuLuong;
      TextView titleLuuLuong = (TextView) rootView.findViewById(id);
      if (titleLuuLuong == null) {
        break missingId;
      }

      // Reached only with all nine views present; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new ViewpagerItemLuuluongBinding((RelativeLayout) rootView, chartView1, chartView2,
          linear11, linear12, textSMS, textThoai, textViewLegend1, textViewLegend2, titleLuuLuong);
    }
    // If the charts and containers are found but textSMS is not, bind never reaches textThoai and
    // the message names textSMS, in the package:type/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
