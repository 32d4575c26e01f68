/*
 * Holds typed references to the views of the fragment_news_detail layout under a RelativeLayout
 * root: two image buttons, two plain views, a detail image, content and title text views, an icon
 * row and a NestedScrollView. Both inflate methods funnel into bind, which resolves all ten views
 * by ID in a fixed order and throws on the first one absent. A returned binding therefore never
 * carries a missing view.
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
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDetailCancel;

  @NonNull
  public final ImageView btnShare;

  /**
   * Typed as plain View, so the binding puts no type requirement on the element behind ic_gift;
   * the same holds for icTinTuc.
   */
  @NonNull
  public final View icGift;

  @NonNull
  public final View icTinTuc;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final TextView mDetailContent;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDetailSubTitle;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * Reached only from bind, once all ten lookups have succeeded.
   */
  private FragmentNewsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnDetailCancel, @NonNull ImageView btnShare, @NonNull View icGift,
      @NonNull View icTinTuc, @NonNull ImageView ivDetail, @NonNull TextView mDetailContent,
      @NonNull RelativeLayout rlIcon, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDetailSubTitle, @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.btnDetailCancel = btnDetailCancel;
    this.btnShare = btnShare;
    this.icGift = icGift;
    this.icTinTuc = icTinTuc;
    this.ivDetail = ivDetail;
    this.mDetailContent = mDetailContent;
    this.rlIcon = rlIcon;
    this.scrollView = scrollView;
    this.tvDetailSubTitle = tvDetailSubTitle;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. Attaching is done here
    // only when asked, and then a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.btnDetailCancel;
      ImageView btnDetailCancel = rootView.findViewById(R.id.btnDetailCancel);
      if (btnDetailCancel == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = rootView.findViewById(R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      // The layout IDs here are ic_gift and ic_tinTuc, while the fields drop the underscores. A
      // rename in the layout must match these R.id names, not the field names.
      id = R.id.ic_gift;
      View icGift = rootView.findViewById(R.id.ic_gift);
      if (icGift == null) {
        break missingId;
      }

      id = R.id.ic_tinTuc;
      View icTinTuc = rootView.findViewById(R.id.ic_tinTuc);
      if (icTinTuc == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(R.id.ivDetail);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.mDetailContent;
      TextView mDetailContent = rootView.findViewById(R.id.mDetailContent);
      if (mDetailContent == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      RelativeLayout rlIcon = rootView.findViewById(R.id.rlIcon);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDetailSubTitle;
      TextView tvDetailSubTitle = rootView.findViewById(R.id.tvDetailSubTitle);
      if (tvDetailSubTitle == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = rootView.findViewById(R.id.tvDetailTitle);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout fails with
      // ClassCastException after all lookups have passed.
      return new FragmentNewsDetailBinding((RelativeLayout) rootView, btnDetailCancel, btnShare,
          icGift, icTinTuc, ivDetail, mDetailContent, rlIcon, scrollView, tvDetailSubTitle,
          tvDetailTitle);
    }
    // id is left at the failed lookup, for example R.id.scrollView, so the message carries that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
