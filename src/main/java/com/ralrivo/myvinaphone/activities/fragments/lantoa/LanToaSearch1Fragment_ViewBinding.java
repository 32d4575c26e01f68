/*
 * Connects the annotated fields and click handlers of LanToaSearch1Fragment to views under a given
 * root view through ButterKnife helpers, and undoes this in unbind. The constructor looks up each
 * required view by id, casts it and stores it on the fragment. It also wires the back icon and the
 * search button to onClickBack and onSearchClick through debounced listeners, and keeps both views
 * so that unbind can remove the listeners.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LanToaSearch1Fragment_ViewBinding implements Unbinder {
  private LanToaSearch1Fragment target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View viewIvBack;

  private View viewSearchButton;

  public LanToaSearch1Fragment_ViewBinding(final LanToaSearch1Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.spnTinhThanh = Utils.findRequiredViewAsType(source, R.id.spnTinhThanh, "field 'spnTinhThanh'", Spinner.class);
    target.spnSearchType = Utils.findRequiredViewAsType(source, R.id.spnSearchType, "field 'spnSearchType'", Spinner.class);
    target.lantoa_edt_search = Utils.findRequiredViewAsType(source, R.id.lantoa_edt_search, "field 'lantoa_edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lantoa_search_btn, "method 'onSearchClick'");
    viewSearchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    LanToaSearch1Fragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the fragment's views and listeners are released even though the
    // binding object itself may still be referenced.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.spnTinhThanh = null;
    target.spnSearchType = null;
    target.lantoa_edt_search = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;
  }
}
