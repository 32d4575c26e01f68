/*
 * Binds the popup_msisdn layout: a root LinearLayout holding one required ListView. bind throws,
 * naming that id, when the list is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class PopupMsisdnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding requires; it is found by the id listMsisdn.
   */
  @NonNull
  public final ListView listMsisdn;

  private PopupMsisdnBinding(@NonNull LinearLayout rootView, @NonNull ListView listMsisdn) {
    this.rootView = rootView;
    this.listMsisdn = listMsisdn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMsisdnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; when attachToParent is true, addView
    // below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.popup_msisdn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMsisdnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, a break here can only mean listMsisdn was missing, so the error always
    // names that id.
    missingId: {
      id = R.id.listMsisdn;
      ListView listMsisdn = rootView.findViewById(id);
      if (listMsisdn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after the
      // list lookup has passed.
      return new PopupMsisdnBinding((LinearLayout) rootView, listMsisdn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
