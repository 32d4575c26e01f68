/*
 * Declares the data-binding base type for the fragment_datapackage_compare layout, with ten view
 * fields set once in the constructor. It extends ViewDataBinding, and its inflate and bind
 * overloads pass the layout id to ViewDataBinding's static helpers rather than looking up views
 * themselves. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentDatapackageCompareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeftRegister;

  @NonNull
  public final Button btnRightRegister;

  @NonNull
  public final CheckBox cbCompare;

  @NonNull
  public final LinearLayout clTitle;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLeftItem;

  @NonNull
  public final TextView tvRightItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callable only from a subclass, since the class is abstract; the binding component, root and
   * local field count are passed unchanged to ViewDataBinding before the views are stored.
   */
  protected FragmentDatapackageCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLeftRegister, Button btnRightRegister, CheckBox cbCompare, LinearLayout clTitle,
      CardView cvContent, ImageView ivContent, RecyclerView recyclerView, TextView tvLeftItem,
      TextView tvRightItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftRegister = btnLeftRegister;
    this.btnRightRegister = btnRightRegister;
    this.cbCompare = cbCompare;
    this.clTitle = clTitle;
    this.cvContent = cvContent;
    this.ivContent = ivContent;
    this.recyclerView = recyclerView;
    this.tvLeftItem = tvLeftItem;
    this.tvRightItem = tvRightItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDatapackageCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that supply none get the one set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatapackageCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id into root, attaching it when attachToRoot is true;
    // the explicit type argument lets the result be returned without a cast.
    return ViewDataBinding.<FragmentDatapackageCompareBinding>inflateInternal(inflater, R.layout.fragment_datapackage_compare, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDatapackageCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path with the default component, a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDatapackageCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned binding's
    // root to a container itself.
    return ViewDataBinding.<FragmentDatapackageCompareBinding>inflateInternal(inflater, R.layout.fragment_datapackage_compare, null, false, component);
  }

  public static FragmentDatapackageCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDatapackageCompareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind maps the view to a binding for this layout id; the cast throws
    // ClassCastException if the binding produced is of another type.
    return (FragmentDatapackageCompareBinding)bind(component, view, R.layout.fragment_datapackage_compare);
  }
}
