/*
 * Gives typed access to the fragment_lantoa_reg_12 layout: four EditText fields, a Button, a
 * Spinner, two LinearLayouts and an AppBarLayout under a RelativeLayout root. Creation always
 * passes through bind. bind resolves the nine children in a fixed order and either returns a fully
 * populated binding or throws for the first absent one.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentLantoaReg12Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The EditText fields give the screen's input text through getText(); this class reads none of
   * them, so validation is left to its user.
   */
  @NonNull
  public final EditText lantoaAccountEdt;

  @NonNull
  public final EditText lantoaMaEdt;

  @NonNull
  public final EditText lantoaNameEdt;

  /**
   * No click listener is attached here; the binding only exposes the button.
   */
  @NonNull
  public final Button lantoaNextBtn;

  @NonNull
  public final EditText lantoaPhoneEdt;

  @NonNull
  public final LinearLayout lnTitleLantoa;

  /**
   * Bound as a Spinner in this layout, unlike the EditText of the same id in
   * FragmentLantoaReg22Binding.
   */
  @NonNull
  public final Spinner spnTinhThanh;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Takes the root and nine checked children; nothing here verifies them again.
   */
  private FragmentLantoaReg12Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText lantoaAccountEdt,
      @NonNull EditText lantoaMaEdt, @NonNull EditText lantoaNameEdt,
      @NonNull Button lantoaNextBtn, @NonNull EditText lantoaPhoneEdt,
      @NonNull LinearLayout lnTitleLantoa, @NonNull Spinner spnTinhThanh,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lantoaAccountEdt = lantoaAccountEdt;
    this.lantoaMaEdt = lantoaMaEdt;
    this.lantoaNameEdt = lantoaNameEdt;
    this.lantoaNextBtn = lantoaNextBtn;
    this.lantoaPhoneEdt = lantoaPhoneEdt;
    this.lnTitleLantoa = lnTitleLantoa;
    this.spnTinhThanh = spnTinhThanh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The result is not attached anywhere and carries no parent layout parameters.
   */
  @NonNull
  public static FragmentLantoaReg12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaReg12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; attaching through the
    // inflater would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_lantoa_reg_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantoaReg12Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup; a layout without appBarLayout fails before any other view is checked, even
      // if others are missing too.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lantoa_account_edt;
      EditText lantoaAccountEdt = (EditText) rootView.findViewById(id);
      if (lantoaAccountEdt == null) {
        break missingId;
      }

      id = R.id.lantoa_ma_edt;
      EditText lantoaMaEdt = (EditText) rootView.findViewById(id);
      if (lantoaMaEdt == null) {
        break missingId;
      }

      id = R.id.lantoa_name_edt;
      EditText lantoaNameEdt = (EditText) rootView.findViewById(id);
      if (lantoaNameEdt == null) {
        break missingId;
      }

      id = R.id.lantoa_next_btn;
      Button lantoaNextBtn = (Button) rootView.findViewById(id);
      if (lantoaNextBtn == null) {
        break missingId;
      }

      id = R.id.lantoa_phone_edt;
      EditText lantoaPhoneEdt = (EditText) rootView.findViewById(id);
      if (lantoaPhoneEdt == null) {
        break missingId;
      }

      id = R.id.ln_title_lantoa;
      LinearLayout lnTitleLantoa = (LinearLayout) rootView.findViewById(id);
      if (lnTitleLantoa == null) {
        break missingId;
      }

      id = R.id.spnTinhThanh;
      Spinner spnTinhThanh = (Spinner) rootView.findViewById(id);
      if (spnTinhThanh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is cast to RelativeLayout only now.
      return new FragmentLantoaReg12Binding((RelativeLayout) rootView, appBarLayout,
          lantoaAccountEdt, lantoaMaEdt, lantoaNameEdt, lantoaNextBtn, lantoaPhoneEdt, lnTitleLantoa,
          spnTinhThanh, toolbar);
    }
    // Builds the message from the id left by the last attempted lookup, so it names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
