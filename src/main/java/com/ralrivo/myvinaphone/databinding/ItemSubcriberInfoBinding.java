/*
 * Declares the abstract data-binding type for the item_subcriber_info layout, holding its root
 * ConstraintLayout and three children as public fields. Every inflate and bind overload delegates
 * to ViewDataBinding with this layout's resource id, and the library supplies the concrete
 * subclass that fills the fields. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class ItemSubcriberInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivSeeDetail;

  @NonNull
  public final TextView menhGiaContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already resolved by the subclass; _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected ItemSubcriberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, ImageView ivSeeDetail, TextView menhGiaContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivSeeDetail = ivSeeDetail;
    this.menhGiaContent = menhGiaContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSubcriberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, so attaching is left to inflateInternal rather
    // than done by hand.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubcriberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubcriberInfoBinding>inflateInternal(inflater, R.layout.item_subcriber_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubcriberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubcriberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubcriberInfoBinding>inflateInternal(inflater, R.layout.item_subcriber_info, null, false, component);
  }

  public static ItemSubcriberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubcriberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed by this layout's id and returns a ViewDataBinding, hence the
    // cast to this type.
    return (ItemSubcriberInfoBinding)bind(component, view, R.layout.item_subcriber_info);
  }
}
