/*
 * Gives typed access to the Super V history layout's banner, close image, list, rule text and a
 * plain view, with static factories that inflate R.layout.fragment_game_superv_history or attach
 * to a view already inflated from it. Each factory ends in a ViewDataBinding call with that layout
 * id, and a concrete subclass passes the five views to the constructor.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.fragment_game_superv_history: the Super V score history (banner, close button, rule text and the list of plays).
 */
public abstract class FragmentGameSupervHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRule;

  /**
   * A plain View type, so only View members are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * ivBanner and ivClose share the ImageView type, so their order must match what the subclass
   * passes or the images swap silently.
   */
  protected FragmentGameSupervHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBanner, ImageView ivClose, RecyclerView recyclerView, TextView tvRule, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvRule = tvRule;
    this.view = view;
  }

  @NonNull
  public static FragmentGameSupervHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameSupervHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameSupervHistoryBinding>inflateInternal(inflater, R.layout.fragment_game_superv_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameSupervHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameSupervHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_ attributes are not applied until it is added to a
    // container.
    return ViewDataBinding.<FragmentGameSupervHistoryBinding>inflateInternal(inflater, R.layout.fragment_game_superv_history, null, false, component);
  }

  public static FragmentGameSupervHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameSupervHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; view must be this layout's root for the cast.
    return (FragmentGameSupervHistoryBinding)bind(component, view, R.layout.fragment_game_superv_history);
  }
}
