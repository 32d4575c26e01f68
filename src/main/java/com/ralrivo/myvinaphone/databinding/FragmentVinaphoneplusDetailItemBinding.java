/*
 * Typed holder for the fragment_vinaphoneplus_detail_item layout: a close image, a title text and
 * ltItem. ltItem is a nested binding for the included layout_vinaphoneplus_item, so that layout's
 * views are reached through ltItem rather than as direct fields here. Creation follows the same
 * routes as the other layout bindings: inflate with or without a parent, or bind on an existing
 * view, with the component-less overloads passing DataBindingUtil.getDefaultComponent().
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentVinaphoneplusDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * This field holds a binding, not a view. The subclass drives its rebinds through
   * setContainedBinding and the overrides that forward calls to it.
   */
  @NonNull
  public final LayoutVinaphoneplusItemBinding ltItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match the subclass call. Only ltItem is a binding; the other two arguments
   * are views.
   */
  protected FragmentVinaphoneplusDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LayoutVinaphoneplusItemBinding ltItem,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ltItem = ltItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentVinaphoneplusDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_vinaphoneplus_detail_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVinaphoneplusDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVinaphoneplusDetailItemBinding>inflateInternal(inflater, R.layout.fragment_vinaphoneplus_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVinaphoneplusDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_vinaphoneplus_detail_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVinaphoneplusDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVinaphoneplusDetailItemBinding>inflateInternal(inflater, R.layout.fragment_vinaphoneplus_detail_item, null, false, component);
  }

  public static FragmentVinaphoneplusDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVinaphoneplusDetailItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the inherited ViewDataBinding result to this class.
    return (FragmentVinaphoneplusDetailItemBinding)bind(component, view, R.layout.fragment_vinaphoneplus_detail_item);
  }
}
