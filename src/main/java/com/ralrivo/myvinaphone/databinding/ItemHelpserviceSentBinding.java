/*
 * Declares typed fields for the six views of the sent help-service item: a container, a clock
 * icon, a rating bar and three text views. It also provides static factories that build the
 * binding. Each factory forwards the layout id and a binding component (DataBindingUtil's default
 * when none is given) to ViewDataBinding. ViewDataBinding constructs the concrete subclass, and
 * the result is cast here.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class ItemHelpserviceSentBinding extends ViewDataBinding {
  /**
   * clMain is typed as a plain View, so callers reach only View members on it without a cast.
   */
  @NonNull
  public final View clMain;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the six views already resolved from the layout; this class only stores them.
   */
  protected ItemHelpserviceSentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clMain, ImageView ivClock, AppCompatRatingBar ratingBar, TextView tvState,
      TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivClock = ivClock;
    this.ratingBar = ratingBar;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHelpserviceSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the deprecated four-argument form with the default component, so both share one
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHelpserviceSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHelpserviceSentBinding>inflateInternal(inflater, R.layout.item_helpservice_sent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHelpserviceSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHelpserviceSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is detached and has
    // no parent-supplied layout parameters.
    return ViewDataBinding.<ItemHelpserviceSentBinding>inflateInternal(inflater, R.layout.item_helpservice_sent, null, false, component);
  }

  public static ItemHelpserviceSentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpserviceSentBinding bind(@NonNull View view, @Nullable Object component) {
    // A view inflated from another layout yields a different binding type, and this cast then
    // fails.
    return (ItemHelpserviceSentBinding)bind(component, view, R.layout.item_helpservice_sent);
  }
}
