/*
 * Abstract data-binding class for fragment_vin_sim_info, exposing ten views as public final fields
 * set through the protected constructor. The inflate and bind overloads do not create the binding
 * themselves. They pass the layout id to ViewDataBinding.inflateInternal or to the inherited bind,
 * which return a concrete subclass; FragmentVinSimInfoBindingImpl extends this class. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(), and the deprecated ones
 * take the component explicitly.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentVinSimInfoBinding extends ViewDataBinding {
  public final Button btnRegister;

  public final ImageView ivClose;

  public final RadioButton rdCMT;

  public final RadioGroup rdGroup;

  public final RadioButton rdPassport;

  public final RecyclerView recyclerView;

  public final TextView tvNotice;

  public final TextView tvSkip;

  public final TextView tvTitle;

  public final View view;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * subclass tracks; FragmentVinSimInfoBindingImpl passes 0.
   */
  protected FragmentVinSimInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, ImageView ivClose, RadioButton rdCMT, RadioGroup rdGroup,
      RadioButton rdPassport, RecyclerView recyclerView, TextView tvNotice, TextView tvSkip,
      TextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.ivClose = ivClose;
    this.rdCMT = rdCMT;
    this.rdGroup = rdGroup;
    this.rdPassport = rdPassport;
    this.recyclerView = recyclerView;
    this.tvNotice = tvNotice;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  public static FragmentVinSimInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unlike the view-binding classes, attachToParent is passed on to the library, which handles
    // attaching.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVinSimInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The static result type is fixed by the explicit type argument, so the returned object must
    // be an instance of this class.
    return ViewDataBinding.<FragmentVinSimInfoBinding>inflateInternal(inflater, R.layout.fragment_vin_sim_info, parent, attachToParent, component);
  }

  public static FragmentVinSimInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVinSimInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the inflated layout stays detached and gets no container layout
    // params.
    return ViewDataBinding.<FragmentVinSimInfoBinding>inflateInternal(inflater, R.layout.fragment_vin_sim_info, null, false, component);
  }

  public static FragmentVinSimInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVinSimInfoBinding bind(View view, Object component) {
    // The layout id tells the library which layout the view must come from; the cast then narrows
    // the general binding result to this class.
    return (FragmentVinSimInfoBinding)bind(component, view, R.layout.fragment_vin_sim_info);
  }
}
