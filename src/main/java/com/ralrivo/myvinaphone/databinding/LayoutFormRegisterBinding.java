/*
 * Gives typed access to the views of the register form layout. The inflate methods build the view
 * tree and pass it to bind, which looks up each required id in a fixed order. It builds the object
 * only when every view is present; otherwise it throws a NullPointerException naming the first
 * missing id. The root is cast to LinearLayout only after all lookups succeed.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutFormRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvForm;

  @NonNull
  public final EditText etFormPhoneNumber2;

  @NonNull
  public final LinearLayout lnForm;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvFormMessage;

  @NonNull
  public final TextView tvFormSubmit;

  @NonNull
  public final TextView tvHeader;

  private LayoutFormRegisterBinding(@NonNull LinearLayout rootView, @NonNull CardView cvForm,
      @NonNull EditText etFormPhoneNumber2, @NonNull LinearLayout lnForm,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvFormMessage,
      @NonNull TextView tvFormSubmit, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.cvForm = cvForm;
    this.etFormPhoneNumber2 = etFormPhoneNumber2;
    this.lnForm = lnForm;
    this.rlHeader = rlHeader;
    this.tvFormMessage = tvFormMessage;
    this.tvFormSubmit = tvFormSubmit;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, with attachToRoot false. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.layout_form_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, so the
    // code after it can report that id.
    missingId: {
      id = R.id.cvForm;
      // The assignment casts the found view to CardView, so an id bound to another class throws
      // ClassCastException.
      CardView cvForm = rootView.findViewById(id);
      if (cvForm == null) {
        break missingId;
      }

      id = R.id.etFormPhoneNumber2;
      EditText etFormPhoneNumber2 = rootView.findViewById(id);
      if (etFormPhoneNumber2 == null) {
        break missingId;
      }

      id = R.id.lnForm;
      LinearLayout lnForm = rootView.findViewById(id);
      if (lnForm == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvFormMessage;
      TextView tvFormMessage = rootView.findViewById(id);
      if (tvFormMessage == null) {
        break missingId;
      }

      id = R.id.tvFormSubmit;
      TextView tvFormSubmit = rootView.findViewById(id);
      if (tvFormSubmit == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast runs after all id checks, so a root that is not a LinearLayout shows up as
      // ClassCastException only when every view was found.
      return new LayoutFormRegisterBinding((LinearLayout) rootView, cvForm, etFormPhoneNumber2,
          lnForm, rlHeader, tvFormMessage, tvFormSubmit, tvHeader);
    }
    // Example: if tvFormSubmit is missing, id holds R.id.tvFormSubmit, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
