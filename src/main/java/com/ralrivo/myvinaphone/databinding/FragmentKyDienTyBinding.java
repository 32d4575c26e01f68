/*
 * Binds the fragment_ky_dien_ty layout: a LinearLayout root with two Buttons, a RelativeLayout and
 * a TextView. inflate builds the tree and calls bind, which finds the four children by ID and
 * throws a NullPointerException naming an absent child instead of constructing the binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentKyDienTyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnToBase64;

  @NonNull
  public final RelativeLayout relativelayout1;

  @NonNull
  public final TextView tvwNote;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private FragmentKyDienTyBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnToBase64, @NonNull RelativeLayout relativelayout1,
      @NonNull TextView tvwNote) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnToBase64 = btnToBase64;
    this.relativelayout1 = relativelayout1;
    this.tvwNote = tvwNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKyDienTyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKyDienTyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false keeps the returned view the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_ky_dien_ty, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKyDienTyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Breaking out of this label jumps to the throw with id still set to the failed lookup; if
    // btnReset and btnToBase64 exist but relativelayout1 does not, id is R.id.relativelayout1.
    missingId: {
      id = R.id.btnReset;
      Button btnReset = rootView.findViewById(R.id.btnReset);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnToBase64;
      Button btnToBase64 = rootView.findViewById(R.id.btnToBase64);
      if (btnToBase64 == null) {
        break missingId;
      }

      id = R.id.relativelayout1;
      RelativeLayout relativelayout1 = rootView.findViewById(R.id.relativelayout1);
      if (relativelayout1 == null) {
        break missingId;
      }

      id = R.id.tvwNote;
      TextView tvwNote = rootView.findViewById(R.id.tvwNote);
      if (tvwNote == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentKyDienTyBinding((LinearLayout) rootView, btnReset, btnToBase64,
          relativelayout1, tvwNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
