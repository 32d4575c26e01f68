/*
 * Holds the forgot-password form once it is inflated: a LinearLayout root plus seven child views,
 * among them a CardView, one EditText for a phone number, a header RelativeLayout and three
 * TextViews. inflate builds the tree and hands the root to bind. bind resolves each required id in
 * turn and passes the views to the private constructor, so every field of a returned binding is
 * non-null. A missing view ends bind with a NullPointerException naming that id. Nothing is shared
 * between instances.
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
import com.ralrivo.myvinaphone.R;

public final class LayoutFormForgetPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFormForgetPass;

  @NonNull
  public final EditText etFormPhoneNumber;

  @NonNull
  public final LinearLayout lnFormForgetPass;

  @NonNull
  public final RelativeLayout rlHeaderForgetPass;

  @NonNull
  public final TextView tvFormMessage;

  /**
   * A TextView here, so any view at tvFormSubmit that is a TextView or subclass satisfies the
   * typed lookup in bind.
   */
  @NonNull
  public final TextView tvFormSubmit;

  @NonNull
  public final TextView tvHeaderForgetPass;

  /**
   * Private so that bind, after checking every lookup, is the only way to build an instance.
   */
  private LayoutFormForgetPassBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvFormForgetPass, @NonNull EditText etFormPhoneNumber,
      @NonNull LinearLayout lnFormForgetPass, @NonNull RelativeLayout rlHeaderForgetPass,
      @NonNull TextView tvFormMessage, @NonNull TextView tvFormSubmit,
      @NonNull TextView tvHeaderForgetPass) {
    this.rootView = rootView;
    this.cvFormForgetPass = cvFormForgetPass;
    this.etFormPhoneNumber = etFormPhoneNumber;
    this.lnFormForgetPass = lnFormForgetPass;
    this.rlHeaderForgetPass = rlHeaderForgetPass;
    this.tvFormMessage = tvFormMessage;
    this.tvFormSubmit = tvFormSubmit;
    this.tvHeaderForgetPass = tvHeaderForgetPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root's layout_ attributes are not turned into layout params without a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the explicit addView below does the attaching, and
    // bind searches only the new subtree.
    View root = inflater.inflate(R.layout.layout_form_forget_pass, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormForgetPassBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.cvFormForgetPass;
      // The assignment casts to CardView, so a different view class at this id throws
      // ClassCastException instead of reaching the error path.
      CardView cvFormForgetPass = rootView.findViewById(R.id.cvFormForgetPass);
      if (cvFormForgetPass == null) {
        break missingId;
      }

      id = R.id.etFormPhoneNumber;
      EditText etFormPhoneNumber = rootView.findViewById(R.id.etFormPhoneNumber);
      if (etFormPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lnFormForgetPass;
      LinearLayout lnFormForgetPass = rootView.findViewById(R.id.lnFormForgetPass);
      if (lnFormForgetPass == null) {
        break missingId;
      }

      id = R.id.rlHeaderForgetPass;
      RelativeLayout rlHeaderForgetPass = rootView.findViewById(R.id.rlHeaderForgetPass);
      if (rlHeaderForgetPass == null) {
        break missingId;
      }

      id = R.id.tvFormMessage;
      TextView tvFormMessage = rootView.findViewById(R.id.tvFormMessage);
      if (tvFormMessage == null) {
        break missingId;
      }

      id = R.id.tvFormSubmit;
      TextView tvFormSubmit = rootView.findViewById(R.id.tvFormSubmit);
      if (tvFormSubmit == null) {
        break missingId;
      }

      id = R.id.tvHeaderForgetPass;
      TextView tvHeaderForgetPass = rootView.findViewById(R.id.tvHeaderForgetPass);
      if (tvHeaderForgetPass == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must itself be a LinearLayout for
      // this cast.
      return new LayoutFormForgetPassBinding((LinearLayout) rootView, cvFormForgetPass,
          etFormPhoneNumber, lnFormForgetPass, rlHeaderForgetPass, tvFormMessage, tvFormSubmit,
          tvHeaderForgetPass);
    }
    // Builds the message from the full resource name, e.g. a missing etFormPhoneNumber gives
    // package:id/etFormPhoneNumber; only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
