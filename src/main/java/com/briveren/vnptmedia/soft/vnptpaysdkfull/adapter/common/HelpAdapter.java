/*
 * Feeds a list with help rows built from a list of HelpItem, inflating item_help and filling an
 * icon, a title and either a description or a right arrow. The constructor stores the activity and
 * list, and each getView reads them; a null list makes the adapter report zero rows. The layout
 * inflater is fetched from the activity on first use and kept for later rows.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common.HelpItem;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class HelpAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater inflater;
    private ArrayList<HelpItem> mList;

    public HelpAdapter(Activity activity, ArrayList<HelpItem> mList) {
        this.mActivity = activity;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Without an activity there is no inflater and no resources, so no row view is produced.
        if (mActivity == null) return null;
        if (inflater == null)
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A recycled row from the list is reused as it is. Only a new row is inflated, and it is
        // inflated with no parent.
        if (convertView == null) {
            if (inflater != null)
                convertView = inflater.inflate(R.layout.item_help, null);
        }

        ImageView helpIcon = convertView.findViewById(R.id.helpIcon);
        ImageView ivRight = convertView.findViewById(R.id.arrowRight );
        CustomTextView helpTitle = convertView.findViewById(R.id.helpTitle);
        CustomTextView helpDesc = convertView.findViewById(R.id.helpDesc);

        if (mList != null) {
            HelpItem item = mList.get(position);
            if(item != null) {
                // A drawable id of -1 marks an item with no icon. Hiding the icon, rather than
                // skipping it, stops a recycled row from showing an earlier row's image.
                if (item.getDrawable() == -1) {
                    helpIcon.setVisibility(View.GONE);
                } else {
                    helpIcon.setImageDrawable(mActivity.getResources().getDrawable(item.getDrawable()));
                    helpIcon.setVisibility(View.VISIBLE);
                }

                // Setting an empty string instead of leaving the view alone clears text left
                // behind on a recycled row.
                if (item.getTitle() != null && !item.getTitle().equals("")) {
                    helpTitle.setText(item.getTitle());
                } else {
                    helpTitle.setText("");
                }

                // The description and the arrow are exclusive. A non-empty description is shown
                // and the arrow hidden, while a null or empty one hides the text and shows the
                // arrow.
                if (item.getDesc() != null && !item.getDesc().equals("")) {
                    helpDesc.setVisibility(View.VISIBLE);
                    helpDesc.setText(item.getDesc());
                    ivRight.setVisibility(View.GONE);
                } else {
                    helpDesc.setVisibility(View.GONE);
                    ivRight.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }
}
