/*
 * Shows the wallet's transaction records as a sectioned list and opens a detail screen for a
 * tapped row. onCreate reads the user's phone, wallet id and balance from the auth session, and
 * takes an optional record list from the arguments. On the first onResume, or on any refresh call,
 * the records are wrapped in a single section titled with the month of the first record and passed
 * to callBackData. callBackData installs TransactionListAdapter, the pinned header and the click
 * routing on the list view created in onCreateView. The adapter maps flat positions onto sections
 * and builds each row's texts and logo from the record's '#'-separated detail, type, amount and
 * status.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc.HccTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.BillPaymentLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.BookingTrainLocalTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.EVNLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.FinanceServiceLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.OlalaLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.OtherTvServiceLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.QrCodeMyTvLocalTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.TopupLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.TvServiceLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.VnEduLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.VnTripLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.TransferIBFTHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterLocalTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * All screen state lives in fields. callBackData depends on mListView, so onCreateView must have
 * run before onResume or refresh reach it.
 */
public class TransactionHistoryFragmentListAll extends Fragment {
    /**
     * Set once, in the first onCreateView call. callBackData calls methods on it directly.
     */
    private BusSectionListView mListView;
    /**
     * Cached root view. Later onCreateView calls return it, so the list view and its adapter
     * survive when this fragment comes back from the back stack.
     */
    private View mView;
    private BusSectionAdapter mBusAdapter;
    /**
     * Filled from the "transactionDataAll" argument in onCreate. On the first resume it is
     * replaced by the host activity's data when the host is a known activity, and refresh can also
     * replace it.
     */
    private List<TransactionHistory> mTransactionDataAll;
    /**
     * Groups thousands with no decimals, using the default locale's separator. For example,
     * 1500000 formats as "1,500,000" in an English locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private SessionManager session;
    private String userId = "";
    private String userName = "";
    private String email = "";
    /**
     * Compared, ignoring case, with each record's sending wallet user. This decides whether a
     * transfer row is shown as outgoing or incoming.
     */
    private String phone = "";
    private String active_balance = "";
    /**
     * Makes onResume build the list only once. Later resumes, such as returning from a detail
     * screen, keep the adapter that is already attached.
     */
    private boolean getDataWhenResume = false;

    /**
     * Each call creates a fresh adapter around the given sections and replaces any earlier
     * adapter, pinned header and click listener. An empty list gives an empty adapter, and every
     * tap on it does nothing.
     */
    public void callBackData(final List<Pair<String, List<TransactionHistory>>> mTransactionData) {

        // The adapter keeps the reference it is given, so the sections list must not change behind
        // it while it is attached.
        mBusAdapter = new TransactionListAdapter(mTransactionData);
        mListView.setAdapter(mBusAdapter);
        // Set the pinned header view.
        mListView.setPinnedHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_list_transaction_header, mListView, false));
        // On a tap, picks a detail fragment from the service code (the first '#' field of the
        // detail) and from the record's type. It then opens that fragment with the tapped record
        // as its argument.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Bundle bundle = new Bundle();
                Fragment fragment = null;

                // The adapter's getItem returns null for a position outside every section, so taps
                // there are ignored.
                TransactionHistory transactionHistory = (TransactionHistory) mListView.getItemAtPosition(i);
                if (transactionHistory != null) {

                    // The detail screen reads the whole record back from this key.
                    bundle.putSerializable("transactionDetail", transactionHistory);
                    // The -1 limit keeps trailing empty fields. For example, "3#50000#" splits
                    // into "3", "50000" and "", which passes the three-field test. Without the
                    // limit the empty field would be dropped and only two parts would remain.
                    String[] parts = transactionHistory.getDetail().split("#", -1);
                    // Only details with at least three fields and no "FenbeNoWeb" marker choose a
                    // screen by service code. Everything else falls through to the type-based
                    // routing below.
                    if (parts.length >= 3 && !transactionHistory.getDetail().contains("FenbeNoWeb")) {

                        // Codes 13, 15, 16 and 19 open one screen whatever the type. The other
                        // listed codes open their Local variant when the type equals BANK_PAYMENT
                        // ignoring case, and the plain screen otherwise. Codes 3 and 10 share the
                        // top-up screens, and 21 and 100 share the EVN screens. A code not listed
                        // leaves fragment null, so the tap opens nothing.
                        switch (parts[0]) {
                            case "13":
                                fragment = new FilmTransactionHistoryFragmentDetail();
                                break;
                            case "53":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new OlalaLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new OlalaTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "1":
                            case "2":
                            case "7":
                            case "8":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new BillPaymentLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new BillPaymentTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "10":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new TopupLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new TopupTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "17":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new VnTripLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new VnTripTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "3":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new TopupLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new TopupTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "4":
                            case "5":
                            case "6":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new OtherTvServiceLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new OtherTvServiceTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "9":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new TvServiceLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new TvServiceTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "56":
                                if (transactionHistory.getType() != null && transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new HccLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new HccTransactionHistoryFragment();
                                }
                                break;
                            case "15":
                                fragment = new QrCodeTransactionHistoryFragment();
                                break;
                            case "16":
                                fragment = new MydataTransactionHistoryFragmentDetail();
                                break;
                            case "19":
                                fragment = new PVITransactionHistoryFragmentDetail();
                                break;
                            case "14":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new WaterLocalTransactionHistoryFragment();
                                } else {
                                    fragment = new WaterTransactionHistoryFragment();
                                }
                                break;
                            case "20":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new FinanceServiceLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new FinanceServiceTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "21":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new EVNLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new EVNTransactionHistoryFragment();
                                }
                                break;
                            case "22":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new VnEduLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new VnEduTransactionHistoryFragment();
                                }
                                break;
                            case "100":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new EVNLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new EVNTransactionHistoryFragment();
                                }
                                break;
                            case "54":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new BookingTrainLocalTransactionHistoryFragment();
                                } else {
                                    fragment = new BookingTrainTransactionHistoryFragment();
                                }
                                break;
                            case "55":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new QrCodeMyTvLocalTransactionHistoryFragment();
                                } else {
                                    fragment = new QrCodeMyTvTransactionHistoryFragment();
                                }
                                break;
                        }
                    } else if (!transactionHistory.getDetail().contains("FenbeNoWeb")) {
                        if (parts.length >= 3) {

                            switch (parts[0]) {
                                case "3":
                                    if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                        fragment = new TopupLocalTransactionHistoryFragmentDetail();
                                    } else {
                                        fragment = new TopupTransactionHistoryFragmentDetail();
                                    }
                                    break;
                            }

                        } else {
                            // Types are matched by substring in this order. Because of that, a
                            // type containing "TRANSFER_IBFT" reaches the 24/7 transfer screen
                            // before the broader "TRANSFER" test can claim it. A type that matches
                            // none of the substrings leaves fragment null.
                            if (transactionHistory.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                                fragment = new TransferHistoryFragmentDetail();
                            } else if (transactionHistory.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                                fragment = new TransferHistoryFragmentDetail();
                            } else if (transactionHistory.getType().indexOf("CASH-IN") >= 0 ||
                                    transactionHistory.getType().indexOf("CASH_IN") >= 0 ||
                                    transactionHistory.getType().indexOf("CASH-OUT") >= 0 ||
                                    transactionHistory.getType().indexOf("CASH_OUT") >= 0) {
                                fragment = new CashInOutTransactionHistoryFragmentDetail();
                            } else if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
                                fragment = new TransferIBFTHistoryFragmentDetail();
                            } else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                                fragment = new TransferHistoryFragmentDetail();
                            }
                        }
                    }
                    // Nothing happens unless a screen was chosen. The new fragment replaces the
                    // content of R.id.fragment and is added to the back stack, so Back returns to
                    // this list. commitAllowingStateLoss lets the commit go through even after the
                    // activity has saved its state.
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .replace(R.id.fragment, fragment)
                                .commitAllowingStateLoss();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The imported SessionManager is built and asked for user details here. The values this
        // class keeps come from the separate auth SessionManager, named below by its full name.
        session = new SessionManager(getContext());
        session.getUserDetails();

        // The phone read here feeds the transfer-direction checks in the row binder. These reads
        // happen once per fragment instance.
        userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
        // With no arguments, getArguments() returns null and the resulting exception is caught and
        // logged. The list then stays null until onResume or refresh supplies one.
        try {
            mTransactionDataAll = (List<TransactionHistory>) getArguments().getSerializable("transactionDataAll");

        } catch (Exception ex) {
            Log.e("====ex",ex.getMessage());

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only the first time. Afterwards the cached view is returned
        // unchanged.
        View view = mView;
        if (view == null) {

            view = LayoutInflater.from(getActivity()).inflate(R.layout.transaction_history_fragment_list, container, false);
            mListView = (BusSectionListView) view.findViewById(R.id.listView);
            mView = view;
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before any work is done, so even a failed first build is not retried on
        // a later resume.
        if (!getDataWhenResume) {

            getDataWhenResume = true;
            FragmentActivity view = getActivity();
            // When the host is one of these two activities, its data replaces the list read from
            // the arguments. Any other host keeps the argument list.
            if (view instanceof TransactionHistoryActivity) {
                mTransactionDataAll = ((TransactionHistoryActivity) view).getTransactionData();
            } else if (view instanceof ProfileActivity) {
                mTransactionDataAll = ((ProfileActivity) view).getTransactionData();
            }

            // Stays empty when there is no data. callBackData still runs and attaches an empty
            // adapter.
            List<Pair<String, List<TransactionHistory>>> items = new ArrayList<>();
            if (mTransactionDataAll != null) {
                Date date = null;
                // The first record's createDate must match "HH:mm:ss dd/MM/yyyy". If the parse
                // fails, or the list is empty so get(0) throws, the exception is swallowed and the
                // section title stays "".
                SimpleDateFormat formatDate = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                String month = "";
                String title = "";
                try {
                    date =formatDate.parse(mTransactionDataAll.get(0).getCreateDate());


                    // Pads the month to two digits. If getMonth returns 3, month becomes "03"; if
                    // it returns 11, month stays "11". The title then reads "Tháng 03/" followed
                    // by the year.
                    if (DateProc.getMonth(DateProc.createDateTimestamp(date)) < 10) {
                        month = "0" + DateProc.getMonth(DateProc.createDateTimestamp(date));
                    } else {
                        month = "" + DateProc.getMonth(DateProc.createDateTimestamp(date));
                    }
                    title = "Tháng " + month + "/" + DateProc.getYear(DateProc.createDateTimestamp(date));
                } catch (Exception ex) {

                }

                // Exactly one section is built, and the loop runs once. Every record goes under
                // the month of the first record, whatever its own date.
                String[] months = new String[]{title};
                List<List<TransactionHistory>> children = new ArrayList<List<TransactionHistory>>();
                children.add(0, mTransactionDataAll);
                for (int i = 0; i < 1; i++) {
                    items.add(new Pair<String, List<TransactionHistory>>(months[i], children.get(i)));
                }
            }
            callBackData(items);
        }
    }

    /**
     * Sections are (title, records) pairs. Flat positions count records only, section after
     * section. Headers are not separate rows: bindSectionHeader draws them inside a row.
     */
    private class TransactionListAdapter extends BusSectionAdapter {

        List<Pair<String, List<TransactionHistory>>> mTransactionData;

        TransactionListAdapter(List<Pair<String, List<TransactionHistory>>> transactionData) {
            mTransactionData = transactionData;
        }

        /**
         * Walks the sections with a running offset c. For example, with sections of sizes 3 and 2,
         * position 4 fails [0,3), c becomes 3, falls in [3,5) and returns the second section's
         * item at index 1. A position past the end returns null.
         */
        @Override
        public TransactionHistory getItem(int position) {
            int c = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (position >= c && position < c + mTransactionData.get(i).second.size()) {
                    return mTransactionData.get(i).second.get(position - c);
                }

                c += mTransactionData.get(i).second.size();
            }
            return null;
        }

        @Override
        public int getCount() {
            int c = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                c += mTransactionData.get(i).second.size();
            }
            return c;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Clamps the section into [0, size-1] and returns its first flat position. With sizes 3
         * and 2, section 1 gives 3, and section 5 is clamped to 1 and also gives 3. With no
         * sections the loop never runs, and the method returns 0.
         */
        @Override
        public int getPositionForSection(int section) {
            if (section < 0) {
                section = 0;
            }

            if (section >= mTransactionData.size()) {
                section = mTransactionData.size() - 1;
            }

            int c = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (section == i) {
                    return c;
                }
                c += mTransactionData.get(i).second.size();
            }

            return 0;
        }

        /**
         * The inverse of getPositionForSection. Returns -1 for a position outside every section.
         * Callers below index getSections() with the result, so they need an in-range position.
         */
        @Override
        public int getSectionForPosition(int position) {
            int c = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (position >= c && position < c + mTransactionData.get(i).second.size()) {
                    return i;
                }

                c += mTransactionData.get(i).second.size();
            }

            return -1;
        }

        /**
         * Shows the header strip inside the row when the caller asks for one and fills it with the
         * title of the row's section. Otherwise the strip is set to GONE so it takes no space.
         */
        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            if (displaySectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView lSectionTitle = (TextView) view.findViewById(R.id.tv_title);
                ImageView bankLogo = (ImageView) view.findViewById(R.id.tvbankNoname);

                lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        /**
         * Builds a new array of the pair titles on each call. Index i matches section i.
         */
        @Override
        public String[] getSections() {
            String[] sections = new String[mTransactionData.size()];
            for (int i = 0; i < mTransactionData.size(); i++) {
                sections[i] = mTransactionData.get(i).first;
            }
            return sections;
        }

        /**
         * The cast needs the pinned header inflated in callBackData to have a LinearLayout root.
         * The title follows the section of the given position.
         */
        @Override
        public void configurePinnedHeader(View payCodeView, int position, int alpha) {
            LinearLayout header = (LinearLayout) payCodeView;
            TextView tvTitle = (TextView) header.findViewById(R.id.tv_title);
            ImageView bankLogo = (ImageView) header.findViewById(R.id.tvbankNoname);
            int section = getSectionForPosition(position);
            String title = getSections()[section];
            tvTitle.setText(title);
        }

        /**
         * Reuses a recycled row view when one is passed in, and otherwise inflates
         * item_list_transaction. The visible texts are then rebound from the record at this
         * position.
         */
        @Override
        public View getBusView(int position, View v, ViewGroup parent) {

            if (v == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                v = inflater.inflate(R.layout.item_list_transaction, null);
            }
            TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
            TextView tvServiceName = (TextView) v.findViewById(R.id.tvServiceName);
            TextView tvAmount = (TextView) v.findViewById(R.id.tvAmount);
            TextView tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            ImageView ivServiceLogo = (ImageView) v.findViewById(R.id.ivServiceLogo);

            TransactionHistory mBusSchedule = getItem(position);
            // Cleared first, so paths that set no title show a blank instead of the title left
            // over from the previous record on a recycled view.
            tvTitle.setText("");
            tvTime.setText(mBusSchedule.getCreateDate());
            try {
                // Bank payments of these services show a code taken from the detail fields
                boolean ori = false;
                String[] parts = mBusSchedule.getDetail().split("#", -1);
                boolean isBankPayment = false;
                if (mBusSchedule.getType() != null) {
                    if (mBusSchedule.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                        isBankPayment = true;
                    }
                }
                // ori becomes true only for a BANK_PAYMENT record, matched ignoring case, whose
                // code is in this list. For example, type "bank_payment" with code "10" sets it.
                // Any other type or code leaves it false.
                if (isBankPayment) {
                    switch (parts[0]) {
                        case "1":
                        case "2":
                        case "3":
                        case "7":
                        case "8":
                        case "9":
                        case "10":
                        case "14":
                        case "17":
                        case "20":
                        case "21":
                        case "22":
                        case "52":
                        case "53":
                        case "54":
                        case "55":
                        case "56":
                        case "100":
                            ori = true;
                            break;
                        default:
                            ori = false;
                            break;
                    }
                }
                String service = "";
                // Code 53 takes the detail-field branch even with fewer than three fields. For
                // example, "53#ab|cd" has two parts, yet its label becomes "ab".
                boolean isOlala = parts.length > 0 && parts[0].equalsIgnoreCase("53");
                // Short details, other than code 53, are labelled from the type. The order of the
                // substring tests matters: the two TRANSFER_FROM types and TRANSFER_IBFT are
                // checked before the generic TRANSFER.
                if (parts.length < 3 && !isOlala) {
                    if (mBusSchedule.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                        tvTitle.setText("Nhận tiền đến ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashin));
                        String detail = mBusSchedule.getDescription();
                        // The first '#' field of the description is shown as the source. This
                        // branch needs one field; the internal-account branch below needs at least
                        // two before it shows anything.
                        if (!TextUtils.isEmpty(detail) && detail.contains("#")) {
                            String data[] = detail.split("#");
                            if (data.length >= 1) {
                                tvServiceName.setText("Từ " + data[0]);
                            }
                        }
                    }else if (mBusSchedule.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                        String detail = mBusSchedule.getDescription();
                        if (!TextUtils.isEmpty(detail) && detail.contains("#")) {
                            String data[] = detail.split("#");
                            if (data.length >= 2) {
                                tvServiceName.setText("Từ " + data[0]);
                            }
                        }
                        tvTitle.setText("Hoàn tiền vào Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashin));
                    } else if (mBusSchedule.getType().indexOf("TRANSFER_IBFT") >= 0) {
                        // The record is outgoing when the current user's phone is the sender. For
                        // incoming 24/7 transfers the title and label are left empty.
                        tvServiceName.setText("");
                        if (phone.equalsIgnoreCase(mBusSchedule.getSendWalletUser())) {
                            // The second '#' field of moreInfo is the destination shown. For
                            // example, "x#y" gives "y".
                            String[] temp = mBusSchedule.getMoreInfo().split("#");
                            if (temp.length >= 2 && temp[1] != null) {
                                tvServiceName.setText("Đến " + temp[1]);
                            }
                            tvTitle.setText("Chuyển tiền 24/7");
                        }
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_chuyentien));
                    } else if (mBusSchedule.getType().indexOf("TRANSFER") >= 0) {
                        // The row shows the other party's wallet. It reads as outgoing when the
                        // user's phone matches the sender, and as incoming otherwise.
                        if (phone.equalsIgnoreCase(mBusSchedule.getSendWalletUser())) {
                            tvServiceName.setText("Đến Ví " + mBusSchedule.getReceiveWalletUser());
                            tvTitle.setText("Chuyển tiền từ Ví");
                        } else {
                            tvServiceName.setText("Từ Ví " + mBusSchedule.getSendWalletUser());
                            tvTitle.setText("Nhận tiền đến Ví");
                        }
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_chuyentien));
                    } else if (mBusSchedule.getType().indexOf("CASH-IN") >= 0 || mBusSchedule.getType().indexOf("CASH_IN") >= 0) {
                        // Starts with the raw bank id and then swaps in the code of the matching
                        // entry in Constants.BANK_LIST. If nothing matches, or the lookup throws,
                        // the raw id stays.
                        tvServiceName.setText("Từ " + mBusSchedule.getBankId());
                        try {
                            for (Bank b : Constants.BANK_LIST) {
                                if (b.getId() == mBusSchedule.getBankId()) {
                                    tvServiceName.setText("Từ " + b.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ex) {
                        }
                        tvTitle.setText("Nạp tiền vào Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashin));
                    } else if (mBusSchedule.getType().indexOf("CASH-OUT") >= 0 || mBusSchedule.getType().indexOf("CASH_OUT") >= 0) {
                        tvServiceName.setText("Đến " + mBusSchedule.getBankId());
                        try {
                            for (Bank b : Constants.BANK_LIST) {
                                if (b.getId() == mBusSchedule.getBankId()) {
                                    tvServiceName.setText("Đến " + b.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ex) {
                        }
                        tvTitle.setText("Rút tiền từ Ví");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_cashout));
                    } else {
                        tvServiceName.setText("");
                        tvTitle.setText("");
                        ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_bank_noname));
                    }
                } else {

                    // Reached for details with at least three fields, or for code 53. parts[1]
                    // needs a second field: a lone "53" throws here, and the outer catch skips the
                    // remaining label and logo setup, while the amount and status are still filled
                    // in.
                    String serviceCode = parts[0];
                    String denomination = parts[1];
                    if (parts.length >= 3) {
                        service = parts[2];
                    }
                    String description = "";
                    // A description field is taken only when the detail has exactly four parts.
                    if (parts.length == 4) {
                        description = parts[3];
                    }

                    // id defaults to the second field. Branches below override it per code and
                    // then copy it into service.
                    String id = denomination;
                    // For ori records, codes 21 and 100 keep the third field as service. Other
                    // codes take a code-specific field. For example, "10#50000#abc#xyz" gives
                    // service "xyz". Listed codes without a case here, such as 7 or 54, get the
                    // second field.
                    if (ori) {
                        if (!serviceCode.equalsIgnoreCase("21") && !serviceCode.equalsIgnoreCase("100")) {
                            if (serviceCode.equalsIgnoreCase("13")) {
                                try {
                                    // A detail shorter than fifteen fields throws here, the
                                    // exception is caught, and id keeps the second field.
                                    id = parts[14];
                                } catch (Exception ex) {
                                }
                            } else if (serviceCode.equalsIgnoreCase("10")) {
                                // No guard on this index: a three-field detail throws, and the
                                // outer catch leaves the label and logo unset.
                                id = parts[3];
                            } else if (serviceCode.equalsIgnoreCase("17")) {
                                id = parts[3];
                            } else if (serviceCode.equalsIgnoreCase("3")) {
                                id = parts[3];
                            } else if (serviceCode.equalsIgnoreCase("9")) {
                                try {
                                    id = parts[10];
                                } catch (Exception ex) {
                                }
                            } else if (serviceCode.equalsIgnoreCase("14")) {
                                id = parts[2];
                            } else if (serviceCode.equalsIgnoreCase("1")
                                    || serviceCode.equalsIgnoreCase("2")) {
                                id = parts[3];
                            } else if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) {
                                id = "Qr Code";
                            } else if (serviceCode.equalsIgnoreCase("53")) {
                                // Takes the part of the second field before the first '|'. For
                                // example, "ab|cd" gives "ab".
                                id = parts[1].split("\\|")[0];
                            } else if (serviceCode.equalsIgnoreCase("55")) {
                                id = parts[2];
                            }
                            service = id;
                        }
                    } else {
                        // For records that are not ori, service is replaced by id. So "1#200000#x"
                        // shows "200000", while codes 13, 53 and 55 pick their own fields.
                        if (serviceCode.equalsIgnoreCase("13")) {
                            try {
                                id = parts[14];
                            } catch (Exception ex) {
                            }
                        } else if (serviceCode.equalsIgnoreCase("53")) {
                            id = parts[1].split("\\|")[0];
                        } else if (serviceCode.equalsIgnoreCase("55")) {
                            id = parts[2];
                        }
                        service = id;
                    }

                    // Type substrings give fixed labels first. In the fallback, the label looked
                    // up by code is overwritten on the next statement, so the row shows service.
                    CharSequence serviceName;
                    int st = mBusSchedule.getType().indexOf("TRANSFER_IBFT");
                    if (st >= 0) {
                        serviceName = "Chuyển tiền 24/7";
                        tvServiceName.setText(serviceName);
                    } else if (mBusSchedule.getType().indexOf("TRANSFER") >= 0) {
                        serviceName = "Chuyển tiền từ Ví";
                        tvServiceName.setText(serviceName);
                    } else if (mBusSchedule.getType().indexOf("CASH-IN") >= 0 || mBusSchedule.getType().indexOf("CASH_IN") >= 0) {
                        serviceName = "Nạp tiền vào Ví";
                        tvServiceName.setText(serviceName);
                    } else if (mBusSchedule.getType().indexOf("CASH-OUT") >= 0 || mBusSchedule.getType().indexOf("CASH_OUT") >= 0) {
                        serviceName = "Rút tiền từ Ví";
                        tvServiceName.setText(serviceName);
                    } else {
                        if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")){
                            serviceName = "Thanh toán Qr Code";
                        }else {
                            serviceName = Constants.LIST_SERVICES.get(serviceCode);
                        }
                        tvServiceName.setText(serviceName);
                        try {
                            tvServiceName.setText(service);
                        } catch (Exception ex) {
                        }
                    }

                    // Code 19 picks one of two title resources, depending on whether the third
                    // field is "1". Code 56 gets a fixed title. Any other code takes its title
                    // from LIST_DESC_SERVICES.
                    if (serviceCode.equalsIgnoreCase("19")) {
                        if (parts[2].equalsIgnoreCase("1")) {
                            tvTitle.setText(R.string.history_title_pvi_person);
                        } else {
                            tvTitle.setText(R.string.history_title_pvi_hospital);
                        }
                    } else if (serviceCode.equalsIgnoreCase("56")){
                        tvTitle.setText("Thanh toán QR Code");
                    }else {
                        try {
                            tvTitle.setText(Constants.LIST_DESC_SERVICES.get(serviceCode));
                        } catch (Exception ex) {

                        }
                    }
                    // Util.getDrawableByService gives a drawable name, which getIdentifier
                    // resolves in the app package. An unknown name resolves to 0, and
                    // setBackgroundResource(0) clears the logo.
                    try {
                        Context mContext = ivServiceLogo.getContext();
                        ivServiceLogo.setBackgroundResource(mContext.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", mContext.getPackageName()));
                    } catch (Exception ex) {

                    }
                }
            } catch (Exception ex) {

            }
            // Outside the try block. finalAmount must parse as a long, and a non-numeric value
            // throws out of getBusView. For example, "1500000" shows as "1,500,000đ" in an English
            // locale.
            tvAmount.setText( amountFormat.format(Long.parseLong(mBusSchedule.getFinalAmount())) + "đ");


            // Status "0" shows the success text in green. "-2", "-45" and "-85" show an
            // in-progress text, and every other status shows a failure text; both of these are
            // red.
            if (mBusSchedule.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else  {
                if (mBusSchedule.getTransactionStatus().equalsIgnoreCase("-2")
                || mBusSchedule.getTransactionStatus().equalsIgnoreCase("-45")
                || mBusSchedule.getTransactionStatus().equalsIgnoreCase("-85")) {
                    tvStatus.setText("Đang xử lý");
                }else {
                    tvStatus.setText("Thất bại");
                }

                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            return v;
        }
    }
    /**
     * Rebuilds the single month section from the given list the same way onResume does, but
     * without consulting the host activity or the once-only flag. It needs onCreateView to have
     * run first, because callBackData uses mListView.
     */
    public void refresh(List<TransactionHistory> transactionDataAll){
        mTransactionDataAll = transactionDataAll;

        List<Pair<String, List<TransactionHistory>>> items = new ArrayList<Pair<String, List<TransactionHistory>>>();
        Date date = null;
        SimpleDateFormat formatDate = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
        String month = "";
        String title = "";
        try {
            // An empty list makes get(0) throw inside the try, so the section title stays "".
            date =formatDate.parse(mTransactionDataAll.get(0).getCreateDate());


            if (DateProc.getMonth(DateProc.createDateTimestamp(date)) < 10) {
                month = "0" + DateProc.getMonth(DateProc.createDateTimestamp(date));
            } else {
                month = "" + DateProc.getMonth(DateProc.createDateTimestamp(date));
            }
            title = "Tháng " + month + "/" + DateProc.getYear(DateProc.createDateTimestamp(date));
        } catch (Exception ex) {

        }

        String[] months = new String[]{title};
        List<List<TransactionHistory>> children = new ArrayList<List<TransactionHistory>>();
        // The section holds the caller's list reference rather than a copy, so changes the caller
        // makes later show up on the next redraw.
        children.add(0, mTransactionDataAll);
        for (int i = 0; i < 1; i++) {
            items.add(new Pair<String, List<TransactionHistory>>(months[i], children.get(i)));
        }
        callBackData(items);
    }
}
