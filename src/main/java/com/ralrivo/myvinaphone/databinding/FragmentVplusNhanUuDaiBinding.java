/*
 * Binds the fragment_vplus_nhan_uu_dai form, rooted in a NestedScrollView, to nineteen typed view
 * references: five EditTexts, three Spinners, two Buttons and nine TextViews. The fields are final
 * and are set once by the private constructor. bind calls that constructor only after all nineteen
 * lookups succeed, so any field of an instance can be read without a null check. The lookups run
 * in alphabetical order of id name, and the first absent id ends bind with a NullPointerException
 * that names it. inflate builds the view tree and then delegates to bind.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusNhanUuDaiBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText addressEdt;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final EditText emailEdt;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView huyenTitle;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final EditText noteEdt;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final EditText phoneEdt;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView pointItem;

  /**
   * The three Spinners are bound as plain views. This class sets no adapters and no selection
   * listeners on them, so their contents and any link between them are left to the caller.
   */
  @NonNull
  public final Spinner spinnerHuyen;

  @NonNull
  public final Spinner spinnerTinh;

  @NonNull
  public final Spinner spinnerXa;

  @NonNull
  public final TextView tinhTitle;

  /**
   * vplusCancel and vplusNext are found like any other child. Click handling for them is set up
   * outside this class.
   */
  @NonNull
  public final Button vplusCancel;

  @NonNull
  public final Button vplusNext;

  @NonNull
  public final TextView xaTitle;

  private FragmentVplusNhanUuDaiBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText addressEdt, @NonNull TextView addressTitle, @NonNull EditText emailEdt,
      @NonNull TextView emailTitle, @NonNull TextView huyenTitle, @NonNull EditText nameEdt,
      @NonNull TextView nameTitle, @NonNull EditText noteEdt, @NonNull TextView noteTitle,
      @NonNull EditText phoneEdt, @NonNull TextView phoneTitle, @NonNull TextView pointItem,
      @NonNull Spinner spinnerHuyen, @NonNull Spinner spinnerTinh, @NonNull Spinner spinnerXa,
      @NonNull TextView tinhTitle, @NonNull Button vplusCancel, @NonNull Button vplusNext,
      @NonNull TextView xaTitle) {
    // The constructor only stores references it is given. It does no lookup or validation of its
    // own, so its sole caller, bind, is responsible for passing non-null views.
    this.rootView = rootView;
    this.addressEdt = addressEdt;
    this.addressTitle = addressTitle;
    this.emailEdt = emailEdt;
    this.emailTitle = emailTitle;
    this.huyenTitle = huyenTitle;
    this.nameEdt = nameEdt;
    this.nameTitle = nameTitle;
    this.noteEdt = noteEdt;
    this.noteTitle = noteTitle;
    this.phoneEdt = phoneEdt;
    this.phoneTitle = phoneTitle;
    this.pointItem = pointItem;
    this.spinnerHuyen = spinnerHuyen;
    this.spinnerTinh = spinnerTinh;
    this.spinnerXa = spinnerXa;
    this.tinhTitle = tinhTitle;
    this.vplusCancel = vplusCancel;
    this.vplusNext = vplusNext;
    this.xaTitle = xaTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusNhanUuDaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusNhanUuDaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is deferred to the addView
    // below, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_vplus_nhan_uu_dai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusNhanUuDaiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      // Each lookup assigns id before calling findViewById. That way, a break from any step leaves
      // the exact failing id for the error message below.
      id = R.id.address_edt;
      EditText addressEdt = rootView.findViewById(id);
      if (addressEdt == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.email_edt;
      EditText emailEdt = rootView.findViewById(id);
      if (emailEdt == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.huyen_title;
      TextView huyenTitle = rootView.findViewById(id);
      if (huyenTitle == null) {
        break missingId;
      }

      id = R.id.name_edt;
      EditText nameEdt = rootView.findViewById(id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.note_edt;
      EditText noteEdt = rootView.findViewById(id);
      if (noteEdt == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = rootView.findViewById(id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.phone_edt;
      EditText phoneEdt = rootView.findViewById(id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = rootView.findViewById(id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.point_item;
      TextView pointItem = rootView.findViewById(id);
      if (pointItem == null) {
        break missingId;
      }

      // The spinner ids sort after point_item and before tinh_title, which is why the three
      // Spinners are found in the middle of the text lookups.
      id = R.id.spinner_huyen;
      Spinner spinnerHuyen = rootView.findViewById(id);
      if (spinnerHuyen == null) {
        break missingId;
      }

      id = R.id.spinner_tinh;
      Spinner spinnerTinh = rootView.findViewById(id);
      if (spinnerTinh == null) {
        break missingId;
      }

      id = R.id.spinner_xa;
      Spinner spinnerXa = rootView.findViewById(id);
      if (spinnerXa == null) {
        break missingId;
      }

      id = R.id.tinh_title;
      TextView tinhTitle = rootView.findViewById(id);
      if (tinhTitle == null) {
        break missingId;
      }

      id = R.id.vplus_cancel;
      Button vplusCancel = rootView.findViewById(id);
      if (vplusCancel == null) {
        break missingId;
      }

      id = R.id.vplus_next;
      Button vplusNext = rootView.findViewById(id);
      if (vplusNext == null) {
        break missingId;
      }

      id = R.id.xa_title;
      TextView xaTitle = rootView.findViewById(id);
      if (xaTitle == null) {
        break missingId;
      }

      // Arguments are positional and follow the alphabetical lookup order. Because nine of them
      // are TextView and five are EditText, swapping two arguments of the same type would still
      // compile and bind a field to the wrong view.
      return new FragmentVplusNhanUuDaiBinding((NestedScrollView) rootView, addressEdt,
          addressTitle, emailEdt, emailTitle, huyenTitle, nameEdt, nameTitle, noteEdt, noteTitle,
          phoneEdt, phoneTitle, pointItem, spinnerHuyen, spinnerTinh, spinnerXa, tinhTitle,
          vplusCancel, vplusNext, xaTitle);
    }
    // Only the first missing id of the nineteen is named. For example, if address_edt and xa_title
    // are both absent, the message names address_edt, and xa_title is reported only once
    // address_edt exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
