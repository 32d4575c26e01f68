/*
 * Holds typed handles to the views of layout_homebundle_homefamily_registered: six buttons, a
 * PieChart, a ConstraintLayout, a Spinner and two TextViews. The protected constructor sets them
 * once. The static factories either inflate R.layout.layout_homebundle_homefamily_registered or
 * bind a view that is already inflated, and overloads without a component fill in
 * DataBindingUtil's default component before ViewDataBinding builds the concrete binding. Nothing
 * here wires listeners or data, so the code that holds the binding fills the spinner and the chart
 * and handles the buttons.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.PieChart;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.layout_homebundle_homefamily_registered: the registered family package (account spinner, package name and period, usage chart, and the master/member action buttons).
 */
public abstract class LayoutHomebundleHomefamilyRegisteredBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDoiGoi;

  @NonNull
  public final Button btnHuyGoi;

  @NonNull
  public final Button btnManageAccount;

  @NonNull
  public final Button btnMuaData;

  @NonNull
  public final Button btnRoiNhom;

  @NonNull
  public final Button btnThemData;

  /**
   * The chart starts with no data, so callers must fill it before it shows the usage split.
   */
  @NonNull
  public final PieChart chartPercent;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Declared as a Spinner despite the tv prefix, so callers use adapter and selection calls on it,
   * not setText.
   */
  @NonNull
  public final Spinner tvAccount;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPeriod;

  /**
   * Takes the six buttons first in alphabetical field order, then the chart, the content layout,
   * the spinner and the two TextViews. Swapping two of the six buttons would still compile, since
   * they share a type.
   */
  protected LayoutHomebundleHomefamilyRegisteredBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDoiGoi, Button btnHuyGoi, Button btnManageAccount, Button btnMuaData, Button btnRoiNhom, Button btnThemData, PieChart chartPercent, ConstraintLayout clContent, Spinner tvAccount, TextView tvPackageName, TextView tvPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDoiGoi = btnDoiGoi;
    this.btnHuyGoi = btnHuyGoi;
    this.btnManageAccount = btnManageAccount;
    this.btnMuaData = btnMuaData;
    this.btnRoiNhom = btnRoiNhom;
    this.btnThemData = btnThemData;
    this.chartPercent = chartPercent;
    this.clContent = clContent;
    this.tvAccount = tvAccount;
    this.tvPackageName = tvPackageName;
    this.tvPeriod = tvPeriod;
  }

  @NonNull
  public static LayoutHomebundleHomefamilyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomefamilyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomebundleHomefamilyRegisteredBinding>inflateInternal(inflater, R.layout.layout_homebundle_homefamily_registered, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomebundleHomefamilyRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomefamilyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root comes back detached, and the caller attaches getRoot() where it is
    // needed.
    return ViewDataBinding.<LayoutHomebundleHomefamilyRegisteredBinding>inflateInternal(inflater, R.layout.layout_homebundle_homefamily_registered, null, false, component);
  }

  public static LayoutHomebundleHomefamilyRegisteredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleHomefamilyRegisteredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of this layout; otherwise ViewDataBinding.bind
    // yields another type.
    return (LayoutHomebundleHomefamilyRegisteredBinding)bind(component, view, R.layout.layout_homebundle_homefamily_registered);
  }
}
