/*
 * Places a flight hold order off the main thread, then turns the raw reply into either a callback
 * or an error dialog. onPreExecute shows a progress dialog. doInBackground hands the stored
 * request to FlightServiceCommon and returns the reply text. onPostExecute hides the dialog,
 * parses the text as JSON into CreateOrderResponse and picks the outcome. The listener hears only
 * of a reply whose code is "101" and whose data carries a non-empty hold id; every other path ends
 * in an AwesomeErrorDialog or, with no listener, shows nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class CreateOrderTask extends AsyncTask<String, String, String> {

    private static final String TAG = CreateOrderTask.class.getName();
    private final CreateOrderRequest mCreateOrderRequest;
    private AwesomeProgressDialog pDialog;
    private Context mContext;
    private CreateOrderComplete mListener;

    /**
     * Callback for a successful hold; onComplete receives a parsed response whose data is non-null
     * and whose hold id is non-empty.
     */
    public interface CreateOrderComplete {
        void onComplete(CreateOrderResponse createOrderResponse);
    }

    /**
     * The context backs every dialog and string lookup in this task. The listener may be null, in
     * which case a successful hold shows nothing at all.
     */
    public CreateOrderTask(CreateOrderRequest mCreateOrderRequest, Context mContext, CreateOrderComplete listener) {
        this.mCreateOrderRequest = mCreateOrderRequest;
        this.mContext = mContext;
        this.mListener = listener;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Runs on a worker thread; the varargs passed to execute are ignored, so the request comes
        // only from the constructor.
        String kq = FlightServiceCommon.createOrderRequestFlight(mCreateOrderRequest);
        Log.e("------OUT", kq);
        return kq;
    }

    @Override
    protected void onCancelled() {
        // Hides the progress dialog created in onPreExecute so that a cancelled call does not
        // leave it on screen.
        pDialog.hide();
    }

    @Override
    protected void onPostExecute(String s) {
        pDialog.hide();
        // A null or empty reply fails this check. The single & evaluates both sides, which does
        // not throw on null because "".equalsIgnoreCase(null) returns false.
        boolean check = s != null & !"".equalsIgnoreCase(s);
        if (!check) {
            new AwesomeErrorDialog(mContext)
                    .setButtonText(mContext.getString(R.string.dialog_ok_button))
                    .setTitle("Thông Báo")
                    .setMessage("Không thể đặt mã giữ chỗ cho chuyến bay. Vui lòng thử lại.")
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    })
                    .show();
            return;
        }
        CreateOrderResponse createOrderResponse = null;
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Malformed text makes Gson throw, and the exception is only logged, leaving the
            // response null for the check below.
            createOrderResponse = new Gson().fromJson(s, CreateOrderResponse.class);

        } catch (Exception ex) {
            PLog.e(TAG, PLog.LogCategory.UI, "-----LOI: " + ex.getMessage());
        }

        if (createOrderResponse == null) {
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

        // Code "101" is the only code handled as a reply with usable data. For example, code "101"
        // with hold id "H1" reaches the listener, while code "101" with an empty hold id shows the
        // reply's description.
        if (createOrderResponse.getResponseCode() != null && createOrderResponse.getResponseCode().equalsIgnoreCase("101")) {
            if (createOrderResponse.getData() != null) {
                // A missing or empty hold id is treated as a failed hold even though the code
                // matched.
                if (createOrderResponse.getData().getHoldId() == null || createOrderResponse.getData().getHoldId().equalsIgnoreCase("")) {
                    String msg = "";
                    if (createOrderResponse.getResponseCode() != null && createOrderResponse.getResponseCode().equals("100")) {
                        msg = "Giữ chỗ không thành công.\nXin bạn vui lòng thử lại";
                    } else {
                        msg = createOrderResponse.getDescription();
                    }

                    new AwesomeErrorDialog(mContext)
                            .setButtonText(mContext.getString(R.string.dialog_ok_button))
                            .setTitle("Thông Báo")
                            .setMessage(msg)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .show();
                } else if (mListener != null){
                    mListener.onComplete(createOrderResponse);
                }
                return;
            }
            {
                new AwesomeErrorDialog(mContext)
                        .setButtonText(mContext.getString(R.string.dialog_ok_button))
                        .setTitle("Thông Báo")
                        .setMessage("Không thể đặt mã giữ chỗ cho chuyến bay. Vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
                return;
            }
        }
        // Any code other than "101" lands here. The message is looked up in
        // Constants.ERRORS_FLYNOW, keyed by that code, and a fixed text is used when the map has
        // no entry.
        new AwesomeErrorDialog(mContext)
                .setButtonText(mContext.getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setMessage(Constants.ERRORS_FLYNOW.get(createOrderResponse.getResponseCode()) != null ? Constants.ERRORS_FLYNOW.get(createOrderResponse.getResponseCode()) : "Không thể đặt mã giữ chỗ cho chuyến bay. Vui lòng thử lại.")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .show();
    }

    @Override
    protected void onPreExecute() {
        // Built here, on the main thread, just before the worker starts, so the field is set
        // before onCancelled or onPostExecute can use it.
        pDialog = new AwesomeProgressDialog(mContext);
        pDialog.show();
        super.onPreExecute();
    }
}
