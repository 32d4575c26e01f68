/*
 * Gives typed access to the roulette rule layout's close image, title text and WebView, with
 * static factories that inflate R.layout.fragment_game_roulette_rule or attach to a view already
 * inflated from it. All factories end in ViewDataBinding calls with that layout id, and the
 * subclass passes the three views into the constructor in the order declared here.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.fragment_game_roulette_rule: title, close button and the rule page.
 */
public abstract class FragmentGameRouletteRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observable fields tracked;
   * FragmentGameRouletteRuleBindingImpl passes 0.
   */
  protected FragmentGameRouletteRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static FragmentGameRouletteRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRouletteRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout params; the view joins root only when attachToRoot is true.
    return ViewDataBinding.<FragmentGameRouletteRuleBinding>inflateInternal(inflater, R.layout.fragment_game_roulette_rule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameRouletteRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRouletteRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: with no parent, layout_ attributes on the root are not applied as layout
    // params.
    return ViewDataBinding.<FragmentGameRouletteRuleBinding>inflateInternal(inflater, R.layout.fragment_game_roulette_rule, null, false, component);
  }

  public static FragmentGameRouletteRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameRouletteRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; view must be this layout's root for the cast to
    // hold.
    return (FragmentGameRouletteRuleBinding)bind(component, view, R.layout.fragment_game_roulette_rule);
  }
}
