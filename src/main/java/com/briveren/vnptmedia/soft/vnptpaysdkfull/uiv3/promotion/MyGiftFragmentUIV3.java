/*
 * Lists the signed-in user's vouchers from the shared Constants.LIST_MY_VOUCHER and lets the user
 * act on each one according to its status. The list is rebound on every onResume, so status
 * changes made elsewhere in that list show up when the user comes back to this screen. A tap on an
 * ACTIVE voucher stores it as a GiftCard in Constants.GIFT_CARD_SELECT and opens a service picker;
 * the chosen HomeItem goes to onClick(HomeItem), which maps its service code to a screen. A
 * NEED_ACTIVE voucher is activated on the server by ActiveVoucherTask, which then marks it ACTIVE
 * and offers the same picker. The views must exist before callBackData runs, and the activity
 * field must be set before onClick can ask for login, so the order onCreate, onCreateView,
 * onResume matters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.SwipeListMyVoucherAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomeItemAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.SelectVoucherItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MyGiftFragmentUIV3 extends Fragment {

    /**
     * Holds the inflated root so onCreateView inflates and wires the views only once and returns
     * the same view on later calls.
     */
    private View mView;
    private RecyclerView rvList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View llNoGift;
    private SwipeListMyVoucherAdapter adapter;
    private String userId = "";
    /**
     * Read once in onCreate and used only by the MYDATA branch of onClick to choose the
     * operator-specific path.
     */
    private String phone = "";

    /**
     * Assigned in onResume, not onCreate, so it is null until the fragment first resumes; the
     * service picker and the login prompts in onClick use it.
     */
    public BaseActivity activity;

    /**
     * The activation task declares its own dialog field of the same name, so this instance is not
     * the one shown or hidden during activation.
     */
    private AwesomeProgressDialog mDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialog = new AwesomeProgressDialog(getActivity());
        // Session values are read once here, so a change of account while this fragment lives is
        // not reflected in these fields.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
    }

    /**
     * Binds a voucher list to the screen. A null or empty list shows the no-gift placeholder and
     * hides the list; otherwise a fresh adapter is built on each call, with handlers for the use
     * action and for opening details. It depends on rvList, llNoGift and swipeRefreshLayout, which
     * exist only after onCreateView.
     */
    public void callBackData(List<MyVoucherDetail> myVoucherDetails) {
        if (myVoucherDetails != null && !myVoucherDetails.isEmpty()) {
            llNoGift.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            adapter = new SwipeListMyVoucherAdapter(getContext(), myVoucherDetails, new SwipeListMyVoucherAdapter.OnClickUsingVoucher() {
                @Override
                public void onClickUseVoucher(MyVoucherDetail voucherDetail) {
                    // A voucher whose status is null ignores the tap, and a status other than the
                    // four handled below does nothing either.
                    if (voucherDetail.getStatus() != null) {
                        if (voucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // The selected voucher is published in a shared static before the
                            // picker opens, so it is already set by the time onClick launches the
                            // chosen service screen.
                            Constants.GIFT_CARD_SELECT = new GiftCard(voucherDetail.getId(), "", voucherDetail.getTitle(), 1, voucherDetail.getCreateDate(), voucherDetail.getExpiredDate(), voucherDetail.getVoucherValueFixed(), voucherDetail.getTitle(), voucherDetail.getDescription(), voucherDetail.getVoucherValuePercent(), voucherDetail.getVoucherValueMax(), voucherDetail.getVoucherValue());
                            // The picker receives the voucher's service code together with a
                            // callback; whatever HomeItem the user picks is routed through this
                            // fragment's onClick.
                            SelectServiceForVoucherHelper.showListCategory(activity, voucherDetail.getServiceCode(), new UIV3HomeItemAdapter.OnClickHomeItem() {
                                @Override
                                public void onClickHomeItem(HomeItem item) {
                                    onClick(item);
                                }
                            });
                        } else if (voucherDetail.getStatus().equalsIgnoreCase("GIFT")) {
                            // A GIFT voucher can only be given away, so this branch just informs
                            // the user and its single button does nothing beyond closing the
                            // dialog.
                            new UIV3AlertDialogOneButton(getContext())
                                    .setTitle("Thông Báo")
                                    .setContent("Thẻ quà tặng này chỉ dùng để tặng, khi đó người nhận được Thẻ quà sẽ được sử dụng.")
                                    .setButtonTitle("Đóng")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            
                                        }
                                    }).show();
                        } else if (voucherDetail.getStatus().equalsIgnoreCase("PROCESSING")) {
                            // A PROCESSING voucher is tied to an unfinished transaction. The
                            // negative button only closes the dialog, and the positive one opens
                            // the phone dialer at the support number.
                            new UIV3AlertDialogTwoButton(getContext())
                                    .setTitle("Thông Báo")
                                    .setContent("Thẻ quà của bạn đang được sử dụng trên một giao dịch chưa kết thúc. Bạn vui lòng gọi đến Tổng đài 18000000 (nhánh 6) để được hỗ trợ.")
                                    .setNegativeTitle("Bỏ Qua")
                                    .setBackroundNegative()
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            
                                        }
                                    })
                                    .setPositiveTitle("Gọi")
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // ACTION_DIAL only prefills the dialer and leaves the
                                            // user to place the call, so no call permission is
                                            // required.
                                            Intent dial = new Intent(Intent.ACTION_DIAL);
                                            dial.setData(Uri.parse("tel:18000000"));
                                            startActivity(dial);
                                        }
                                    }).show();
                        } else if (voucherDetail.getStatus().equalsIgnoreCase("NEED_ACTIVE")) {
                            // The wallet user id is fetched from the session again at this moment
                            // instead of using the cached userId field.
                            new ActiveVoucherTask(voucherDetail, SessionManager.getInstance(getContext()).getWalletUserId()).execute();
                        }
                    }
                }

                @Override
                public void onClickVoucher(MyVoucherDetail voucherDetail) {
                    // Tapping the card body opens the detail screen for any voucher whose status
                    // is not null; MyVoucherDetail must be Serializable or Parcelable for putExtra
                    // to accept it.
                    if (voucherDetail.getStatus() != null) {
                        Intent promotionDetail = new Intent(getContext(), UIV3ActivityPromotionDetail.class);
                        promotionDetail.putExtra("voucherDetail", voucherDetail);
                        startActivity(promotionDetail);
                    }
                }
            });
            // Replacing the adapter discards the old one, so the task below refreshes whichever
            // adapter is current when it finishes.
            rvList.setAdapter(adapter);
        } else {
            llNoGift.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        // Pull-to-refresh is disabled in onCreateView, so this normally finds nothing to stop; it
        // only guards against a spinner left running.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Activates a NEED_ACTIVE voucher. It shows a progress dialog, calls the promotion service on
     * a worker thread, then parses the JSON reply on the main thread. As a non-static inner class
     * it reaches the fragment's adapter, activity and onClick, which it uses after a successful
     * activation.
     */
    public class ActiveVoucherTask extends AsyncTask<Void, Void, String> {

        private MyVoucherDetail myVoucherDetail;
        private String walletUserId;

        /**
         * Created in onPreExecute and shadows the fragment's field of the same name, so show and
         * hide always act on this task's own dialog.
         */
        private AwesomeProgressDialog mDialog;

        ActiveVoucherTask(MyVoucherDetail myVoucherDetail, String walletUserId) {
            this.myVoucherDetail = myVoucherDetail;
            this.walletUserId = walletUserId;
        }

        @Override
        protected void onPreExecute() {
            mDialog = new AwesomeProgressDialog(getActivity());
            mDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread, which the blocking service call needs; the voucher id is
            // cast to int to build the request.
            ActiveVoucherRequest activeVoucherRequest = new ActiveVoucherRequest((int) myVoucherDetail.getId(), walletUserId);
            // The raw response string is returned unparsed; an empty or null result is handled in
            // onPostExecute.
            return PromotionService.activeVoucher(activeVoucherRequest);
        }

        @Override
        protected void onCancelled() {
            // Closes the dialog if the task is cancelled, because onPostExecute is not called in
            // that case.
            mDialog.hide();

        }

        @Override
        protected void onPostExecute(final String data) {
            mDialog.hide();

            // No response at all, for example a failed call returning an empty string, shows the
            // generic system error and stops here.
            if (TextUtils.isEmpty(data)) {
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                return;
            }
            try {
                // Malformed JSON makes Gson throw, and the catch block below turns that into the
                // generic error dialog.
                ActiveVoucherResponse response = new Gson().fromJson(data, ActiveVoucherResponse.class);
                if (response != null) {
                    if (!TextUtils.isEmpty(response.getErrorCode())) {
                        // The code "00" is treated as success; any other non-empty code falls
                        // through to the server-message dialog below.
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            // Statuses are updated in the shared list by matching id, so the next
                            // callBackData from onResume also shows the voucher as ACTIVE. For
                            // example, activating id 42 updates every entry with id 42.
                            for (MyVoucherDetail voucherDetail : Constants.LIST_MY_VOUCHER) {
                                if (voucherDetail.getId() == myVoucherDetail.getId()) {
                                    voucherDetail.setStatus("ACTIVE");
                                }
                            }
                            // The task's own object is updated too, since it is what the positive
                            // button below reads when building the GiftCard.
                            myVoucherDetail.setStatus("ACTIVE");
                            // Refreshes the current adapter so the card shows its new ACTIVE state
                            // without waiting for onResume.
                            adapter.notifyDataSetChanged();
                            // The success dialog shows the server's description as its text; "Use
                            // now" repeats the ACTIVE path from the list, while the negative
                            // button only closes it.
                            new UIV3AlertDialogTwoButton(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent(response.getErrorDescription())
                                    .setNegativeTitle("Đóng")
                                    .setPositiveTitle("Sử Dụng Ngay")
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Constants.GIFT_CARD_SELECT = new GiftCard(myVoucherDetail.getId(), "", myVoucherDetail.getTitle(), 1, myVoucherDetail.getCreateDate(), myVoucherDetail.getExpiredDate(), myVoucherDetail.getVoucherValueFixed(), myVoucherDetail.getTitle(), myVoucherDetail.getDescription(), myVoucherDetail.getVoucherValuePercent(), myVoucherDetail.getVoucherValueMax(), myVoucherDetail.getVoucherValue());

                                            SelectServiceForVoucherHelper.showListCategory(activity, myVoucherDetail.getServiceCode(), new UIV3HomeItemAdapter.OnClickHomeItem() {
                                                @Override
                                                public void onClickHomeItem(HomeItem item) {
                                                    // The qualified call is needed because this code
                                                    // sits inside a View.OnClickListener, whose own
                                                    // onClick(View) would otherwise hide the fragment's
                                                    // onClick(HomeItem).
                                                    MyGiftFragmentUIV3.this.onClick(item);
                                                }
                                            });
                                        }
                                    }).show();
                            return;
                        }
                        // A non-success code shows the server's description, or the generic error
                        // string when that description is empty.
                        String errorMsg = response.getErrorDescription();
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent(TextUtils.isEmpty(errorMsg) ? getString(R.string.text_alert_system_error) : errorMsg)
                                .setButtonTitle("Đã Hiểu")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                        return;
                    }
                }
                // Reached when the parsed response is null or its error code is empty; both show
                // the generic error.
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } catch (Exception e) {
                // Any exception while parsing or handling the response shows the same generic
                // error instead of crashing the callback.
                new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view setup run only the first time; afterwards the cached root and the
        // view fields set here are reused as they are.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_gift_uiv3, container, false);
            rvList = mView.findViewById(R.id.rvList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvList.setLayoutManager(linearLayoutManager);
            // Adds spacing between voucher cards using two dimension resources.
            SelectVoucherItemDecoration voucherItemDecoration = new SelectVoucherItemDecoration(getContext(), R.dimen.dimen_4dp, R.dimen.dimen_10dp);
            rvList.addItemDecoration(voucherItemDecoration);

            swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh_layout);

            llNoGift = mView.findViewById(R.id.llNoGift);
            // The placeholder starts hidden; callBackData decides which of the list and the
            // placeholder to show.
            llNoGift.setVisibility(View.GONE);

            // Pull-to-refresh is switched off, so the list is refreshed only by the callBackData
            // call in onResume.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        // Rebinding on every resume picks up status changes written into the shared list while the
        // user was on another screen.
        callBackData(Constants.LIST_MY_VOUCHER);
    }

    /**
     * Opens the screen for a chosen service. Most cases only build an Intent and break so it is
     * started at the end; cases that start their own activity, show a dialog or ask for login
     * return early. A null item or an unknown code opens nothing.
     */
    public void onClick(HomeItem item) {
        if (item == null) return;

        // Stays null on every path that returns early; only branches that break leave a value for
        // the launch at the end.
        Intent intent = null;
        switch (item.getServiceCode()) {
            case "TOPUP":
                intent = new Intent(getContext(), UIV3TopupActivity.class);
                break;
            case "BUYCARD":
                intent = new Intent(getContext(), UIV3BuyCardActivity.class);
                break;
            case "BILLPAYMENT":
                intent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                break;
            case "TELEVISION":
                intent = new Intent(getContext(), TvServiceActivity.class);
                break;
            case "PLANE":
                intent = new Intent(getContext(), BookingFlightMainActivity.class);
                break;
            case "BUSTICKET":
                intent = new Intent(getContext(), BookingBusTicketActivity.class);
                break;
            case "PRUDENTIAL":
                intent = new Intent(getContext(), PrudentialActivity.class);
                break;
            case "FILM":
                intent = new Intent(getContext(), FilmActivity.class);
                break;
            case "WATER":
                intent = new Intent(getContext(), UIV3WaterActivity.class);
                break;
            case "DEALTODAY":
                intent = new Intent(getContext(), WebviewBankActivity.class);
                // Passes an address string under the key "dealToday" to the web activity.
                intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                break;
            case "MYDATA":
                // For a logged-in user, the GPC operator code opens the data screen directly; any
                // other operator gets a notice whose button opens the same screen after it is
                // read. A user who is not logged in is sent to login instead.
                if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                    if (Util.buildMobileOperator(phone).equalsIgnoreCase("GPC"))
                        intent = new Intent(getContext(), UIV3MydataActivity.class);
                    else
                    {
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                .setButtonTitle("Đã Hiểu")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent mydataIntent = new Intent(getContext(), UIV3MydataActivity.class);
                                        startActivity(mydataIntent);
                                    }
                                }).show();
                        return;
                    }
                }
                else {
                    activity.showLogin(1,true);
                    return;
                }
                // Reached only on the GPC path; the other two paths above return before this
                // point.
                break;
            case "VNTRIP":
                intent = new Intent(getContext(), VnTripActivity.class);
                break;
            case "FECREDIT":
                intent = new Intent(getContext(), FinanceServiceActivity.class);
                // Passes the chosen HomeItem itself so the finance screen receives the full
                // service item.
                intent.putExtra("serviceItem", item);
                break;
            case "TICKETGO":
                intent = new Intent(getContext(), WebviewBankActivity.class);
                intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                break;
            case "PVI":
                // Same login gate as MYDATA: only a logged-in user reaches the insurance screen.
                if (SessionManager.getInstance(getContext()).isLoggedIn())
                    intent = new Intent(getContext(), PVIActivity.class);
                else {
                    activity.showLogin(1,true);
                    return;
                }
                break;
            case "ELECTRIC":
                intent = new Intent(getContext(), UIV3EVNActivity.class);
                break;
            case "VNEDU":
                intent = new Intent(getContext(), UIV3VnEduActivity.class);
                break;
            case "OLALA":
                // The item's config JSON is parsed into an OlalaInstance, and its url is passed
                // under "URL"; an empty config opens nothing. Malformed JSON here is not caught.
                if (!TextUtils.isEmpty(item.getConfig()))
                {
                    OlalaInstance olalaInstance = new OlalaInstance();
                    olalaInstance =  new Gson().fromJson(item.getConfig(), OlalaInstance.class);

                    intent = new Intent(getContext(), OlalaActivity.class);
                    intent.putExtra("URL", olalaInstance.url);
                }
                else
                    return;
                break;
            // The three TV cases below start the detail screen directly with a TvServiceItem built
            // from a drawable and the item's name, then return without using the shared launch at
            // the end.
            case "KPLUS":
                Intent tvIntent = new Intent();
                tvIntent.setClass(getContext(), TvServiceDetailActivity.class);
                TvServiceItem tvItem = new TvServiceItem(R.drawable.kplus, item.getName());
                tvIntent.putExtra("tvServiceItem", tvItem);
                startActivity(tvIntent);
                return;

            case "MYTVNET":
                Intent tvntIntent = new Intent();
                tvntIntent.setClass(getContext(), TvServiceDetailActivity.class);
                TvServiceItem tvIntItem = new TvServiceItem(R.drawable.icon_mytvnet, item.getName());
                tvntIntent.putExtra("tvServiceItem", tvIntItem);
                startActivity(tvntIntent);
                return;

            case "VTVCAB":
                Intent vCabIntent = new Intent();
                vCabIntent.setClass(getContext(), TvServiceDetailActivity.class);
                TvServiceItem vCabItem = new TvServiceItem(R.drawable.vtcab, item.getName());
                vCabIntent.putExtra("tvServiceItem", vCabItem);
                startActivity(vCabIntent);
                return;

            case "VIMO":
                intent = new Intent(getContext(), BookingTrainTicketActivity.class);
                break;
            case "QRCODE":
                try {
                    // Without camera permission, it requests the permission with request code 1
                    // and returns; the scanner opens only on a tap made while the permission is
                    // already granted.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                1);
                        return;
                    }
                    startActivity(new Intent(getContext(), UIV3QRScanningHome.class));
                }catch (Exception ex)
                {
                    // Failures while checking the permission or opening the scanner are ignored
                }
                return;
            // Codes with no matching case open nothing.
            default:
                return;
        }
        // Starts the intent built by whichever case broke out of the switch.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
