/*
 * Declares the typed view fields for the main activity's data-binding layout, along with static
 * factories that return instances. A concrete subclass supplies the view references through the
 * protected constructor. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.activity_main. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.common.customviews.ToolBar;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationViewEx bottomNavigation;

  @NonNull
  public final LinearLayout btnNavigator;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomViewPager containerPager;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ToolBar headerMain;

  @NonNull
  public final RelativeLayout mainDashboard;

  /**
   * _localFieldCount tells the base class how many observable local fields to track.
   * _bindingComponent is the component chosen by the factory that created the instance.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationViewEx bottomNavigation, LinearLayout btnNavigator, FrameLayout container,
      CustomViewPager containerPager, LinearLayout frameLayout, ToolBar headerMain,
      RelativeLayout mainDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.btnNavigator = btnNavigator;
    this.container = container;
    this.containerPager = containerPager;
    this.frameLayout = frameLayout;
    this.headerMain = headerMain;
    this.mainDashboard = mainDashboard;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload, using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is the binding the data binding library creates for activity_main, typed here as
    // ActivityMainBinding.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from activity_main. The cast assumes the library returns
    // this binding type for that layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
