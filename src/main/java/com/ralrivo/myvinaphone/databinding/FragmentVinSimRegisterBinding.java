/*
 * Gives typed access to the views of the fragment_vin_sim_register layout through an abstract
 * ViewDataBinding that holds one final field per identified view. Callers get an instance in one
 * of two ways: the static inflate methods, which inflate the layout resource, or bind, which wraps
 * a view already inflated from it. On both routes the data binding library resolves the concrete
 * subclass from the layout id and passes the located views to the constructor. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking ones, so every path ends in inflateInternal or the inherited bind with the same
 * layout id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.ralrivo.myvinaphone.R;

/**
 * Abstract so that a concrete subclass does the view lookup; every field is final and assigned
 * once in the constructor, so the references stay fixed for the life of the binding.
 */
public abstract class FragmentVinSimRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView etBirthday;

  @NonNull
  public final TextView etCredential;

  @NonNull
  public final TextView etCredentialNumber;

  @NonNull
  public final TextView etDatePublish;

  @NonNull
  public final TextView etFullName;

  /**
   * Typed as EditText, whereas the other et-prefixed fields are TextView and etPlacePublish is a
   * Spinner, so the prefix does not tell a maintainer the widget type.
   */
  @NonNull
  public final EditText etPhoneContact;

  @NonNull
  public final TextView etPhoneNumber;

  @NonNull
  public final Spinner etPlacePublish;

  /**
   * A ConstraintLayout guideline is a positioning helper with no content; it appears here only
   * because the layout gives it an id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackCredential;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFrontCredential;

  /**
   * The type comes from the signaturepad library imported above, so this binding depends on that
   * library being on the classpath.
   */
  @NonNull
  public final SignaturePad signature;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final Spinner spinnerProvince;

  @NonNull
  public final TextView tvAvatarCredential;

  @NonNull
  public final TextView tvBackCredential;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCredential;

  @NonNull
  public final TextView tvCredentialNumber;

  @NonNull
  public final TextView tvDatePublish;

  @NonNull
  public final TextView tvFrontCredential;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvPhoneContact;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPlacePublish;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The subclass must pass the views in exactly this parameter order. Most of them share the
   * TextView type, so two swapped arguments would still compile and would silently bind the wrong
   * view to a field.
   */
  protected FragmentVinSimRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, TextView etBirthday, TextView etCredential, TextView etCredentialNumber,
      TextView etDatePublish, TextView etFullName, EditText etPhoneContact, TextView etPhoneNumber,
      Spinner etPlacePublish, Guideline guideline, ImageView ivAvatar, ImageView ivBackCredential,
      ImageView ivClose, ImageView ivFrontCredential, SignaturePad signature, Spinner spinnerGender,
      Spinner spinnerProvince, TextView tvAvatarCredential, TextView tvBackCredential,
      TextView tvBirthday, TextView tvCredential, TextView tvCredentialNumber,
      TextView tvDatePublish, TextView tvFrontCredential, TextView tvFullName, TextView tvGender,
      TextView tvPhoneContact, TextView tvPhoneNumber, TextView tvPlacePublish, TextView tvProvince,
      TextView tvReset, TextView tvSkip, TextView tvTitle, View view) {
    // The superclass receives the component, the root and the count of observed local fields
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etBirthday = etBirthday;
    this.etCredential = etCredential;
    this.etCredentialNumber = etCredentialNumber;
    this.etDatePublish = etDatePublish;
    this.etFullName = etFullName;
    this.etPhoneContact = etPhoneContact;
    this.etPhoneNumber = etPhoneNumber;
    this.etPlacePublish = etPlacePublish;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivBackCredential = ivBackCredential;
    this.ivClose = ivClose;
    this.ivFrontCredential = ivFrontCredential;
    this.signature = signature;
    this.spinnerGender = spinnerGender;
    this.spinnerProvince = spinnerProvince;
    this.tvAvatarCredential = tvAvatarCredential;
    this.tvBackCredential = tvBackCredential;
    this.tvBirthday = tvBirthday;
    this.tvCredential = tvCredential;
    this.tvCredentialNumber = tvCredentialNumber;
    this.tvDatePublish = tvDatePublish;
    this.tvFrontCredential = tvFrontCredential;
    this.tvFullName = tvFullName;
    this.tvGender = tvGender;
    this.tvPhoneContact = tvPhoneContact;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPlacePublish = tvPlacePublish;
    this.tvProvince = tvProvince;
    this.tvReset = tvReset;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated tree is added to root; a
   * non-null root is also used for the layout params.
   */
  @NonNull
  public static FragmentVinSimRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_vin_sim_register, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVinSimRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type; the class actually created is chosen by
    // the library from R.layout.fragment_vin_sim_register.
    return ViewDataBinding.<FragmentVinSimRegisterBinding>inflateInternal(inflater, R.layout.fragment_vin_sim_register, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static FragmentVinSimRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_vin_sim_register, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVinSimRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVinSimRegisterBinding>inflateInternal(inflater, R.layout.fragment_vin_sim_register, null, false, component);
  }

  /**
   * Wraps an existing view; the layout id passed along tells the library which binding to build
   * for it.
   */
  public static FragmentVinSimRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVinSimRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is typed as ViewDataBinding, hence the cast to this class.
    return (FragmentVinSimRegisterBinding)bind(component, view, R.layout.fragment_vin_sim_register);
  }
}
