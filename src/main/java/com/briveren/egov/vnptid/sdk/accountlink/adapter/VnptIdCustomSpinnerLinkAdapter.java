/*
 * Supplies the rows of a spinner that lists linkable services. Each row shows a service's name and
 * an icon that Glide loads from a fixed base URL joined with the service's icon path. The closed
 * spinner and its dropdown rows both go through getView, so they look the same. The row count and
 * contents come from the service list passed in, not from the ArrayAdapter's own storage, so that
 * list must be non-null and hold an item for every position.
 */
package com.briveren.egov.vnptid.sdk.accountlink.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdItemServiceAccountLink;

import java.util.List;

public class VnptIdCustomSpinnerLinkAdapter  extends ArrayAdapter<String> {
    List<VnptIdItemServiceAccountLink> listService;
    Context mContext;

    public VnptIdCustomSpinnerLinkAdapter(Context context, List<VnptIdItemServiceAccountLink> list) {
        // The base adapter gets only the row layout and no items, so getCount and getView below
        // must read from listService.
        super(context, R.layout.vnptid_item_authentication_header);
        this.listService = list;
        this.mContext = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown reuses the same row binding, so open and closed rows match.
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // This override is what sizes the spinner, because the super class holds no items. An
        // empty list gives a spinner with no rows.
        return listService.size();
    }

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public View getView(final int i, View view, @NonNull ViewGroup viewgroup) {
        ViewHolder mViewHolder = new ViewHolder();
        // A holder is built and stored in the view's tag only when a new row is inflated. A
        // recycled row gets its holder back from that tag, so both paths reach the text setup with
        // mName and mFlag already set.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.vnptid_item_authentication_header, viewgroup, false);
            mViewHolder.mFlag = view.findViewById(R.id.iv_avata_header);
            mViewHolder.mName = view.findViewById(R.id.txt_header_authent);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        // The default avatar shows while the icon loads and also when the load fails, for example
        // when getIcon gives a path the server does not have.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.vnptid_ic_avatar_icon)
                .error(R.drawable.vnptid_ic_avatar_icon);
        mViewHolder.mName.setText(listService.get(i).getName());
        Glide.with(mContext)
                .load("https://media.example/" + listService.get(i).getIcon())
                .apply(options)
                .into(mViewHolder.mFlag);
        return view;
    }

    private static class ViewHolder {
        ImageView mFlag;
        TextView mName;
    }
}
