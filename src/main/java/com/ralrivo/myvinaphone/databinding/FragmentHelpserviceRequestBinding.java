/*
 * Abstract data-binding base for the fragment_helpservice_request layout. It exposes two cards,
 * their title TextViews, a RecyclerView and the call and chat buttons as final fields. The static
 * inflate and bind methods pass the fragment_helpservice_request layout id to ViewDataBinding,
 * which returns the concrete subclass. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and their component-taking counterparts are marked
 * deprecated.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;

public abstract class FragmentHelpserviceRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final CardView cvHelpService;

  @NonNull
  public final CardView cvQuickHelp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHelpServiceTitle;

  @NonNull
  public final TextView tvQuickHelpTitle;

  /**
   * Fields are assigned once after the ViewDataBinding setup. _localFieldCount tells the base
   * class how many observed fields the subclass tracks.
   */
  protected FragmentHelpserviceRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCall, Button btnChat, CardView cvHelpService,
      CardView cvQuickHelp, RecyclerView recyclerView, TextView tvHelpServiceTitle,
      TextView tvQuickHelpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.cvHelpService = cvHelpService;
    this.cvQuickHelp = cvQuickHelp;
    this.recyclerView = recyclerView;
    this.tvHelpServiceTitle = tvHelpServiceTitle;
    this.tvQuickHelpTitle = tvQuickHelpTitle;
  }

  @NonNull
  public static FragmentHelpserviceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and leaves parent handling to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpserviceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params, and the result is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentHelpserviceRequestBinding>inflateInternal(inflater, R.layout.fragment_helpservice_request, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpserviceRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpserviceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentHelpserviceRequestBinding>inflateInternal(inflater, R.layout.fragment_helpservice_request, null, false, component);
  }

  public static FragmentHelpserviceRequestBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpserviceRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through the layout id; the cast holds only if that id maps to a
    // subclass of this type.
    return (FragmentHelpserviceRequestBinding)bind(component, view, R.layout.fragment_helpservice_request);
  }
}
