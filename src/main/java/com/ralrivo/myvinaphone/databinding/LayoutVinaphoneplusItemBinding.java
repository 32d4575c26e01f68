/*
 * Declares typed fields for the views of the vinaphoneplus item layout on top of the data binding
 * runtime, and leaves locating those views to a concrete subclass. Each static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * resource id. When the caller gives no component, the methods pass DataBindingUtil's default
 * component. clDescription, clPlace and clTime are typed only as View, so code needing container
 * methods on them must cast.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class LayoutVinaphoneplusItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final View clDescription;

  @NonNull
  public final View clPlace;

  @NonNull
  public final View clTime;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivTimeDot;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLoadmore;

  @NonNull
  public final LinearLayout tvPlaceApply;

  @NonNull
  public final TextView tvPlaceTitle;

  @NonNull
  public final TextView tvTimeApply;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses can call this constructor. They must pass the views in exactly this parameter
   * order, because each argument is stored in the field of the same position. The component, root
   * and local field count go to ViewDataBinding.
   */
  protected LayoutVinaphoneplusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, View clDescription, View clPlace, View clTime, ImageView ivItem,
      ImageView ivTimeDot, TextView tvIntro, TextView tvLoadmore, LinearLayout tvPlaceApply,
      TextView tvPlaceTitle, TextView tvTimeApply, TextView tvTimeTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.clDescription = clDescription;
    this.clPlace = clPlace;
    this.clTime = clTime;
    this.ivItem = ivItem;
    this.ivTimeDot = ivTimeDot;
    this.tvIntro = tvIntro;
    this.tvLoadmore = tvLoadmore;
    this.tvPlaceApply = tvPlaceApply;
    this.tvPlaceTitle = tvPlaceTitle;
    this.tvTimeApply = tvTimeApply;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutVinaphoneplusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was last set with
    // DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVinaphoneplusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout into root and, when attachToRoot is true, adds it
    // there, then returns the binding for the new view.
    return ViewDataBinding.<LayoutVinaphoneplusItemBinding>inflateInternal(inflater, R.layout.layout_vinaphoneplus_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVinaphoneplusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVinaphoneplusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag give a detached view with no parent layout params.
    return ViewDataBinding.<LayoutVinaphoneplusItemBinding>inflateInternal(inflater, R.layout.layout_vinaphoneplus_item, null, false, component);
  }

  /**
   * Use this only for a view already inflated from this layout.
   */
  public static LayoutVinaphoneplusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVinaphoneplusItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here is what selects the binding type. The base method returns a
    // ViewDataBinding, so the result is narrowed with a cast.
    return (LayoutVinaphoneplusItemBinding)bind(component, view, R.layout.layout_vinaphoneplus_item);
  }
}
