/*
 * Typed handles for the game rule layout: the accept button, banner, close and game images, and a
 * WebView for the content, with static factories that inflate R.layout.fragment_game_rule or
 * attach to a view already inflated from it. The subclass supplies the views, and callers reach
 * them through these fields.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.fragment_game_rule: banner, game picture, the rule page and the accept button.
 */
public abstract class FragmentGameRuleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGame;

  /**
   * A WebView, so callers fill it with calls such as loadData or loadUrl, not setText.
   */
  @NonNull
  public final WebView tvContent;

  /**
   * Three ImageView parameters come in a row; their order must match the subclass's slots 2, 3 and
   * 4, since a swap still compiles.
   */
  protected FragmentGameRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAccept, ImageView ivBanner, ImageView ivClose, ImageView ivGame, WebView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.ivGame = ivGame;
    this.tvContent = tvContent;
  }

  @NonNull
  public static FragmentGameRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the view is added to root only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameRuleBinding>inflateInternal(inflater, R.layout.fragment_game_rule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root's layout_ attributes are not applied until it is
    // placed in a container.
    return ViewDataBinding.<FragmentGameRuleBinding>inflateInternal(inflater, R.layout.fragment_game_rule, null, false, component);
  }

  public static FragmentGameRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameRuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGameRuleBinding)bind(component, view, R.layout.fragment_game_rule);
  }
}
