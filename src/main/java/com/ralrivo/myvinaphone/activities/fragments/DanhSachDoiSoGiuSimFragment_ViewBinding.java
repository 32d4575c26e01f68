/*
 * Looks up the fragment's views by id in the given root view, stores them in the fragment's fields
 * and routes back icon clicks to onClickBack; unbind undoes all of it and may run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public class DanhSachDoiSoGiuSimFragment_ViewBinding implements Unbinder {
  private DanhSachDoiSoGiuSimFragment target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view7f0a0746;

  public DanhSachDoiSoGiuSimFragment_ViewBinding(final DanhSachDoiSoGiuSimFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view7f0a0746 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mLnKhoCoSan = Utils.findRequiredViewAsType(source, R.id.lnKhoCoSan, "field 'mLnKhoCoSan'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", AutoCompleteTextView.class);
    target.mEtDauSo = Utils.findRequiredViewAsType(source, R.id.etDauSo, "field 'mEtDauSo'", InstantAutoComplete.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
    target.mGridViewKhoCoSan = Utils.findRequiredViewAsType(source, R.id.gridViewKhoCoSan, "field 'mGridViewKhoCoSan'", GridView.class);
  }

  @Override
  public void unbind() {
    DanhSachDoiSoGiuSimFragment target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mLnKhoCoSan = null;
    target.mEtSearch = null;
    target.mEtDauSo = null;
    target.mIvSearch = null;
    target.mGridViewKhoCoSan = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
  }
}
