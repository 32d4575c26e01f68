/*
 * Wraps fragment_payment: a FrameLayout root with an app bar, a card, a tab row, a content column
 * and a ViewPager. The two inflate methods build the view tree and defer to bind. bind resolves
 * the five child views by id and fails with a NullPointerException naming the first absent one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;

/**
 * A view binding for the fragment_payment.xml layout file.
 *
 * <p>To get an instance of this class, call {@link #inflate(LayoutInflater)}, {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link #bind(View)}.
 */
public final class FragmentPaymentBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is a FrameLayout because bind casts the supplied root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final TabLayout lytabTopBtns;

  @NonNull
  public final LinearLayout paymentPrepaidFrag;

  @NonNull
  public final ViewPager vpContent;

  private FragmentPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull TabLayout lytabTopBtns, @NonNull LinearLayout paymentPrepaidFrag,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.lytabTopBtns = lytabTopBtns;
    this.paymentPrepaidFrag = paymentPrepaidFrag;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent. Attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order; the first null breaks out of the labelled block with id still
    // set to that view's id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.lytabTopBtns;
      TabLayout lytabTopBtns = rootView.findViewById(id);
      if (lytabTopBtns == null) {
        break missingId;
      }

      id = R.id.payment_prepaid_frag;
      LinearLayout paymentPrepaidFrag = rootView.findViewById(id);
      if (paymentPrepaidFrag == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentPaymentBinding((FrameLayout) rootView, appBarLayout, cardViewService,
          lytabTopBtns, paymentPrepaidFrag, vpContent);
    }
    // Runs only after a break. For example, if vpContent is missing, the message ends with the
    // resource name of R.id.vpContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
