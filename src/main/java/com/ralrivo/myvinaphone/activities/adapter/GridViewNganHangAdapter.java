/*
 * Shows a grid of bank logos with a tick on the selected one. hashMapSelected maps each position
 * to whether its tick is shown, and the constructor fills it with false for every index. getView
 * loads the logo from its URL through ImageUtils and shows or hides the tick from the map.
 * makeAllUnselect marks one position and clears the rest, and the grid shows the change at its
 * next redraw.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.ListBankModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GridViewNganHangAdapter extends BaseAdapter {

    ArrayList<ListBankModel> listItem;
    Context context;
    /**
     * Public, so other code can read or change the selection directly. Keys are list positions
     * 0..size-1.
     */
    public HashMap<Integer, Boolean> hashMapSelected;

    public GridViewNganHangAdapter(Context context, ArrayList<ListBankModel> listItem) {
        this.context = context;
        this.listItem = listItem;
        hashMapSelected = new HashMap<>();

        for (int i = 0; i < listItem.size(); i++) {
            hashMapSelected.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public ListBankModel getItem(int i) {
        return listItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListBankModel item = listItem.get(i);
        ItemBankViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_ngan_hang_gridview, viewGroup, false);
            holder = new ItemBankViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemBankViewHolder) view.getTag();
        }
        if (item.getImgUrl() != null) {
            ImageUtils.loadImageFromNetFit(context, item.getImgUrl(), holder.mIvBank);
        }

        // A position missing from the map leaves the tick as the recycled view had it.
        if (hashMapSelected != null && hashMapSelected.get(i) != null){
            if (hashMapSelected.get(i)) {
                holder.mIvTick.setVisibility(View.VISIBLE);
            } else {
                holder.mIvTick.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Sets key i to true, then walks keys 0..size-1 and sets all others to false. For example,
     * with four banks and i = 2, the map ends as 0:false, 1:false, 2:true, 3:false. If i was not
     * already a key, put adds it and the loop runs over the grown size.
     */
    public void makeAllUnselect(int i) {
        hashMapSelected.put(i, true);

        for (int j = 0; j < hashMapSelected.size(); j++) {
            if (j != i) {
                hashMapSelected.put(j, false);
            }
        }


    }

    public static class ItemBankViewHolder {
        ImageView mIvBank, mIvTick;

        public ItemBankViewHolder(View view) {
            mIvBank = view.findViewById(R.id.ivBankLogo);
            mIvTick = view.findViewById(R.id.ivTick);
        }
    }


}
