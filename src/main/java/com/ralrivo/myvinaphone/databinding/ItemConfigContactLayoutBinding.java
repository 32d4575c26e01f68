/*
 * Wraps the item_config_contact_layout layout, exposing a RadioButton rdButton and two TextViews,
 * tvTime and tvTitle, under a RelativeLayout root. inflate builds the tree and passes it to bind,
 * which finds the three children in that order and throws on the first one absent. Callers that
 * already hold an inflated view can call bind directly.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemConfigContactLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rdButton;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, with all three children found.
   */
  private ItemConfigContactLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rdButton, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rdButton = rdButton;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_config_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigContactLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.rdButton;
      // A view of another class at rdButton's id throws ClassCastException on assignment instead
      // of being reported as missing.
      RadioButton rdButton = rootView.findViewById(id);
      if (rdButton == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemConfigContactLayoutBinding((RelativeLayout) rootView, rdButton, tvTime,
          tvTitle);
    }
    // Reached only by break; for example, a layout lacking rdButton reports rdButton even if
    // tvTime is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
