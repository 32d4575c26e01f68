/*
 * Binds the fragment_vplus_uudai_info_2 layout, whose root is a NestedScrollView, to final typed
 * fields so callers reach three TextViews, six ImageViews, three RelativeLayouts and three
 * RecyclerViews without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up every child by id, stops at the first absent one, and calls the
 * private constructor only when all are found. getRoot returns that same root, so a fragment can
 * hand it back as its content view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class FragmentVplusUudaiInfo2Binding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached through getRoot, which returns it typed
   * as NestedScrollView rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView doidiemNoticeTxt;

  @NonNull
  public final TextView giftNoticeTxt;

  @NonNull
  public final ImageView imgIcon1;

  @NonNull
  public final ImageView imgIcon2;

  @NonNull
  public final ImageView imgIcon3;

  @NonNull
  public final ImageView imgViewDetails;

  @NonNull
  public final ImageView imgViewDetails2;

  @NonNull
  public final ImageView imgViewDetails3;

  @NonNull
  public final TextView lienketNoticeTxt;

  @NonNull
  public final RelativeLayout moreRlDoidiem;

  @NonNull
  public final RelativeLayout moreRlGift;

  @NonNull
  public final RelativeLayout moreRlLienket;

  @NonNull
  public final RecyclerView recyclerUudaiDoidiem;

  @NonNull
  public final RecyclerView recyclerUudaiItem;

  @NonNull
  public final RecyclerView recyclerUudaiLienket;

  /**
   * Called only from bind, after all fifteen lookups returned non-null, so every field refers to a
   * view inside the same inflated tree.
   */
  private FragmentVplusUudaiInfo2Binding(@NonNull NestedScrollView rootView,
      @NonNull TextView doidiemNoticeTxt, @NonNull TextView giftNoticeTxt,
      @NonNull ImageView imgIcon1, @NonNull ImageView imgIcon2, @NonNull ImageView imgIcon3,
      @NonNull ImageView imgViewDetails, @NonNull ImageView imgViewDetails2,
      @NonNull ImageView imgViewDetails3, @NonNull TextView lienketNoticeTxt,
      @NonNull RelativeLayout moreRlDoidiem, @NonNull RelativeLayout moreRlGift,
      @NonNull RelativeLayout moreRlLienket, @NonNull RecyclerView recyclerUudaiDoidiem,
      @NonNull RecyclerView recyclerUudaiItem, @NonNull RecyclerView recyclerUudaiLienket) {
    this.rootView = rootView;
    this.doidiemNoticeTxt = doidiemNoticeTxt;
    this.giftNoticeTxt = giftNoticeTxt;
    this.imgIcon1 = imgIcon1;
    this.imgIcon2 = imgIcon2;
    this.imgIcon3 = imgIcon3;
    this.imgViewDetails = imgViewDetails;
    this.imgViewDetails2 = imgViewDetails2;
    this.imgViewDetails3 = imgViewDetails3;
    this.lienketNoticeTxt = lienketNoticeTxt;
    this.moreRlDoidiem = moreRlDoidiem;
    this.moreRlGift = moreRlGift;
    this.moreRlLienket = moreRlLienket;
    this.recyclerUudaiDoidiem = recyclerUudaiDoidiem;
    this.recyclerUudaiItem = recyclerUudaiItem;
    this.recyclerUudaiLienket = recyclerUudaiLienket;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusUudaiInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_ attributes on the layout's root are not turned into
    // LayoutParams, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusUudaiInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // LayoutParams. Attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vplus_uudai_info_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusUudaiInfo2Binding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when the labeled block is left early it names exactly
    // the view that was not found.
    int id;
    // Each null check breaks out of this block, and reaching the return means every child exists.
    // Example: if img_icon2 is absent, the lookups for doidiem_notice_txt, gift_notice_txt and
    // img_icon1 succeed, id becomes R.id.img_icon2, and the remaining eleven lookups are skipped.
    missingId: {
      id = R.id.doidiem_notice_txt;
      TextView doidiemNoticeTxt = rootView.findViewById(id);
      if (doidiemNoticeTxt == null) {
        break missingId;
      }

      id = R.id.gift_notice_txt;
      TextView giftNoticeTxt = rootView.findViewById(id);
      if (giftNoticeTxt == null) {
        break missingId;
      }

      id = R.id.img_icon1;
      ImageView imgIcon1 = rootView.findViewById(id);
      if (imgIcon1 == null) {
        break missingId;
      }

      id = R.id.img_icon2;
      ImageView imgIcon2 = rootView.findViewById(id);
      if (imgIcon2 == null) {
        break missingId;
      }

      id = R.id.img_icon3;
      ImageView imgIcon3 = rootView.findViewById(id);
      if (imgIcon3 == null) {
        break missingId;
      }

      id = R.id.img_view_details;
      ImageView imgViewDetails = rootView.findViewById(id);
      if (imgViewDetails == null) {
        break missingId;
      }

      id = R.id.img_view_details2;
      ImageView imgViewDetails2 = rootView.findViewById(id);
      if (imgViewDetails2 == null) {
        break missingId;
      }

      id = R.id.img_view_details3;
      ImageView imgViewDetails3 = rootView.findViewById(id);
      if (imgViewDetails3 == null) {
        break missingId;
      }

      id = R.id.lienket_notice_txt;
      TextView lienketNoticeTxt = rootView.findViewById(id);
      if (lienketNoticeTxt == null) {
        break missingId;
      }

      id = R.id.more_rl_doidiem;
      RelativeLayout moreRlDoidiem = rootView.findViewById(id);
      if (moreRlDoidiem == null) {
        break missingId;
      }

      id = R.id.more_rl_gift;
      RelativeLayout moreRlGift = rootView.findViewById(id);
      if (moreRlGift == null) {
        break missingId;
      }

      id = R.id.more_rl_lienket;
      RelativeLayout moreRlLienket = rootView.findViewById(id);
      if (moreRlLienket == null) {
        break missingId;
      }

      id = R.id.recycler_uudai_doidiem;
      RecyclerView recyclerUudaiDoidiem = rootView.findViewById(id);
      if (recyclerUudaiDoidiem == null) {
        break missingId;
      }

      id = R.id.recycler_uudai_item;
      RecyclerView recyclerUudaiItem = rootView.findViewById(id);
      if (recyclerUudaiItem == null) {
        break missingId;
      }

      id = R.id.recycler_uudai_lienket;
      RecyclerView recyclerUudaiLienket = rootView.findViewById(id);
      if (recyclerUudaiLienket == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a NestedScrollView,
      // even when every child was found.
      return new FragmentVplusUudaiInfo2Binding((NestedScrollView) rootView, doidiemNoticeTxt,
          giftNoticeTxt, imgIcon1, imgIcon2, imgIcon3, imgViewDetails, imgViewDetails2,
          imgViewDetails3, lienketNoticeTxt, moreRlDoidiem, moreRlGift, moreRlLienket,
          recyclerUudaiDoidiem, recyclerUudaiItem, recyclerUudaiLienket);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; an id unknown to these resources would make it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
