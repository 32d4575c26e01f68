/*
 * Gives typed access to the twelve views of the fragment_thong_bao_doi_so layout. Both inflate
 * methods build the view tree and pass its root to bind. bind looks up each view by id in a fixed
 * order and stores it in a final field, alongside the root that getRoot returns. A binding exists
 * only if every lookup succeeds and the root is a LinearLayout; otherwise bind throws before any
 * object is made.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentThongBaoDoiSoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the exact view that was handed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final EditText edtKhachHang;

  @NonNull
  public final EditText edtSoTB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rdNgoaiMang;

  @NonNull
  public final RadioButton rdVinaPhone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGuiTN;

  @NonNull
  public final TextView tvMaximumNumbers;

  @NonNull
  public final TextView tvTatCa;

  private FragmentThongBaoDoiSoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull EditText edtKhachHang, @NonNull EditText edtSoTB, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rdNgoaiMang, @NonNull RadioButton rdVinaPhone,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDescription, @NonNull TextView tvGuiTN,
      @NonNull TextView tvMaximumNumbers, @NonNull TextView tvTatCa) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.edtKhachHang = edtKhachHang;
    this.edtSoTB = edtSoTB;
    this.radioGroup = radioGroup;
    this.rdNgoaiMang = rdNgoaiMang;
    this.rdVinaPhone = rdVinaPhone;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvGuiTN = tvGuiTN;
    this.tvMaximumNumbers = tvMaximumNumbers;
    this.tvTatCa = tvTatCa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThongBaoDoiSoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container for which to build the root's layout
    // parameters. Use the three-argument form with a real parent when those parameters matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThongBaoDoiSoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root while parent still supplies
    // layout parameters. With true the inflater would return parent itself, so bind would search
    // the wrong tree and the LinearLayout cast would fail.
    View root = inflater.inflate(R.layout.fragment_thong_bao_doi_so, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThongBaoDoiSoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Only a null result takes the break. If a view with this id exists but has another type,
      // the cast throws a ClassCastException instead.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing the message names only the
      // first. For example, with appBarLayout present and cardViewService absent, id ends as
      // R.id.cardViewService.
      id = R.id.cardViewService;
      CardView cardViewService = (CardView) rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.edtKhachHang;
      EditText edtKhachHang = (EditText) rootView.findViewById(id);
      if (edtKhachHang == null) {
        break missingId;
      }

      id = R.id.edtSoTB;
      EditText edtSoTB = (EditText) rootView.findViewById(id);
      if (edtSoTB == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdNgoaiMang;
      RadioButton rdNgoaiMang = (RadioButton) rootView.findViewById(id);
      if (rdNgoaiMang == null) {
        break missingId;
      }

      id = R.id.rdVinaPhone;
      RadioButton rdVinaPhone = (RadioButton) rootView.findViewById(id);
      if (rdVinaPhone == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGuiTN;
      TextView tvGuiTN = (TextView) rootView.findViewById(id);
      if (tvGuiTN == null) {
        break missingId;
      }

      id = R.id.tvMaximumNumbers;
      TextView tvMaximumNumbers = (TextView) rootView.findViewById(id);
      if (tvMaximumNumbers == null) {
        break missingId;
      }

      id = R.id.tvTatCa;
      TextView tvTatCa = (TextView) rootView.findViewById(id);
      if (tvTatCa == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires rootView itself to be a
      // LinearLayout.
      return new FragmentThongBaoDoiSoBinding((LinearLayout) rootView, appBarLayout, cardViewService,
          edtKhachHang, edtSoTB, radioGroup, rdNgoaiMang, rdVinaPhone, recyclerView, tvDescription,
          tvGuiTN, tvMaximumNumbers, tvTatCa);
    }
    // getResourceName returns the full name in the form package:type/entry, for example
    // com.ralrivo.myvinaphone:id/cardViewService.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers of bind or inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
