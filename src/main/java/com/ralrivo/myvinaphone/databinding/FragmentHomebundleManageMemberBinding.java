/*
 * Abstract data-binding class for the fragment_homebundle_manage_member layout, exposing its views
 * and one nested binding as final fields. The static inflate and bind overloads either fill in the
 * default binding component or take one explicitly. They then hand the layout id to
 * ViewDataBinding, which produces the concrete subclass registered for that layout and returns it
 * under this type.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentHomebundleManageMemberBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddMember;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final ImageView ivClose;

  /**
   * A binding object for an included layout rather than a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final ItemHomebundleManageMemberBinding ltMaster;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescriptionHomeDinh;

  @NonNull
  public final TextView tvTitleToolbar;

  @NonNull
  public final View view;

  /**
   * _localFieldCount tells the base class how many observed slots to reserve for change tracking.
   */
  protected FragmentHomebundleManageMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddMember, CardView cardViewService, ImageView ivClose,
      ItemHomebundleManageMemberBinding ltMaster, RecyclerView recyclerView,
      TextView tvDescriptionHomeDinh, TextView tvTitleToolbar, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddMember = btnAddMember;
    this.cardViewService = cardViewService;
    this.ivClose = ivClose;
    this.ltMaster = ltMaster;
    this.recyclerView = recyclerView;
    this.tvDescriptionHomeDinh = tvDescriptionHomeDinh;
    this.tvTitleToolbar = tvTitleToolbar;
    this.view = view;
  }

  @NonNull
  public static FragmentHomebundleManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers do not need one of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomebundleManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, typed by the
    // explicit generic argument.
    return ViewDataBinding.<FragmentHomebundleManageMemberBinding>inflateInternal(inflater, R.layout.fragment_homebundle_manage_member, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomebundleManageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the resulting root stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomebundleManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomebundleManageMemberBinding>inflateInternal(inflater, R.layout.fragment_homebundle_manage_member, null, false, component);
  }

  public static FragmentHomebundleManageMemberBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomebundleManageMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the layout id passed here selects
    // which binding class is built.
    return (FragmentHomebundleManageMemberBinding)bind(component, view, R.layout.fragment_homebundle_manage_member);
  }
}
