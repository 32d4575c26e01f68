/*
 * Binds the notify_msg layout, a LinearLayout with a login button and a message text view. inflate
 * creates it detached, attaches it only on request, and calls bind. bind resolves both children
 * and throws with the missing id's resource name if either is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class NotifyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView textNotify;

  private NotifyMsgBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView textNotify) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.textNotify = textNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root rather than the parent; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.notify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so when both are missing the message names btnLogin.
      id = R.id.btnLogin;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = (TextView) rootView.findViewById(id);
      if (textNotify == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new NotifyMsgBinding((LinearLayout) rootView, btnLogin, textNotify);
    }
    // id is whichever lookup last ran, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
