/*
 * Gives typed access to the views of the dialog_home_combo layout: a card, a radio group, two
 * radio buttons, a relative layout and four text views. Inflation and binding follow one path:
 * inflate builds the tree, bind finds the nine views under the root in declaration order, and the
 * private constructor stores them. A missing view never yields a partial binding; bind throws
 * instead, naming the first id it could not find.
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

public final class DialogHomeComboBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which is the one accessor the ViewBinding interface
   * requires; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewThanhToan;

  @NonNull
  public final RadioGroup rdHomeCombo;

  @NonNull
  public final RadioButton rdTocDo1;

  @NonNull
  public final RadioButton rdTocDo2;

  @NonNull
  public final RelativeLayout rlTraCuuThanhToan;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDataHienTai;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTraCuuThanhToan;

  private DialogHomeComboBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewThanhToan, @NonNull RadioGroup rdHomeCombo,
      @NonNull RadioButton rdTocDo1, @NonNull RadioButton rdTocDo2,
      @NonNull RelativeLayout rlTraCuuThanhToan, @NonNull TextView tvCancel,
      @NonNull TextView tvDataHienTai, @NonNull TextView tvShare,
      @NonNull TextView tvTraCuuThanhToan) {
    this.rootView = rootView;
    this.cardViewThanhToan = cardViewThanhToan;
    this.rdHomeCombo = rdHomeCombo;
    this.rdTocDo1 = rdTocDo1;
    this.rdTocDo2 = rdTocDo2;
    this.rlTraCuuThanhToan = rlTraCuuThanhToan;
    this.tvCancel = tvCancel;
    this.tvDataHienTai = tvDataHienTai;
    this.tvShare = tvShare;
    this.tvTraCuuThanhToan = tvTraCuuThanhToan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeComboBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and without layout params
    // from any container, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the parent only supplies layout params, and the explicit
    // addView below does the attaching. Calling with attachToParent true and a null parent fails
    // there.
    View root = inflater.inflate(R.layout.dialog_home_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeComboBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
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

      id = R.id.rdTocDo1;
      RadioButton rdTocDo1 = rootView.findViewById(id);
      if (rdTocDo1 == null) {
        break missingId;
      }

      id = R.id.rdTocDo2;
      RadioButton rdTocDo2 = rootView.findViewById(id);
      if (rdTocDo2 == null) {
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

      id = R.id.tvDataHienTai;
      TextView tvDataHienTai = rootView.findViewById(id);
      if (tvDataHienTai == null) {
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

      // Reached only when all nine lookups succeeded; the cast needs the root passed to bind to be
      // a LinearLayout itself.
      return new DialogHomeComboBinding((LinearLayout) rootView, cardViewThanhToan, rdHomeCombo,
          rdTocDo1, rdTocDo2, rlTraCuuThanhToan, tvCancel, tvDataHienTai, tvShare,
          tvTraCuuThanhToan);
    }
    // id now holds the first lookup that returned null, so the message carries its resource name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
