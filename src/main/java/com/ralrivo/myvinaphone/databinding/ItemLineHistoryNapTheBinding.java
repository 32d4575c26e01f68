/*
 * Gives typed access to the seven child views of item_line_history_nap_the: two icons, two row
 * containers and three text fields. Either inflate method builds the tree and delegates to bind.
 * bind walks the required ids in order, collects each view, and builds the binding through the
 * private constructor. The first lookup that returns null ends the walk and raises a
 * NullPointerException naming that id.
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

public final class ItemLineHistoryNapTheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivPhoneBlue;

  @NonNull
  public final RelativeLayout rlFirstRow;

  @NonNull
  public final RelativeLayout rlSecondRow;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ItemLineHistoryNapTheBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClock, @NonNull ImageView ivPhoneBlue,
      @NonNull RelativeLayout rlFirstRow, @NonNull RelativeLayout rlSecondRow,
      @NonNull TextView tvComment, @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.ivPhoneBlue = ivPhoneBlue;
    this.rlFirstRow = rlFirstRow;
    this.rlSecondRow = rlSecondRow;
    this.tvComment = tvComment;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineHistoryNapTheBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineHistoryNapTheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root itself. The optional attach
    // is then done explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_line_history_nap_the, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineHistoryNapTheBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still set. If, for instance, only tvComment is absent, the loop has already found ivClock
    // through rlSecondRow, and the throw reports tvComment.
    missingId: {
      id = R.id.ivClock;
      ImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivPhoneBlue;
      ImageView ivPhoneBlue = rootView.findViewById(id);
      if (ivPhoneBlue == null) {
        break missingId;
      }

      id = R.id.rlFirstRow;
      // The row containers are looked up like any other child. Their own children, such as
      // tvPrice, are still found, because the search covers every depth.
      RelativeLayout rlFirstRow = rootView.findViewById(id);
      if (rlFirstRow == null) {
        break missingId;
      }

      id = R.id.rlSecondRow;
      RelativeLayout rlSecondRow = rootView.findViewById(id);
      if (rlSecondRow == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; a different root class throws
      // ClassCastException.
      return new ItemLineHistoryNapTheBinding((RelativeLayout) rootView, ivClock, ivPhoneBlue,
          rlFirstRow, rlSecondRow, tvComment, tvPrice, tvTime);
    }
    // Builds the message from the resource entry name, so a failure reads as a named id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
