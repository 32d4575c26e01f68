/*
 * Holds typed references to the close image and the history list of the lucky-money history
 * layout, plus static factories that either inflate that layout or attach to a view already
 * inflated from it. Each factory ends in a ViewDataBinding call carrying
 * R.layout.fragment_game_lixi_history, and a subclass supplies the two views to the constructor.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.fragment_game_lixi_history, the lucky-money game history: close button and the list of gifts (GameLiXiHistoryActivity).
 */
public abstract class FragmentGameLixiHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Only subclasses call this; _localFieldCount tells the base how many observable fields to
   * track, and FragmentGameLixiHistoryBindingImpl passes 0.
   */
  protected FragmentGameLixiHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView rvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvHistory = rvHistory;
  }

  @NonNull
  public static FragmentGameLixiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameLixiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: root supplies layout parameters, and the new view is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentGameLixiHistoryBinding>inflateInternal(inflater, R.layout.fragment_game_lixi_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameLixiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameLixiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment, so the returned root has no container layout params until a
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentGameLixiHistoryBinding>inflateInternal(inflater, R.layout.fragment_game_lixi_history, null, false, component);
  }

  public static FragmentGameLixiHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameLixiHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for view; the cast narrows its general
    // ViewDataBinding result.
    return (FragmentGameLixiHistoryBinding)bind(component, view, R.layout.fragment_game_lixi_history);
  }
}
