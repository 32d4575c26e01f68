/*
 * Binds the views of the dialog_hc_selectpackage layout to typed public fields, so callers reach
 * them without repeated lookups. Both inflate overloads build the tree and pass its root to bind.
 * bind resolves nine ids in a fixed order and constructs the binding only when all of them are
 * found; otherwise it throws, naming the first id that was absent. The fields are final, so one
 * instance stays tied to the one tree it was bound to.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogHcSelectpackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewThanhToan;

  @NonNull
  public final RadioGroup rdHomeCombo;

  @NonNull
  public final RadioButton rdpack1;

  @NonNull
  public final RadioButton rdpack2;

  @NonNull
  public final RadioButton rdpack3;

  @NonNull
  public final RelativeLayout rlTraCuuThanhToan;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTraCuuThanhToan;

  private DialogHcSelectpackageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull RadioGroup rdHomeCombo,
      @NonNull RadioButton rdpack1, @NonNull RadioButton rdpack2, @NonNull RadioButton rdpack3,
      @NonNull RelativeLayout rlTraCuuThanhToan, @NonNull TextView tvCancel,
      @NonNull TextView tvShare, @NonNull TextView tvTraCuuThanhToan) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.rdHomeCombo = rdHomeCombo;
    this.rdpack1 = rdpack1;
    this.rdpack2 = rdpack2;
    this.rdpack3 = rdpack3;
    this.rlTraCuuThanhToan = rlTraCuuThanhToan;
    this.tvCancel = tvCancel;
    this.tvShare = tvShare;
    this.tvTraCuuThanhToan = tvTraCuuThanhToan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHcSelectpackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHcSelectpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, and leaves attachment to the step below. When attachToParent is true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_hc_selectpackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHcSelectpackageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id and skips
    // the remaining lookups; only a full pass reaches the return.
    missingId: {
      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.rdHomeCombo;
      RadioGroup rdHomeCombo = rootView.findViewById(id);
      if (rdHomeCombo == null) {
        break missingId;
      }

      id = R.id.rdpack1;
      RadioButton rdpack1 = rootView.findViewById(id);
      if (rdpack1 == null) {
        break missingId;
      }

      id = R.id.rdpack2;
      RadioButton rdpack2 = rootView.findViewById(id);
      if (rdpack2 == null) {
        break missingId;
      }

      id = R.id.rdpack3;
      RadioButton rdpack3 = rootView.findViewById(id);
      if (rdpack3 == null) {
        break missingId;
      }

      id = R.id.rlTraCuuThanhToan;
      RelativeLayout rlTraCuuThanhToan = rootView.findViewById(id);
      if (rlTraCuuThanhToan == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTraCuuThanhToan;
      TextView tvTraCuuThanhToan = rootView.findViewById(id);
      if (tvTraCuuThanhToan == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException here even after all nine children were found.
      return new DialogHcSelectpackageBinding((LinearLayout) rootView, cardViewThanhToan,
          rdHomeCombo, rdpack1, rdpack2, rdpack3, rlTraCuuThanhToan, tvCancel, tvShare,
          tvTraCuuThanhToan);
    }
    // getResourceName turns the numeric id into its full resource name. Lookups stop at the first
    // miss, so if rdpack1 and rdpack2 were both absent the message would name only rdpack1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
