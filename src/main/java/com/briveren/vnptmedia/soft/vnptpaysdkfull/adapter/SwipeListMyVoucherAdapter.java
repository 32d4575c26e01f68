/*
 * Shows the user's vouchers as rows with an image, title, expiry date and a count of days left,
 * plus a use button for active vouchers. Tapping that button copies the voucher into a GiftCard
 * stored in the static Constants.GIFT_CARD_SELECT. It then opens PromotionServiceFragmentV2 with
 * the voucher's service code. Views are looked up again on every bind, and the inflater is created
 * on the first bind.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionServiceFragmentV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SwipeListMyVoucherAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<MyVoucherDetail> myVoucherDetails;

	public SwipeListMyVoucherAdapter(Activity activity, List<MyVoucherDetail> myVoucherDetails) {
		this.activity = activity;
		this.myVoucherDetails = myVoucherDetails;
	}

	@Override
	public int getCount() {
		return myVoucherDetails.size();
	}

	@Override
	public Object getItem(int location) {
		return myVoucherDetails.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is fetched on first use and kept for later rows.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// New rows are inflated without a parent; a recycled row is reused as is, and every view
		// in it is rebound below.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_promotion_row, null);

		TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
		ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
		TextView tvCount = (TextView) convertView.findViewById(R.id.tvCount);
		ImageView ivCount = (ImageView) convertView.findViewById(R.id.ivCount);

		String url =  myVoucherDetails.get(position).getImage();

		// An image is loaded only for a non-null, non-empty URL, with the default voucher picture
		// as both placeholder and error image.
		if (url != null && !"".equalsIgnoreCase(myVoucherDetails.get(position).getImage())) {

			String imageUrl = myVoucherDetails.get(position).getImage();

			Glide.with(activity)
					.load(imageUrl)
					.placeholder(R.drawable.bkg_default_vouncher)
					.error(R.drawable.bkg_default_vouncher)
					.centerCrop()
					.fitCenter()
					.into(ivLogo);
		} else {
			// Clearing first cancels any load still running for the recycled view, so an earlier
			// row's image cannot later overwrite the default picture.
			Glide.with(activity).clear(ivLogo);
			ivLogo.setImageResource(R.drawable.bkg_default_vouncher);
		}

		tvTitle.setText(myVoucherDetails.get(position).getTitle());
		// The expiry date is expected as yyyy-MM-dd. On a parse failure the exception is logged,
		// date stays empty, and the days-left views are cleared for this row.
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

		String date = "";
		try{
			Date date1 = simpleDateFormat.parse(myVoucherDetails.get(position).getExpiredDate());
			// The parsed date is shown back in day/month/year order.
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
			date = simpleDateFormat1.format(date1);
			Calendar cal = Calendar.getInstance();
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(date1);
			// Both calendars are cut to midnight so the comparison and the difference count whole
			// calendar days, not the hours left today.
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal1.set(Calendar.HOUR_OF_DAY, 0);
			cal1.set(Calendar.MINUTE, 0);
			cal1.set(Calendar.SECOND, 0);
			cal1.set(Calendar.MILLISECOND, 0);
			// A date before today shows the expired label and icon; an expiry of today itself
			// falls into the else branch.
			if (cal1.getTimeInMillis() < cal.getTimeInMillis()) {
				// hết hạn
				tvCount.setText("Hết hạn");
				ivCount.setBackgroundResource(R.drawable.ic_hethan);
			} else {
				// Example: an expiry three days after today gives a difference of three days in
				// milliseconds, so toDays returns 3; an expiry of today gives 0.
				long diff = cal1.getTimeInMillis() - cal.getTimeInMillis();
				tvCount.setText(String.valueOf(TimeUnit.MILLISECONDS.toDays(diff)) + " ngày nữa");
				ivCount.setBackgroundResource(R.drawable.ic_ngay);
			}
		}catch (Exception e){
			PLog.e("DDTIEN", PLog.LogCategory.UI, " - exception = " + e.getMessage());
			tvCount.setText("");
			ivCount.setBackgroundResource(0);
		}
		// After a parse failure the date is still empty, so only the label prefix is shown.
		tvContent.setText("Hạn sử dụng: " + date);

		// Only a status equal to ACTIVE, ignoring case, gets the use button. Any other or null
		// status hides it, which also resets recycled rows that showed the button before.
		if(myVoucherDetails.get(position).getStatus() != null && myVoucherDetails.get(position).getStatus().equalsIgnoreCase("ACTIVE")){
			tvTime.setText("Sử dụng");
			tvTime.setVisibility(View.VISIBLE);
			tvTime.setClickable(true);
			tvTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    myVoucherDetails.get(position);
                    // The chosen voucher is written to a static field before navigation, so a
                    // reader of GIFT_CARD_SELECT sees the last voucher tapped; the title is passed
                    // in two argument positions.
                    Constants.GIFT_CARD_SELECT = new GiftCard(myVoucherDetails.get(position).getId(), "",
                            myVoucherDetails.get(position).getTitle(), 1, myVoucherDetails.get(position).getCreateDate(),
                            myVoucherDetails.get(position).getExpiredDate(), myVoucherDetails.get(position).getVoucherValueFixed(),
                            myVoucherDetails.get(position).getTitle(), myVoucherDetails.get(position).getDescription(),
                            myVoucherDetails.get(position).getVoucherValuePercent(), myVoucherDetails.get(position).getVoucherValueMax(), myVoucherDetails.get(position).getVoucherValue() );

                    Bundle bundle = new Bundle();
                    // The service code travels to the new fragment as its argument under the
                    // listServiceId key.
                    bundle.putString("listServiceId", myVoucherDetails.get(position).getServiceCode());
                    // The fragment replaces the fragment container and goes on the back stack, so
                    // Back returns to this list; the activity must be a FragmentActivity.
                    Fragment fragment = new PromotionServiceFragmentV2();
                    fragment.setArguments(bundle);
                    ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
				}
			});
		}else{
			tvTime.setVisibility(View.GONE);
			tvTime.setClickable(false);
		}
		return convertView;
	}
}
