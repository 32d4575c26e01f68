/*
 * Abstract data-binding entry for the data package detail item layout. Every inflate and bind
 * method ends in ViewDataBinding, which creates the concrete binding for the layout id and returns
 * it cast to this type. Overloads without a component fall back to DataBindingUtil's default
 * component, and those that take a component are deprecated.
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
 * Data-binding base for R.layout.fragment_datapackage_detail_item, a data package detail page. No view of it is read through this binding, so it binds only its root.
 */
public abstract class FragmentDatapackageDetailItemBinding extends ViewDataBinding {
  /**
   * Exposes no view fields, so only the root and the local field count are passed to the
   * superclass.
   */
  protected FragmentDatapackageDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDatapackageDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatapackageDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step.
    return ViewDataBinding.<FragmentDatapackageDetailItemBinding>inflateInternal(inflater, R.layout.fragment_datapackage_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDatapackageDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatapackageDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, matching the overload that takes only an inflater.
    return ViewDataBinding.<FragmentDatapackageDetailItemBinding>inflateInternal(inflater, R.layout.fragment_datapackage_detail_item, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout.
   */
  public static FragmentDatapackageDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDatapackageDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the layout id, and the result is cast to this type.
    return (FragmentDatapackageDetailItemBinding)bind(component, view, R.layout.fragment_datapackage_detail_item);
  }
}
