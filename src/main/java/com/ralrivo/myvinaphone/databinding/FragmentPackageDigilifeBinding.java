/*
 * Holds typed handles to the views of fragment_package_digilife and offers static factories that
 * build the binding from a new inflation or from a view already inflated. Each overload without a
 * component argument forwards to its component-taking twin with DataBindingUtil's default
 * component. Those twins pass the layout id to ViewDataBinding, which picks the concrete binding.
 * The final fields are set once, through the protected constructor, by a subclass.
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
 * Data-binding base for R.layout.fragment_package_digilife: a scroll root with one RelativeLayout section holding the included layout_datapackage_content.
 */
public abstract class FragmentPackageDigilifeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clDigiLife;

  /**
   * Binding of the layout included inside clDigiLife; the views of that included layout are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutDatapackageContentBinding ltDigiLife;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the views in the order the subclass passes them; the local field count tells
   * ViewDataBinding how many observed fields the subclass tracks.
   */
  protected FragmentPackageDigilifeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout clDigiLife, LayoutDatapackageContentBinding ltDigiLife, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDigiLife = clDigiLife;
    this.ltDigiLife = ltDigiLife;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentPackageDigilifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackageDigilifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPackageDigilifeBinding>inflateInternal(inflater, R.layout.fragment_package_digilife, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackageDigilifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and attachToRoot false, so the root comes back unattached and the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  @Deprecated
  public static FragmentPackageDigilifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPackageDigilifeBinding>inflateInternal(inflater, R.layout.fragment_package_digilife, null, false, component);
  }

  public static FragmentPackageDigilifeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id, so the view must be the root
   * of fragment_package_digilife for the cast to hold.
   */
  @Deprecated
  public static FragmentPackageDigilifeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPackageDigilifeBinding)bind(component, view, R.layout.fragment_package_digilife);
  }
}
