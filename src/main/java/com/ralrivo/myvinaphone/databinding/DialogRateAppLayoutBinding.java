/*
 * Wraps the dialog_rate_app_layout view tree, a LinearLayout holding four TextViews, in an object
 * whose final fields point straight at those views. Both inflate variants delegate to bind. bind
 * finds each TextView by ID and either returns a fully populated binding or throws before any
 * object exists.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class DialogRateAppLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentMessage;

  @NonNull
  public final TextView tvRateAlert;

  @NonNull
  public final TextView tvRateApp;

  /**
   * The constructor does no checking of its own; bind supplies only views it has already found.
   */
  private DialogRateAppLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContentMessage, @NonNull TextView tvRateAlert,
      @NonNull TextView tvRateApp) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContentMessage = tvContentMessage;
    this.tvRateAlert = tvRateAlert;
    this.tvRateApp = tvRateApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there are no parent layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_app_layout, parent, false);
    // Attaching by hand after inflation, rather than through the inflater, keeps the binding
    // rooted at the layout itself. parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of the labeled block skips the return and leaves id at the last looked-up ID,
    // for example R.id.tvRateAlert when that view is missing.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContentMessage;
      TextView tvContentMessage = rootView.findViewById(id);
      if (tvContentMessage == null) {
        break missingId;
      }

      id = R.id.tvRateAlert;
      TextView tvRateAlert = rootView.findViewById(id);
      if (tvRateAlert == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      TextView tvRateApp = rootView.findViewById(id);
      if (tvRateApp == null) {
        break missingId;
      }

      return new DialogRateAppLayoutBinding((LinearLayout) rootView, tvCancel, tvContentMessage,
          tvRateAlert, tvRateApp);
    }
    // The ID is turned into its resource name for the NullPointerException message, so the missing
    // view can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
