/*
 * Screen where the user types a flight booking code and, on Continue, runs two server calls in
 * sequence: a get_add_info request that returns a hold id and transaction id, then a
 * booking-status request built from them. GetAddInfoFlyNowTask makes the first call on a worker
 * thread. Its onPostExecute parses the reply with Jackson, stores the ids, executes
 * GetBookingStatusTask and waits for its result before deciding what to do. Only hold status 3
 * moves on, replacing this screen with PaymentMethodFragmentSelection and passing the amount, ids
 * and any locally stored flight details in a Bundle; every other outcome ends in an error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.GetBookingStatusTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.AirTicketService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightAddNewTicketFragment extends Fragment {
    private static final String TAG = BookingFlightAddNewTicketFragment.class.getName();
    /**
     * Set when Continue starts a lookup and reset to null in onPostExecute and onCancelled.
     */
    private GetAddInfoFlyNowTask mGetAddInfoFlyNowTask = null;
    private GetBookingStatusTask mGetBookingStatus = null;
    /**
     * Created afresh in each onPreExecute and hidden by the nested task; AsyncTask always runs
     * onPreExecute first, so it is non-null when onPostExecute or onCancelled hide it.
     */
    private AwesomeProgressDialog mDialog = null;
    private Button mContinue;
    private ImageView mBack;
    private EditText mBookingCodeEdittext;
    private LinearLayout mBookingCodeLayout;
    /**
     * Empty until a get_add_info reply with code 101 arrives; then copied into the payment-code
     * and request-id fields of the InquirePartnerResponse sent to the payment screen.
     */
    private String mHoldId = "", mTransId = "";

    /**
     * Watches the booking-code field and only swaps the Continue button's background between a
     * disabled and an enabled look; the button stays clickable and its handler does its own empty
     * check.
     */
    private TextWatcher mPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Length 0, e.g. after deleting the last character, gives the disabled style; any
            // character gives the enabled one.
            if (charSequence.length() <= 0) {
                mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            } else {
                mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_flight_code_input_fragment, container, false);

        mBack = (ImageView) view.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         // Keyboard is hidden before going back so it does not
                                         // stay open over the previous screen.
                                         Utility.hideKeyboard(getActivity(), view);
                                         getActivity().onBackPressed();
                                     }
                                 }
        );
        mBookingCodeLayout = (LinearLayout) view.findViewById(R.id.bookingCodeLayout);
        mBookingCodeEdittext = (EditText) view.findViewById(R.id.bookingCode);
        mBookingCodeEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Highlights the surrounding layout while the field has focus and restores the
                // normal background when focus leaves.
                mBookingCodeLayout.setBackground(hasFocus ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });
        mBookingCodeEdittext.addTextChangedListener(this.mPasswordTextWatcher);
        // Filters run in array order: the first screens each inserted chunk against letters and
        // digits, then AllCaps upper-cases what it lets through, so typing ab1 stores AB1.
        mBookingCodeEdittext.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // An empty source is a deletion; returning null keeps the edit unchanged.
                if (!TextUtils.isEmpty(source.toString())) {

                    // Matches a whole chunk of one or more ASCII letters or digits; a space, dash
                    // or accented letter makes the chunk fail.
                    Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");

                    // just reject if the entered character doesnt match
                    if (!pattern.matcher(source).matches()) {
                        return source.subSequence(0, source.length() - end);
                    }

                    // if all characters are valid then allow
                    return null;
                }
                return null;
            }
        }, new InputFilter.AllCaps()});
        mContinue = (Button) view.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text is both the emptiness test and the code sent, so leading or
                // trailing spaces never reach the server.
                if (!mBookingCodeEdittext.getText().toString().trim().isEmpty()) {
                    // Fixed command name, version and two ids; the second id, 38, is also put as
                    // serviceType in the payment bundle later, and the last two fields are sent
                    // empty.
                    GetAddInfoIssueTicketFlyNowRequest getBookingStatusRequest = new GetAddInfoIssueTicketFlyNowRequest("get_add_info", "1.0.6",
                            "2380", "38", mBookingCodeEdittext.getText().toString().trim(), "", "");
                    mGetAddInfoFlyNowTask = new GetAddInfoFlyNowTask(getBookingStatusRequest);
                    // execute() runs onPreExecute on the UI thread to open the progress dialog,
                    // the network call on a worker thread, then onPostExecute back on the UI
                    // thread.
                    mGetAddInfoFlyNowTask.execute();
                } else {
                    new AwesomeWarningDialog(getActivity())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Vui lòng điền mã vé điện tử!")
                            .setWarningButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                }
            }
        });
        return view;
    }

    /**
     * Inner non-static class so its callbacks can reach the fragment's fields, dialog and
     * getActivity(); the String params go unused because the request arrives through the
     * constructor.
     */
    public class GetAddInfoFlyNowTask extends AsyncTask<String, String, String> {
        private final GetAddInfoIssueTicketFlyNowRequest mGetAddInfoIssueTicketFlyNowRequest;

        public GetAddInfoFlyNowTask(GetAddInfoIssueTicketFlyNowRequest getAddInfoIssueTicketFlyNowRequest) {
            mGetAddInfoIssueTicketFlyNowRequest = getAddInfoIssueTicketFlyNowRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // Network call made off the UI thread; its raw reply, possibly null or empty, is
            // handed to onPostExecute.
            String s = FlightServiceCommon.getAddInfoTicket(mGetAddInfoIssueTicketFlyNowRequest);
            PLog.d(TAG, PLog.LogCategory.UI, "------OUT = " + s);
            return s;
        }

        @Override
        protected void onPostExecute(final String result) {
            // Cleared first so the field no longer points at a finished task, whichever branch
            // returns below.
            mGetAddInfoFlyNowTask = null;
            AwesomeErrorDialog alertDialog = null;
            Closure closure = null;
            // A null or empty reply gets the invalid-code dialog and stops before any parsing.
            if (result == null | ("").equalsIgnoreCase(result)) {
                mDialog.hide();
                alertDialog = new AwesomeErrorDialog(getActivity());
                alertDialog.setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.");

                closure = new Closure() {
                    @Override
                    public void exec() {
                    }
                };
                alertDialog.setErrorButtonClick(closure)
                        .show();
                return;
            }
            // Jackson maps the JSON reply; a parse failure is only logged and leaves response
            // null, which falls to the not-found branch below.
            ObjectMapper mapper = new ObjectMapper();
            GetAddInfoIssueTicketFlyNowResponse response = null;
            try {
                response = mapper.readValue(result, GetAddInfoIssueTicketFlyNowResponse.class);
            } catch (IOException e) {
                PLog.d(TAG, PLog.LogCategory.UI, "-----LOI: " + e.getMessage());
            }
            if (response != null) {
                String certMessage = "Có lỗi xảy ra trong quá trình đặt vé. Xin bạn vui lòng thử lại.";
                // Only code 101 continues. Example: code 202 shows the wrong-ticket-code message;
                // any other code shows the server's description, or the generic booking error when
                // that description is null.
                if (!response.getResponseCode().equalsIgnoreCase("101")) {
                    mDialog.hide();
                    if (response.getResponseCode().equals("202"))
                        certMessage = "Mã vé không chính xác";
                    else if (response.getDescription() != null)
                        certMessage = response.getDescription();
                    alertDialog = new AwesomeErrorDialog(getActivity());
                    alertDialog.setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(certMessage);

                    closure = new Closure() {
                        @Override
                        public void exec() {
                        }
                    };
                    alertDialog.setErrorButtonClick(closure)
                            .show();
                    return;
                } else {
                    // Saved for the payment step, which still needs them after the status call.
                    mHoldId = response.getHoldId();
                    mTransId = response.getTransId();
                }
            } else {
                mDialog.hide();

                alertDialog = new AwesomeErrorDialog(getActivity());
                alertDialog.setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Không tìm thấy mã đặt chỗ.");

                closure = new Closure() {
                    @Override
                    public void exec() {
                    }
                };
                alertDialog.setErrorButtonClick(closure)
                        .show();
                return;
            }
            // Status request takes the transaction id and hold id from this reply, plus the
            // current time in milliseconds as a string.
            GetBookingStatusRequest getBookingStatusRequest = new GetBookingStatusRequest("get_booking_status", "1.0.6", response.getTransId(),
                    "2380", "38", response.getHoldId(), System.currentTimeMillis() + "", "");
            mGetBookingStatus = new GetBookingStatusTask(getBookingStatusRequest);
            GetBookingStatusResponse statusResponse = null;
            try {
                mGetBookingStatus = new GetBookingStatusTask(getBookingStatusRequest);
                // get() waits for the status task's result, so the code below runs only once both
                // calls have finished; an interruption or failure inside the task leaves
                // statusResponse null, which shows the invalid-code dialog.
                AsyncTask<String, String, GetBookingStatusResponse> asyncResult = mGetBookingStatus.execute();
                statusResponse = asyncResult.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

            // Both calls are done; the progress dialog is hidden here once for every remaining
            // branch.
            mDialog.hide();
            if (statusResponse != null) {
                // A missing response code counts as failure, the same as any code other than 101.
                if (statusResponse.getResponseCode() == null || !statusResponse.getResponseCode().equalsIgnoreCase("101")) {
                    String errorMessage = "Có lỗi xảy ra trong quá trình đặt vé. Xin bạn vui lòng thử lại.";
                    if (statusResponse.getDescription() != null)
                        errorMessage = statusResponse.getDescription();

                    alertDialog = new AwesomeErrorDialog(getActivity());
                    alertDialog.setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(errorMessage);

                    closure = new Closure() {
                        @Override
                        public void exec() {
                        }
                    };
                    alertDialog.setErrorButtonClick(closure)
                            .show();
                    return;
                } else {
                    String holdBookingStatus = statusResponse.getHoldBookingStatus();
                    // Only status 3 opens payment; 113 and 5 each get their own message, and any
                    // other value gets the invalid-code dialog.
                    if (holdBookingStatus.equalsIgnoreCase("3")) {
                        // Reuses the bill-payment model to carry the flight: airline as options,
                        // hold id as payment code, price as bill amount, transaction id and
                        // booking code as the request and response ids.
                        InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                        inquirePartnerResponse.setOptions(statusResponse.getAirline());
                        inquirePartnerResponse.setPaymentCode(mHoldId);
                        inquirePartnerResponse.setBillAmount(statusResponse.getPrice() + "");
                        inquirePartnerResponse.setTransRequestId(mTransId + "");
                        inquirePartnerResponse.setTransResponseId(statusResponse.getBookingCode() + "");
                        Fragment fragment = new PaymentMethodFragmentSelection();
                        Bundle bundle = new Bundle();
                        // Price must be a plain decimal integer string; for example "1250000"
                        // becomes the int 1250000 passed as sumAmount.
                        int vSumAmount = Integer.parseInt(statusResponse.getPrice());
                        bundle.putInt("sumAmount", vSumAmount);
                        bundle.putString("paymentType", "FLYNOW");
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        // paymentType and provinceId are both FLYNOW, and serviceType repeats the
                        // 38 used in the requests.
                        bundle.putString("provinceId", "FLYNOW");
                        bundle.putString("serviceType", "38");

                        //Thong tin them
                        List<AirTicketService> list = FlightServiceCommon.getAirTicketByCode(getActivity(), statusResponse.getBookingCode());
                        // No local record: the flag is set true and the payment screen gets no
                        // flight details.
                        if (list == null || list.size() == 0) {
                            bundle.putBoolean("paidByCookingCode", true);
                        } else {
                            bundle.putBoolean("paidByCookingCode", false);
                            // Only the first match is used; its stored JSON strings are turned
                            // back into request and flight objects with Gson.
                            AirTicketService airTicketService = list.get(0);
                            if (airTicketService != null) {
                                CreateOrderRequest createOrderRequest = new Gson().fromJson(airTicketService.getCreateOrderRequest(), CreateOrderRequest.class);
                                SearchFlyRequest searchFlyRequest = new Gson().fromJson(airTicketService.getSearchFlyRequest(), SearchFlyRequest.class);
                                OutboundObject outboundObject = new Gson().fromJson(airTicketService.getOutBound(), OutboundObject.class);
                                InboundObject inboundObject = new Gson().fromJson(airTicketService.getInBound(), InboundObject.class);
                                bundle.putSerializable("createOrderRequest", createOrderRequest);
                                bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                                bundle.putSerializable("outboundObject", outboundObject);
                                bundle.putSerializable("inboundObject", inboundObject);
                                bundle.putString("departTime", airTicketService.getDepartTime());
                                // Stored arrival time is passed under the key returnTime.
                                bundle.putString("returnTime", airTicketService.getArrivalTime());
                            }
                        }
                        fragment.setArguments(bundle);
                        // Replaces the container R.id.fragment and adds to the back stack, so Back
                        // returns to this input screen; commitAllowingStateLoss lets the commit go
                        // through even after the activity has saved its state.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    } else if (holdBookingStatus.equalsIgnoreCase("113")) {
                        alertDialog = new AwesomeErrorDialog(getActivity());
                        alertDialog.setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Mã đặt chỗ đã được thanh toán. Vui lòng thanh toán mã vé đặt chỗ khác.");

                        closure = new Closure() {
                            @Override
                            public void exec() {
                            }
                        };
                        alertDialog.setErrorButtonClick(closure)
                                .show();
                        return;
                    } else if (holdBookingStatus.equalsIgnoreCase("5")) {
                        alertDialog = new AwesomeErrorDialog(getActivity());
                        alertDialog.setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Mã đặt chỗ chưa thành công. Vui lòng liên hệ bộ phận CSKH FenbeNo.");

                        closure = new Closure() {
                            @Override
                            public void exec() {
                            }
                        };
                        alertDialog.setErrorButtonClick(closure)
                                .show();
                        return;
                    } else {
                        alertDialog = new AwesomeErrorDialog(getActivity());
                        alertDialog.setButtonText("Bỏ qua")
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.");

                        closure = new Closure() {
                            @Override
                            public void exec() {
                            }
                        };
                        alertDialog.setErrorButtonClick(closure)
                                .show();
                    }
                }
            } else {
                alertDialog = new AwesomeErrorDialog(getActivity());
                alertDialog.setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.");

                closure = new Closure() {
                    @Override
                    public void exec() {
                    }
                };
                alertDialog.setErrorButtonClick(closure)
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            // Same cleanup as onPostExecute: clear the reference and close the progress dialog.
            mGetAddInfoFlyNowTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            // New progress dialog on each run, replacing the field's previous value.
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
            super.onPreExecute();
        }
    }
}
