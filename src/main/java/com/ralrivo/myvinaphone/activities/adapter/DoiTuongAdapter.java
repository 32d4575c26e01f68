/*
 * Spinner adapter that shows the name of each DoiTuong result. The closed spinner uses
 * item_basic_layout and the open drop-down list uses item_basic. Both layouts reuse a passed-in
 * view when one is given and fill the TextView with id text.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.DoiTuongModel;

import java.util.ArrayList;

public class DoiTuongAdapter extends BaseAdapter implements SpinnerAdapter {

	private ArrayList<DoiTuongModel.DoiTuongResultModel> lstDoiTuong;
	private LayoutInflater inflater;
	private Context context;

	public DoiTuongAdapter(ArrayList<DoiTuongModel.DoiTuongResultModel> lstDoiTuong, Context context) {
		super();
		this.lstDoiTuong = lstDoiTuong;
		this.context = context;
		// The inflater is obtained once here and shared by both view methods.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.lstDoiTuong.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.lstDoiTuong.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the item id.
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null root, the layout's root layout_* attributes are not applied; the spinner
			// supplies its own layout params.
			convertView = inflater.inflate(R.layout.item_basic_layout, null);
		}

		TextView names = (TextView) convertView.findViewById(R.id.text);
		names.setText(lstDoiTuong.get(position).getName());

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The drop-down row uses a different layout from the closed view but must also contain
			// a TextView with id text.
			convertView = inflater.inflate(R.layout.item_basic, null);
		}

		TextView names = (TextView) convertView.findViewById(R.id.text);
		names.setText(lstDoiTuong.get(position).getName());

		return convertView;
	}

}
