/*
 * Holds the views of fragment_package_phone: a content column, three containers each with an
 * included data-package binding, and the scroll view at the root. Its static inflate and bind
 * methods create the concrete binding through the data binding runtime, passing the default
 * component unless the caller supplies one. The constructor only stores the views it is given.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentPackagePhoneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final RelativeLayout clData;

  @NonNull
  public final RelativeLayout clRoaming;

  @NonNull
  public final RelativeLayout clVarious;

  @NonNull
  public final LayoutDatapackageContentBinding ltData;

  @NonNull
  public final LayoutDatapackageContentBinding ltRoaming;

  @NonNull
  public final LayoutDatapackageContentBinding ltVarious;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * final fields are filled once here.
   */
  protected FragmentPackagePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clContent, RelativeLayout clData, RelativeLayout clRoaming,
      RelativeLayout clVarious, LayoutDatapackageContentBinding ltData,
      LayoutDatapackageContentBinding ltRoaming, LayoutDatapackageContentBinding ltVarious,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clData = clData;
    this.clRoaming = clRoaming;
    this.clVarious = clVarious;
    this.ltData = ltData;
    this.ltRoaming = ltRoaming;
    this.ltVarious = ltVarious;
    this.scrollView = scrollView;
  }

  /**
   * Uses the app-wide default component; a null root with attachToRoot false leaves the new view
   * detached.
   */
  @NonNull
  public static FragmentPackagePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackagePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_package_phone and builds the binding that belongs
    // to that layout id.
    return ViewDataBinding.<FragmentPackagePhoneBinding>inflateInternal(inflater, R.layout.fragment_package_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentPackagePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackagePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPackagePhoneBinding>inflateInternal(inflater, R.layout.fragment_package_phone, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static FragmentPackagePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackagePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind returns a general binding type; the layout id
    // selects which binding is built.
    return (FragmentPackagePhoneBinding)bind(component, view, R.layout.fragment_package_phone);
  }
}
