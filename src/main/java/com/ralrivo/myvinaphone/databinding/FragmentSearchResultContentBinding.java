/*
 * Gives typed access to the four named views of the search-result content layout: a refresh
 * wrapper, a card, a list and a no-result label. inflate creates the tree from the layout
 * resource, and bind wraps a tree that already exists. Both go through the data binding library,
 * which returns the concrete subclass registered for this layout. Every view field is final and
 * set once in the constructor, so a holder can keep this object for as long as the view lives.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentSearchResultContentBinding extends ViewDataBinding {
  /**
   * The type comes from the app's own refresh package, so the layout must use that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoResult;

  /**
   * View arguments arrive in field order, not in the slot order the subclass assigns while mapping
   * the tree.
   */
  protected FragmentSearchResultContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwinklingRefreshLayout allRefressLayout, CardView cvContent,
      RecyclerView recyclerView, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRefressLayout = allRefressLayout;
    this.cvContent = cvContent;
    this.recyclerView = recyclerView;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static FragmentSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this call behaves the same as the four-argument form
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; root may be null, in which case
    // nothing is attached.
    return ViewDataBinding.<FragmentSearchResultContentBinding>inflateInternal(inflater, R.layout.fragment_search_result_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is never attached, so the caller decides where the
    // returned root goes.
    return ViewDataBinding.<FragmentSearchResultContentBinding>inflateInternal(inflater, R.layout.fragment_search_result_content, null, false, component);
  }

  public static FragmentSearchResultContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind is keyed by this layout's resource ID, and its result is cast to this type,
    // so the view must be the root of this layout.
    return (FragmentSearchResultContentBinding)bind(component, view, R.layout.fragment_search_result_content);
  }
}
