/*
 * Binds the header_item_contact_layout layout: a LinearLayout root with a checkbox, a contact
 * container and three text views for a title, a contact name and a time. bind finds them by ID in
 * the order cbButton, rlContact, tvContactName, tvTime, tvTitle. Both inflate overloads end in
 * bind, and the three-argument form attaches the root itself when asked.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class HeaderItemContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HeaderItemContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbButton, @NonNull RelativeLayout rlContact,
      @NonNull TextView tvContactName, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbButton = cbButton;
    this.rlContact = rlContact;
    this.tvContactName = tvContactName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller asks to attach, so the returned
    // binding wraps this root and not the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.header_item_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemContactLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.cbButton;
      // A view with this ID that is not a CheckBox makes the cast throw ClassCastException, not
      // the missing-view exception.
      CheckBox cbButton = (CheckBox) rootView.findViewById(id);
      if (cbButton == null) {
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

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderItemContactLayoutBinding((LinearLayout) rootView, cbButton, rlContact,
          tvContactName, tvTime, tvTitle);
    }
    // id holds the last ID tried; if rlContact and tvTime are both absent, the message names
    // rlContact because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
