/*
 * Connects VPlusUuDaiInfoFragment2's annotated fields to the views in its inflated layout and
 * wires the three "more" rows to their click methods; unbind undoes both. The constructor looks up
 * each id in source, casts the view to the field's type and assigns it on the target. It also
 * keeps the three clickable views so their listeners can be removed later. The fragment's view
 * fields hold views only between construction and unbind, and unbind may run only once.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusUuDaiInfoFragment2_ViewBinding implements Unbinder {
  private VPlusUuDaiInfoFragment2 target;

  private View viewMoreRlGift;

  private View viewMoreRlDoiDiem;

  private View viewMoreRlLienKet;

  @UiThread
  public VPlusUuDaiInfoFragment2_ViewBinding(final VPlusUuDaiInfoFragment2 target, View source) {
    // Every lookup is required: ButterKnife's Utils throws IllegalStateException naming the field
    // when an id is missing or the view has the wrong type, so the layout must contain all twelve
    // ids.
    this.target = target;

    View view;
    target.recycler_uudai = Utils.findRequiredViewAsType(source, R.id.recycler_uudai_item, "field 'recycler_uudai'", RecyclerView.class);
    target.recycler_uudai_doidiem = Utils.findRequiredViewAsType(source, R.id.recycler_uudai_doidiem, "field 'recycler_uudai_doidiem'", RecyclerView.class);
    target.recycler_uudai_lienket = Utils.findRequiredViewAsType(source, R.id.recycler_uudai_lienket, "field 'recycler_uudai_lienket'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_rl_gift, "field 'more_rl_gift' and method 'OnMoreGiftClick'");
    target.more_rl_gift = Utils.castView(view, R.id.more_rl_gift, "field 'more_rl_gift'", RelativeLayout.class);
    // Kept so unbind can detach this listener after the fragment's field has been nulled.
    viewMoreRlGift = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted, so a
    // quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMoreGiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_rl_doidiem, "field 'more_rl_doidiem' and method 'OnMoreDoiDiemClick'");
    target.more_rl_doidiem = Utils.castView(view, R.id.more_rl_doidiem, "field 'more_rl_doidiem'", RelativeLayout.class);
    viewMoreRlDoiDiem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMoreDoiDiemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_rl_lienket, "field 'more_rl_lienket' and method 'OnMoreLienKetClick'");
    target.more_rl_lienket = Utils.castView(view, R.id.more_rl_lienket, "field 'more_rl_lienket'", RelativeLayout.class);
    viewMoreRlLienKet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMoreLienKetClick();
      }
    });
    target.img_icon1 = Utils.findRequiredViewAsType(source, R.id.img_icon1, "field 'img_icon1'", ImageView.class);
    target.img_icon2 = Utils.findRequiredViewAsType(source, R.id.img_icon2, "field 'img_icon2'", ImageView.class);
    target.img_icon3 = Utils.findRequiredViewAsType(source, R.id.img_icon3, "field 'img_icon3'", ImageView.class);
    target.gift_notice_txt = Utils.findRequiredViewAsType(source, R.id.gift_notice_txt, "field 'gift_notice_txt'", TextView.class);
    target.doidiem_notice_txt = Utils.findRequiredViewAsType(source, R.id.doidiem_notice_txt, "field 'doidiem_notice_txt'", TextView.class);
    target.lienket_notice_txt = Utils.findRequiredViewAsType(source, R.id.lienket_notice_txt, "field 'lienket_notice_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPlusUuDaiInfoFragment2 target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_uudai = null;
    target.recycler_uudai_doidiem = null;
    target.recycler_uudai_lienket = null;
    target.more_rl_gift = null;
    target.more_rl_doidiem = null;
    target.more_rl_lienket = null;
    target.img_icon1 = null;
    target.img_icon2 = null;
    target.img_icon3 = null;
    target.gift_notice_txt = null;
    target.doidiem_notice_txt = null;
    target.lienket_notice_txt = null;

    // Removing the listeners stops these views from holding references back into the fragment
    // through the captured target.
    viewMoreRlGift.setOnClickListener(null);
    viewMoreRlGift = null;
    viewMoreRlDoiDiem.setOnClickListener(null);
    viewMoreRlDoiDiem = null;
    viewMoreRlLienKet.setOnClickListener(null);
    viewMoreRlLienKet = null;
  }
}
