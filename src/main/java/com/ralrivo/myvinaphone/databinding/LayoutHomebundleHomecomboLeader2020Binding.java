/*
 * Declares typed view fields for the layout_homebundle_homecombo_leader_2020 layout on top of the
 * data binding library's ViewDataBinding. It also offers static entry points that create a binding
 * or attach one to an existing view. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and each bind overload ends in ViewDataBinding.bind. That call returns the
 * concrete subclass for the layout, whose constructor fills the fields. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.common.customviews.WrappingViewPager;

/**
 * Abstract so it serves as the public type while a subclass supplies the views; every field is
 * final and set once.
 */
public abstract class LayoutHomebundleHomecomboLeader2020Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMenuLeft;

  @NonNull
  public final ImageView btnMenuRight;

  @NonNull
  public final Button btnMuaData;

  @NonNull
  public final Button btnNangCap;

  @NonNull
  public final Button btnQLThanhVien;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View dividerInfo;

  @NonNull
  public final ImageView ivJob;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final TextView tvChucVu;

  @NonNull
  public final TextView tvHomeBundleName;

  @NonNull
  public final TextView tvSoThanhVien;

  @NonNull
  public final View viewIndicator;

  @NonNull
  public final WrappingViewPager viewPager;

  /**
   * Protected: only subclasses call it, and they pass views in this parameter order.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected LayoutHomebundleHomecomboLeader2020Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnMenuLeft, ImageView btnMenuRight, Button btnMuaData,
      Button btnNangCap, Button btnQLThanhVien, ConstraintLayout clContent, View dividerInfo,
      ImageView ivJob, ImageView ivMember, TextView tvChucVu, TextView tvHomeBundleName,
      TextView tvSoThanhVien, View viewIndicator, WrappingViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMenuLeft = btnMenuLeft;
    this.btnMenuRight = btnMenuRight;
    this.btnMuaData = btnMuaData;
    this.btnNangCap = btnNangCap;
    this.btnQLThanhVien = btnQLThanhVien;
    this.clContent = clContent;
    this.dividerInfo = dividerInfo;
    this.ivJob = ivJob;
    this.ivMember = ivMember;
    this.tvChucVu = tvChucVu;
    this.tvHomeBundleName = tvHomeBundleName;
    this.tvSoThanhVien = tvSoThanhVien;
    this.viewIndicator = viewIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LayoutHomebundleHomecomboLeader2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated route; it supplies the default component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomecomboLeader2020Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation and binding happen in one call, so the returned object is already tied to the new
    // root view.
    return ViewDataBinding.<LayoutHomebundleHomecomboLeader2020Binding>inflateInternal(inflater, R.layout.layout_homebundle_homecombo_leader_2020, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomebundleHomecomboLeader2020Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomecomboLeader2020Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<LayoutHomebundleHomecomboLeader2020Binding>inflateInternal(inflater, R.layout.layout_homebundle_homecombo_leader_2020, null, false, component);
  }

  public static LayoutHomebundleHomecomboLeader2020Binding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleHomecomboLeader2020Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's result to this type. For the cast to fit, the view must come
    // from this layout.
    return (LayoutHomebundleHomecomboLeader2020Binding)bind(component, view, R.layout.layout_homebundle_homecombo_leader_2020);
  }
}
