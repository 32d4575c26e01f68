/*
 * Holds typed handles to the views of fragment_package_gtgt: three RelativeLayout sections, each
 * with its own included layout_datapackage_content binding, inside a NestedScrollView. A subclass
 * sets the fields once through the protected constructor. The static factories either inflate the
 * layout or bind a view already inflated. Overloads without a component fill in DataBindingUtil's
 * default component, and the component-taking ones pass R.layout.fragment_package_gtgt to
 * ViewDataBinding, which returns the concrete binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.fragment_package_gtgt: a scroll root with the value-added service sections (information, utilities, entertainment), each a RelativeLayout holding one included layout_datapackage_content.
 */
public abstract class FragmentPackageGtgtBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clEntertainments;

  @NonNull
  public final RelativeLayout clInfomation;

  @NonNull
  public final RelativeLayout clUtilities;

  /**
   * Each lt field pairs with the cl field of the same suffix, since each included layout sits
   * inside that section.
   */
  @NonNull
  public final LayoutDatapackageContentBinding ltEntertainments;

  @NonNull
  public final LayoutDatapackageContentBinding ltInfomation;

  @NonNull
  public final LayoutDatapackageContentBinding ltUtilities;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The three RelativeLayouts and the three included bindings share a type within each group. A
   * subclass that swaps two arguments of the same type would still compile but would pair the
   * wrong section with its field.
   */
  protected FragmentPackageGtgtBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout clEntertainments, RelativeLayout clInfomation, RelativeLayout clUtilities, LayoutDatapackageContentBinding ltEntertainments, LayoutDatapackageContentBinding ltInfomation, LayoutDatapackageContentBinding ltUtilities, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEntertainments = clEntertainments;
    this.clInfomation = clInfomation;
    this.clUtilities = clUtilities;
    this.ltEntertainments = ltEntertainments;
    this.ltInfomation = ltInfomation;
    this.ltUtilities = ltUtilities;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentPackageGtgtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageGtgtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPackageGtgtBinding>inflateInternal(inflater, R.layout.fragment_package_gtgt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackageGtgtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageGtgtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentPackageGtgtBinding>inflateInternal(inflater, R.layout.fragment_package_gtgt, null, false, component);
  }

  public static FragmentPackageGtgtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackageGtgtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_package_gtgt.
    return (FragmentPackageGtgtBinding)bind(component, view, R.layout.fragment_package_gtgt);
  }
}
