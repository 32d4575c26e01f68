/*
 * Declares the ten views of layout_datapackage_content as public final fields on a data-binding
 * base class and offers static factories for it. Each inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout's resource ID.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), and the
 * deprecated ones take an explicit component. Because the class is abstract, the objects returned
 * are instances of a concrete subclass for this layout.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

public abstract class LayoutDatapackageContentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCompare;

  @NonNull
  public final CheckBox cbCompare;

  @NonNull
  public final RelativeLayout clBtnSeeDetail;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivLoadMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvLoadmore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected, so only subclasses call it; _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the subclass in this document passes 0.
   */
  protected LayoutDatapackageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCompare, CheckBox cbCompare, RelativeLayout clBtnSeeDetail, CardView cvContent,
      ImageView ivContent, ImageView ivLoadMore, RecyclerView recyclerView,
      RelativeLayout rlContent, TextView tvLoadmore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompare = btnCompare;
    this.cbCompare = cbCompare;
    this.clBtnSeeDetail = clBtnSeeDetail;
    this.cvContent = cvContent;
    this.ivContent = ivContent;
    this.ivLoadMore = ivLoadMore;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.tvLoadmore = tvLoadmore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutDatapackageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths inflate the
    // same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDatapackageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and resolves the binding for it; with attachToRoot true
    // the inflated tree is added to root.
    return ViewDataBinding.<LayoutDatapackageContentBinding>inflateInternal(inflater, R.layout.layout_datapackage_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDatapackageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDatapackageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is inflated detached and the root's layout_
    // attributes are not applied.
    return ViewDataBinding.<LayoutDatapackageContentBinding>inflateInternal(inflater, R.layout.layout_datapackage_content, null, false, component);
  }

  public static LayoutDatapackageContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDatapackageContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through ViewDataBinding's static bind using this layout's ID and casts
    // the result to this abstract type.
    return (LayoutDatapackageContentBinding)bind(component, view, R.layout.layout_datapackage_content);
  }
}
