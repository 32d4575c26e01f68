/*
 * Shows bus route search results in a ListView. Each row shows the company, the departure time and
 * a computed arrival time, the fare, the from and to place names, and the vehicle type. A buy
 * button passes the row's Datum to a BuyItNowListener. getView inflates a new row on every call
 * and ignores convertView. setList refills the list the adapter was built with, in place, so the
 * caller's list changes too.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.TvServiceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.Datum;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingBusSearchRouteAdapter extends ArrayAdapter<Datum> {
    private static final String TAG = TvServiceAdapter.class.getName();

    private List<Datum> mList;
    private Context mContext;
    /**
     * Overwritten on each getView call, so it refers only to the holder of the most recently built
     * row.
     */
    private ViewHolder viewHolder;
    private BuyItNowListener mListener;

    public BookingBusSearchRouteAdapter(Context context, List<Datum> searchRouteList, BuyItNowListener listener) {
        super(context, R.layout.booking_bus_route_item, searchRouteList);
        this.mList = searchRouteList;
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Datum getItem(int i) {
        return mList != null ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<Datum> getSearchRouteList() {
        return mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Datum item = getItem(position);
        // A new holder and a new inflated view are made on every call; no row view is reused.
        viewHolder = new ViewHolder();

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.booking_bus_route_item, parent, false);

        viewHolder.busCompanyName = itemView.findViewById(R.id.busCompanyName);
        viewHolder.departTime = itemView.findViewById(R.id.departureTime);
        viewHolder.arriveTime = itemView.findViewById(R.id.arriveTime);
        viewHolder.fromAndToPlace = itemView.findViewById(R.id.fromAndToPlace);
        viewHolder.busPriceTicket = itemView.findViewById(R.id.busPriceTicket);
        viewHolder.busType = itemView.findViewById(R.id.busType);
        viewHolder.buyItNow = itemView.findViewById(R.id.buyItNow);

        viewHolder.busCompanyName.setText(item.getCompany().getName());
        // Only the first departure time is used; the route must have at least one, or get(0)
        // throws.
        viewHolder.departTime.setText(item.getRoute().getDepartureTimes().get(0).getDepartureTime());
        // The arrival time comes from Utility.getFromToTime, given the first departure's time,
        // hour and minute and the route duration.
        String arriveTime = Utility.getFromToTime(item.getRoute().getDepartureTimes().get(0).getDepartureTime(),
                item.getRoute().getDepartureTimes().get(0).getHour(),
                item.getRoute().getDepartureTimes().get(0).getMinute(),
                item.getRoute().getDuration());
        viewHolder.arriveTime.setText(arriveTime);
        // e.g. an original fare of 350000 is shown as "350,000đ", with the default locale's
        // grouping separator.
        DecimalFormat myFormatter = new DecimalFormat("###,###");
        String strFormat = myFormatter.format(item.getRoute().getFare().getOriginal());
        viewHolder.busPriceTicket.setText(strFormat + "đ");
        // The from and to place names are filled into the from_and_to_bus_place format string.
        viewHolder.fromAndToPlace.setText(mContext.getResources().getString(R.string.from_and_to_bus_place,
                item.getRoute().getFrom().getName(),
                item.getRoute().getTo().getName()));
        viewHolder.busType.setText(mContext.getResources().getString(R.string.bus_type,
                (item.getRoute().getVehicleType())));

        itemView.setTag(viewHolder);

        // The listener captures this row's final item, so the click reports the Datum of the row
        // whose button was tapped.
        viewHolder.buyItNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
                PLog.d(TAG, PLog.LogCategory.UI, " - buyItNow");
            }
        });

        return itemView;
    }

    private static class ViewHolder {
        private TextView busCompanyName;
        private TextView departTime;
        private TextView arriveTime;
        private TextView fromAndToPlace;
        private TextView busPriceTicket;
        private TextView busType;
        private ImageView buyItNow;
    }

    /**
     * Empties and refills the existing list object without notifying the adapter; with a null list
     * it does nothing.
     */
    public void setList(List<Datum> list) {
        if (mList == null) return;
        mList.clear();
        mList.addAll(list);
    }

    public interface BuyItNowListener {
        void onItemClick(Datum item);
    }
}
