/*
 * Holds typed references to the views of the fragment_vplus_nhan_uu_dai_lienket layout: a
 * NestedScrollView root with EditText inputs, TextView labels and two buttons. inflate builds the
 * view tree from that layout and hands it to bind, and bind can also be called alone on a tree
 * built elsewhere. bind looks up each required id once, in a fixed order. It then either builds
 * the object through the private constructor or throws naming the first id it could not find, so
 * an instance never exists with a view missing.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusNhanUuDaiLienketBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as NestedScrollView
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText addressEdt;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView dateExpectTitle;

  @NonNull
  public final TextView dateExpectTxt;

  @NonNull
  public final EditText emailEdt;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final EditText phoneEdt;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView pointItem;

  @NonNull
  public final Button vplusCancel;

  @NonNull
  public final Button vplusNext;

  private FragmentVplusNhanUuDaiLienketBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText addressEdt, @NonNull TextView addressTitle,
      @NonNull TextView dateExpectTitle, @NonNull TextView dateExpectTxt,
      @NonNull EditText emailEdt, @NonNull TextView emailTitle, @NonNull EditText nameEdt,
      @NonNull TextView nameTitle, @NonNull EditText phoneEdt, @NonNull TextView phoneTitle,
      @NonNull TextView pointItem, @NonNull Button vplusCancel, @NonNull Button vplusNext) {
    this.rootView = rootView;
    this.addressEdt = addressEdt;
    this.addressTitle = addressTitle;
    this.dateExpectTitle = dateExpectTitle;
    this.dateExpectTxt = dateExpectTxt;
    this.emailEdt = emailEdt;
    this.emailTitle = emailTitle;
    this.nameEdt = nameEdt;
    this.nameTitle = nameTitle;
    this.phoneEdt = phoneEdt;
    this.phoneTitle = phoneTitle;
    this.pointItem = pointItem;
    this.vplusCancel = vplusCancel;
    this.vplusNext = vplusNext;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusNhanUuDaiLienketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusNhanUuDaiLienketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given so LayoutInflater can build layout params for the root from it,
    // but attaching is left to addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_vplus_nhan_uu_dai_lienket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusNhanUuDaiLienketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw with id still set to that view; because lookups run in this order, if both
    // email_edt and phone_edt are absent the error names email_edt and phone_edt is never checked.
    missingId: {
      id = R.id.address_edt;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; the result is cast on assignment, so a view with this id but another class fails with
      // ClassCastException instead of the missing-view error.
      EditText addressEdt = rootView.findViewById(R.id.address_edt);
      if (addressEdt == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(R.id.address_title);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.date_expect_title;
      TextView dateExpectTitle = rootView.findViewById(R.id.date_expect_title);
      if (dateExpectTitle == null) {
        break missingId;
      }

      id = R.id.date_expect_txt;
      TextView dateExpectTxt = rootView.findViewById(R.id.date_expect_txt);
      if (dateExpectTxt == null) {
        break missingId;
      }

      id = R.id.email_edt;
      EditText emailEdt = rootView.findViewById(R.id.email_edt);
      if (emailEdt == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = rootView.findViewById(R.id.email_title);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.name_edt;
      EditText nameEdt = rootView.findViewById(R.id.name_edt);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = rootView.findViewById(R.id.name_title);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.phone_edt;
      EditText phoneEdt = rootView.findViewById(R.id.phone_edt);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = rootView.findViewById(R.id.phone_title);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.point_item;
      TextView pointItem = rootView.findViewById(R.id.point_item);
      if (pointItem == null) {
        break missingId;
      }

      id = R.id.vplus_cancel;
      Button vplusCancel = rootView.findViewById(R.id.vplus_cancel);
      if (vplusCancel == null) {
        break missingId;
      }

      id = R.id.vplus_next;
      Button vplusNext = rootView.findViewById(R.id.vplus_next);
      if (vplusNext == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root itself is cast here, so a layout whose
      // top view is not a NestedScrollView fails only after all child views were found.
      return new FragmentVplusNhanUuDaiLienketBinding((NestedScrollView) rootView, addressEdt,
          addressTitle, dateExpectTitle, dateExpectTxt, emailEdt, emailTitle, nameEdt, nameTitle,
          phoneEdt, phoneTitle, pointItem, vplusCancel, vplusNext);
    }
    // getResourceName gives the full package:type/entry name, so the message shows an entry such
    // as address_edt rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
