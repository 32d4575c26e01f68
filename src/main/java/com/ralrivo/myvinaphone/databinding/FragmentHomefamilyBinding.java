/*
 * Abstract data-binding class for the fragment_homefamily layout, exposing two nested bindings:
 * one for the unregistered-account section and one for the registered view. The inflate and bind
 * overloads fill in the default binding component or take one explicitly. They delegate to
 * ViewDataBinding with this layout id, which returns the concrete binding registered for that
 * layout.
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

public abstract class FragmentHomefamilyBinding extends ViewDataBinding {
  /**
   * Nested binding of the unregistered-account include; it is the same binding type used by the
   * home-combo screen.
   */
  @NonNull
  public final LayoutHomebundleUnregisteraccountBinding clUnregisterAccount;

  /**
   * Nested binding of the registered-state include; its views are reached through this object.
   */
  @NonNull
  public final LayoutHomebundleHomefamilyRegisteredBinding ltRegisterd;

  protected FragmentHomefamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHomebundleUnregisteraccountBinding clUnregisterAccount,
      LayoutHomebundleHomefamilyRegisteredBinding ltRegisterd) {
    // The base class keeps the binding component and root, and reserves _localFieldCount observed
    // slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.clUnregisterAccount = clUnregisterAccount;
    this.ltRegisterd = ltRegisterd;
  }

  @NonNull
  public static FragmentHomefamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers do not need to provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomefamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_homefamily and returns its binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<FragmentHomefamilyBinding>inflateInternal(inflater, R.layout.fragment_homefamily, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomefamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomefamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentHomefamilyBinding>inflateInternal(inflater, R.layout.fragment_homefamily, null, false, component);
  }

  public static FragmentHomefamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomefamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_homefamily, whose layout id
    // selects the binding class.
    return (FragmentHomefamilyBinding)bind(component, view, R.layout.fragment_homefamily);
  }
}
