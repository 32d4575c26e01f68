/*
 * Declares the binding type for the fragment_homebundle_homecombo_leader_info layout, with final
 * fields for a divider view, two RecyclerViews and three TextViews. The protected constructor
 * receives those views from the concrete subclass. The static inflate and bind overloads all route
 * through ViewDataBinding using this layout id, with or without an explicit binding component, and
 * return the resulting binding cast to this type.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentHomebundleHomecomboLeaderInfoBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so any view class in the layout is accepted for this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewService;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvSoTien;

  /**
   * Called by subclasses with views already found; it stores them and does no lookups of its own.
   */
  protected FragmentHomebundleHomecomboLeaderInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, RecyclerView recyclerView,
      RecyclerView recyclerViewService, TextView tvPackageName, TextView tvPeriod,
      TextView tvSoTien) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.recyclerViewService = recyclerViewService;
    this.tvPackageName = tvPackageName;
    this.tvPeriod = tvPeriod;
    this.tvSoTien = tvSoTien;
  }

  @NonNull
  public static FragmentHomebundleHomecomboLeaderInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomebundleHomecomboLeaderInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both the three- and four-argument forms end here with the layout id fixed; the component
    // argument only changes which binding component the library uses.
    return ViewDataBinding.<FragmentHomebundleHomecomboLeaderInfoBinding>inflateInternal(inflater, R.layout.fragment_homebundle_homecombo_leader_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomebundleHomecomboLeaderInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomebundleHomecomboLeaderInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root stays detached.
    return ViewDataBinding.<FragmentHomebundleHomecomboLeaderInfoBinding>inflateInternal(inflater, R.layout.fragment_homebundle_homecombo_leader_info, null, false, component);
  }

  public static FragmentHomebundleHomecomboLeaderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomebundleHomecomboLeaderInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding the library builds for this layout id; the cast holds only when view
    // comes from this layout.
    return (FragmentHomebundleHomecomboLeaderInfoBinding)bind(component, view, R.layout.fragment_homebundle_homecombo_leader_info);
  }
}
