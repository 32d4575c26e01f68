/*
 * Gives typed access to the twelve child views of the item_services_layout layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up every child by id
 * inside the given root. It builds the binding only when all twelve are found; otherwise it
 * throws, naming the first id that was missing. The holder keeps only final references, so callers
 * reach widgets through the public fields instead of repeating lookups.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemServicesLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the ConstraintLayout that getRoot returns; it is not one of
   * the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMuaThem;

  @NonNull
  public final Button btnNangCap;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final LinearLayout lnAction;

  @NonNull
  public final LinearLayout lnRoot;

  @NonNull
  public final AppCompatCheckBox rbCheck;

  @NonNull
  public final SwitchCompat switchServiceButton;

  @NonNull
  public final Button switchServiceButtonFake;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvServicePeriod;

  @NonNull
  public final TextView tvServicePrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private ItemServicesLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMuaThem,
      @NonNull Button btnNangCap, @NonNull ImageView imgContent, @NonNull LinearLayout lnAction,
      @NonNull LinearLayout lnRoot, @NonNull AppCompatCheckBox rbCheck,
      @NonNull SwitchCompat switchServiceButton, @NonNull Button switchServiceButtonFake,
      @NonNull TextView tvContent, @NonNull TextView tvServicePeriod,
      @NonNull TextView tvServicePrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMuaThem = btnMuaThem;
    this.btnNangCap = btnNangCap;
    this.imgContent = imgContent;
    this.lnAction = lnAction;
    this.lnRoot = lnRoot;
    this.rbCheck = rbCheck;
    this.switchServiceButton = switchServiceButton;
    this.switchServiceButtonFake = switchServiceButtonFake;
    this.tvContent = tvContent;
    this.tvServicePeriod = tvServicePeriod;
    this.tvServicePrice = tvServicePrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater cannot resolve the root's XML layout params against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself rather than
    // parent; attaching is then done by hand below. Passing parent still lets the inflater build
    // layout params for it. When attachToParent is true, parent must be non-null, or the addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_services_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out on null, so code after the block runs only on
    // failure, and id then holds the first missing view. For example, if rbCheck is absent, the
    // five earlier views resolve and the message names rbCheck; later ids are never queried.
    missingId: {
      id = R.id.btnMuaThem;
      Button btnMuaThem = rootView.findViewById(id);
      if (btnMuaThem == null) {
        break missingId;
      }

      id = R.id.btnNangCap;
      Button btnNangCap = rootView.findViewById(id);
      if (btnNangCap == null) {
        break missingId;
      }

      id = R.id.imgContent;
      ImageView imgContent = rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.lnAction;
      LinearLayout lnAction = rootView.findViewById(id);
      if (lnAction == null) {
        break missingId;
      }

      id = R.id.lnRoot;
      LinearLayout lnRoot = rootView.findViewById(id);
      if (lnRoot == null) {
        break missingId;
      }

      id = R.id.rbCheck;
      AppCompatCheckBox rbCheck = rootView.findViewById(id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.switchServiceButton;
      SwitchCompat switchServiceButton = rootView.findViewById(id);
      if (switchServiceButton == null) {
        break missingId;
      }

      id = R.id.switchServiceButtonFake;
      Button switchServiceButtonFake = rootView.findViewById(id);
      if (switchServiceButtonFake == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvServicePeriod;
      TextView tvServicePeriod = rootView.findViewById(id);
      if (tvServicePeriod == null) {
        break missingId;
      }

      id = R.id.tvServicePrice;
      TextView tvServicePrice = rootView.findViewById(id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type that contains
      // all twelve ids throws ClassCastException here instead of the missing-view error.
      return new ItemServicesLayoutBinding((ConstraintLayout) rootView, btnMuaThem, btnNangCap,
          imgContent, lnAction, lnRoot, rbCheck, switchServiceButton, switchServiceButtonFake,
          tvContent, tvServicePeriod, tvServicePrice, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
