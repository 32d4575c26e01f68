/*
 * Connects the views of the QuanLyThanhVienHomeBundleFragment layout to its fields by resource id.
 * It wires the add-member button and the close icon to the fragment's onClickAddMember and
 * onClickBack handlers. Field names do not always match ids: the ivClose view fills mIvBack, and
 * the tvTitle view fills mTvMasterAccount. Only the two clickable views are remembered here, so
 * that unbind can strip their listeners after it nulls every bound field.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class QuanLyThanhVienHomeBundleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses null as its already-cleared
   * marker and throws on a second call.
   */
  private QuanLyThanhVienHomeBundleFragment target;

  private View btnAddMemberView;

  private View ivCloseView;

  public QuanLyThanhVienHomeBundleFragment_ViewBinding(
      final QuanLyThanhVienHomeBundleFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // requested class, so the layout must contain every id bound below.
    target.mRecyclerViewThueBao = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewThueBao'", RecyclerView.class);
    target.mTvMasterAccount = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvMasterAccount'", TextView.class);
    target.mTvTextImage = Utils.findRequiredViewAsType(source, R.id.tvTextImage, "field 'mTvTextImage'", TextView.class);
    target.mSeekBarMaster = Utils.findRequiredViewAsType(source, R.id.seekBarMaster, "field 'mSeekBarMaster'", AppCompatSeekBar.class);
    target.mTvDataMasterOverView = Utils.findRequiredViewAsType(source, R.id.tvDataOverView, "field 'mTvDataMasterOverView'", TextView.class);
    target.seekBarCallMaster = Utils.findRequiredViewAsType(source, R.id.seekBarCall, "field 'seekBarCallMaster'", AppCompatSeekBar.class);
    target.mTvCallaMasterOverView = Utils.findRequiredViewAsType(source, R.id.tvCallOverView, "field 'mTvCallaMasterOverView'", TextView.class);
    target.mBtnDeleteFamily = Utils.findRequiredViewAsType(source, R.id.btnDeleteFamily, "field 'mBtnDeleteFamily'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAddMember, "field 'mBtnAddMember' and method 'onClickAddMember'");
    target.mBtnAddMember = Utils.castView(view, R.id.btnAddMember, "field 'mBtnAddMember'", Button.class);
    btnAddMemberView = view;
    // The debouncing listener ignores a repeat tap that lands before the first one has been
    // handled, so onClickAddMember runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddMember();
      }
    });
    // The close icon is bound to the back handler: tapping ivClose calls onClickBack. The view is
    // stored in ivCloseView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivClose, "field 'mIvBack'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvDescriptionHomeDinh = Utils.findRequiredViewAsType(source, R.id.tvDescriptionHomeDinh, "field 'mTvDescriptionHomeDinh'", TextView.class);
    // The two share buttons and mBtnDeleteFamily get no listener from this binder; they are only
    // assigned to fields.
    target.mBtnShareData = Utils.findRequiredViewAsType(source, R.id.btnShareData, "field 'mBtnShareData'", Button.class);
    target.mBtnShareCall = Utils.findRequiredViewAsType(source, R.id.btnShareCall, "field 'mBtnShareCall'", Button.class);
  }

  @Override
  public void unbind() {
    QuanLyThanhVienHomeBundleFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewThueBao = null;
    target.mTvMasterAccount = null;
    target.mTvTextImage = null;
    target.mSeekBarMaster = null;
    target.mTvDataMasterOverView = null;
    target.seekBarCallMaster = null;
    target.mTvCallaMasterOverView = null;
    target.mBtnDeleteFamily = null;
    target.mBtnAddMember = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvDescriptionHomeDinh = null;
    target.mBtnShareData = null;
    target.mBtnShareCall = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so the views
    // no longer keep it reachable.
    btnAddMemberView.setOnClickListener(null);
    btnAddMemberView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
