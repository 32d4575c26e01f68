/*
 * Fetches the add-on services for a flight booking in the background, then passes them to an
 * AddonServiceCompleted listener or explains the failure in a dialog. The progress dialog is built
 * in the constructor, shown in onPreExecute and hidden in onCancelled or onPostExecute.
 * doInBackground returns the raw reply from FlightServiceCommon. onPostExecute parses that reply
 * with Jackson into GetAddonServiceFlyNowResponse and branches on the response code and on the
 * depart and return add-on lists. The listener gets null for a parsed reply whose code is not
 * "101", and it gets the data object when at least one list has entries.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.AddonServiceCompleted;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddonServiceFlyNowRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddonServiceFlyNowResponse;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GetAddonServiceTask extends AsyncTask<String, String, String> {

    private GetAddonServiceFlyNowRequest mGetAddonRequest;
    private AwesomeProgressDialog pDialog;
    private Context mContext;
    private AddonServiceCompleted mListener;
    private String mPerson;

    /**
     * The progress dialog is created here, so the context must already be able to host a dialog
     * when the task is constructed, not only when it executes.
     */
    public GetAddonServiceTask(Context context, GetAddonServiceFlyNowRequest mGetAddonRequest, String person, AddonServiceCompleted listener) {
        this.mContext = context;
        pDialog = new AwesomeProgressDialog(mContext);
        this.mGetAddonRequest = mGetAddonRequest;
        this.mPerson = person;
        this.mListener = listener;
    }

    @Override
    protected String doInBackground(String... strings) {
        String kq = FlightServiceCommon.getAddonServiceRequestFlight(mGetAddonRequest);
        // String.valueOf turns a null reply into the text "null" for the log call.
        Log.e("------OUT", String.valueOf(kq));
        return kq;
    }

    @Override
    protected void onCancelled() {
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(String s) {
        pDialog.hide();
        // A null or empty reply fails here. The single & still evaluates both sides, which does
        // not throw because "".equalsIgnoreCase(null) is false.
        boolean check = s != null & !"".equalsIgnoreCase(s);
        if (!check) {
            new AwesomeErrorDialog(mContext)
                    .setButtonText(mContext.getString(R.string.dialog_ok_button))
                    .setTitle("Thông Báo")
                    .setMessage("Không thể đặt thêm hành lý trên chuyến bay")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();
            return;
        }

        ObjectMapper mapper = new ObjectMapper();
        GetAddonServiceFlyNowResponse addonServiceFlyNowResponse = null;
        try {
            // Jackson reports parse failures as IOExceptions, which are only logged, leaving the
            // response null for the check below.
            addonServiceFlyNowResponse = mapper.readValue(s, GetAddonServiceFlyNowResponse.class);

        } catch (IOException e) {
            Log.e("-----LOI: ", e.getMessage());
        }

        if (addonServiceFlyNowResponse == null) {
            new AwesomeErrorDialog(mContext)
                    .setButtonText(mContext.getString(R.string.dialog_ok_button))
                    .setTitle("Thông Báo")
                    .setMessage("Không tìm thấy dữ liệu")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();

            return;
        }

        // A code other than "101" does not open a dialog here. Instead, the listener is called
        // with null and the method returns.
        if (!addonServiceFlyNowResponse.getResponseCode().equalsIgnoreCase("101")) {
            if (mListener != null)
                mListener.onTaskCompleted(null);
            return;
        }

        if (addonServiceFlyNowResponse.getData() != null) {
            // Both lists must be non-null and at least one must be non-empty. For example, two
            // departure add-ons with an empty return list pass, while a null return list fails
            // even if departures exist.
            if (addonServiceFlyNowResponse.getData().getReturnAddons() != null && addonServiceFlyNowResponse.getData().getDepartAddons() != null && (addonServiceFlyNowResponse.getData().getReturnAddons().size() > 0 || addonServiceFlyNowResponse.getData().getDepartAddons().size() > 0)) {
                if (mListener != null)
                    mListener.onTaskCompleted(addonServiceFlyNowResponse.getData());
                return;
            } else {
                new AwesomeErrorDialog(mContext)
                        .setButtonText(mContext.getString(R.string.dialog_ok_button))
                        .setTitle("Thông Báo")
                        .setMessage("Không thể đặt thêm hành lý trên chuyến bay này.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
                return;
            }
        }
        {
            new AwesomeErrorDialog(mContext)
                    .setButtonText(mContext.getString(R.string.dialog_ok_button))
                    .setTitle("Thông Báo")
                    .setMessage("Không thể đặt thêm hành lý trên chuyến bay.")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();
            return;
        }
    }

    @Override
    protected void onPreExecute() {

        // Shows the same dialog instance made in the constructor, which onPostExecute or
        // onCancelled later hides.
        pDialog.show();

        super.onPreExecute();
    }


}
