/*
 * Abstract data-binding type for the lucky-money game layout. It holds five views in public final
 * fields, which the concrete binding fills from its mapped views. Callers create it through the
 * static inflate and bind methods; all of them end in ViewDataBinding and return the concrete
 * binding cast to this type. Overloads without a component use DataBindingUtil's default
 * component.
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
 * Data-binding base for R.layout.fragment_game_lixi, the lucky-money game: close button, history and help links, remaining turns and the grid of envelopes (GameLiXiActivity reads the same views through ButterKnife).
 */
public abstract class FragmentGameLixiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcLixi;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLuotMo;

  /**
   * The views arrive in the order of the concrete class's slots 1 to 5 and are set once, never
   * changed afterwards.
   */
  protected FragmentGameLixiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView rcLixi, TextView textView7, TextView tvHelp, TextView tvLuotMo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rcLixi = rcLixi;
    this.textView7 = textView7;
    this.tvHelp = tvHelp;
    this.tvLuotMo = tvLuotMo;
  }

  @NonNull
  public static FragmentGameLixiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overload using the default component; the four-argument form it calls is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameLixiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and binds it in one step.
    return ViewDataBinding.<FragmentGameLixiBinding>inflateInternal(inflater, R.layout.fragment_game_lixi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameLixiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameLixiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and not attached.
    return ViewDataBinding.<FragmentGameLixiBinding>inflateInternal(inflater, R.layout.fragment_game_lixi, null, false, component);
  }

  public static FragmentGameLixiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameLixiBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the layout id and casts it to this type.
    return (FragmentGameLixiBinding)bind(component, view, R.layout.fragment_game_lixi);
  }
}
