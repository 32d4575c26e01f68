/*
 * Holds one final reference to each view with an id in layout_homebundle_homemytv_unregister:
 * three buttons, two EditText fields, an InstantAutoComplete, an account grid, a spinner, an image
 * and the surrounding layouts and divider views. Instances come only from the static inflate and
 * bind methods, which hand the layout id to the data-binding library so it can build the concrete
 * subclass and pass the resolved views to the protected constructor. Overloads without a component
 * argument fetch the default component from DataBindingUtil and forward to the deprecated
 * overloads that take one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomGridView;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public abstract class LayoutHomebundleHomemytvUnregisterBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, is set once in the constructor, and belongs to
   * the same inflated tree.
   */
  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnTraCuu;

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
  public final LinearLayout lnDangKyMyTV;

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
  public final RelativeLayout titleMytv;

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
   * Takes 22 views in a fixed order that the subclass must follow. Three Buttons, four TextViews
   * and five RelativeLayouts share types, so a swapped pair would compile but bind the wrong view.
   */
  protected LayoutHomebundleHomemytvUnregisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGetOTP, Button btnSubmit, Button btnTraCuu, EditText etInvoice,
      InstantAutoComplete etNhapTinh, EditText etOTP, CustomGridView gridViewAccount,
      ImageView ivQrCode, LinearLayout lnConfirm, LinearLayout lnDangKyMyTV,
      RelativeLayout rlChonTaiKhoan, RelativeLayout rlMail, RelativeLayout rlSoDt,
      RelativeLayout rlXacNhan, Spinner spinner1, RelativeLayout titleMytv, TextView tvChonTaiKhoan,
      TextView tvDangKy, TextView tvDangKy1, TextView tvXacNhan, View viewLine, View viewLine2) {
    // The base class sizes its observer array for observable fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetOTP = btnGetOTP;
    this.btnSubmit = btnSubmit;
    this.btnTraCuu = btnTraCuu;
    this.etInvoice = etInvoice;
    this.etNhapTinh = etNhapTinh;
    this.etOTP = etOTP;
    this.gridViewAccount = gridViewAccount;
    this.ivQrCode = ivQrCode;
    this.lnConfirm = lnConfirm;
    this.lnDangKyMyTV = lnDangKyMyTV;
    this.rlChonTaiKhoan = rlChonTaiKhoan;
    this.rlMail = rlMail;
    this.rlSoDt = rlSoDt;
    this.rlXacNhan = rlXacNhan;
    this.spinner1 = spinner1;
    this.titleMytv = titleMytv;
    this.tvChonTaiKhoan = tvChonTaiKhoan;
    this.tvDangKy = tvDangKy;
    this.tvDangKy1 = tvDangKy1;
    this.tvXacNhan = tvXacNhan;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static LayoutHomebundleHomemytvUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomebundleHomemytvUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil. With attachToRoot false, root only
    // supplies layout parameters; with true, the tree is added to it.
    return ViewDataBinding.<LayoutHomebundleHomemytvUnregisterBinding>inflateInternal(inflater, R.layout.layout_homebundle_homemytv_unregister, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomebundleHomemytvUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomebundleHomemytvUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so nothing is attached.
    return ViewDataBinding.<LayoutHomebundleHomemytvUnregisterBinding>inflateInternal(inflater, R.layout.layout_homebundle_homemytv_unregister, null, false, component);
  }

  /**
   * Wraps an already inflated view, which should be this layout's top view so the library can
   * match it to the layout id.
   */
  public static LayoutHomebundleHomemytvUnregisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleHomemytvUnregisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type returned by ViewDataBinding.bind; the library selects the
    // subclass from the layout id.
    return (LayoutHomebundleHomemytvUnregisterBinding)bind(component, view, R.layout.layout_homebundle_homemytv_unregister);
  }
}
