/*
 * Declares typed view fields for the layout_homebundle_homecombo_leader layout on top of
 * ViewDataBinding; the layout has a LinearLayout root and a RecyclerView among its children. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id. Every bind
 * overload ends in ViewDataBinding.bind, which returns the concrete subclass for the layout, and
 * that subclass's constructor fills every field. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the overloads that take one are deprecated.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

/**
 * This is the public type callers hold. Its fields are final and set once through the protected
 * constructor.
 */
public abstract class LayoutHomebundleHomecomboLeaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RelBundleAccount;

  @NonNull
  public final Button btnMuaData;

  @NonNull
  public final Button btnNangCap;

  @NonNull
  public final Button btnQLThanhVien;

  /**
   * The layout's root view, not a child; it is slot 0 in the concrete binding.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ImageView icMember;

  @NonNull
  public final ImageView ivAvaHomeBundle;

  @NonNull
  public final ImageView ivStarCN;

  @NonNull
  public final ImageView ivStarST;

  @NonNull
  public final LinearLayout lnButton;

  @NonNull
  public final LinearLayout lnChucVu;

  @NonNull
  public final LinearLayout lnInfo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlChuNhom;

  @NonNull
  public final RelativeLayout rlSoTien;

  @NonNull
  public final RelativeLayout rlThanhvien;

  @NonNull
  public final TextView tvChucVu;

  @NonNull
  public final TextView tvHomeBundleName;

  @NonNull
  public final TextView tvSoThanhVien;

  @NonNull
  public final TextView tvSoTien;

  @NonNull
  public final LinearLayout viewChartLinearLayout;

  /**
   * The subclass passes views in this parameter order. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected LayoutHomebundleHomecomboLeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RelBundleAccount, Button btnMuaData, Button btnNangCap,
      Button btnQLThanhVien, LinearLayout clContent, ImageView icMember, ImageView ivAvaHomeBundle,
      ImageView ivStarCN, ImageView ivStarST, LinearLayout lnButton, LinearLayout lnChucVu,
      LinearLayout lnInfo, RecyclerView recyclerview, RelativeLayout rlChuNhom,
      RelativeLayout rlSoTien, RelativeLayout rlThanhvien, TextView tvChucVu,
      TextView tvHomeBundleName, TextView tvSoThanhVien, TextView tvSoTien,
      LinearLayout viewChartLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelBundleAccount = RelBundleAccount;
    this.btnMuaData = btnMuaData;
    this.btnNangCap = btnNangCap;
    this.btnQLThanhVien = btnQLThanhVien;
    this.clContent = clContent;
    this.icMember = icMember;
    this.ivAvaHomeBundle = ivAvaHomeBundle;
    this.ivStarCN = ivStarCN;
    this.ivStarST = ivStarST;
    this.lnButton = lnButton;
    this.lnChucVu = lnChucVu;
    this.lnInfo = lnInfo;
    this.recyclerview = recyclerview;
    this.rlChuNhom = rlChuNhom;
    this.rlSoTien = rlSoTien;
    this.rlThanhvien = rlThanhvien;
    this.tvChucVu = tvChucVu;
    this.tvHomeBundleName = tvHomeBundleName;
    this.tvSoThanhVien = tvSoThanhVien;
    this.tvSoTien = tvSoTien;
    this.viewChartLinearLayout = viewChartLinearLayout;
  }

  @NonNull
  public static LayoutHomebundleHomecomboLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point that fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomecomboLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one call. With attachToRoot set to true the inflated view is added to
    // root, so root must then be non-null.
    return ViewDataBinding.<LayoutHomebundleHomecomboLeaderBinding>inflateInternal(inflater, R.layout.layout_homebundle_homecombo_leader, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomebundleHomecomboLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleHomecomboLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<LayoutHomebundleHomecomboLeaderBinding>inflateInternal(inflater, R.layout.layout_homebundle_homecombo_leader, null, false, component);
  }

  public static LayoutHomebundleHomecomboLeaderBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleHomecomboLeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's result, so the view must have been inflated from this layout.
    return (LayoutHomebundleHomecomboLeaderBinding)bind(component, view, R.layout.layout_homebundle_homecombo_leader);
  }
}
