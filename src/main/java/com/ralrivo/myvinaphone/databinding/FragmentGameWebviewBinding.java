/*
 * Abstract binding type for the `fragment_game_webview` layout, exposing its close image and web
 * view. All the static `inflate` and `bind` overloads funnel into
 * `ViewDataBinding.inflateInternal` or `ViewDataBinding.bind` with that layout id. The short forms
 * supply `DataBindingUtil.getDefaultComponent()` as the component. A concrete subclass finds the
 * views and hands them to the protected constructor.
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

public abstract class FragmentGameWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView webView;

  /**
   * The views arrive already looked up and cast by the subclass, and this constructor only stores
   * them.
   */
  protected FragmentGameWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.webView = webView;
  }

  @NonNull
  public static FragmentGameWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `attachToRoot` is passed straight through, so with true the inflated layout is added to
    // `root`.
    return ViewDataBinding.<FragmentGameWebviewBinding>inflateInternal(inflater, R.layout.fragment_game_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the overload below inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached.
    return ViewDataBinding.<FragmentGameWebviewBinding>inflateInternal(inflater, R.layout.fragment_game_webview, null, false, component);
  }

  @NonNull
  public static FragmentGameWebviewBinding bind(@NonNull View view) {
    // This delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes `view` was inflated from `fragment_game_webview`.
    return (FragmentGameWebviewBinding)bind(component, view, R.layout.fragment_game_webview);
  }
}
