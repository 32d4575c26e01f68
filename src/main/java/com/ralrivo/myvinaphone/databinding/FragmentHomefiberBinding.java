/*
 * Declares the binding type for the home-fiber fragment layout and exposes its two included
 * layouts, the registered and the unregistered internet-and-TV views, as public fields. The static
 * inflate overloads build the view tree from fragment_homefiber and return its binding. The bind
 * overloads attach a binding to a view that is already inflated. Overloads without a component
 * argument pass the default one from DataBindingUtil.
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

public abstract class FragmentHomefiberBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHomebundleHomeinternetandtvRegisteredBinding ltRegisterd;

  @NonNull
  public final LayoutHomebundleHomeinternetandtvUnregisterBinding ltUnregistered;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; both
   * includes are stored as given.
   */
  protected FragmentHomefiberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHomebundleHomeinternetandtvRegisteredBinding ltRegisterd,
      LayoutHomebundleHomeinternetandtvUnregisterBinding ltUnregistered) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltRegisterd = ltRegisterd;
    this.ltUnregistered = ltUnregistered;
  }

  @NonNull
  public static FragmentHomefiberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomefiberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomefiberBinding)ViewDataBinding.<FragmentHomefiberBinding>inflateInternal(inflater, R.layout.fragment_homefiber, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomefiberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomefiberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // in a hierarchy itself.
    return (FragmentHomefiberBinding)ViewDataBinding.<FragmentHomefiberBinding>inflateInternal(inflater, R.layout.fragment_homefiber, null, false, component);
  }

  public static FragmentHomefiberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomefiberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_homefiber layout for this cast to match.
    return (FragmentHomefiberBinding)bind(component, view, R.layout.fragment_homefiber);
  }
}
