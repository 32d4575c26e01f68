/*
 * Gives typed access to a dialog layout rooted in a RelativeLayout containing a LinearLayout, an
 * EditText, two RelativeLayouts and five TextViews. inflate creates the view tree from the layout
 * resource and passes the root to bind. bind resolves the nine ids in a fixed order and builds the
 * binding only when every lookup succeeds. The first id that cannot be found raises a
 * NullPointerException naming it, so callers never receive a partly filled binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogAlertEnterOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content1;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final RelativeLayout rlButtonCancel;

  @NonNull
  public final RelativeLayout rlButtonConfirm;

  @NonNull
  public final TextView tvButtonCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRegisterButton;

  @NonNull
  public final TextView tvXacNhan;

  @NonNull
  public final TextView tvXacNhan1;

  /**
   * Only bind calls this private constructor, and it stores the nine views and the root without
   * checking them again.
   */
  private DialogAlertEnterOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content1, @NonNull EditText etOtp,
      @NonNull RelativeLayout rlButtonCancel, @NonNull RelativeLayout rlButtonConfirm,
      @NonNull TextView tvButtonCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvRegisterButton, @NonNull TextView tvXacNhan,
      @NonNull TextView tvXacNhan1) {
    this.rootView = rootView;
    this.content1 = content1;
    this.etOtp = etOtp;
    this.rlButtonCancel = rlButtonCancel;
    this.rlButtonConfirm = rlButtonConfirm;
    this.tvButtonCancel = tvButtonCancel;
    this.tvMessage = tvMessage;
    this.tvRegisterButton = tvRegisterButton;
    this.tvXacNhan = tvXacNhan;
    this.tvXacNhan1 = tvXacNhan1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, which is the view to put into a dialog or parent
    // container.
    return rootView;
  }

  @NonNull
  public static DialogAlertEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create matching layout params while attachToRoot false
    // leaves attaching to addView below; setting attachToParent true with a null parent is not
    // supported.
    View root = inflater.inflate(R.layout.dialog_alert_enter_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertEnterOtpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported when several are missing; for example,
    // if etOtp and tvMessage are both absent, etOtp is named because it is looked up second while
    // tvMessage is looked up sixth.
    missingId: {
      id = R.id.content1;
      LinearLayout content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.etOtp;
      // The result is cast to EditText on assignment, so a view of another class under etOtp
      // throws a ClassCastException instead of reaching the missing-view path.
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      // rlButtonCancel and rlButtonConfirm are independent ids, and each must be present.
      id = R.id.rlButtonCancel;
      RelativeLayout rlButtonCancel = rootView.findViewById(id);
      if (rlButtonCancel == null) {
        break missingId;
      }

      id = R.id.rlButtonConfirm;
      RelativeLayout rlButtonConfirm = rootView.findViewById(id);
      if (rlButtonConfirm == null) {
        break missingId;
      }

      id = R.id.tvButtonCancel;
      TextView tvButtonCancel = rootView.findViewById(id);
      if (tvButtonCancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRegisterButton;
      TextView tvRegisterButton = rootView.findViewById(id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      // tvXacNhan and tvXacNhan1 are separate ids, and both must be present.
      id = R.id.tvXacNhan;
      TextView tvXacNhan = rootView.findViewById(id);
      if (tvXacNhan == null) {
        break missingId;
      }

      id = R.id.tvXacNhan1;
      TextView tvXacNhan1 = rootView.findViewById(id);
      if (tvXacNhan1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; another root type fails here even after
      // all nine ids have resolved.
      return new DialogAlertEnterOtpBinding((RelativeLayout) rootView, content1, etOtp,
          rlButtonCancel, rlButtonConfirm, tvButtonCancel, tvMessage, tvRegisterButton, tvXacNhan,
          tvXacNhan1);
    }
    // id still holds the value assigned before the lookup that returned null, and getResourceName
    // turns it into the readable name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
