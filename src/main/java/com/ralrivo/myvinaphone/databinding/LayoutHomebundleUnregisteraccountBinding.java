/*
 * Gives typed access to the button, content container and message text of
 * layout_homebundle_unregisteraccount, and creates that binding by inflation or from an existing
 * view. Factories without a component supply DataBindingUtil's default one and end in
 * ViewDataBinding's inflateInternal or bind with this layout id. The three view fields are final
 * and set once, by the protected constructor, from views a subclass has already looked up.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.layout_homebundle_unregisteraccount: the notice shown when the number has no home-bundle account, with its register button.
 */
public abstract class LayoutHomebundleUnregisteraccountBinding extends ViewDataBinding {
  /**
   * Set once from the view the subclass finds under R.id.btnDangKyMoi; being final, it refers to
   * that view for the binding's whole life.
   */
  @NonNull
  public final Button btnDangKyMoi;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvThongBao;

  /**
   * Stores the views exactly as passed, in the order btnDangKyMoi, clContent, tvThongBao; nothing
   * here checks them for null.
   */
  protected LayoutHomebundleUnregisteraccountBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDangKyMoi, ConstraintLayout clContent, TextView tvThongBao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDangKyMoi = btnDangKyMoi;
    this.clContent = clContent;
    this.tvThongBao = tvThongBao;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static LayoutHomebundleUnregisteraccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component; the overload above passes the default one.
   */
  @NonNull
  @Deprecated
  public static LayoutHomebundleUnregisteraccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomebundleUnregisteraccountBinding>inflateInternal(inflater, R.layout.layout_homebundle_unregisteraccount, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout parameters are applied.
   */
  @NonNull
  public static LayoutHomebundleUnregisteraccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomebundleUnregisteraccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomebundleUnregisteraccountBinding>inflateInternal(inflater, R.layout.layout_homebundle_unregisteraccount, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the cast below expects the binding made for
   * layout_homebundle_unregisteraccount.
   */
  public static LayoutHomebundleUnregisteraccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomebundleUnregisteraccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomebundleUnregisteraccountBinding)bind(component, view, R.layout.layout_homebundle_unregisteraccount);
  }
}
