/*
 * Binds the views of the search-details screen into the fields of a LanToaSearchDetailsFragment
 * and routes back-button clicks to its onClickBack. The constructor looks up each required view by
 * id in the inflated layout and assigns it to the fragment, and unbind later releases those
 * references. The two calls must come in that order, and unbind may run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class LanToaSearchDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which then serves as the marker that
   * the bindings are already cleared.
   */
  private LanToaSearchDetailsFragment target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View ivBackView;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type,
   * and the quoted text names the field in that error message.
   */
  public LanToaSearchDetailsFragment_ViewBinding(LanToaSearchDetailsFragment target, View source) {
    this.target = target;

    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    View view;
    // The back view is both stored in a field and given a click handler, so it is looked up once
    // and then cast, rather than fetched with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops extra clicks that come in quick succession, so a
    // fast double tap calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.lantoa_names = Utils.findRequiredViewAsType(source, R.id.lantoa_names, "field 'lantoa_names'", TextView.class);
    target.lantoa_sdts = Utils.findRequiredViewAsType(source, R.id.lantoa_sdts, "field 'lantoa_sdts'", TextView.class);
    target.lantoa_diachis = Utils.findRequiredViewAsType(source, R.id.lantoa_diachis, "field 'lantoa_diachis'", TextView.class);
    target.lantoa_names_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_names_dc, "field 'lantoa_names_dc'", TextView.class);
    target.lantoa_sdts_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_sdts_dc, "field 'lantoa_sdts_dc'", TextView.class);
    target.lantoa_tinh_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_tinh_dc, "field 'lantoa_tinh_dc'", TextView.class);
    target.lantoa_quan_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_quan_dc, "field 'lantoa_quan_dc'", TextView.class);
    target.lantoa_phuong_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_phuong_dc, "field 'lantoa_phuong_dc'", TextView.class);
    target.lantoa_dv_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_dv_dc, "field 'lantoa_dv_dc'", TextView.class);
    target.lantoa_sonha = Utils.findRequiredViewAsType(source, R.id.lantoa_sonha, "field 'lantoa_sonha'", TextView.class);
    target.lantoa_date_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_date_dc, "field 'lantoa_date_dc'", TextView.class);
    target.lantoa_status_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_status_dc, "field 'lantoa_status_dc'", TextView.class);
    target.lantoa_bg_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_bg_dc, "field 'lantoa_bg_dc'", TextView.class);
    target.lantoa_hoahong_dc = Utils.findRequiredViewAsType(source, R.id.lantoa_hoahong_dc, "field 'lantoa_hoahong_dc'", TextView.class);
    target.tv_ma_dt = Utils.findRequiredViewAsType(source, R.id.tv_ma_dt, "field 'tv_ma_dt'", TextView.class);
    target.tv_tk_fiber = Utils.findRequiredViewAsType(source, R.id.tv_tk_fiber, "field 'tv_tk_fiber'", TextView.class);
    target.lantoa_magd = Utils.findRequiredViewAsType(source, R.id.lantoa_magd, "field 'lantoa_magd'", TextView.class);
  }

  @Override
  public void unbind() {
    LanToaSearchDetailsFragment target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.lantoa_names = null;
    target.lantoa_sdts = null;
    target.lantoa_diachis = null;
    target.lantoa_names_dc = null;
    target.lantoa_sdts_dc = null;
    target.lantoa_tinh_dc = null;
    target.lantoa_quan_dc = null;
    target.lantoa_phuong_dc = null;
    target.lantoa_dv_dc = null;
    target.lantoa_sonha = null;
    target.lantoa_date_dc = null;
    target.lantoa_status_dc = null;
    target.lantoa_bg_dc = null;
    target.lantoa_hoahong_dc = null;
    target.tv_ma_dt = null;
    target.tv_tk_fiber = null;
    target.lantoa_magd = null;

    // Removing the listener drops the reference that ties the view to the fragment through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
