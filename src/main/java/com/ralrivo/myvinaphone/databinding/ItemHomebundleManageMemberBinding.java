/*
 * Declares the data-binding type for item_homebundle_manage_member: eleven public view fields and
 * static factories that inflate or bind that layout. Each inflate or bind overload without a
 * component argument passes DataBindingUtil's default component to its deprecated twin. That twin
 * hands this layout id to ViewDataBinding and returns or casts the result. A concrete subclass
 * supplies the view references through the protected constructor.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

@SuppressWarnings("unchecked")
public abstract class ItemHomebundleManageMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDeleteFamily;

  @NonNull
  public final Button btnShareCall;

  @NonNull
  public final Button btnShareData;

  @NonNull
  public final ImageView ivStarMember;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final AppCompatSeekBar seekBarCall;

  @NonNull
  public final AppCompatSeekBar seekBarMaster;

  @NonNull
  public final TextView tvCallOverView;

  @NonNull
  public final TextView tvDataOverView;

  @NonNull
  public final TextView tvTextImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is forwarded to ViewDataBinding together with the component and root. The
   * view arguments are stored as given, so a subclass must pass them in this exact order.
   */
  protected ItemHomebundleManageMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDeleteFamily, Button btnShareCall, Button btnShareData,
      ImageView ivStarMember, ImageView ivUser, AppCompatSeekBar seekBarCall,
      AppCompatSeekBar seekBarMaster, TextView tvCallOverView, TextView tvDataOverView,
      TextView tvTextImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteFamily = btnDeleteFamily;
    this.btnShareCall = btnShareCall;
    this.btnShareData = btnShareData;
    this.ivStarMember = ivStarMember;
    this.ivUser = ivUser;
    this.seekBarCall = seekBarCall;
    this.seekBarMaster = seekBarMaster;
    this.tvCallOverView = tvCallOverView;
    this.tvDataOverView = tvDataOverView;
    this.tvTextImage = tvTextImage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHomebundleManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomebundleManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root and returns the binding for the resulting
    // view, typed by the explicit type argument.
    return ViewDataBinding.<ItemHomebundleManageMemberBinding>inflateInternal(inflater, com.ralrivo.myvinaphone.R.layout.item_homebundle_manage_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomebundleManageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomebundleManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and no attaching, so the inflated root gets
    // no layout parameters from a parent.
    return ViewDataBinding.<ItemHomebundleManageMemberBinding>inflateInternal(inflater, com.ralrivo.myvinaphone.R.layout.item_homebundle_manage_member, null, false, component);
  }

  public static ItemHomebundleManageMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomebundleManageMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for view is not of this type.
    return (ItemHomebundleManageMemberBinding)bind(component, view, com.ralrivo.myvinaphone.R.layout.item_homebundle_manage_member);
  }
}
