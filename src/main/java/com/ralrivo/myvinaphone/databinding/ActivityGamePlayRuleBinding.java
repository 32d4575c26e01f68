/*
 * Binds the activity_game_play_rule layout. bind finds a close ImageView and a platform WebView
 * inside a LinearLayout root and wraps them; inflate builds the tree from the resource and then
 * calls bind.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ActivityGamePlayRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final WebView webview;

  /**
   * Reachable only from bind, so both child fields are set exactly once and are non-null.
   */
  private ActivityGamePlayRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.close = close;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamePlayRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating into a null parent without attaching; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePlayRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_play_rule, parent, false);
    // Attaching after inflation requires parent to be non-null; false skips addView and leaves the
    // root detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamePlayRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // The LinearLayout cast checks the root's type only after both children have been found.
      return new ActivityGamePlayRuleBinding((LinearLayout) rootView, close, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
