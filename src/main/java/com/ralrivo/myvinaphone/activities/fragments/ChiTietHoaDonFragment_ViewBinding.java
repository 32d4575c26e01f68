/*
 * Binds the invoice detail screen's lists, price views, header and bottom section into the
 * fragment and routes back-icon clicks to onClickBack; unbind reverses this. Each lookup in the
 * constructor throws if the id is missing from source or the view has another type. A binding can
 * be unbound only once.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class ChiTietHoaDonFragment_ViewBinding implements Unbinder {
  private ChiTietHoaDonFragment target;

  /**
   * Held so unbind can remove the click listener it set on the back icon.
   */
  private View backView;

  public ChiTietHoaDonFragment_ViewBinding(final ChiTietHoaDonFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.lyResultMobile = Utils.findRequiredViewAsType(source, R.id.lyResultMobile, "field 'lyResultMobile'", LinearLayout.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPriceTitle'", TextView.class);
    target.mTvPriceTitle3 = Utils.findRequiredViewAsType(source, R.id.tvPrice3, "field 'mTvPriceTitle3'", TextView.class);
    target.mTvVAT = Utils.findRequiredViewAsType(source, R.id.tvPriceVAT, "field 'mTvVAT'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'mTvPrice2'", TextView.class);
    // The back icon is looked up once as a plain View, cast for the field and reused as the click
    // target.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Debouncing ignores a repeat click until the first has been handled, so a quick double tap
    // runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvPriceFinal = Utils.findRequiredViewAsType(source, R.id.tvPriceFinal, "field 'mTvPriceFinal'", TextView.class);
    target.mTvCustomerId = Utils.findRequiredViewAsType(source, R.id.tvCustomerId, "field 'mTvCustomerId'", TextView.class);
    target.mLnBottom = Utils.findRequiredViewAsType(source, R.id.lnBottom, "field 'mLnBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChiTietHoaDonFragment target = this.target;
    // A second unbind reaches this check because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.mRecyclerView = null;
    target.lyResultMobile = null;
    target.mRecyclerView2 = null;
    target.mTvPriceTitle = null;
    target.mTvPriceTitle3 = null;
    target.mTvVAT = null;
    target.mTvPrice2 = null;
    target.mIvBack = null;
    target.mTvTitleToolbar = null;
    target.mTvPriceFinal = null;
    target.mTvCustomerId = null;
    target.mLnBottom = null;

    // Detaching the listener releases its reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
