/*
 * Binds the popup_msisdn_new layout, exposing a root ConstraintLayout with two buttons, two
 * LinearLayouts and a ListView as typed fields. The inflate overloads hand the new tree to bind.
 * bind looks up each child by id in a fixed order and constructs the instance only when all five
 * are found. If any is missing, it throws an exception naming the first id that failed.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class PopupMsisdnNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddAccount;

  @NonNull
  public final Button btnCancel;

  /**
   * linearLayout and linearLayout2 come from two distinct ids, each checked on its own; both are
   * required.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView listMsisdn;

  private PopupMsisdnNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddAccount, @NonNull Button btnCancel,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull ListView listMsisdn) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.btnCancel = btnCancel;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.listMsisdn = listMsisdn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMsisdnNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMsisdnNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params of its type for the root; attachment happens only through
    // addView below, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.popup_msisdn_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMsisdnNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run btnAddAccount, btnCancel, linearLayout, linearLayout2, listMsisdn. If btnCancel
    // and listMsisdn are both absent, the break happens at btnCancel, and listMsisdn is never
    // looked up.
    missingId: {
      id = R.id.btnAddAccount;
      Button btnAddAccount = rootView.findViewById(id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.listMsisdn;
      ListView listMsisdn = rootView.findViewById(id);
      if (listMsisdn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup, so a wrong root type surfaces as
      // ClassCastException only once all children exist.
      return new PopupMsisdnNewBinding((ConstraintLayout) rootView, btnAddAccount, btnCancel,
          linearLayout, linearLayout2, listMsisdn);
    }
    // The resource name of the failing id is appended so the NullPointerException says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
