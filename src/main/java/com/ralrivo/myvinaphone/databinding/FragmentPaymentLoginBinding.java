/*
 * Wraps fragment_payment_login: a FrameLayout root holding an app bar, a nested scroll view and a
 * content column. inflate produces the view tree, and bind checks that all three children exist,
 * returning a binding or throwing with the missing view's resource name.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

/**
 * A view binding for the fragment_payment_login.xml layout file.
 *
 * <p>To get an instance of this class, call {@link #inflate(LayoutInflater)}, {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link #bind(View)}.
 */
public final class FragmentPaymentLoginBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final LinearLayout paymentAfterLoginFrag;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private FragmentPaymentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView nestScroll,
      @NonNull LinearLayout paymentAfterLoginFrag) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.nestScroll = nestScroll;
    this.paymentAfterLoginFrag = paymentAfterLoginFrag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentPaymentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path can name it.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.payment_after_login_frag;
      LinearLayout paymentAfterLoginFrag = rootView.findViewById(id);
      if (paymentAfterLoginFrag == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type throws here.
      return new FragmentPaymentLoginBinding((FrameLayout) rootView, appBarLayout, nestScroll,
          paymentAfterLoginFrag);
    }
    // getResourceName turns the id left in id into a readable name; if nestScroll is absent, the
    // message names R.id.nestScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
