/*
 * Declares the binding type for the home-phone fragment layout, exposing its registered and
 * unregistered included layouts as public fields. The inflate overloads create the
 * fragment_homephone tree and return its binding, while bind attaches to a tree that already
 * exists. Each overload without a component argument forwards to the one with it, passing the
 * default component from DataBindingUtil.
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

public abstract class FragmentHomephoneBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHomebundleHomephoneRegisteredBinding ltRegisterd;

  @NonNull
  public final LayoutHomebundleHomephoneUnregisterBinding ltUnregistered;

  /**
   * The count of observed fields comes from the subclass; both includes are stored unchanged.
   */
  protected FragmentHomephoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHomebundleHomephoneRegisteredBinding ltRegisterd,
      LayoutHomebundleHomephoneUnregisterBinding ltUnregistered) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltRegisterd = ltRegisterd;
    this.ltUnregistered = ltUnregistered;
  }

  @NonNull
  public static FragmentHomephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomephoneBinding)ViewDataBinding.<FragmentHomephoneBinding>inflateInternal(inflater, R.layout.fragment_homephone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root.
    return (FragmentHomephoneBinding)ViewDataBinding.<FragmentHomephoneBinding>inflateInternal(inflater, R.layout.fragment_homephone, null, false, component);
  }

  public static FragmentHomephoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomephoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_homephone layout for the cast to match.
    return (FragmentHomephoneBinding)bind(component, view, R.layout.fragment_homephone);
  }
}
