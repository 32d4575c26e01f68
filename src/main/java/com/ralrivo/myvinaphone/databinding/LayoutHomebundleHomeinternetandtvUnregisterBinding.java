/*
 * Holds one final reference to each view with an id in the
 * layout_homebundle_homeinternetandtv_unregister layout, so callers reach its buttons, input
 * fields, account grid, spinner and containers without looking views up by id. Instances come only
 * from the static inflate and bind methods. These hand the layout id to the data-binding library,
 * which builds the concrete subclass; that subclass resolves the views and passes them to the
 * protected constructor. Overloads without a component argument fetch the default component from
 * DataBindingUtil and forward to the deprecated overloads that take one, so both paths end in the
 * same library call.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomGridView;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public abstract class LayoutHomebundleHomeinternetandtvUnregisterBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null. Each is set once in the constructor and points
   * at a view inside the same inflated tree, so it lives as long as that tree.
   */
  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnTraCuu;

  @NonNull
  public final CardView cardViewThanhToan;

  @NonNull
  public final EditText etInvoice;

  @NonNull
  public final InstantAutoComplete etNhapTinh;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final CustomGridView gridViewAccount;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout lnConfirm;

  @NonNull
  public final LinearLayout lnDangKyFiber;

  @NonNull
  public final RelativeLayout rlChonTaiKhoan;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout rlXacNhan;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final RelativeLayout titleFiber;

  @NonNull
  public final TextView tvChonTaiKhoan;

  @NonNull
  public final TextView tvDangKy;

  @NonNull
  public final TextView tvDangKy1;

  @NonNull
  public final TextView tvXacNhan;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Only subclasses call this. The argument order must match the order in which the subclass casts
   * its resolved views. Several parameters share a type (three Buttons, four TextViews, five
   * RelativeLayouts), so a swapped pair would still compile but wire the wrong view to a field.
   */
  protected LayoutHomebundleHomeinternetandtvUnregisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGetOTP, Button btnSubmit, Button btnTraCuu,
      CardView cardViewThanhToan, EditText etInvoice, InstantAutoComplete etNhapTinh,
      EditText etOTP, CustomGridView gridViewAccount, ImageView ivQrCode, LinearLayout lnConfirm,
      LinearLayout lnDangKyFiber, RelativeLayout rlChonTaiKhoan, RelativeLayout rlMail,
      RelativeLayout rlSoDt, RelativeLayout rlXacNhan, Spinner spinner1, RelativeLayout titleFiber,
      TextView tvChonTaiKhoan, TextView tvDangKy, TextView tvDangKy1, TextView tvXacNhan,
      View viewLine, View viewLine2) {
    // The base class uses _localFieldCount to size its array of observers for observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetOTP = btnGetOTP;
    this.btnSubmit = btnSubmit;
    this.btnTraCuu = btnTraCuu;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etInvoice = etInvoice;
    this.etNhapTinh = etNhapTinh;
    this.etOTP = etOTP;
    this.gridViewAccount = gridViewAccount;
    this.ivQrCode = ivQrCode;
    this.lnConfirm = lnConfirm;
    this.lnDangKyFiber = lnDangKyFiber;
    this.rlChonTaiKhoan = rlChonTaiKhoan;
    this.rlMail = rlMail;
    this.rlSoDt = rlSoDt;
    this.rlXacNhan = rlXacNhan;
    this.spinner1 = spinner1;
    this.titleFiber = titleFiber;
    this.tvChonTaiKhoan = tvChonTaiKhoan;
    this.tvDangKy = tvDangKy;
    this.tvDangKy1 = tvDangKy1;
    this.tvXacNhan = tvXacNhan;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  /**
   * Fills in the default component, which is null unless one was set with
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static LayoutHomebundleHomeinternetandtvUnregisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomebundleHomeinternetandtvUnregisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil. With attachToRoot true the new
    // tree is added to root; with false, root only supplies layout parameters. The result is the
    // binding for the layout's top view.
    return ViewDataBinding.<LayoutHomebundleHomeinternetandtvUnregisterBinding>inflateInternal(inflater, R.layout.layout_homebundle_homeinternetandtv_unregister, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree starts detached and gets no parent-derived layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static LayoutHomebundleHomeinternetandtvUnregisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomebundleHomeinternetandtvUnregisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false gives the same detached result as inflate(inflater), apart from the
    // component used.
    return ViewDataBinding.<LayoutHomebundleHomeinternetandtvUnregisterBinding>inflateInternal(inflater, R.layout.layout_homebundle_homeinternetandtv_unregister, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout. The view should be the layout's top
   * view so the library can match it to the layout id.
   */
  public static LayoutHomebundleHomeinternetandtvUnregisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleHomeinternetandtvUnregisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the library picks the
    // subclass from the layout id.
    return (LayoutHomebundleHomeinternetandtvUnregisterBinding)bind(component, view, R.layout.layout_homebundle_homeinternetandtv_unregister);
  }
}
