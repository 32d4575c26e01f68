/*
 * Wraps a checkbox row layout: a RelativeLayout root holding a CheckBox and its title TextView.
 * Both inflate overloads inflate the layout, optionally add it to a parent, and call bind. bind
 * returns an instance only when both views are found and throws NullPointerException naming the
 * first one missing.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ListAccountCheckedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox accountChecked;

  @NonNull
  public final TextView tvCheckBoxTitle;

  private ListAccountCheckedBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox accountChecked, @NonNull TextView tvCheckBoxTitle) {
    this.rootView = rootView;
    this.accountChecked = accountChecked;
    this.tvCheckBoxTitle = tvCheckBoxTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAccountCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAccountCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row's own root is returned. It is then added explicitly
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_account_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAccountCheckedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in order: account_checked first, then tvCheckBoxTitle. A break leaves id holding
    // the failing view's id.
    missingId: {
      id = R.id.account_checked;
      CheckBox accountChecked = rootView.findViewById(R.id.account_checked);
      if (accountChecked == null) {
        break missingId;
      }

      id = R.id.tvCheckBoxTitle;
      TextView tvCheckBoxTitle = rootView.findViewById(R.id.tvCheckBoxTitle);
      if (tvCheckBoxTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new ListAccountCheckedBinding((RelativeLayout) rootView, accountChecked,
          tvCheckBoxTitle);
    }
    // getResourceName converts the id into its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
