/*
 * Declares the typed view fields of the help-service request item layout and the static entry
 * points that create a data-binding object for it. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with this layout id. DataBindingUtil's default
 * component is passed when the caller gives none, and the concrete subclass fills clItem and
 * tvTitle.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.R;

public abstract class ItemHelpserviceRequestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemHelpserviceRequestBindingImpl passes 0.
   */
  protected ItemHelpserviceRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHelpserviceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHelpserviceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and hands it to the library, which must recognise this layout id and
    // return an object of this type.
    return ViewDataBinding.<ItemHelpserviceRequestBinding>inflateInternal(inflater, R.layout.item_helpservice_request, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHelpserviceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHelpserviceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking form but with no parent, so the root gets no layout parameters
    // from a container and is never attached.
    return ViewDataBinding.<ItemHelpserviceRequestBinding>inflateInternal(inflater, R.layout.item_helpservice_request, null, false, component);
  }

  public static ItemHelpserviceRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpserviceRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout; the library picks the binding class by the
    // layout id.
    return (ItemHelpserviceRequestBinding)bind(component, view, R.layout.item_helpservice_request);
  }
}
