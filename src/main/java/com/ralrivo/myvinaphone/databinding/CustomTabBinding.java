/*
 * Declares the typed view fields for the custom_tab layout on top of the data binding runtime,
 * leaving the refresh logic to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.custom_tab, and bind hands an existing view to
 * ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The overloads taking an explicit component are marked
 * deprecated, so the component-free ones are the ones to call.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class CustomTabBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTabBar;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvTitleTab;

  @NonNull
  public final TextView tvTitleTab2;

  /**
   * _localFieldCount is the number of observable fields the runtime tracks for this binding; each
   * subclass passes its own count.
   */
  protected CustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTabBar, ImageView imgTab, TextView tvTitleTab, TextView tvTitleTab2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTabBar = clTabBar;
    this.imgTab = imgTab;
    this.tvTitleTab = tvTitleTab;
    this.tvTitleTab2 = tvTitleTab2;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the root
    // must be non-null.
    return ViewDataBinding.<CustomTabBinding>inflateInternal(inflater, R.layout.custom_tab, root, attachToRoot, component);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tab's root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomTabBinding>inflateInternal(inflater, R.layout.custom_tab, null, false, component);
  }

  public static CustomTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime resolves R.layout.custom_tab to a subclass of this type for the
    // given view.
    return (CustomTabBinding)bind(component, view, R.layout.custom_tab);
  }
}
