/*
 * Exposes the five identified views of the fragment_vin_sim_review layout as final typed fields of
 * an abstract ViewDataBinding. Instances come from the static inflate overloads, which inflate
 * that layout, or from bind on a view already inflated from it. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated component-taking
 * versions.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentVinSimReviewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View view;

  /**
   * The subclass must pass the views in this order. ivClose and ivContract share the ImageView
   * type, so swapping them would still compile.
   */
  protected FragmentVinSimReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, ImageView ivClose, ImageView ivContract,
      TextView tvSkip, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivContract = ivContract;
    this.tvSkip = tvSkip;
    this.view = view;
  }

  @NonNull
  public static FragmentVinSimReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_vin_sim_review, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVinSimReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVinSimReviewBinding>inflateInternal(inflater, R.layout.fragment_vin_sim_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVinSimReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent; the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_vin_sim_review, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVinSimReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVinSimReviewBinding>inflateInternal(inflater, R.layout.fragment_vin_sim_review, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static FragmentVinSimReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVinSimReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns ViewDataBinding.
    return (FragmentVinSimReviewBinding)bind(component, view, R.layout.fragment_vin_sim_review);
  }
}
