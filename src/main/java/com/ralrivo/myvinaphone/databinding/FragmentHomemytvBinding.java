/*
 * Declares the binding type for the home-MyTV fragment layout and exposes its registered and
 * unregistered included layouts as public fields. inflate builds the fragment_homemytv tree and
 * returns its binding, and bind wraps a view that is already inflated. Both families have a form
 * without a component argument, which passes DataBindingUtil's default component to the form that
 * takes one.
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

public abstract class FragmentHomemytvBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHomebundleHomemytvRegisteredBinding ltRegistered;

  @NonNull
  public final LayoutHomebundleHomemytvUnregisterBinding ltUnregistered;

  /**
   * The subclass passes its count of observed fields; the two includes are kept exactly as handed
   * in.
   */
  protected FragmentHomemytvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHomebundleHomemytvRegisteredBinding ltRegistered,
      LayoutHomebundleHomemytvUnregisterBinding ltUnregistered) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltRegistered = ltRegistered;
    this.ltUnregistered = ltUnregistered;
  }

  @NonNull
  public static FragmentHomemytvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomemytvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomemytvBinding)ViewDataBinding.<FragmentHomemytvBinding>inflateInternal(inflater, R.layout.fragment_homemytv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomemytvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomemytvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not yet in any hierarchy.
    return (FragmentHomemytvBinding)ViewDataBinding.<FragmentHomemytvBinding>inflateInternal(inflater, R.layout.fragment_homemytv, null, false, component);
  }

  public static FragmentHomemytvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomemytvBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of an inflated fragment_homemytv layout, whose binding is cast
    // to this type.
    return (FragmentHomemytvBinding)bind(component, view, R.layout.fragment_homemytv);
  }
}
