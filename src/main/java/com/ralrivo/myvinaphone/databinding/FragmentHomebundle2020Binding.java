/*
 * Declares the binding type for the fragment_homebundle_2020 layout on top of the data binding
 * library's ViewDataBinding, exposing its header, tab strip, tab container and pager as final
 * fields. Every inflate and bind overload resolves to the layout id
 * R.layout.fragment_homebundle_2020. The library picks the concrete subclass, such as
 * FragmentHomebundle2020BindingImpl, which finds the views and passes them to the protected
 * constructor.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomPager;

public abstract class FragmentHomebundle2020Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomPager viewPager;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentHomebundle2020BindingImpl passes 0.
   */
  protected FragmentHomebundle2020Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeader, FrameLayout tabContainer, TabLayout tabs, CustomPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.tabContainer = tabContainer;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomebundle2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomebundle2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it; attachToRoot has its
    // usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentHomebundle2020Binding>inflateInternal(inflater, R.layout.fragment_homebundle_2020, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomebundle2020Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomebundle2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentHomebundle2020Binding>inflateInternal(inflater, R.layout.fragment_homebundle_2020, null, false, component);
  }

  public static FragmentHomebundle2020Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomebundle2020Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The library maps the layout id to its binding class; the cast holds only when view was
    // inflated from this layout.
    return (FragmentHomebundle2020Binding)bind(component, view, R.layout.fragment_homebundle_2020);
  }
}
