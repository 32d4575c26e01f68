/*
 * Shows a grid of numbers taken from search results, one TextView per cell. getView reuses a
 * recycled cell through the holder stored in its tag, then writes the result's msisdn, passing
 * values that start with "84" through CommonUtils.removeCountryCode first.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.SearchKhoGiuSoNguyenSimModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.util.ArrayList;

public class GridViewKhoSoCoSanAdapter extends BaseAdapter {

    ArrayList<SearchKhoGiuSoNguyenSimModel.SearchKhoGiuSoNguyenSimResult> mListItem;
    Context mContext;

    public GridViewKhoSoCoSanAdapter(Context context, ArrayList<SearchKhoGiuSoNguyenSimModel.SearchKhoGiuSoNguyenSimResult> listItem) {
        mContext = context;
        mListItem = listItem;
    }

    @Override
    public int getCount() {
        return mListItem.size();
    }

    @Override
    public SearchKhoGiuSoNguyenSimModel.SearchKhoGiuSoNguyenSimResult getItem(int i) {
        return mListItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchKhoGiuSoNguyenSimModel.SearchKhoGiuSoNguyenSimResult item = mListItem.get(i);
        ItemKhoCoSanViewHolder holder = null;
        // A new cell is inflated only when no recycled view is offered. The holder is stored in
        // the view's tag so later binds skip findViewById.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_gridview_danh_sach_so, viewGroup, false);
            holder = new ItemKhoCoSanViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemKhoCoSanViewHolder) view.getTag();
        }

        // A null or empty msisdn sets no text, so a recycled cell keeps the number it showed
        // before.
        if (item.getMsisdn() != null && !item.getMsisdn().equals("")) {
            // Values starting with "84" are displayed as CommonUtils.removeCountryCode returns
            // them. Any other value is shown unchanged.
            if (item.getMsisdn().startsWith("84")) {
                holder.mTvNumber.setText(CommonUtils.removeCountryCode(item.getMsisdn()));
            } else {
                holder.mTvNumber.setText(item.getMsisdn());
            }
        }

        return view;
    }

    /**
     * Caches the number TextView of one cell so it is looked up only once per inflated view.
     */
    public static class ItemKhoCoSanViewHolder {
        TextView mTvNumber;

        public ItemKhoCoSanViewHolder(View view) {
            mTvNumber = view.findViewById(R.id.tvNumber);
        }
    }
}
