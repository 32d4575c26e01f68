/*
 * Holds typed handles to the views of fragment_package_internet_and_television: seven
 * RelativeLayout sections inside a NestedScrollView, each paired by suffix with an included
 * layout_datapackage_content binding. The fields are final and set only through the protected
 * constructor, which a subclass calls with views it has already resolved. The static inflate and
 * bind overloads without a component use DataBindingUtil's default component. The component-taking
 * ones pass R.layout.fragment_package_internet_and_television to ViewDataBinding, which builds the
 * binding whose fields the caller then reads.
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
 * Data-binding base for R.layout.fragment_package_internet_and_television: a scroll root with seven sections, each a RelativeLayout holding one included layout_datapackage_content.
 */
public abstract class FragmentPackageInternetAndTelevisionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clHomeCombo;

  @NonNull
  public final RelativeLayout clHomeInternet;

  @NonNull
  public final RelativeLayout clHomeMobi;

  @NonNull
  public final RelativeLayout clHomeTV;

  @NonNull
  public final RelativeLayout clMyTV;

  @NonNull
  public final RelativeLayout clMyTVNet;

  @NonNull
  public final RelativeLayout clStableWired;

  /**
   * The seven lt bindings share one layout type, so the field name alone tells which section's
   * content a caller fills; ltHomeCombo, for instance, sits inside clHomeCombo.
   */
  @NonNull
  public final LayoutDatapackageContentBinding ltHomeCombo;

  @NonNull
  public final LayoutDatapackageContentBinding ltHomeInternet;

  @NonNull
  public final LayoutDatapackageContentBinding ltHomeMobi;

  @NonNull
  public final LayoutDatapackageContentBinding ltHomeTV;

  @NonNull
  public final LayoutDatapackageContentBinding ltMyTV;

  @NonNull
  public final LayoutDatapackageContentBinding ltMyTVNet;

  @NonNull
  public final LayoutDatapackageContentBinding ltStableWired;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Takes the seven sections and then the seven included bindings in the same suffix order, and
   * the scroll view last. The seven arguments in each group share a type, so an out-of-order call
   * still compiles but gives a section the wrong view or binding.
   */
  protected FragmentPackageInternetAndTelevisionBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout clHomeCombo, RelativeLayout clHomeInternet, RelativeLayout clHomeMobi, RelativeLayout clHomeTV, RelativeLayout clMyTV, RelativeLayout clMyTVNet, RelativeLayout clStableWired, LayoutDatapackageContentBinding ltHomeCombo, LayoutDatapackageContentBinding ltHomeInternet, LayoutDatapackageContentBinding ltHomeMobi, LayoutDatapackageContentBinding ltHomeTV, LayoutDatapackageContentBinding ltMyTV, LayoutDatapackageContentBinding ltMyTVNet, LayoutDatapackageContentBinding ltStableWired, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomeCombo = clHomeCombo;
    this.clHomeInternet = clHomeInternet;
    this.clHomeMobi = clHomeMobi;
    this.clHomeTV = clHomeTV;
    this.clMyTV = clMyTV;
    this.clMyTVNet = clMyTVNet;
    this.clStableWired = clStableWired;
    this.ltHomeCombo = ltHomeCombo;
    this.ltHomeInternet = ltHomeInternet;
    this.ltHomeMobi = ltHomeMobi;
    this.ltHomeTV = ltHomeTV;
    this.ltMyTV = ltMyTV;
    this.ltMyTVNet = ltMyTVNet;
    this.ltStableWired = ltStableWired;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentPackageInternetAndTelevisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and forwards, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageInternetAndTelevisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPackageInternetAndTelevisionBinding>inflateInternal(inflater, R.layout.fragment_package_internet_and_television, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackageInternetAndTelevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageInternetAndTelevisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached and must be
    // added to a container by the caller.
    return ViewDataBinding.<FragmentPackageInternetAndTelevisionBinding>inflateInternal(inflater, R.layout.fragment_package_internet_and_television, null, false, component);
  }

  public static FragmentPackageInternetAndTelevisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackageInternetAndTelevisionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of this layout; for the root of another
    // layout, ViewDataBinding.bind returns a different binding type.
    return (FragmentPackageInternetAndTelevisionBinding)bind(component, view, R.layout.fragment_package_internet_and_television);
  }
}
