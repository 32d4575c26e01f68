/*
 * Shows one comparison row per CompareModel, filling a title and a left and right value in the
 * item_datapackage_compare layout.
 */
package com.ralrivo.myvinaphone.activities.adapter.datapackage;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.datapackage.CompareModel;

import java.util.List;

public class PackageCompareAdapter extends BaseQuickAdapter<CompareModel, BaseViewHolder> {

    @BindView(R.id.tvTitle)
    TextView mTitle;

    @BindView(R.id.tvLeftItem)
    TextView mLeftItem;

    @BindView(R.id.tvRightItem)
    TextView mRightItem;

    public PackageCompareAdapter(List<CompareModel> data) {
        super(R.layout.item_datapackage_compare, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompareModel item) {

        // Must run before the setText calls: it points the adapter-wide view fields at this row's
        // views, so those fields refer to the current row only during this call.
        ButterKnife.bind(this, helper.itemView);

        mTitle.setText(item.getTitle());
        mLeftItem.setText(item.getLeftItem());
        mRightItem.setText(item.getRightItem());
    }
}
