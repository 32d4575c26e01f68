/*
 * Abstract data-binding class for the fragment_homecombo layout, holding three nested bindings,
 * one for each included section. The inflate and bind overloads either supply the default binding
 * component or accept one explicitly. Each overload passes this layout id to ViewDataBinding,
 * which builds the registered concrete subclass and returns it under this type.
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

public abstract class FragmentHomecomboBinding extends ViewDataBinding {
  /**
   * These three fields are bindings of included layouts, not views; each one exposes its own
   * section's views.
   */
  @NonNull
  public final LayoutHomebundleHomecomboLeader2020Binding clHomeComboLeader;

  @NonNull
  public final LayoutHomebundleHomecomboMember2020Binding clHomeComboMember;

  @NonNull
  public final LayoutHomebundleUnregisteraccountBinding clUnregisterAccount;

  /**
   * _localFieldCount reserves the observed slots that the subclass uses to track changes in the
   * three includes.
   */
  protected FragmentHomecomboBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHomebundleHomecomboLeader2020Binding clHomeComboLeader,
      LayoutHomebundleHomecomboMember2020Binding clHomeComboMember,
      LayoutHomebundleUnregisteraccountBinding clUnregisterAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomeComboLeader = clHomeComboLeader;
    this.clHomeComboMember = clHomeComboMember;
    this.clUnregisterAccount = clUnregisterAccount;
  }

  @NonNull
  public static FragmentHomecomboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomecomboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<FragmentHomecomboBinding>inflateInternal(inflater, R.layout.fragment_homecombo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomecomboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomecomboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentHomecomboBinding>inflateInternal(inflater, R.layout.fragment_homecombo, null, false, component);
  }

  public static FragmentHomecomboBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomecomboBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_homecombo.
    return (FragmentHomecomboBinding)bind(component, view, R.layout.fragment_homecombo);
  }
}
