/*
 * Builds list rows for booked air tickets, each showing the route, departure date and time,
 * booking code, seat class, flight number, a checkout button and an airline logo. Each ticket
 * keeps its outbound flight as a JSON string, which getView parses with Gson on every bind,
 * reading only the first segment. City codes become display names through the airport map, loaded
 * once per adapter. Views are recycled through a holder stored in the row's tag, and the checkout
 * button hands that row's ticket to the listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.AirTicketService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.AirportsCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightMainAdapter extends ArrayAdapter<AirTicketService> {
    private List<AirTicketService> mList;
    private Context mContext;
    private OnItemCheckOut mListener;
    /**
     * Filled once when the adapter is built; a city code missing from it yields a null name.
     */
    private LinkedHashMap<String, String> airportsCode = AirportsCode.getAirports();

    public interface OnItemCheckOut{
        void onItemClick(AirTicketService item);
    }

    public BookingFlightMainAdapter(Context context, List<AirTicketService> list, OnItemCheckOut listener) {
        super(context, R.layout.flight_air_ticket_item, list);

        mList = list;
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, and getItem then returns null for any index.
        if (mList != null)
            return mList.size();
        return 0;
    }

    @Override
    public AirTicketService getItem(int i) {
        if (mList != null)
            return mList.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final AirTicketService item = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // Only a new view pays for the findViewById lookups; a recycled one takes its holder from
        // the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.flight_air_ticket_item, parent, false);

            viewHolder.fromPlace = (TextView) convertView.findViewById(R.id.departurePlace);
            viewHolder.toPlace = (TextView) convertView.findViewById(R.id.arrivalPlace);
            viewHolder.flightCompany = (ImageView) convertView.findViewById(R.id.flightCompany);
            viewHolder.bookingCode = (CustomTextView) convertView.findViewById(R.id.busTicketCode);
            viewHolder.departTime = (TextView) convertView.findViewById(R.id.time);
            viewHolder.ticketClass = (TextView) convertView.findViewById(R.id.seatType);
            viewHolder.flightNo = (TextView) convertView.findViewById(R.id.flightNo);
            viewHolder.checkoutButton = (Button) convertView.findViewById(R.id.checkoutButton);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is set on every bind, not once per view, so a recycled button reports the
        // ticket now shown rather than the one the view was first built for.
        viewHolder.checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(item);
            }
        });

        Gson gson = new Gson();
        // The JSON is parsed again on each bind. Every field read below comes from segment 0, so
        // later segments of a connecting flight are never shown.
        OutboundObject outboundObject = gson.fromJson(item.getOutBound(), OutboundObject.class);
        try {
            Date now;
            // The ticket's depart time is read as a plain year-month-day date; parse reads from
            // the start of the text and ignores anything after the date.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            now = formatter.parse(item.getDepartTime());

            // The clock time is the text between the 'T' and the last colon of the segment's
            // departure time, so "...T08:30:00" gives "08:30". It is appended after the date,
            // reformatted to day-month-year.
            viewHolder.departTime.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(now)) + " " +
                    (outboundObject.getSegments().get(0).getDepartureTime().substring(outboundObject.getSegments().get(0).getDepartureTime().indexOf("T")+1, outboundObject.getSegments().get(0).getDepartureTime().lastIndexOf(":"))));
        } catch (Exception e) {
            // A failure in parsing the date or cutting out the time only logs. The time label
            // keeps its previous text, and the rest of the row still binds.
            PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
        }

        viewHolder.fromPlace.setText(airportsCode.get(outboundObject.getSegments().get(0).getDeparture().getCityCode()));
        viewHolder.toPlace.setText(airportsCode.get(outboundObject.getSegments().get(0).getArrive().getCityCode()));
        viewHolder.bookingCode.setText(item.getBookingcode());
        viewHolder.ticketClass.setText(outboundObject.getSegments().get(0).getTicketClass());
        viewHolder.flightNo.setText(outboundObject.getSegments().get(0).getFlightNo());

        // The airline code picks the logo, case-insensitively. BL and JQ share one image, and
        // other codes clear the logo.
        if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VJ"))
            viewHolder.flightCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vj));
        else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("VN"))
            viewHolder.flightCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vietnamairlines));
        else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("BL") || outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("JQ"))
            viewHolder.flightCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jesstar));
        else if (outboundObject.getSegments().get(0).getAirline().equalsIgnoreCase("QH"))
            viewHolder.flightCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bammbo_icon));
        else
            viewHolder.flightCompany.setImageDrawable(null);

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Cached in each row's tag so that rebinding a recycled row skips the view lookups.
     */
    private static class ViewHolder {
        TextView fromPlace, toPlace, departTime, ticketClass, flightNo;
        CustomTextView bookingCode;
        ImageView flightCompany;
        Button checkoutButton;
    }

    private static final String TAG = BookingFlightMainAdapter.class.getName();
}
