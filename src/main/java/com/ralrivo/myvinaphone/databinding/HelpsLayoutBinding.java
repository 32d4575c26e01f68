/*
 * Binds the views of helps_layout to typed fields. Inflate creates the tree from
 * R.layout.helps_layout and passes its root to bind. Bind checks each required id in a set order
 * and builds the object only when none is missing. Otherwise it throws with the resource name of
 * the first absent view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class HelpsLayoutBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhoneNumber1;

  @NonNull
  public final EditText etPhoneNumber2;

  @NonNull
  public final RelativeLayout expand;

  /**
   * Typed as LinearLayout in this layout, unlike the FrameLayout used under the same id name in
   * the other help layouts. The lookup in bind relies on this type.
   */
  @NonNull
  public final LinearLayout expandL;

  @NonNull
  public final GridView gridViewDiDong;

  @NonNull
  public final ImageView ivDown1;

  /**
   * Kept as a TextView, so callers get TextView methods on it.
   */
  @NonNull
  public final TextView ivSendRequest;

  @NonNull
  public final LinearLayout lnRequestNumber;

  @NonNull
  public final LinearLayout lnRequestNumberConfirm;

  @NonNull
  public final LinearLayout menhGiaContent;

  @NonNull
  public final TextView tvDiDong;

  private HelpsLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneNumber1,
      @NonNull EditText etPhoneNumber2, @NonNull RelativeLayout expand,
      @NonNull LinearLayout expandL, @NonNull GridView gridViewDiDong, @NonNull ImageView ivDown1,
      @NonNull TextView ivSendRequest, @NonNull LinearLayout lnRequestNumber,
      @NonNull LinearLayout lnRequestNumberConfirm, @NonNull LinearLayout menhGiaContent,
      @NonNull TextView tvDiDong) {
    this.rootView = rootView;
    this.etPhoneNumber1 = etPhoneNumber1;
    this.etPhoneNumber2 = etPhoneNumber2;
    this.expand = expand;
    this.expandL = expandL;
    this.gridViewDiDong = gridViewDiDong;
    this.ivDown1 = ivDown1;
    this.ivSendRequest = ivSendRequest;
    this.lnRequestNumber = lnRequestNumber;
    this.lnRequestNumberConfirm = lnRequestNumberConfirm;
    this.menhGiaContent = menhGiaContent;
    this.tvDiDong = tvDiDong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes stay unapplied until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, since attaching would make it return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.helps_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpsLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it identifies the missing view.
    int id;
    missingId: {
      // The eleven lookups run in this order, and the first absent one ends the block.
      id = R.id.etPhoneNumber1;
      EditText etPhoneNumber1 = rootView.findViewById(id);
      if (etPhoneNumber1 == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber2;
      EditText etPhoneNumber2 = rootView.findViewById(id);
      if (etPhoneNumber2 == null) {
        break missingId;
      }

      id = R.id.expand;
      RelativeLayout expand = rootView.findViewById(id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.expandL;
      LinearLayout expandL = rootView.findViewById(id);
      if (expandL == null) {
        break missingId;
      }

      id = R.id.gridViewDiDong;
      GridView gridViewDiDong = rootView.findViewById(id);
      if (gridViewDiDong == null) {
        break missingId;
      }

      id = R.id.ivDown1;
      ImageView ivDown1 = rootView.findViewById(id);
      if (ivDown1 == null) {
        break missingId;
      }

      id = R.id.ivSendRequest;
      TextView ivSendRequest = rootView.findViewById(id);
      if (ivSendRequest == null) {
        break missingId;
      }

      id = R.id.lnRequestNumber;
      LinearLayout lnRequestNumber = rootView.findViewById(id);
      if (lnRequestNumber == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberConfirm;
      LinearLayout lnRequestNumberConfirm = rootView.findViewById(id);
      if (lnRequestNumberConfirm == null) {
        break missingId;
      }

      id = R.id.menhGiaContent;
      LinearLayout menhGiaContent = rootView.findViewById(id);
      if (menhGiaContent == null) {
        break missingId;
      }

      id = R.id.tvDiDong;
      TextView tvDiDong = rootView.findViewById(id);
      if (tvDiDong == null) {
        break missingId;
      }

      // Casting the root happens last, so a root of the wrong type throws ClassCastException only
      // when every child was found.
      return new HelpsLayoutBinding((LinearLayout) rootView, etPhoneNumber1, etPhoneNumber2,
          expand, expandL, gridViewDiDong, ivDown1, ivSendRequest, lnRequestNumber,
          lnRequestNumberConfirm, menhGiaContent, tvDiDong);
    }
    // Turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
