/*
 * Lists the air tickets returned by FlightServiceCommon.getAllAirTicket24h and, when one is
 * checked out, turns it into a payment screen. A click on a list item stores that ticket and
 * starts GetAddInfoFlyNowTask, which fetches add-info JSON for the ticket's booking code in the
 * background. In onPostExecute the task parses that JSON, keeps the hold and transaction ids, and
 * waits for a GetBookingStatusTask result. It then either builds a payment bundle and opens
 * PaymentMethodFragmentSelection, or shows an error dialog. Two header layouts open the add-ticket
 * and buy-ticket fragments, and one progress dialog field is shared across each task run.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightMainAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.flynow.GetBookingStatusTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.AirTicketService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderFlyNowResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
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
import java.util.concurrent.ExecutionException;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightMainFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag passed to PLog for every message this fragment writes.
     */
    private static final String TAG = BookingFlightMainFragment.class.getName();
    private RelativeLayout mAddingTicket, mBookingFlightLayout;
    private ListView mListView;
    private BookingFlightMainAdapter mAdapter;
    /**
     * Holds the running add-info task so onDestroy can cancel it; onPostExecute and onCancelled
     * both reset it to null.
     */
    private GetAddInfoFlyNowTask mGetAddInfoFlyNowTask = null;
    /**
     * Created anew in each onPreExecute and hidden on each exit path of onPostExecute and in
     * onCancelled.
     */
    private AwesomeProgressDialog mDialog = null;
    private CountDownTimer countDownTimer = null;
    /**
     * Set from the add-info response, then copied into the payment bundle as payment code and as
     * the hold id of the built CreateOrderResponse.
     */
    private String mHoldId = "";
    /**
     * Set from the add-info response, then copied into the payment bundle as the request id and as
     * the CreateOrderResponse transaction id.
     */
    private String mTransId = "";
    private GetBookingStatusTask mGetBookingStatus = null;
    /**
     * Starts as an empty instance so the null check before building the bundle passes before any
     * click; the item callback replaces it with the ticket the user chose.
     */
    private AirTicketService mAirTicketService = new AirTicketService();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.booking_flight_main_fragment, container, false);
        ImageView back = view.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mListView = view.findViewById(R.id.listView);
        // The adapter takes the ticket list once, when the view is created, plus a callback that
        // starts the check-out flow for one item.
        mAdapter = new BookingFlightMainAdapter(getActivity(),
                FlightServiceCommon.getAllAirTicket24h(getActivity()), new BookingFlightMainAdapter.OnItemCheckOut() {
            @Override
            public void onItemClick(AirTicketService data) {
                // Kept in a field because onPostExecute later reads this ticket's stored request,
                // outbound, inbound and time values.
                mAirTicketService = data;
                // Only the booking code comes from the clicked ticket; every other argument is a
                // fixed literal.
                GetAddInfoIssueTicketFlyNowRequest addInfoIssueTicket = new GetAddInfoIssueTicketFlyNowRequest("get_add_info", "1.0.6", "2380", "38", data.getBookingcode(), "", "");
                mGetAddInfoFlyNowTask = new GetAddInfoFlyNowTask(addInfoIssueTicket);
                // Started with no parameters; doInBackground ignores its params and uses the
                // request given to the constructor.
                mGetAddInfoFlyNowTask.execute();
            }
        });
        mListView.setAdapter(mAdapter);

        mAddingTicket = view.findViewById(R.id.addingNewTicketCode);
        // Both header layouts are routed to this fragment's onClick, which tells them apart by
        // view id.
        mAddingTicket.setOnClickListener(this);
        mBookingFlightLayout = view.findViewById(R.id.bookingFlightLayout);
        mBookingFlightLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = null;
        // Any view id other than the two header layouts returns early, so no transaction is
        // started for it.
        switch (v.getId()) {
            case R.id.addingNewTicketCode:
                fragment = new BookingFlightAddNewTicketFragment();
                break;
            case R.id.bookingFlightLayout:
                fragment = new BookingFlightBuyTicketFragment();
                break;
            default:
                return;
        }
        // addToBackStack lets Back return to this list; commitAllowingStateLoss lets the commit
        // run after the state is saved, but the change can then be lost if the activity is
        // recreated.
        getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment,
                fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Cancelling means AsyncTask calls onCancelled instead of onPostExecute, so no dialog or
        // transaction is started after destruction.
        if (mGetAddInfoFlyNowTask != null) {
            mGetAddInfoFlyNowTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Fetches add-info for one booking code off the UI thread, then on the UI thread runs the
     * booking-status check and decides between payment and an error dialog.
     */
    public class GetAddInfoFlyNowTask extends AsyncTask<String, String, String> {

        private final GetAddInfoIssueTicketFlyNowRequest mGetAddInfoIssueTicketFlyNowRequest;


        public GetAddInfoFlyNowTask(GetAddInfoIssueTicketFlyNowRequest getAddInfoIssueTicketFlyNowRequest) {
            mGetAddInfoIssueTicketFlyNowRequest = getAddInfoIssueTicketFlyNowRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // Returns the raw response text, which is logged and handed to onPostExecute unparsed.
            String out = FlightServiceCommon.getAddInfoTicket(mGetAddInfoIssueTicketFlyNowRequest);
            PLog.d(TAG, PLog.LogCategory.UI, "------OUT = " + out);
            return out;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the request starts; it stays up through the
            // booking-status wait in onPostExecute.
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String out) {
            // Reset first so a later onDestroy does not cancel a task that has already finished.
            mGetAddInfoFlyNowTask = null;
            AwesomeErrorDialog awesomeErrorDialog;
            // Catches both empty and null output; "".equalsIgnoreCase(null) is false, so the null
            // case is found by the right-hand test, and the non-short-circuit | always evaluates
            // both sides.
            if ("".equalsIgnoreCase(out) | out == null) {
                mDialog.hide();
                awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                awesomeErrorDialog.show();
                return;
            }

            //----------JSON-----------//
            GetAddInfoIssueTicketFlyNowResponse mGetAddInfoIssueTicketFlyNowResponse = null;
            // Jackson maps the JSON onto the response class; a parse failure is only logged and
            // leaves the response null, which the next check turns into a dialog.
            ObjectMapper mapper = new ObjectMapper();
            try {
                mGetAddInfoIssueTicketFlyNowResponse = mapper.readValue(out, GetAddInfoIssueTicketFlyNowResponse.class);
            } catch (IOException ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
            }
            // check parse result
            if (mGetAddInfoIssueTicketFlyNowResponse == null) {
                mDialog.hide();
                awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage("Không tìm thấy mã đặt chỗ.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                awesomeErrorDialog.show();
                return;
            }

            //Response code not ok
            boolean responseCodeOK = mGetAddInfoIssueTicketFlyNowResponse.getResponseCode().equalsIgnoreCase("101");
            if (!responseCodeOK) {
                //Check response code error
                mDialog.hide();
                awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.phone_ban_dialog_title))
                        .setMessage(mGetAddInfoIssueTicketFlyNowResponse.getDescription() != null ?
                                mGetAddInfoIssueTicketFlyNowResponse.getDescription() : "Có lỗi xảy ra trong quá trình đặt vé. Xin bạn vui lòng thử lại.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        });
                awesomeErrorDialog.show();
                return;
            } else {
                // Both ids are stored before the status call because the payment branch reads them
                // from these fields.
                mHoldId = mGetAddInfoIssueTicketFlyNowResponse.getHoldId();
                mTransId = mGetAddInfoIssueTicketFlyNowResponse.getTransId();
                // The status request carries the transaction id, the hold id and the current time
                // in milliseconds as a decimal string.
                GetBookingStatusRequest getBookingStatusRequest = new GetBookingStatusRequest("get_booking_status", "1.0.6"
                        , mGetAddInfoIssueTicketFlyNowResponse.getTransId(),
                        "2380",
                        "38",
                        mGetAddInfoIssueTicketFlyNowResponse.getHoldId(),
                        System.currentTimeMillis() + "",
                        ""
                );
                mGetBookingStatus = new GetBookingStatusTask(getBookingStatusRequest);
                GetBookingStatusResponse getBookingStatusResponse = null;
                try {
                    mGetBookingStatus = new GetBookingStatusTask(getBookingStatusRequest);
                    // get() waits on this thread for the status task's result; an
                    // InterruptedException or ExecutionException leaves the response null, which
                    // leads to the final invalid-code dialog.
                    getBookingStatusResponse = mGetBookingStatus.execute().get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Hidden once the status result is in, before any branch, so none of the dialogs
                // below hide it again.
                mDialog.hide();

                if (getBookingStatusResponse != null) {
                    if (getBookingStatusResponse.getResponseCode().equalsIgnoreCase("101")) {
                        String holdBookingStatus = getBookingStatusResponse.getHoldBookingStatus();
                        // Only hold status 3 leads to payment; 113, 5 and any other value each
                        // show a dialog and stay on this screen.
                        if (holdBookingStatus.equalsIgnoreCase("3")) {
                            // Flight data is packed into the bill-payment response shape: airline
                            // as options, hold id as payment code, price as bill amount,
                            // transaction id as request id and booking code as response id.
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                            inquirePartnerResponse.setOptions(getBookingStatusResponse.getAirline());
                            inquirePartnerResponse.setPaymentCode(mHoldId);
                            inquirePartnerResponse.setBillAmount("" + getBookingStatusResponse.getPrice());
                            inquirePartnerResponse.setTransRequestId(mTransId + "");
                            inquirePartnerResponse.setTransResponseId(getBookingStatusResponse.getBookingCode() + "");
                            Bundle bundle = new Bundle();
                            // parseInt needs the price to be a plain decimal integer string; for
                            // example, "1500000" gives sumAmount 1500000, while a value with
                            // decimals or above 2147483647 throws NumberFormatException.
                            bundle.putInt("sumAmount", Integer.parseInt(getBookingStatusResponse.getPrice()));
                            bundle.putString("paymentType", "FLYNOW");
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putString("provinceId", "FLYNOW");
                            bundle.putString("serviceType", "38");
                            // When this check fails, the bundle carries only the payment keys
                            // above and none of the order, search or flight objects.
                            if (mAirTicketService != null) {
                                // Each stored JSON string is converted back into its model with
                                // Gson; a null stored string yields a null object, which is then
                                // put into the bundle as null.
                                CreateOrderRequest createOrderRequest = new Gson().fromJson(mAirTicketService.getCreateOrderRequest(), CreateOrderRequest.class);
                                SearchFlyRequest searchFlyRequest = new Gson().fromJson(mAirTicketService.getSearchFlyRequest(), SearchFlyRequest.class);
                                OutboundObject outboundObject = new Gson().fromJson(mAirTicketService.getOutBound(), OutboundObject.class);
                                InboundObject inboundObject = new Gson().fromJson(mAirTicketService.getInBound(), InboundObject.class);
                                // Built locally from the stored ids rather than from a server
                                // reply: only the hold id and the transaction id are filled in,
                                // and any exception while setting them is ignored.
                                CreateOrderResponse createOrderResponse = new CreateOrderResponse();
                                try {
                                    CreateOrderFlyNowResponse createOrderFlyNowResponse = new CreateOrderFlyNowResponse();
                                    createOrderFlyNowResponse.setHoldId(mHoldId);
                                    createOrderResponse.setData(createOrderFlyNowResponse);
                                    createOrderResponse.setTransactionId(mTransId);
                                } catch (Exception ex) {

                                }

                                bundle.putSerializable("createOrderRequest", createOrderRequest);
                                bundle.putSerializable("createOrderResponse", createOrderResponse);
                                bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                                bundle.putSerializable("outboundObject", outboundObject);
                                bundle.putSerializable("inboundObject", inboundObject);
                                bundle.putString("departTime", mAirTicketService.getDepartTime());
                                // The value stored under returnTime is the ticket's arrival time.
                                bundle.putString("returnTime", mAirTicketService.getArrivalTime());
                            }
                            // The payment screen replaces this one in the same container and goes
                            // on the back stack, so Back returns to the ticket list.
                            Fragment fragment = new PaymentMethodFragmentSelection();
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            return;
                        }

                        // Status 113 has its own fixed message and does not use the server
                        // description.
                        if (holdBookingStatus.equalsIgnoreCase("113")) {
                            awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage("Mã đặt chỗ đã được thanh toán. Vui lòng thanh toán mã vé đặt chỗ khác.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    });
                            awesomeErrorDialog.show();
                        } else if (holdBookingStatus.equalsIgnoreCase("5")) {
                            awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getBookingStatusResponse.getDescription() != null ? getBookingStatusResponse.getDescription() : "Mã đặt chỗ chưa thành công. Vui lòng liên hệ bộ phận CSKH FenbeNo.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    });
                            awesomeErrorDialog.show();
                        } else {
                            awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getBookingStatusResponse.getDescription() != null ? getBookingStatusResponse.getDescription() : "Mã đặt chỗ chưa thành công. Vui lòng liên hệ bộ phận CSKH FenbeNo.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    });
                            awesomeErrorDialog.show();
                        }

                    } else {
                        // Reached when the status response code is not 101; it shows the server
                        // description or the generic booking-error text.
                        awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle(getString(R.string.phone_ban_dialog_title))
                                .setMessage(getBookingStatusResponse.getDescription() != null ? getBookingStatusResponse.getDescription() : "Có lỗi xảy ra trong quá trình đặt vé. Xin bạn vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                });
                        awesomeErrorDialog.show();
                    }
                } else {
                    // Reached when the status call gave no response, either because it returned
                    // null or because get() threw.
                    awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            });
                    awesomeErrorDialog.show();
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Clears the task reference and hides the dialog that onPreExecute showed, with no
            // error dialog.
            mGetAddInfoFlyNowTask = null;
            mDialog.hide();
        }
    }
}
