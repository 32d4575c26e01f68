/*
 * Binds the first registration step's layout, whose root is a FrameLayout, to typed final fields.
 * The inflate overloads inflate the layout and hand its root to bind. bind checks btNext first,
 * then takes container to be the root itself, then finds five more views by id. It throws a
 * NullPointerException naming the first id not found. When bind returns, every public field is
 * non-null, and container is the same object getRoot returns.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ActivityRegisterOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btNext;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView icHome;

  /**
   * Declared as ConstraintLayout; a view with this id of another type fails the cast inside bind.
   */
  @NonNull
  public final ConstraintLayout lnFastLogin;

  @NonNull
  public final LinearLayout lnFormLogin;

  @NonNull
  public final RelativeLayout relHome;

  private ActivityRegisterOneBinding(@NonNull FrameLayout rootView, @NonNull Button btNext,
      @NonNull FrameLayout container, @NonNull EditText etPhoneNumber, @NonNull ImageView icHome,
      @NonNull ConstraintLayout lnFastLogin, @NonNull LinearLayout lnFormLogin,
      @NonNull RelativeLayout relHome) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.container = container;
    this.etPhoneNumber = etPhoneNumber;
    this.icHome = icHome;
    this.lnFastLogin = lnFastLogin;
    this.lnFormLogin = lnFormLogin;
    this.relHome = relHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is left to the caller's flag, so bind gets
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_register_one, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id set to the lookup that just failed. If btNext and relHome are both absent,
    // btNext is reported because it is checked first.
    missingId: {
      id = R.id.btNext;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      // The cast happens after btNext is found, so a missing btNext is reported before a root of
      // the wrong type is detected.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.icHome;
      ImageView icHome = rootView.findViewById(id);
      if (icHome == null) {
        break missingId;
      }

      id = R.id.lnFastLogin;
      ConstraintLayout lnFastLogin = rootView.findViewById(id);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = R.id.lnFormLogin;
      LinearLayout lnFormLogin = rootView.findViewById(id);
      if (lnFormLogin == null) {
        break missingId;
      }

      id = R.id.relHome;
      RelativeLayout relHome = rootView.findViewById(id);
      if (relHome == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityRegisterOneBinding((FrameLayout) rootView, btNext, container, etPhoneNumber,
          icHome, lnFastLogin, lnFormLogin, relHome);
    }
    // getResourceName gives the full resource name of the missing id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
