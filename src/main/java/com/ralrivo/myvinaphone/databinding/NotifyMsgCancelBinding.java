/*
 * Binds the notify_msg_cancel layout: a LinearLayout root with a register button, a close image
 * and a message text view. inflate builds the tree detached, adds it to the parent when asked, and
 * delegates to bind. bind looks up the three children in order and throws on the first one absent.
 * It shares the textNotify id with NotifyMsgBinding, but it has a close image and a register
 * button where that layout has a login button.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class NotifyMsgCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMultiRegister;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView textNotify;

  private NotifyMsgCancelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMultiRegister, @NonNull ImageView closeImg,
      @NonNull TextView textNotify) {
    this.rootView = rootView;
    this.btnMultiRegister = btnMultiRegister;
    this.closeImg = closeImg;
    this.textNotify = textNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyMsgCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyMsgCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent size the root while the inflated view itself, not the
    // container, goes on to bind.
    View root = inflater.inflate(R.layout.notify_msg_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyMsgCancelBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_multi_register, close_img, textNotify; id is overwritten before each
    // lookup, so a break leaves it on the failing view.
    missingId: {
      id = R.id.btn_multi_register;
      Button btnMultiRegister = (Button) rootView.findViewById(id);
      if (btnMultiRegister == null) {
        break missingId;
      }

      id = R.id.close_img;
      // The view with this id must be an ImageView or a subclass, or the cast throws instead of
      // the missing-view exception.
      ImageView closeImg = (ImageView) rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.textNotify;
      TextView textNotify = (TextView) rootView.findViewById(id);
      if (textNotify == null) {
        break missingId;
      }

      // The three children need not be direct children of the root; only the root itself must be a
      // LinearLayout.
      return new NotifyMsgCancelBinding((LinearLayout) rootView, btnMultiRegister, closeImg,
          textNotify);
    }
    // For example, with only close_img missing, btn_multi_register is found, id remains
    // R.id.close_img, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
