/*
 * Gives typed ways to create the binding for layout_homebundle_homephone_unregister, either by
 * inflation or from a view already inflated from it. All factories end in ViewDataBinding's
 * inflateInternal or bind with this layout id. Overloads that take no component first insert
 * DataBindingUtil's default one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.layout_homebundle_homephone_unregister. No view of it is read from code, so it binds only its root.
 */
public abstract class LayoutHomebundleHomephoneUnregisterBinding extends ViewDataBinding {
  /**
   * Hands the component, root and observable-field count to ViewDataBinding; the subclass here
   * passes 0 fields.
   */
  protected LayoutHomebundleHomephoneUnregisterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout parameters and, with attachToRoot true, also receives the inflated view
   * as a child.
   */
  @NonNull
  public static LayoutHomebundleHomephoneUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant with an explicit component; the overload above passes the default.
   */
  @NonNull
  @Deprecated
  public static LayoutHomebundleHomephoneUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomebundleHomephoneUnregisterBinding>inflateInternal(inflater, R.layout.layout_homebundle_homephone_unregister, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so any parent layout parameters are left off.
   */
  @NonNull
  public static LayoutHomebundleHomephoneUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomephoneUnregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomebundleHomephoneUnregisterBinding>inflateInternal(inflater, R.layout.layout_homebundle_homephone_unregister, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast below assumes the binding belongs to
   * layout_homebundle_homephone_unregister.
   */
  public static LayoutHomebundleHomephoneUnregisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleHomephoneUnregisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomebundleHomephoneUnregisterBinding)bind(component, view, R.layout.layout_homebundle_homephone_unregister);
  }
}
