/*
 * Binds the views of the search screen into a LanToaSearchFragment's fields and routes clicks on
 * three views to its handlers: back, search icon and search button. The constructor looks up every
 * required view by id and fails if any is missing; unbind, run once afterward, nulls the fields
 * and detaches all three listeners.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LanToaSearchFragment_ViewBinding implements Unbinder {
  private LanToaSearchFragment target;

  private View ivBackView;

  /**
   * The search icon has no matching field in the fragment, so this reference exists only so unbind
   * can remove its listener.
   */
  private View ivSearchView;

  private View lantoaSearchBtnView;

  public LanToaSearchFragment_ViewBinding(final LanToaSearchFragment target, View source) {
    this.target = target;

    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debouncing listeners drop extra clicks that come in quick succession, so one fast double tap
    // triggers a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.rlDim = Utils.findRequiredViewAsType(source, R.id.rlDim, "field 'rlDim'", RelativeLayout.class);
    target.recycler_search = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recycler_search'", RecyclerView.class);
    target.spnTinhThanh = Utils.findRequiredViewAsType(source, R.id.spnTinhThanh, "field 'spnTinhThanh'", Spinner.class);
    target.total_monney = Utils.findRequiredViewAsType(source, R.id.total_monney, "field 'total_monney'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // findRequiredView is used here without a cast because only the click handler needs this view.
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'OnSeachClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSeachClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lantoa_search_btn, "method 'onSearchClick'");
    lantoaSearchBtnView = view;
    // This click calls searchLantoa through onSearchClick, which sends a new server request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    LanToaSearchFragment target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.rlDim = null;
    target.recycler_search = null;
    target.spnTinhThanh = null;
    target.total_monney = null;
    target.edtSearch = null;

    // Listeners are removed from the stored views because the fragment fields no longer point to
    // them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    lantoaSearchBtnView.setOnClickListener(null);
    lantoaSearchBtnView = null;
  }
}
