/*
 * Draws one usage bar per chart item, with a title, a remain/total/unit caption and a filled bar
 * sized to remain over total. The filled width can only be computed after the background view has
 * been measured, so each bind schedules a one-shot layout listener to do it.
 */
package com.ralrivo.myvinaphone.activities.adapter.homebundle;

import android.util.TypedValue;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.homebundle.HomeComboChart;
import com.ralrivo.myvinaphone.databinding.ItemHomebundleHomecomboChartBinding;

import java.util.List;

public class HomeComboChartAdapter extends BaseQuickAdapter<HomeComboChart, BaseViewHolder> {
  /**
   * Shared by all rows and overwritten on every layout callback, so it only holds the width from
   * the most recent row measured.
   */
  private int widthBackGround;

  public HomeComboChartAdapter(List<HomeComboChart> data) {
    super(R.layout.item_homebundle_homecombo_chart, data);
  }

  private ItemHomebundleHomecomboChartBinding binding;

  @Override
  protected void convert(BaseViewHolder helper, HomeComboChart item) {
    final ItemHomebundleHomecomboChartBinding binding = ItemHomebundleHomecomboChartBinding.bind(helper.itemView);
    binding.tvTitle.setText(item.getTitle());
    // The regex cuts at the first dot, so a remain of "12.75" is shown as "12". The bar below
    // still uses the full value.
    String remain = item.getRemain().replaceAll("\\..*", "");
    binding.tvContent.setText(String.format(mContext.getString(R.string.tv_remain_and_total), remain, item.getTotal(), item.getUnit()));
    binding.viewBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removing the listener first makes it run once per bind instead of on every later layout
        // pass.
        binding.viewBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        widthBackGround = binding.viewBackground.getMeasuredWidth();
        float widthProgress = 0;
        // For example, a 300 px background with remain 30 and total 120 gives 75 px. A remain
        // above total fills the whole width.
        if (Float.parseFloat(item.getRemain()) <= Float.parseFloat(item.getTotal())) {
          widthProgress = (widthBackGround * Float.parseFloat(item.getRemain())) / Float.parseFloat(item.getTotal());
        } else widthProgress = widthBackGround;

        // This is 3 dp converted to pixels and subtracted once for each side. A 75 px fill at 2x
        // density becomes 75 - 12 = 63 px.
        float paddingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics());
        binding.viewData.getLayoutParams().width = (int) (widthProgress - 2 * paddingWidth);
        binding.viewData.requestLayout();
      }
    });
  }
}
