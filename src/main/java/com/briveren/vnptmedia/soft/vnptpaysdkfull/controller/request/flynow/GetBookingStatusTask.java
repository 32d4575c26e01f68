/*
 * Fetches a booking's status on a worker thread and returns it as the task result, parsed by
 * Jackson into GetBookingStatusResponse. doInBackground yields null when the reply is null, empty
 * or fails to parse. No dialog or listener is involved, and onPostExecute and onCancelled only
 * clear the stored request.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow;

import android.os.AsyncTask;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusResponse;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class GetBookingStatusTask extends AsyncTask<String, String, GetBookingStatusResponse> {

    private GetBookingStatusRequest mGetBookingStatusRequest;

    public GetBookingStatusTask(GetBookingStatusRequest getBookingStatusRequest) {
        this.mGetBookingStatusRequest = getBookingStatusRequest;
    }

    @Override
    protected GetBookingStatusResponse doInBackground(String... strings) {
        String kq = FlightServiceCommon.getBookingStatus(mGetBookingStatusRequest);
        Log.e("------OUT", String.valueOf(kq));

        GetBookingStatusResponse bookingStatusResponse = null;

        // The non-short-circuit & does not throw on a null reply because "".equalsIgnoreCase(null)
        // returns false, so both null and empty return null.
        boolean check = kq != null & !"".equalsIgnoreCase(kq);
        if (!check) {
            return bookingStatusResponse;
        }

        ObjectMapper mapper = new ObjectMapper();
        try {
            bookingStatusResponse = mapper.readValue(kq, GetBookingStatusResponse.class);

            Log.e("---Resonse: ", bookingStatusResponse.toString());
        } catch (IOException e) {
            Log.e("-----LOI: ", e.getMessage());
        }

        return bookingStatusResponse;
    }

    @Override
    protected void onCancelled() {

        // Drops the reference to the request once the task ends, whether it was cancelled or
        // completed.
        this.mGetBookingStatusRequest = null;
    }

    @Override
    protected void onPostExecute(GetBookingStatusResponse getBookingStatusResponse) {

        this.mGetBookingStatusRequest = null;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }


}
