/*
 * Gives typed access to a dialog layout rooted in a ConstraintLayout with two Buttons, two
 * TextViews and two LinearLayouts located by id. inflate creates the view tree from the layout
 * resource and passes it to bind. bind resolves the six ids in a fixed order and builds the
 * binding only if all of them are present, otherwise it throws a NullPointerException naming the
 * first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogAlertBeforeRegister2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddAccount;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvContent;

  /**
   * The private constructor stores the references unchanged; their non-null state depends on the
   * checks in bind.
   */
  private DialogAlertBeforeRegister2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddAccount, @NonNull Button btnCancel, @NonNull TextView header,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.btnCancel = btnCancel;
    this.header = header;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the view that a dialog or parent container
    // should show.
    return rootView;
  }

  @NonNull
  public static DialogAlertBeforeRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBeforeRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent gives the root layout params suited to
    // that parent; attaching only happens through addView when requested, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_before_register2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBeforeRegister2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddAccount;
      Button btnAddAccount = rootView.findViewById(id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // linearLayout and linearLayout2 are separate ids, and each must be present for the binding
      // to be built.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The field tvContent is bound to the id tv_content, so renaming the id in the layout
      // requires changing this lookup.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws here even
      // though every child id has resolved.
      return new DialogAlertBeforeRegister2Binding((ConstraintLayout) rootView, btnAddAccount,
          btnCancel, header, linearLayout, linearLayout2, tvContent);
    }
    // id holds the value from the lookup that returned null; for example, if header and tv_content
    // are both absent, header is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
