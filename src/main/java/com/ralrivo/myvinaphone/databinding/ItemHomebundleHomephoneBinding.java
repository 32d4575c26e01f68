/*
 * Holds one inflated item_homebundle_homephone tree: its ConstraintLayout root and five child
 * views, kept in final fields. Both inflate overloads build the tree and pass it to bind. bind
 * looks up each child by id and calls the private constructor only when all five are found, so a
 * binding never holds a null view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemHomebundleHomephoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvUnit;

  private ItemHomebundleHomephoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout clBalance, @NonNull TextView tvBalance, @NonNull TextView tvMonth,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.clBalance = clBalance;
    this.tvBalance = tvBalance;
    this.tvMonth = tvMonth;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomebundleHomephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomebundleHomephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters and still return the item root rather than the parent. The root is then attached
    // by hand, so bind always receives the item root. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_homebundle_homephone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomebundleHomephoneBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.btnPay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.clBalance;
      ConstraintLayout clBalance = rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemHomebundleHomephoneBinding((ConstraintLayout) rootView, btnPay, clBalance,
          tvBalance, tvMonth, tvUnit);
    }
    // Example: if btnPay is found but clBalance is not, id here is R.id.clBalance, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
