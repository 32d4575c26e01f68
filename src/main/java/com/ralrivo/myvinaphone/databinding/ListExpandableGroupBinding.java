/*
 * Wraps the group header row of an expandable list: a RelativeLayout root with an indicator image
 * and a header label. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind. bind finds both children by id and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ListExpandableGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGroupIndicator;

  @NonNull
  public final TextView lblListHeader;

  private ListExpandableGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGroupIndicator, @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.ivGroupIndicator = ivGroupIndicator;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExpandableGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExpandableGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so this row's root is returned rather than the parent, then adds
    // it by hand when asked. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.list_expandable_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExpandableGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The indicator is looked up before the label, so if both are missing only ivGroupIndicator is
    // named.
    missingId: {
      id = R.id.ivGroupIndicator;
      ImageView ivGroupIndicator = rootView.findViewById(R.id.ivGroupIndicator);
      if (ivGroupIndicator == null) {
        break missingId;
      }

      id = R.id.lblListHeader;
      TextView lblListHeader = rootView.findViewById(R.id.lblListHeader);
      if (lblListHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ListExpandableGroupBinding((RelativeLayout) rootView, ivGroupIndicator,
          lblListHeader);
    }
    // Converts the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
