/*
 * Gives typed access to a dialog layout rooted in a ConstraintLayout with two Buttons and three
 * TextViews. inflate creates the view tree and calls bind, which resolves the five ids in order
 * and returns a binding only when all are found. The first missing id is reported through a
 * NullPointerException carrying its resource name.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogAlertBeforeRegister2020Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button rlButtonLogin;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this private constructor, so each stored view has already passed a null check.
   */
  private DialogAlertBeforeRegister2020Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button rlButtonLogin, @NonNull TextView tvContent,
      @NonNull TextView tvSubContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rlButtonLogin = rlButtonLogin;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBeforeRegister2020Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBeforeRegister2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_before_register_2020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBeforeRegister2020Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // rlButtonLogin is typed as a Button in this binding, so a layout that puts this id on
      // another view class fails with a ClassCastException on this assignment.
      id = R.id.rlButtonLogin;
      Button rlButtonLogin = rootView.findViewById(id);
      if (rlButtonLogin == null) {
        break missingId;
      }

      // tvContent and tvSubContent come from separate ids, and each one has to be present.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      TextView tvSubContent = rootView.findViewById(id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, regardless of whether the
      // child views were found.
      return new DialogAlertBeforeRegister2020Binding((ConstraintLayout) rootView, btnCancel,
          rlButtonLogin, tvContent, tvSubContent, tvTitle);
    }
    // The numeric id from the failed lookup is turned into its full resource name so that the
    // exception shows which view is missing, for example tvTitle when it is the only one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
