/*
 * Collects typed references to the dialog_register layout's views under a RelativeLayout root: two
 * EditTexts, two LinearLayouts, two RelativeLayouts, an ImageButton and five TextViews. The
 * inflate methods create the tree and delegate to bind. bind resolves all twelve IDs in field
 * order and either returns a complete binding or throws, naming the first missing ID. The fields
 * are final but expose the views themselves, so state such as entered text lives in those views,
 * not here.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class DialogRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final LinearLayout lnmk;

  @NonNull
  public final LinearLayout lnmk2;

  @NonNull
  public final RelativeLayout rlButtonCancel;

  @NonNull
  public final RelativeLayout rlButtonConfirm;

  /**
   * showPass is typed as ImageButton, so the view under that ID in the layout must be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton showPass;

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
   * Private so that all fields come from bind's checked lookups; it only assigns them.
   */
  private DialogRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPassword,
      @NonNull EditText etRePassword, @NonNull LinearLayout lnmk, @NonNull LinearLayout lnmk2,
      @NonNull RelativeLayout rlButtonCancel, @NonNull RelativeLayout rlButtonConfirm,
      @NonNull ImageButton showPass, @NonNull TextView tvButtonCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvRegisterButton, @NonNull TextView tvXacNhan,
      @NonNull TextView tvXacNhan1) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.lnmk = lnmk;
    this.lnmk2 = lnmk2;
    this.rlButtonCancel = rlButtonCancel;
    this.rlButtonConfirm = rlButtonConfirm;
    this.showPass = showPass;
    this.tvButtonCancel = tvButtonCancel;
    this.tvMessage = tvMessage;
    this.tvRegisterButton = tvRegisterButton;
    this.tvXacNhan = tvXacNhan;
    this.tvXacNhan1 = tvXacNhan1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root receive layout parameters for
    // that parent while the inflater still returns the root itself. The addView that follows needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the constructor and leaves id at the failed lookup. For
    // example, if etPassword exists but etRePassword does not, checking stops at the second lookup
    // and only R.id.etRePassword is reported, even if later views are missing too.
    missingId: {
      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      EditText etRePassword = rootView.findViewById(id);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.lnmk;
      LinearLayout lnmk = rootView.findViewById(id);
      if (lnmk == null) {
        break missingId;
      }

      id = R.id.lnmk2;
      LinearLayout lnmk2 = rootView.findViewById(id);
      if (lnmk2 == null) {
        break missingId;
      }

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

      id = R.id.showPass;
      ImageButton showPass = rootView.findViewById(id);
      if (showPass == null) {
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

      // The root cast assumes the layout's outer element is a RelativeLayout; it runs only after
      // all twelve lookups succeed.
      return new DialogRegisterBinding((RelativeLayout) rootView, etPassword, etRePassword, lnmk,
          lnmk2, rlButtonCancel, rlButtonConfirm, showPass, tvButtonCancel, tvMessage,
          tvRegisterButton, tvXacNhan, tvXacNhan1);
    }
    // getResourceName expands the integer ID into the resource's full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
