/*
 * Binds the dialog_alert_showmap layout, whose LinearLayout root holds a RelativeLayout and two
 * TextViews that must all be present. inflate creates the tree and passes it to bind. bind
 * resolves each child by ID, throws on the first one absent, and wraps root and children in a new
 * instance. Its fields and checks are the same as DialogAlertLoginBinding's; only the inflated
 * layout resource differs.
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

public final class DialogAlertShowmapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlButtonLogin;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvLoginStartApp;

  private DialogAlertShowmapBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlButtonLogin, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvLoginStartApp) {
    this.rootView = rootView;
    this.rlButtonLogin = rlButtonLogin;
    this.tvDialogMessage = tvDialogMessage;
    this.tvLoginStartApp = tvLoginStartApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertShowmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertShowmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies LayoutParams here; attachToRoot is false, so the
    // inflated root itself is returned.
    View root = inflater.inflate(R.layout.dialog_alert_showmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertShowmapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Three checks run in field order. Each break skips the constructor call and lands at the
    // throw with id naming the failed lookup.
    missingId: {
      id = R.id.rlButtonLogin;
      RelativeLayout rlButtonLogin = rootView.findViewById(id);
      if (rlButtonLogin == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvLoginStartApp;
      TextView tvLoginStartApp = rootView.findViewById(id);
      if (tvLoginStartApp == null) {
        break missingId;
      }

      // A root of any other class makes this cast throw ClassCastException after all lookups have
      // passed.
      return new DialogAlertShowmapBinding((LinearLayout) rootView, rlButtonLogin, tvDialogMessage,
          tvLoginStartApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
