/*
 * Abstract data-binding base for the fragment_helpservice layout, exposing its header
 * RelativeLayout, TabLayout and ViewPager as final fields. Every static inflate and bind overload
 * passes the layout id to ViewDataBinding, which builds the concrete subclass instance. The
 * overloads without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

public abstract class FragmentHelpserviceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clHeader;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields the subclass
   * tracks.
   */
  protected FragmentHelpserviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clHeader, TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHelpserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentHelpserviceBinding>inflateInternal(inflater, R.layout.fragment_helpservice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentHelpserviceBinding>inflateInternal(inflater, R.layout.fragment_helpservice, null, false, component);
  }

  public static FragmentHelpserviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpserviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class by layout id; the cast assumes that class extends this one.
    return (FragmentHelpserviceBinding)bind(component, view, R.layout.fragment_helpservice);
  }
}
