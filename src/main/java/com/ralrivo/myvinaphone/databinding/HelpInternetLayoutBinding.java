/*
 * Holds typed references to the views of the help_internet_layout resource, so callers reach them
 * as fields instead of repeated findViewById calls. Control enters through either inflate overload
 * or directly through bind. Inflate builds the view tree and hands its root to bind, which
 * resolves every required id before calling the private constructor. An instance therefore never
 * exists with a missing view, because bind throws instead, and every reference is final for the
 * life of the object.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.ExpandablePanel;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class HelpInternetLayoutBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout. getRoot returns it so callers can
   * install the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnBaoHongIT;

  @NonNull
  public final RadioButton btnBaoLoiIT;

  @NonNull
  public final EditText etIT;

  @NonNull
  public final InstantAutoComplete etNhapTinhIT;

  @NonNull
  public final EditText etPhoneNumber1IT;

  @NonNull
  public final EditText etPhoneNumber2IT;

  @NonNull
  public final RelativeLayout expandIT;

  /**
   * Typed as FrameLayout in this binding. If the layout put this id on a different kind of view,
   * the typed lookup in bind would fail with ClassCastException.
   */
  @NonNull
  public final FrameLayout expandL;

  @NonNull
  public final ExpandablePanel expandPanelInternet;

  @NonNull
  public final GridView gridViewIT;

  @NonNull
  public final ImageView ivDown3;

  /**
   * Held as a TextView despite its prefix. Code that treats it as an ImageView will not compile
   * against this field.
   */
  @NonNull
  public final TextView ivSendRequestIT;

  @NonNull
  public final LinearLayout lnRequestNumberConfirmIT;

  @NonNull
  public final LinearLayout lnRequestNumberIT;

  @NonNull
  public final SegmentedGroup segmentIT;

  @NonNull
  public final TextView tvInternet;

  @NonNull
  public final LinearLayout valueIT;

  /**
   * Only stores the references. All null checking happens in bind, which is the sole caller, so no
   * instance is built from a partial view tree.
   */
  private HelpInternetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnBaoHongIT, @NonNull RadioButton btnBaoLoiIT, @NonNull EditText etIT,
      @NonNull InstantAutoComplete etNhapTinhIT, @NonNull EditText etPhoneNumber1IT,
      @NonNull EditText etPhoneNumber2IT, @NonNull RelativeLayout expandIT,
      @NonNull FrameLayout expandL, @NonNull ExpandablePanel expandPanelInternet,
      @NonNull GridView gridViewIT, @NonNull ImageView ivDown3, @NonNull TextView ivSendRequestIT,
      @NonNull LinearLayout lnRequestNumberConfirmIT, @NonNull LinearLayout lnRequestNumberIT,
      @NonNull SegmentedGroup segmentIT, @NonNull TextView tvInternet,
      @NonNull LinearLayout valueIT) {
    this.rootView = rootView;
    this.btnBaoHongIT = btnBaoHongIT;
    this.btnBaoLoiIT = btnBaoLoiIT;
    this.etIT = etIT;
    this.etNhapTinhIT = etNhapTinhIT;
    this.etPhoneNumber1IT = etPhoneNumber1IT;
    this.etPhoneNumber2IT = etPhoneNumber2IT;
    this.expandIT = expandIT;
    this.expandL = expandL;
    this.expandPanelInternet = expandPanelInternet;
    this.gridViewIT = gridViewIT;
    this.ivDown3 = ivDown3;
    this.ivSendRequestIT = ivSendRequestIT;
    this.lnRequestNumberConfirmIT = lnRequestNumberConfirmIT;
    this.lnRequestNumberIT = lnRequestNumberIT;
    this.segmentIT = segmentIT;
    this.tvInternet = tvInternet;
    this.valueIT = valueIT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpInternetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from. The root's layout_
    // attributes from the XML are therefore not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpInternetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With true, the inflater returns the parent
    // rather than the new root, and bind needs the layout's own top view. The parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.help_internet_layout, parent, false);
    if (attachToParent) {
      // Adds the view after inflating. Calling this with attachToParent true and a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpInternetLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. When the block is left early, it still holds the id of the
    // view that was not found.
    int id;
    // Any break jumps past the return to the throw below, so the only normal exit is a fully built
    // binding.
    missingId: {
      // Lookups run in this fixed order. If several views are missing, only the first one reached
      // is reported.
      id = R.id.btnBaoHongIT;
      RadioButton btnBaoHongIT = rootView.findViewById(id);
      if (btnBaoHongIT == null) {
        break missingId;
      }

      id = R.id.btnBaoLoiIT;
      RadioButton btnBaoLoiIT = rootView.findViewById(id);
      if (btnBaoLoiIT == null) {
        break missingId;
      }

      id = R.id.etIT;
      EditText etIT = rootView.findViewById(id);
      if (etIT == null) {
        break missingId;
      }

      id = R.id.etNhapTinhIT;
      InstantAutoComplete etNhapTinhIT = rootView.findViewById(id);
      if (etNhapTinhIT == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber1IT;
      EditText etPhoneNumber1IT = rootView.findViewById(id);
      if (etPhoneNumber1IT == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber2IT;
      EditText etPhoneNumber2IT = rootView.findViewById(id);
      if (etPhoneNumber2IT == null) {
        break missingId;
      }

      id = R.id.expandIT;
      RelativeLayout expandIT = rootView.findViewById(id);
      if (expandIT == null) {
        break missingId;
      }

      id = R.id.expandL;
      FrameLayout expandL = rootView.findViewById(id);
      if (expandL == null) {
        break missingId;
      }

      id = R.id.expandPanelInternet;
      ExpandablePanel expandPanelInternet = rootView.findViewById(id);
      if (expandPanelInternet == null) {
        break missingId;
      }

      id = R.id.gridViewIT;
      GridView gridViewIT = rootView.findViewById(id);
      if (gridViewIT == null) {
        break missingId;
      }

      id = R.id.ivDown3;
      ImageView ivDown3 = rootView.findViewById(id);
      if (ivDown3 == null) {
        break missingId;
      }

      id = R.id.ivSendRequestIT;
      TextView ivSendRequestIT = rootView.findViewById(id);
      if (ivSendRequestIT == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberConfirmIT;
      LinearLayout lnRequestNumberConfirmIT = rootView.findViewById(id);
      if (lnRequestNumberConfirmIT == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberIT;
      LinearLayout lnRequestNumberIT = rootView.findViewById(id);
      if (lnRequestNumberIT == null) {
        break missingId;
      }

      id = R.id.segmentIT;
      SegmentedGroup segmentIT = rootView.findViewById(id);
      if (segmentIT == null) {
        break missingId;
      }

      id = R.id.tvInternet;
      TextView tvInternet = rootView.findViewById(id);
      if (tvInternet == null) {
        break missingId;
      }

      id = R.id.valueIT;
      LinearLayout valueIT = rootView.findViewById(id);
      if (valueIT == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed. A layout whose root is not a
      // LinearLayout fails here with ClassCastException.
      return new HelpInternetLayoutBinding((LinearLayout) rootView, btnBaoHongIT, btnBaoLoiIT, etIT,
          etNhapTinhIT, etPhoneNumber1IT, etPhoneNumber2IT, expandIT, expandL, expandPanelInternet,
          gridViewIT, ivDown3, ivSendRequestIT, lnRequestNumberConfirmIT, lnRequestNumberIT,
          segmentIT, tvInternet, valueIT);
    }
    // Converts the numeric id into its package:type/name resource name so the error identifies the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
