/*
 * Exposes the Super V home layout's twelve views as typed fields and offers static factories that
 * inflate R.layout.fragment_game_superv or attach to a view already inflated from it. Every
 * factory ends in a ViewDataBinding call with that layout id, and a subclass supplies the twelve
 * views to the constructor, after which the final fields never change.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralrivo.myvinaphone.R;

/**
 * Data-binding base for R.layout.fragment_game_superv: the Super V game home (banner, player, best score, prizes, rule page and the play, history and rule buttons).
 */
public abstract class FragmentGameSupervBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHistory;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnSeeRule;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdvertise;

  @NonNull
  public final TextView tvBestScore;

  /**
   * Typed as WebView, so it takes page loads such as loadData rather than setText.
   */
  @NonNull
  public final WebView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrize;

  /**
   * A plain View, so only View members such as visibility are reachable without a cast.
   */
  @NonNull
  public final View viewNoPrize;

  /**
   * Parameter order must match the subclass's slots 1 to 12; the three Buttons and four TextViews
   * share types, so a swap compiles but binds the wrong view.
   */
  protected FragmentGameSupervBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnHistory, Button btnPlay, Button btnSeeRule, ImageView ivBanner, ImageView ivClose, RecyclerView recyclerView, TextView tvAdvertise, TextView tvBestScore, WebView tvContent, TextView tvName, TextView tvPrize, View viewNoPrize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHistory = btnHistory;
    this.btnPlay = btnPlay;
    this.btnSeeRule = btnSeeRule;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvAdvertise = tvAdvertise;
    this.tvBestScore = tvBestScore;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPrize = tvPrize;
    this.viewNoPrize = viewNoPrize;
  }

  @NonNull
  public static FragmentGameSupervBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; root provides layout params, and attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameSupervBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameSupervBinding>inflateInternal(inflater, R.layout.fragment_game_superv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameSupervBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameSupervBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: with no parent, the root's layout_ attributes are not applied yet.
    return ViewDataBinding.<FragmentGameSupervBinding>inflateInternal(inflater, R.layout.fragment_game_superv, null, false, component);
  }

  public static FragmentGameSupervBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameSupervBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast assumes view is this layout's root.
    return (FragmentGameSupervBinding)bind(component, view, R.layout.fragment_game_superv);
  }
}
