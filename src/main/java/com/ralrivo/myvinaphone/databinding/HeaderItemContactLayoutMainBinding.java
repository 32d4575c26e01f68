/*
 * Binds the header_item_contact_layout_main layout: a LinearLayout root holding a contact
 * LinearLayout, a RelativeLayout and a contact name. Both inflate overloads lead to bind, which
 * resolves the three views in order and returns a binding only when every field can be set.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class HeaderItemContactLayoutMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnContact;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final TextView tvContactName;

  private HeaderItemContactLayoutMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnContact, @NonNull RelativeLayout rlContact,
      @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.lnContact = lnContact;
    this.rlContact = rlContact;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemContactLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemContactLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_item_contact_layout_main, parent, false);
    // Needs a non-null parent when attachToParent is true; with false, the parent is used only
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemContactLayoutMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.lnContact;
      LinearLayout lnContact = (LinearLayout) rootView.findViewById(id);
      if (lnContact == null) {
        break missingId;
      }

      id = R.id.rlContact;
      RelativeLayout rlContact = (RelativeLayout) rootView.findViewById(id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = (TextView) rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new HeaderItemContactLayoutMainBinding((LinearLayout) rootView, lnContact, rlContact,
          tvContactName);
    }
    // A layout lacking only tvContactName gives a message ending in id/tvContactName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
