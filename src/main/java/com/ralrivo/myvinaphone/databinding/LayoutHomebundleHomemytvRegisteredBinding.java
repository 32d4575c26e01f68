/*
 * Holds final references to the six views of layout_homebundle_homemytv_registered: a card, a
 * constraint container, two text views, a spinner and a view pager. Instances come from the static
 * inflate and bind methods. These pass the layout id to the data-binding library, which builds the
 * concrete subclass and feeds the views to the protected constructor. Overloads without a
 * component fetch the default component from DataBindingUtil and forward to the deprecated ones
 * that take it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralrivo.myvinaphone.R;

public abstract class LayoutHomebundleHomemytvRegisteredBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final TextView tvBillCode;

  @NonNull
  public final TextView tvFullName;

  /**
   * Typed as a Spinner, not a TextView, so code using this field needs the Spinner API.
   */
  @NonNull
  public final Spinner tvwNumberName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * tvBillCode and tvFullName are adjacent TextView parameters, so their order must match the
   * subclass casts or the two fields would swap views without any compile error.
   */
  protected LayoutHomebundleHomemytvRegisteredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInfo, CardView cvContent, TextView tvBillCode,
      TextView tvFullName, Spinner tvwNumberName, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.cvContent = cvContent;
    this.tvBillCode = tvBillCode;
    this.tvFullName = tvFullName;
    this.tvwNumberName = tvwNumberName;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LayoutHomebundleHomemytvRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomebundleHomemytvRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return ViewDataBinding.<LayoutHomebundleHomemytvRegisteredBinding>inflateInternal(inflater, R.layout.layout_homebundle_homemytv_registered, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomebundleHomemytvRegisteredBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomebundleHomemytvRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated tree is not attached anywhere.
    return ViewDataBinding.<LayoutHomebundleHomemytvRegisteredBinding>inflateInternal(inflater, R.layout.layout_homebundle_homemytv_registered, null, false, component);
  }

  public static LayoutHomebundleHomemytvRegisteredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleHomemytvRegisteredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast from the base type; the library chooses the subclass by layout id.
    return (LayoutHomebundleHomemytvRegisteredBinding)bind(component, view, R.layout.layout_homebundle_homemytv_registered);
  }
}
