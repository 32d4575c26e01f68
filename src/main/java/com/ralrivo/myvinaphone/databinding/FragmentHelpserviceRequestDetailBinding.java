/*
 * Holds typed references to the views of the fragment_helpservice_request_detail layout so callers
 * reach them as final fields instead of looking them up by id. Instances come from the static
 * inflate and bind methods, which pass the layout resource id to ViewDataBinding; the library then
 * builds the concrete subclass, whose constructor passes each resolved view into the protected
 * constructor here. The overloads without a component only add DataBindingUtil's default component
 * and forward to the deprecated overloads that take one explicitly.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentHelpserviceRequestDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final RelativeLayout clForPhone;

  @NonNull
  public final RelativeLayout clForServices;

  @NonNull
  public final RelativeLayout clPhoneContact;

  @NonNull
  public final RelativeLayout clSelectProvince;

  @NonNull
  public final RelativeLayout clSelectRequest;

  @NonNull
  public final RelativeLayout clUnlockPhoneRequest;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etPhoneContact;

  @NonNull
  public final EditText etUnlockPhoneRequest;

  @NonNull
  public final GridView gridViewDiDong;

  @NonNull
  public final GridView gridViewMyTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatAutoCompleteTextView spinner;

  @NonNull
  public final TextView tvPhoneContactTitle;

  @NonNull
  public final TextView tvSelectProvinceTilte;

  @NonNull
  public final TextView tvSelectRequestTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockPhoneRequestTitle;

  /**
   * Subclasses supply every view already resolved from the inflated hierarchy. Each field is
   * assigned once here and never reassigned, so the references stay the same for the life of this
   * binding object.
   */
  protected FragmentHelpserviceRequestDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSend, RelativeLayout clForPhone,
      RelativeLayout clForServices, RelativeLayout clPhoneContact, RelativeLayout clSelectProvince,
      RelativeLayout clSelectRequest, RelativeLayout clUnlockPhoneRequest, EditText etDescription,
      EditText etPhoneContact, EditText etUnlockPhoneRequest, GridView gridViewDiDong,
      GridView gridViewMyTv, ImageView ivClose, AppCompatAutoCompleteTextView spinner,
      TextView tvPhoneContactTitle, TextView tvSelectProvinceTilte, TextView tvSelectRequestTitle,
      TextView tvTitle, TextView tvUnlockPhoneRequestTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.clForPhone = clForPhone;
    this.clForServices = clForServices;
    this.clPhoneContact = clPhoneContact;
    this.clSelectProvince = clSelectProvince;
    this.clSelectRequest = clSelectRequest;
    this.clUnlockPhoneRequest = clUnlockPhoneRequest;
    this.etDescription = etDescription;
    this.etPhoneContact = etPhoneContact;
    this.etUnlockPhoneRequest = etUnlockPhoneRequest;
    this.gridViewDiDong = gridViewDiDong;
    this.gridViewMyTv = gridViewMyTv;
    this.ivClose = ivClose;
    this.spinner = spinner;
    this.tvPhoneContactTitle = tvPhoneContactTitle;
    this.tvSelectProvinceTilte = tvSelectProvinceTilte;
    this.tvSelectRequestTitle = tvSelectRequestTitle;
    this.tvTitle = tvTitle;
    this.tvUnlockPhoneRequestTitle = tvUnlockPhoneRequestTitle;
  }

  public static FragmentHelpserviceRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so a component set later through DataBindingUtil
    // is used by later calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpserviceRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding tied to the new views. The explicit type argument gives the result this
    // class's type without a cast.
    return ViewDataBinding.<FragmentHelpserviceRequestDetailBinding>inflateInternal(inflater, R.layout.fragment_helpservice_request_detail, root, attachToRoot, component);
  }

  public static FragmentHelpserviceRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the views are created detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpserviceRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false for attaching means the returned hierarchy has no parent, and layout
    // parameters a parent would supply are not applied.
    return ViewDataBinding.<FragmentHelpserviceRequestDetailBinding>inflateInternal(inflater, R.layout.fragment_helpservice_request_detail, null, false, component);
  }

  public static FragmentHelpserviceRequestDetailBinding bind(@NonNull View view) {
    // Meant for a view hierarchy already inflated from this layout. The default component is
    // resolved here, as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpserviceRequestDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind selects the binding by layout id and returns the base type, so
    // the result is cast down to this class.
    return (FragmentHelpserviceRequestDetailBinding)bind(component, view, R.layout.fragment_helpservice_request_detail);
  }
}
