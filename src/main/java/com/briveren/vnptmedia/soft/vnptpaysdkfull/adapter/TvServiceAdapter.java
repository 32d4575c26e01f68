/*
 * Lists TV services with a name and icon, and opens TvServiceDetailActivity for the tapped
 * service. The adapter itself is the click listener for every row. getView stores each row's
 * position in the tags of its two clickable views. onClick reads that tag back to find the tapped
 * item and passes it to the activity as the tvServiceItem extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TvServiceAdapter extends ArrayAdapter<TvServiceItem> implements View.OnClickListener {
    private Context mContext;
    private List<TvServiceItem> mTvServiceList;
    private FragmentManager mFragmentManager;

    public TvServiceAdapter(@NonNull Context context, List<TvServiceItem> tvServiceList, FragmentManager fragmentManager) {
        super(context, R.layout.tv_service_item, tvServiceList);
        mContext = context;
        mTvServiceList = tvServiceList;
        mFragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem then returns null.
        if(mTvServiceList != null) {
            return mTvServiceList.size();
        }
        return 0;
    }

    @Override
    public TvServiceItem getItem(int position) {
        if(mTvServiceList != null) {
            return mTvServiceList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TvServiceItem tvServiceItem = getItem(position);
        ViewHolder viewHolder;
        // Child views are looked up once per inflated row and cached in the row's tag.
        if( convertView== null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.tv_service_item,parent,false);
            viewHolder.tvServiceName = convertView.findViewById(R.id.tv_service_name);
            viewHolder.tvServiceIcon = convertView.findViewById(R.id.tv_service_icon);
            viewHolder.tvServiceDetail = convertView.findViewById(R.id.tv_service_detail);
            viewHolder.itemLayout = convertView.findViewById(R.id.itemLayout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (TvServiceAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.tvServiceName.setText(tvServiceItem.getName());
        // The item's getDrawable returns a drawable resource id, which is resolved into an image
        // here.
        viewHolder.tvServiceIcon.setImageDrawable(mContext.getResources().getDrawable(tvServiceItem.getDrawable()));

        // Tags are set again on every bind so a recycled row reports its current position, not the
        // one it was first created for.
        viewHolder.tvServiceDetail.setOnClickListener(this);
        viewHolder.tvServiceDetail.setTag(position);

        viewHolder.itemLayout.setOnClickListener(this);
        viewHolder.itemLayout.setTag(position);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on views whose tag getView has set to a position, so
        // the tag always holds an Integer.
        int position = (Integer) v.getTag();
        TvServiceItem tvServiceItem = getItem(position);

        // Both the detail icon and the whole row lead to the same screen.
        if (v.getId() == R.id.tv_service_detail || v.getId() == R.id.itemLayout) {
            Intent i = new Intent();
            i.setClass(mContext, TvServiceDetailActivity.class);
            // The item travels as an Intent extra, so TvServiceItem must be Parcelable or
            // Serializable for this call to compile.
            i.putExtra("tvServiceItem", tvServiceItem);
            mContext.startActivity(i);
        }
    }

    private static class ViewHolder {
        TextView tvServiceName;
        ImageView tvServiceIcon;
        ImageView tvServiceDetail;
        RelativeLayout itemLayout;
    }
}
