/*
 * Holds typed references to the views of the menu_drawer layout for a data-binding setup, and
 * offers static factories that either inflate that layout or attach to a view tree that is already
 * inflated. Every factory ends in the ViewDataBinding machinery. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so callers normally use those. The view
 * fields are final and set once, by a concrete subclass that finds the views and hands them to the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

/**
 * Abstract, so an instance only comes from the factories below, which return the concrete subclass
 * that the data-binding library registers for R.layout.menu_drawer.
 */
public abstract class MenuDrawerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clNoAccount;

  @NonNull
  public final ImageView imgViewSub;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIconHang;

  @NonNull
  public final ImageView ivbocongthuong;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvChaoMung;

  @NonNull
  public final TextView tvRankMember;

  @NonNull
  public final TextView tvTypeSub;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final View vAbout;

  /**
   * The subclass passes each view already cast to its declared type, so the argument order must
   * match the field order exactly; swapping two arguments of the same type would silently bind the
   * wrong view.
   */
  protected MenuDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnRegister, ConstraintLayout clHeader, ConstraintLayout clInfo,
      ConstraintLayout clNoAccount, ImageView imgViewSub, ImageView ivAvatar, ImageView ivIconHang,
      ImageView ivbocongthuong, RecyclerView recyclerView, TextView text1, TextView tvAccount,
      TextView tvAccountType, TextView tvChaoMung, TextView tvRankMember, TextView tvTypeSub,
      TextView txtVersion, View vAbout) {
    // _localFieldCount is the number of observable fields this binding tracks; the superclass uses
    // it to size its listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.clHeader = clHeader;
    this.clInfo = clInfo;
    this.clNoAccount = clNoAccount;
    this.imgViewSub = imgViewSub;
    this.ivAvatar = ivAvatar;
    this.ivIconHang = ivIconHang;
    this.ivbocongthuong = ivbocongthuong;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.tvAccount = tvAccount;
    this.tvAccountType = tvAccountType;
    this.tvChaoMung = tvChaoMung;
    this.tvRankMember = tvRankMember;
    this.tvTypeSub = tvTypeSub;
    this.txtVersion = txtVersion;
    this.vAbout = vAbout;
  }

  @NonNull
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout parameters, or nothing if root is null.
    return ViewDataBinding.<MenuDrawerBinding>inflateInternal(inflater, R.layout.menu_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the layout's root parameters are not resolved against any
    // container.
    return ViewDataBinding.<MenuDrawerBinding>inflateInternal(inflater, R.layout.menu_drawer, null, false, component);
  }

  public static MenuDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from menu_drawer; the layout id tells the
    // library which binding class to build.
    return (MenuDrawerBinding)bind(component, view, R.layout.menu_drawer);
  }
}
