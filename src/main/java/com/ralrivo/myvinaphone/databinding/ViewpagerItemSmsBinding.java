/*
 * Binds a LinearLayout-rooted layout whose root doubles as linear11 and which holds four
 * TextViews, two LinearLayout backgrounds and two plain View fields. bind checks the eight
 * children by id in field order and throws a NullPointerException naming the first one absent;
 * both inflate overloads go through it, so a binding never holds a null field.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ViewpagerItemSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout linear11;

  @NonNull
  public final TextView smsNgoaiMang;

  @NonNull
  public final TextView smsNgoaiMangTitle;

  @NonNull
  public final TextView smsNoiMang;

  @NonNull
  public final TextView smsNoiMangTitle;

  @NonNull
  public final LinearLayout tvSmsBg;

  @NonNull
  public final LinearLayout tvSmsBg2;

  /**
   * Held as View rather than a narrower class, so bind accepts any view type for tv_sms_value.
   */
  @NonNull
  public final View tvSmsValue;

  @NonNull
  public final View tvSmsValue2;

  /**
   * Private, so a binding is built only by bind once all eight lookups have succeeded.
   */
  private ViewpagerItemSmsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear11,
      @NonNull TextView smsNgoaiMang, @NonNull TextView smsNgoaiMangTitle,
      @NonNull TextView smsNoiMang, @NonNull TextView smsNoiMangTitle,
      @NonNull LinearLayout tvSmsBg, @NonNull LinearLayout tvSmsBg2, @NonNull View tvSmsValue,
      @NonNull View tvSmsValue2) {
    this.rootView = rootView;
    this.linear11 = linear11;
    this.smsNgoaiMang = smsNgoaiMang;
    this.smsNgoaiMangTitle = smsNgoaiMangTitle;
    this.smsNoiMang = smsNoiMang;
    this.smsNoiMangTitle = smsNoiMangTitle;
    this.tvSmsBg = tvSmsBg;
    this.tvSmsBg2 = tvSmsBg2;
    this.tvSmsValue = tvSmsValue;
    this.tvSmsValue2 = tvSmsValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the returned root; when attachToParent is true the addView below
    // does it and requires a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_item_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemSmsBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Cannot fail a null check since it is the root itself, but a root of another class throws
      // ClassCastException here before any lookup runs.
      LinearLayout linear11 = (LinearLayout) rootView;

      id = R.id.smsNgoaiMang;
      TextView smsNgoaiMang = (TextView) rootView.findViewById(id);
      if (smsNgoaiMang == null) {
        break missingId;
      }

      id = R.id.smsNgoaiMangTitle;
      TextView smsNgoaiMangTitle = (TextView) rootView.findViewById(id);
      if (smsNgoaiMangTitle == null) {
        break missingId;
      }

      id = R.id.smsNoiMang;
      TextView smsNoiMang = (TextView) rootView.findViewById(id);
      if (smsNoiMang == null) {
        break missingId;
      }

      id = R.id.smsNoiMangTitle;
      TextView smsNoiMangTitle = (TextView) rootView.findViewById(id);
      if (smsNoiMangTitle == null) {
        break missingId;
      }

      id = R.id.tv_sms_bg;
      LinearLayout tvSmsBg = (LinearLayout) rootView.findViewById(id);
      if (tvSmsBg == null) {
        break missingId;
      }

      id = R.id.tv_sms_bg2;
      LinearLayout tvSmsBg2 = (LinearLayout) rootView.findViewById(id);
      if (tvSmsBg2 == null) {
        break missingId;
      }

      id = R.id.tv_sms_value;
      // Only presence is checked here; with no cast, a view of any class under tv_sms_value
      // passes.
      View tvSmsValue = rootView.findViewById(id);
      if (tvSmsValue == null) {
        break missingId;
      }

      id = R.id.tv_sms_value2;
      View tvSmsValue2 = rootView.findViewById(id);
      if (tvSmsValue2 == null) {
        break missingId;
      }

      return new ViewpagerItemSmsBinding((LinearLayout) rootView, linear11, smsNgoaiMang,
          smsNgoaiMangTitle, smsNoiMang, smsNoiMangTitle, tvSmsBg, tvSmsBg2, tvSmsValue,
          tvSmsValue2);
    }
    // For example, if every lookup through tv_sms_bg succeeds but tv_sms_bg2 is absent, id still
    // holds tv_sms_bg2 here and the exception names that view, leaving tv_sms_value and
    // tv_sms_value2 unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
