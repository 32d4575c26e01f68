/*
 * Shows notifications as rows with a title, content, a formatted time and alternating backgrounds.
 * An arrow marks rows that carry raw data. Every view is looked up and rebound on each call, so
 * recycled rows carry no text, background or arrow state over from the row they showed before.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.Notification;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SwipeListNotificationAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<Notification> notificationList;

	public SwipeListNotificationAdapter(Activity activity, List<Notification> notificationList) {
		this.activity = activity;
		this.notificationList = notificationList;
	}

	@Override
	public int getCount() {
		return notificationList.size();
	}

	@Override
	public Object getItem(int location) {
		return notificationList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_notification_row, null);

		UIV3TextView tvTitle = convertView.findViewById(R.id.tvTitle);
		UIV3TextView tvContent = convertView.findViewById(R.id.tvContent);
		UIV3TextView tvTime = convertView.findViewById(R.id.tvTime);
		ImageView ivLogo = convertView.findViewById(R.id.ivLogo);
		ImageView arrowIres =  convertView.findViewById(R.id.arrow);
		LinearLayout lnRow =  convertView.findViewById(R.id.lnRow);
		tvTitle.setText(notificationList.get(position).getTitle());
		tvContent.setText(notificationList.get(position).getContent());
		String createdDate = notificationList.get(position).getCreatedDate();

		// The created date is expected as a date part and a time part separated by a space, and
		// the time part needs at least five characters, otherwise the index or substring throws.
		// Example: a time part of 08:30:15 shows as 08:30, then a dash and the date part
		// unchanged.
		if(createdDate != null && !createdDate.equalsIgnoreCase("")){
			String[] list = createdDate.trim().split(" ");
			tvTime.setText(list[1].substring(0, 5) + " - "
					+ list[0]);
		}else {
			tvTime.setText("");
		}

		// Even positions get the shadow background and odd positions the neutral one, giving
		// alternating stripes.
		if(position % 2 == 0) {
			lnRow.setBackground(activity.getDrawable(R.drawable.uiv3_drop_shadow));
		}else {
			lnRow.setBackground(activity.getDrawable(R.drawable.custom_bg_neutral_200));
		}



		// The arrow is hidden when raw data is null or empty and shown otherwise, so recycled rows
		// always get the visibility for their own item.
		if(notificationList.get(position).getRawData() == null || "".equalsIgnoreCase(notificationList.get(position).getRawData())) {
			arrowIres.setVisibility(View.GONE);
		}
		else {
			arrowIres.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
