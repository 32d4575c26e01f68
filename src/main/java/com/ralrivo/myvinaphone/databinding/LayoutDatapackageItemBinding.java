/*
 * Exposes the nine identified views of the data-package item layout as final fields and offers
 * static factories that either inflate that layout or attach to a view tree already inflated from
 * it. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload in
 * ViewDataBinding.bind, always with R.layout.layout_datapackage_item, so the data binding library
 * creates the concrete subclass for that layout. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(), so callers that never set a default component pass null
 * through.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

public abstract class LayoutDatapackageItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding never swaps views
   * and holders can read them directly instead of calling findViewById again.
   */
  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final CardView cvDetail;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivTimeDot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPackageDescription;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvTimeApply;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Only subclasses call this, after resolving every view from the inflated tree; _localFieldCount
   * is how many observable slots the subclass tracks.
   */
  protected LayoutDatapackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDescription, CardView cvDetail, ImageView ivItem, ImageView ivTimeDot,
      RecyclerView recyclerView, TextView tvPackageDescription, TextView tvPackageName,
      TextView tvTimeApply, TextView tvTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDescription = clDescription;
    this.cvDetail = cvDetail;
    this.ivItem = ivItem;
    this.ivTimeDot = ivTimeDot;
    this.recyclerView = recyclerView;
    this.tvPackageDescription = tvPackageDescription;
    this.tvPackageName = tvPackageName;
    this.tvTimeApply = tvTimeApply;
    this.tvTimeTitle = tvTimeTitle;
  }

  @NonNull
  public static LayoutDatapackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the new root is added to parent, so parent must be non-null in that
    // case.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDatapackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutDatapackageItemBinding>inflateInternal(inflater, R.layout.layout_datapackage_item, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutDatapackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDatapackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied here.
    return ViewDataBinding.<LayoutDatapackageItemBinding>inflateInternal(inflater, R.layout.layout_datapackage_item, null, false, component);
  }

  public static LayoutDatapackageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDatapackageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_datapackage_item, because the library
    // chooses the binding class from that layout id.
    return (LayoutDatapackageItemBinding)bind(component, view, R.layout.layout_datapackage_item);
  }
}
