/*
 * Binds the fragment_home_bundle_main layout to a holder that exposes its root LinearLayout and
 * the cardViewService card. Both inflate overloads end in bind, and bind can also take a view that
 * is already inflated. bind throws an error instead of returning a holder whose card is null.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

@SuppressWarnings("unchecked")
public final class FragmentHomeBundleMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewService;

  private FragmentHomeBundleMainBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewService) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBundleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBundleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it. Attaching is left
    // false here and done by addView below, so it happens just when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_bundle_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBundleMainBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before the lookup, a break lets the code below name the missing view, for
    // example com.ralrivo.myvinaphone:id/cardViewService.
    missingId: {
      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      return new FragmentHomeBundleMainBinding((LinearLayout) rootView, cardViewService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
