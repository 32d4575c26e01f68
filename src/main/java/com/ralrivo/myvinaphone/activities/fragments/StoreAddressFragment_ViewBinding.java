/*
 * Looks up the layout views that StoreAddressFragment keeps in fields (title, province spinner,
 * map wrapper, radius input, search icon, display-change button, map container) and assigns them.
 * It also wires clicks on btn_change_display to getListView and on ivBack to onBackClick. Each
 * required lookup throws when its id is absent, so the layout must contain all eight ids. unbind
 * nulls the seven fields, removes both listeners, and throws if called a second time.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.MapWrapperLayout;

public class StoreAddressFragment_ViewBinding implements Unbinder {
  private StoreAddressFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewBtnChangeDisplay;

  private View viewIvBack;

  public StoreAddressFragment_ViewBinding(final StoreAddressFragment target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'txt_title'", TextView.class);
    target.spinner_province = Utils.findRequiredViewAsType(source, R.id.spinner_province, "field 'spinner_province'", Spinner.class);
    target.mapWrapperLayout = Utils.findRequiredViewAsType(source, R.id.map_relative_layout, "field 'mapWrapperLayout'", MapWrapperLayout.class);
    target.mEtRadius = Utils.findRequiredViewAsType(source, R.id.etRadius, "field 'mEtRadius'", EditText.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
    // The description string names the field and method, and is used in the exception message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_change_display, "field 'btn_change_display' and method 'getListView'");
    target.btn_change_display = Utils.castView(view, R.id.btn_change_display, "field 'btn_change_display'", Button.class);
    viewBtnChangeDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getListView();
      }
    });
    target.content_map_store = Utils.findRequiredViewAsType(source, R.id.content_map_store, "field 'content_map_store'", FrameLayout.class);
    // ivBack has a click handler but no field on the fragment, so the view is held only in
    // viewIvBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    StoreAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest turns any repeated unbind into an IllegalStateException.
    this.target = null;

    target.txt_title = null;
    target.spinner_province = null;
    target.mapWrapperLayout = null;
    target.mEtRadius = null;
    target.mIvSearch = null;
    target.btn_change_display = null;
    target.content_map_store = null;

    // Removing the listeners means the views no longer reach the fragment through their click
    // handlers after unbind.
    viewBtnChangeDisplay.setOnClickListener(null);
    viewBtnChangeDisplay = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
