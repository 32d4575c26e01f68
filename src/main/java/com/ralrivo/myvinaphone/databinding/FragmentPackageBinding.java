/*
 * Declares the typed fields of the fragment_package layout for the data binding library and leaves
 * change tracking to its subclass. Every inflate and bind overload routes through ViewDataBinding
 * with R.layout.fragment_package. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component from the
 * caller.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public abstract class FragmentPackageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clHeader;

  @NonNull
  public final FrameLayout packageContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager vpContent;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The four fields
   * receive views that were already located, not looked up here.
   */
  protected FragmentPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clHeader, FrameLayout packageContainer, TabLayout tabs, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.packageContainer = packageContainer;
    this.tabs = tabs;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and resolves the binding, and attachToParent is passed
    // straight through rather than handled here.
    return ViewDataBinding.<FragmentPackageBinding>inflateInternal(inflater, R.layout.fragment_package, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and no attach, with the given component.
    return ViewDataBinding.<FragmentPackageBinding>inflateInternal(inflater, R.layout.fragment_package, null, false, component);
  }

  @NonNull
  public static FragmentPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout ID, and the result is
    // cast to this abstract type.
    return (FragmentPackageBinding)bind(component, view, R.layout.fragment_package);
  }
}
