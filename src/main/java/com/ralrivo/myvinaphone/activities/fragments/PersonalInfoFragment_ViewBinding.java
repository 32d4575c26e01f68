/*
 * Connects PersonalInfoFragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each required view in source by id and casts it to
 * the field's declared type. It stores each one on the target and wires the back icon's click to
 * the fragment's onClickBack. unbind must run once, after binding; it clears every bound field and
 * detaches the click listener, so the fragment keeps no references into a destroyed view
 * hierarchy.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PersonalInfoFragment target;

  /**
   * Kept apart from target.mIvBack so that unbind can still remove the click listener after the
   * target's fields have been cleared.
   */
  private View viewIvBack;

  /**
   * source must be the root of a layout containing every id used below. A missing id, or a view of
   * the wrong class, makes the ButterKnife lookup throw, with the quoted description in the
   * message.
   */
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The back icon is looked up once and reused for the field, the saved reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.line_level_detail = Utils.findRequiredViewAsType(source, R.id.line_level_detail, "field 'line_level_detail'", LinearLayout.class);
    target.account_info_content = Utils.findRequiredViewAsType(source, R.id.account_info_content, "field 'account_info_content'", LinearLayout.class);
    target.item_level_vnpplus = Utils.findRequiredViewAsType(source, R.id.item_level_vnpplus, "field 'item_level_vnpplus'", RelativeLayout.class);
    target.vnplus_txt_title = Utils.findRequiredViewAsType(source, R.id.vnplus_txt_title, "field 'vnplus_txt_title'", TextView.class);
    target.ic_vplus_title = Utils.findRequiredViewAsType(source, R.id.ic_vplus_title, "field 'ic_vplus_title'", ImageView.class);
    target.ic_package_benefit = Utils.findRequiredViewAsType(source, R.id.ic_package_benefit, "field 'ic_package_benefit'", ImageView.class);
    target.account_vnplus_benefit = Utils.findRequiredViewAsType(source, R.id.account_vnplus_benefit, "field 'account_vnplus_benefit'", TextView.class);
    target.line_block_info = Utils.findRequiredViewAsType(source, R.id.line_block_info, "field 'line_block_info'", LinearLayout.class);
    target.benefit_package_detail = Utils.findRequiredViewAsType(source, R.id.benefit_package_detail, "field 'benefit_package_detail'", LinearLayout.class);
    target.info_content = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'info_content'", ConstraintLayout.class);
    target.rate_benefit = Utils.findRequiredViewAsType(source, R.id.rate_benefit, "field 'rate_benefit'", LinearLayout.class);
    target.fee_benefit = Utils.findRequiredViewAsType(source, R.id.fee_benefit, "field 'fee_benefit'", LinearLayout.class);
    target.package_benefit = Utils.findRequiredViewAsType(source, R.id.package_benefit, "field 'package_benefit'", RelativeLayout.class);
    target.mobile_package_title = Utils.findRequiredViewAsType(source, R.id.mobile_package_title, "field 'mobile_package_title'", TextView.class);
    target.mobile_package_benefit = Utils.findRequiredViewAsType(source, R.id.mobile_package_benefit, "field 'mobile_package_benefit'", TextView.class);
    target.rate_package = Utils.findRequiredViewAsType(source, R.id.rate_package, "field 'rate_package'", LinearLayout.class);
    target.fee_package = Utils.findRequiredViewAsType(source, R.id.fee_package, "field 'fee_package'", LinearLayout.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tvHangHoiVien, "field 'mTvRank'", TextView.class);
    target.mIvIconHang = Utils.findRequiredViewAsType(source, R.id.ivIconHang, "field 'mIvIconHang'", ImageView.class);
    target.ivAvaMenu = Utils.findRequiredViewAsType(source, R.id.ivAvaMenu, "field 'ivAvaMenu'", ImageView.class);
    target.tvGoiCuoc = Utils.findRequiredViewAsType(source, R.id.tvGoiCuoc, "field 'tvGoiCuoc'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.ivIconGoi = Utils.findRequiredViewAsType(source, R.id.ivIconGoi, "field 'ivIconGoi'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target before anything else, so a repeat call fails the null check and
    // throws instead of clearing twice.
    PersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mRefreshLayout = null;
    target.line_level_detail = null;
    target.account_info_content = null;
    target.item_level_vnpplus = null;
    target.vnplus_txt_title = null;
    target.ic_vplus_title = null;
    target.ic_package_benefit = null;
    target.account_vnplus_benefit = null;
    target.line_block_info = null;
    target.benefit_package_detail = null;
    target.info_content = null;
    target.rate_benefit = null;
    target.fee_benefit = null;
    target.package_benefit = null;
    target.mobile_package_title = null;
    target.mobile_package_benefit = null;
    target.rate_package = null;
    target.fee_package = null;
    target.mTvRank = null;
    target.mIvIconHang = null;
    target.ivAvaMenu = null;
    target.tvGoiCuoc = null;
    target.tvPoint = null;
    target.ivIconGoi = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment, which
    // would otherwise stay reachable from the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
