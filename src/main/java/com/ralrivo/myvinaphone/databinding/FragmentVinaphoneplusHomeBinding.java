/*
 * Exposes the header, tab strip and pager of the fragment_vinaphoneplus_home layout as final
 * fields of an abstract ViewDataBinding. The inflate overloads inflate that layout, and the bind
 * overloads wrap a view already inflated from it. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent() and delegates to the component-taking variant.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public abstract class FragmentVinaphoneplusHomeBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers that need a specific layout class must cast it.
   */
  @NonNull
  public final View clHeader;

  /**
   * tabs and viewPager are separate fields, and nothing here links them, so connecting the tabs to
   * the pager is up to the caller.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass must pass the header, tabs and pager in this order.
   */
  protected FragmentVinaphoneplusHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View clHeader, TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentVinaphoneplusHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_vinaphoneplus_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVinaphoneplusHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVinaphoneplusHomeBinding>inflateInternal(inflater, R.layout.fragment_vinaphoneplus_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVinaphoneplusHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_vinaphoneplus_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVinaphoneplusHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVinaphoneplusHomeBinding>inflateInternal(inflater, R.layout.fragment_vinaphoneplus_home, null, false, component);
  }

  public static FragmentVinaphoneplusHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVinaphoneplusHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the inherited ViewDataBinding result to this class.
    return (FragmentVinaphoneplusHomeBinding)bind(component, view, R.layout.fragment_vinaphoneplus_home);
  }
}
