/*
 * Declares the typed fields for the fragment_game_list data-binding layout, and the static entry
 * points that create a binding for it. A refresh layout, a banner image, a RecyclerView, two
 * TextViews and a plain View are exposed as fields. The class is abstract: inflate and bind
 * delegate to ViewDataBinding, which creates the concrete binding registered for this layout. The
 * overloads without a component argument pass DataBindingUtil's default component.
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
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentGameListBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * The protected constructor receives views already resolved by a subclass; the local field count
   * is forwarded to ViewDataBinding along with the root.
   */
  protected FragmentGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwinklingRefreshLayout allRefressLayout, ImageView ivBanner, RecyclerView recyclerView,
      TextView tvNotice, TextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRefressLayout = allRefressLayout;
    this.ivBanner = ivBanner;
    this.recyclerView = recyclerView;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the component-taking overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_game_list and returns the binding for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentGameListBinding>inflateInternal(inflater, R.layout.fragment_game_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent, so the inflated root is not attached anywhere.
    return ViewDataBinding.<FragmentGameListBinding>inflateInternal(inflater, R.layout.fragment_game_list, null, false, component);
  }

  public static FragmentGameListBinding bind(@NonNull View view) {
    // Delegates with the default component to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for the view by layout ID; the result is cast to
    // this type.
    return (FragmentGameListBinding)bind(component, view, R.layout.fragment_game_list);
  }
}
