/*
 * Holds typed references to the ten id-bearing views of the fragment_helpservice_sent layout as
 * final fields, among them a TwinklingRefreshLayout, a RecyclerView and the clNoData
 * ConstraintLayout. The static inflate and bind methods pass the layout id to ViewDataBinding,
 * which creates the concrete subclass, and that subclass feeds the resolved views into the
 * protected constructor. Overloads without a component fill in DataBindingUtil's default and
 * forward to the deprecated ones.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentHelpserviceSentBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final ImageView bannerNodata;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHelpServiceTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * divider and view are typed as plain View, so callers get only View methods on them unless they
   * cast.
   */
  protected FragmentHelpserviceSentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwinklingRefreshLayout allRefressLayout, ImageView bannerNodata,
      ConstraintLayout clNoData, CardView cvContent, View divider, ImageView ivClose,
      RecyclerView recyclerView, TextView tvHelpServiceTitle, TextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRefressLayout = allRefressLayout;
    this.bannerNodata = bannerNodata;
    this.clNoData = clNoData;
    this.cvContent = cvContent;
    this.divider = divider;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvHelpServiceTitle = tvHelpServiceTitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  public static FragmentHelpserviceSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched from DataBindingUtil on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpserviceSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; otherwise root serves at most
    // as the intended parent.
    return ViewDataBinding.<FragmentHelpserviceSentBinding>inflateInternal(inflater, R.layout.fragment_helpservice_sent, root, attachToRoot, component);
  }

  public static FragmentHelpserviceSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpserviceSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must place getRoot() in a container itself.
    return ViewDataBinding.<FragmentHelpserviceSentBinding>inflateInternal(inflater, R.layout.fragment_helpservice_sent, null, false, component);
  }

  public static FragmentHelpserviceSentBinding bind(@NonNull View view) {
    // Binds views that were inflated from fragment_helpservice_sent beforehand.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpserviceSentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the base type selected by the layout id, hence the downcast.
    return (FragmentHelpserviceSentBinding)bind(component, view, R.layout.fragment_helpservice_sent);
  }
}
