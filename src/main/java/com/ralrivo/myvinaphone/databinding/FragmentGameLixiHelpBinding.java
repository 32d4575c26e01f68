/*
 * Abstract data-binding type for the game help layout, with two public views: a close button and a
 * WebView. Every static inflate and bind method ends in ViewDataBinding, which builds the concrete
 * binding for this layout id and returns it cast to this type. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.fragment_game_lixi_help, the lucky-money game help: close button and the rule page (GameLiXiHelpActivity).
 */
public abstract class FragmentGameLixiHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView webView;

  /**
   * Both fields are set once here and never change.
   */
  protected FragmentGameLixiHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.webView = webView;
  }

  @NonNull
  public static FragmentGameLixiHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the explicit-component form is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameLixiHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and binds in one step.
    return ViewDataBinding.<FragmentGameLixiHelpBinding>inflateInternal(inflater, R.layout.fragment_game_lixi_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameLixiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameLixiHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent; the root is returned unattached.
    return ViewDataBinding.<FragmentGameLixiHelpBinding>inflateInternal(inflater, R.layout.fragment_game_lixi_help, null, false, component);
  }

  public static FragmentGameLixiHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameLixiHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, and the result is cast to this type.
    return (FragmentGameLixiHelpBinding)bind(component, view, R.layout.fragment_game_lixi_help);
  }
}
