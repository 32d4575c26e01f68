/*
 * Gives typed access to the fragment_lantoa_reg_22 layout: a RelativeLayout root holding text
 * inputs, a CheckBox, a Button and four Spinner selectors. bind looks up its thirteen children one
 * by one and builds the binding only if all are present. inflate creates the tree and defers to
 * bind, and getRoot hands the root back to whatever displays it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentLantoaReg22Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The CheckBox state is read and set through isChecked and setChecked by the user of this
   * binding; nothing here listens to it.
   */
  @NonNull
  public final CheckBox checkedBox;

  @NonNull
  public final EditText lantoaNameEdt2;

  @NonNull
  public final EditText lantoaSdtEdt2;

  @NonNull
  public final Button lantoaSendBtn;

  /**
   * lantoaSonha is an EditText in this layout, while FragmentLantoaDetailsOrderBinding binds a
   * field of the same name as a TextView.
   */
  @NonNull
  public final EditText lantoaSonha;

  @NonNull
  public final LinearLayout lnTitleLantoa;

  /**
   * None of the four Spinner fields gets an adapter from this class, so they show no entries until
   * one is set.
   */
  @NonNull
  public final Spinner spDvSudung;

  @NonNull
  public final Spinner spPho;

  @NonNull
  public final Spinner spPhuongXa;

  @NonNull
  public final Spinner spQuanHuyen;

  /**
   * Bound as an EditText, so it exposes getText() rather than a selection;
   * FragmentLantoaReg12Binding and FragmentLantoaDsThanhcongBinding bind the same id as a Spinner.
   */
  @NonNull
  public final EditText spnTinhThanh;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only bind calls this, after confirming all thirteen views exist.
   */
  private FragmentLantoaReg22Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CheckBox checkedBox,
      @NonNull EditText lantoaNameEdt2, @NonNull EditText lantoaSdtEdt2,
      @NonNull Button lantoaSendBtn, @NonNull EditText lantoaSonha,
      @NonNull LinearLayout lnTitleLantoa, @NonNull Spinner spDvSudung, @NonNull Spinner spPho,
      @NonNull Spinner spPhuongXa, @NonNull Spinner spQuanHuyen, @NonNull EditText spnTinhThanh,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.checkedBox = checkedBox;
    this.lantoaNameEdt2 = lantoaNameEdt2;
    this.lantoaSdtEdt2 = lantoaSdtEdt2;
    this.lantoaSendBtn = lantoaSendBtn;
    this.lantoaSonha = lantoaSonha;
    this.lnTitleLantoa = lnTitleLantoa;
    this.spDvSudung = spDvSudung;
    this.spPho = spPho;
    this.spPhuongXa = spPhuongXa;
    this.spQuanHuyen = spQuanHuyen;
    this.spnTinhThanh = spnTinhThanh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the caller decides later where the root goes.
   */
  @NonNull
  public static FragmentLantoaReg22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaReg22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's RelativeLayout root and not parent.
    View root = inflater.inflate(R.layout.fragment_lantoa_reg_22, parent, false);
    // When attaching, parent must be non-null; it is only dereferenced in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantoaReg22Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit, and id carries the failing value out
    // of it. If spPho were missing, the checks for appBarLayout through spDvSudung would pass and
    // the break would come with id equal to R.id.spPho. spPhuongXa onward would not be searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.checked_box;
      CheckBox checkedBox = (CheckBox) rootView.findViewById(id);
      if (checkedBox == null) {
        break missingId;
      }

      id = R.id.lantoa_name_edt_2;
      EditText lantoaNameEdt2 = (EditText) rootView.findViewById(id);
      if (lantoaNameEdt2 == null) {
        break missingId;
      }

      id = R.id.lantoa_sdt_edt_2;
      EditText lantoaSdtEdt2 = (EditText) rootView.findViewById(id);
      if (lantoaSdtEdt2 == null) {
        break missingId;
      }

      id = R.id.lantoa_send_btn;
      Button lantoaSendBtn = (Button) rootView.findViewById(id);
      if (lantoaSendBtn == null) {
        break missingId;
      }

      id = R.id.lantoa_sonha;
      EditText lantoaSonha = (EditText) rootView.findViewById(id);
      if (lantoaSonha == null) {
        break missingId;
      }

      id = R.id.ln_title_lantoa;
      LinearLayout lnTitleLantoa = (LinearLayout) rootView.findViewById(id);
      if (lnTitleLantoa == null) {
        break missingId;
      }

      id = R.id.spDvSudung;
      Spinner spDvSudung = (Spinner) rootView.findViewById(id);
      if (spDvSudung == null) {
        break missingId;
      }

      id = R.id.spPho;
      Spinner spPho = (Spinner) rootView.findViewById(id);
      if (spPho == null) {
        break missingId;
      }

      id = R.id.spPhuongXa;
      Spinner spPhuongXa = (Spinner) rootView.findViewById(id);
      if (spPhuongXa == null) {
        break missingId;
      }

      id = R.id.spQuanHuyen;
      Spinner spQuanHuyen = (Spinner) rootView.findViewById(id);
      if (spQuanHuyen == null) {
        break missingId;
      }

      id = R.id.spnTinhThanh;
      // The cast to EditText must match the layout; a Spinner under this id would throw
      // ClassCastException here rather than take the null branch.
      EditText spnTinhThanh = (EditText) rootView.findViewById(id);
      if (spnTinhThanh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All thirteen views exist by now, so the binding is returned with no null fields.
      return new FragmentLantoaReg22Binding((RelativeLayout) rootView, appBarLayout, checkedBox,
          lantoaNameEdt2, lantoaSdtEdt2, lantoaSendBtn, lantoaSonha, lnTitleLantoa, spDvSudung,
          spPho, spPhuongXa, spQuanHuyen, spnTinhThanh, toolbar);
    }
    // Resource name of the first id that was not found, used to tell which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
