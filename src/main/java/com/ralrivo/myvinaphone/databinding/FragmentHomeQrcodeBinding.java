/*
 * Declares the data-binding holder for the fragment_home_qrcode layout, which has a close image, a
 * code scanner view and a title text view. Every inflate and bind overload ends in the
 * ViewDataBinding base class, which inflates or maps the layout and returns the concrete subclass
 * registered for it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so the two paths behave the same unless a default
 * component has been set.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.ralrivo.myvinaphone.R;

/**
 * Abstract: the constructor sets the view fields once, and the rebinding logic lives in the
 * subclass.
 */
public abstract class FragmentHomeQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final TextView tvTitle;

  protected FragmentHomeQrcodeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView ivClose, @NonNull CodeScannerView scannerView,
      @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.scannerView = scannerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHomeQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout id and then binds it, so the view and the holder are
    // created together. attachToParent is passed on to that inflate call.
    return ViewDataBinding.<FragmentHomeQrcodeBinding>inflateInternal(inflater, R.layout.fragment_home_qrcode, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeQrcodeBinding>inflateInternal(inflater, R.layout.fragment_home_qrcode, null, false, component);
  }

  @NonNull
  public static FragmentHomeQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind maps the view against this layout id; the cast assumes the
    // layout resolves to this holder type.
    return (FragmentHomeQrcodeBinding)bind(component, view, R.layout.fragment_home_qrcode);
  }
}
