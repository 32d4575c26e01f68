/*
 * Shows a user's transaction records as a list with a pinned section header, and opens a detail
 * screen for the record the user taps. The records come from the fragment arguments in onCreate
 * or, on the first onResume, from a hosting TransactionHistoryActivity or ProfileActivity; refresh
 * can swap in a new list later. Both load paths put every record into a single section titled with
 * the first record's month, then hand it to callBackData, which builds a TransactionListAdapter
 * and wires the tap handler. The adapter and the tap handler both read each record's "#"-separated
 * detail string, whose first field is a service code, together with the record type, to choose
 * labels, a logo and a detail fragment. The phone number read from the session in onCreate decides
 * whether a transfer row reads as sent or received.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentManager;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.OlalaLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.OtherTvServiceLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.QrCodeMyTvLocalTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.TopupLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.TvServiceLocalTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local.VnEduLocalTransactionHistoryFragmentDetail;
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

public class TransactionHistoryFragmentListOut extends Fragment {
    /**
     * Inflated once in onCreateView and handed back on later calls, so mListView and the adapter
     * set on it survive when the fragment's view is torn down and requested again.
     */
    private View mView;
    private BusSectionListView mListView;
    private BusSectionAdapter mBusAdapter;
    /**
     * Groups digits in threes with the default locale's grouping symbol, e.g. 1500000 formats as
     * 1,500,000 under an English locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Only used to call getUserDetails in onCreate; userId, phone and active_balance are filled
     * from the auth SessionManager singleton instead.
     */
    private SessionManager session;
    private String userId = "";
    private String userName = "";
    private String email = "";
    /**
     * Compared in getBusView with a transfer's sender wallet user to decide whether the row reads
     * as outgoing or incoming.
     */
    private String phone = "";
    private String active_balance = "";
    /**
     * Set from the arguments in onCreate, replaced from the host activity on the first onResume,
     * and replaced again by refresh.
     */
    private List<TransactionHistory> mTransactionDataOut;
    /**
     * Set on the first onResume so the list is built only once per instance; later resumes, such
     * as returning from a detail screen, keep the adapter already on the cached list view.
     */
    private boolean getDataWhenResume = false;

    /**
     * Replaces the adapter with one built from arr, where each pair is a section title and its
     * records. It uses mListView, so it must run after onCreateView; each call inflates a new
     * pinned header view and attaches a new click listener.
     */
    public void callBackData(List<Pair<String, List<TransactionHistory>>> arr) {
        mBusAdapter = new TransactionListAdapter(arr);
        mListView.setAdapter(mBusAdapter);
        mListView.setPinnedHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_list_transaction_header, mListView, false));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
                Bundle bundle = new Bundle();
                // The adapter's getItem returns null for a position outside every section, which
                // is why the result is checked before use.
                TransactionHistory transactionHistory = (TransactionHistory) mListView.getItemAtPosition(position);
                if (transactionHistory != null) {
                    // Every detail fragment receives the whole record under the key
                    // "transactionDetail".
                    bundle.putSerializable("transactionDetail", transactionHistory);
                    // Field 0 of the "#"-separated detail is the service code; the number of
                    // fields decides between routing by type and routing by code.
                    String[] tranService = transactionHistory.getDetail().split("#");
                    Fragment fragment = null;

                    // A detail containing "FenbeNoWeb" is handled here even with three or more
                    // fields. Since the inner check excludes it, such a record leaves fragment
                    // null and the tap opens nothing.
                    if (tranService.length < 3 || transactionHistory.getDetail().contains("FenbeNoWeb")) {
                        if (!transactionHistory.getDetail().contains("FenbeNoWeb")) {
                            if (tranService.length >= 3) {
                                switch (tranService[0]) {
                                    case "3":
                                        if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                            fragment = new TopupLocalTransactionHistoryFragmentDetail();
                                        } else {
                                            fragment = new TopupTransactionHistoryFragmentDetail();
                                        }
                                        break;
                                }
                            } else {

                                // Records with fewer than three fields are routed by their type
                                // alone; a type matching none of these checks leaves fragment
                                // null.
                                if (transactionHistory.getType().indexOf("CASH-IN") >= 0 || transactionHistory.getType().indexOf("CASH_IN") >= 0 ||
                                        transactionHistory.getType().indexOf("CASH-OUT") >= 0 || transactionHistory.getType().indexOf("CASH_OUT") >= 0) {
                                    fragment = new CashInOutTransactionHistoryFragmentDetail();
                                } else if (transactionHistory.getType().indexOf("TRANSFER_IBFT") >= 0) {
                                    fragment = new TransferIBFTHistoryFragmentDetail();
                                } else if (transactionHistory.getType().indexOf("TRANSFER") >= 0) {
                                    fragment = new TransferHistoryFragmentDetail();
                                }
                            }
                        }
                    } else {
                        // Records with three or more fields are routed by code, and a BANK_PAYMENT
                        // type (case-insensitive) selects the Local variant where one exists. For
                        // example a detail "21#x#y" with type BANK_PAYMENT opens
                        // EVNLocalTransactionHistoryFragmentDetail. A code with no case leaves
                        // fragment null, so the tap does nothing.
                        switch (tranService[0]) {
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
                            case "3": // Topup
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
                            // Code 10 opens the same screens as code 3.
                            case "10":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new TopupLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new TopupTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "13":
                                fragment = new FilmTransactionHistoryFragmentDetail();
                                break;
                            case "14":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new WaterLocalTransactionHistoryFragment();
                                } else {
                                    fragment = new WaterTransactionHistoryFragment();
                                }
                                break;
                            case "15":
                                fragment = new QrCodeTransactionHistoryFragment();
                                break;
                            case "16":
                                fragment = new MydataTransactionHistoryFragmentDetail();
                                break;
                            case "19": //pvi
                                fragment = new PVITransactionHistoryFragmentDetail();
                                break;
                            case "20": //FinanceService
                                fragment = new FinanceServiceTransactionHistoryFragmentDetail();
                                break;
                            case "21": // EVN
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new EVNLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new EVNTransactionHistoryFragment();
                                }
                                break;
                            case "22": // VnEdu
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new VnEduLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new VnEduTransactionHistoryFragment();
                                }
                                break;
                            case "56":
                                if(transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")){
                                    fragment = new HccLocalTransactionHistoryFragmentDetail();
                                }else {
                                    fragment = new HccTransactionHistoryFragment();
                                }
                                break;
                            case "53": // Olala
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new OlalaLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new OlalaTransactionHistoryFragmentDetail();
                                }
                                break;
                            case "54":
                                if(transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")){
                                    fragment = new BookingTrainLocalTransactionHistoryFragment();
                                }else {
                                    fragment = new BookingTrainTransactionHistoryFragment();
                                }
                                break;
                            case "55":
                                if(transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")){
                                    fragment = new QrCodeMyTvLocalTransactionHistoryFragment();
                                }else{
                                    fragment = new QrCodeMyTvTransactionHistoryFragment();
                                }
                                break;
                            // Code 100 opens the same screens as code 21.
                            case "100":
                                if (transactionHistory.getType().equalsIgnoreCase("BANK_PAYMENT")) {
                                    fragment = new EVNLocalTransactionHistoryFragmentDetail();
                                } else {
                                    fragment = new EVNTransactionHistoryFragment();
                                }
                                break;

                        }
                    }
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        // The detail replaces whatever R.id.fragment holds and is put on the back
                        // stack, so Back returns to this list. commitAllowingStateLoss lets the
                        // commit go through after the activity has saved its state, at the cost
                        // that the change can be lost if that state is restored.
                        fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(getContext());
        session.getUserDetails();
        // This local variable shadows the session field. It is the auth SessionManager singleton,
        // and it supplies userId, phone and the balance.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager session = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity());
        userId = session.getWalletUserId();
        phone = session.getPhoneNumber();
        active_balance = session.getBalance();
        try {
            // A missing arguments bundle throws here, and the exception is caught and logged. A
            // missing key only yields null. In both cases the list stays null until onResume reads
            // it from the host activity.
            mTransactionDataOut = (List<TransactionHistory>) getArguments().getSerializable("transactionDataOut");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the same view object, so the existing list view and its adapter are
        // reused instead of being rebuilt.
        if (mView == null) {
            LayoutInflater inflater1 = LayoutInflater.from(getActivity());
            mView = inflater1.inflate(R.layout.transaction_history_fragment_list, container, false);
            mListView = (BusSectionListView) mView.findViewById(R.id.listView);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getDataWhenResume) {
            getDataWhenResume = true;

            FragmentActivity activity = this.getActivity();
            // A host of either of these types supplies the records and overrides the list from the
            // arguments; with any other host the arguments value is kept.
            if (activity instanceof TransactionHistoryActivity) {
                TransactionHistoryActivity transaction = (TransactionHistoryActivity) activity;
                mTransactionDataOut = transaction.getTransactionDataOut();
            } else if (activity instanceof ProfileActivity) {
                ProfileActivity transaction = (ProfileActivity) activity;
                mTransactionDataOut = transaction.getTransactionDataOut();
            }

            List<Pair<String, List<TransactionHistory>>> newData = new ArrayList<>();
            // A null list yields zero sections, so the adapter reports a count of zero and
            // getSections returns an empty array.
            if (mTransactionDataOut == null) {
                newData = new ArrayList<>();
            } else {
                String month = "";
                try {
                    // createDate is parsed as "HH:mm:ss dd/MM/yyyy". An empty list (get(0) throws)
                    // or an unparsable date is swallowed, which leaves month empty and the section
                    // title blank.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                    Date d1 = simpleDateFormat.parse(mTransactionDataOut.get(0).getCreateDate());
                    // Months below 10 get a leading zero, so month 3 gives "03" and the title
                    // becomes "Tháng 03/" followed by the year.
                    month = (DateProc.getMonth(DateProc.createDateTimestamp(d1)) < 10 ? "0" : "") + DateProc.getMonth(DateProc.createDateTimestamp(d1));
                    month = "Tháng " + month + "/" + DateProc.getYear(DateProc.createDateTimestamp(d1));
                } catch (Exception ex) {

                }
                List<List<TransactionHistory>> arrData = new ArrayList<>();
                // Only one title and one list are built, so all records share the first record's
                // month even when later records fall in other months.
                String[] arrMonth = new String[]{month};
                arrData.add(0, mTransactionDataOut);
                for (int i = 0; i < arrMonth.length; i++) {
                    newData.add(new Pair<String, List<TransactionHistory>>(arrMonth[i], arrData.get(i)));
                }
            }
            // Runs for an empty list as well, so the list view always receives an adapter and the
            // tap handler.
            callBackData(newData);
        }
    }

    /**
     * Rebuilds the single-section list from new records and swaps in a fresh adapter, ignoring
     * getDataWhenResume. It must be called after onCreateView, and the list must be non-null
     * because the adapter sums each section's size.
     */
    public void refresh(List<TransactionHistory> mTransactionDataOut){
        this.mTransactionDataOut = mTransactionDataOut;
        List<Pair<String, List<TransactionHistory>>> newData = new ArrayList<>();
        String month = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
            // Produces the same month title as onResume; an empty list or a parse failure leaves
            // it empty.
            Date d1 = simpleDateFormat.parse(this.mTransactionDataOut.get(0).getCreateDate());

            month = (DateProc.getMonth(DateProc.createDateTimestamp(d1)) < 10 ? "0" : "") + DateProc.getMonth(DateProc.createDateTimestamp(d1));
            month = "Tháng " + month + "/" + DateProc.getYear(DateProc.createDateTimestamp(d1));
        } catch (Exception ex) {

        }
        List<List<TransactionHistory>> data = new ArrayList<>();
        String[] dateData = new String[]{month};
        data.add(0, mTransactionDataOut);
        for (int i = 0; i < dateData.length; i++) {
            newData.add(new Pair<String, List<TransactionHistory>>(dateData[i], data.get(i)));
        }
        callBackData(newData);
    }

    /**
     * Presents the sections as one flat list: position p belongs to the first section whose
     * running total of sizes exceeds p.
     */
    private class TransactionListAdapter extends BusSectionAdapter {
        List<Pair<String, List<TransactionHistory>>> mTransactionData;

        TransactionListAdapter(List<Pair<String, List<TransactionHistory>>> arr) {
            mTransactionData = arr;
        }

        @Override
        public int getCount() {
            // Sums all section sizes, e.g. sections of 3 and 2 records give 5 rows.
            int count = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                count += mTransactionData.get(i).second.size();
            }
            return count;
        }

        @Override
        public TransactionHistory getItem(int position) {
            // count holds the first flat position of the current section. With sizes 3 and 2,
            // position 4 skips section 0 (rows 0 to 2) and lands in section 1 at offset 4 - 3 = 1.
            // Positions past the last row return null.
            int count = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (position >= count && position < (count + mTransactionData.get(i).second.size())) {
                    return mTransactionData.get(i).second.get(position - count);
                }
                count += mTransactionData.get(i).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getPositionForSection(int section) {
            // Out-of-range sections are clamped to the first or the last. With no sections the
            // clamp gives -1, the loop does not run and 0 is returned.
            if (section < 0) section = 0;
            if (section >= mTransactionData.size()) section = mTransactionData.size() - 1;
            int count = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (section == i) {
                    return count;
                }
                count += mTransactionData.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Walks the sections the same way as getItem but returns the section index, or -1 for
            // a position past the last row.
            int count = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (position >= count && position < (count + mTransactionData.get(i).second.size())) {
                    return i;
                }
                count += mTransactionData.get(i).second.size();
            }
            return -1;
        }

        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            // BusSectionAdapter decides displaySectionHeader. When it is set, the row's own header
            // shows the title of the section that holds position.
            if (displaySectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView lSectionTitle = (TextView) view.findViewById(R.id.tv_title);
                lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
                ImageView ivBankLogo = (ImageView) view.findViewById(R.id.tvbankNoname);
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        @Override
        public String[] getSections() {
            // Titles are listed in section order, so the index from getSectionForPosition selects
            // the matching title.
            String[] sections = new String[mTransactionData.size()];
            for (int i = 0; i < mTransactionData.size(); i++) {
                sections[i] = mTransactionData.get(i).first;
            }
            return sections;
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // The header's root must be a LinearLayout, or this cast throws. The pinned header is
            // retitled for the section of the given position.
            LinearLayout layout = (LinearLayout) header;
            TextView lSectionHeader = (TextView) header.findViewById(R.id.tv_title);
            ImageView ivBankLogo = (ImageView) header.findViewById(R.id.tvbankNoname);
            lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
        }

        @Override
        public View getBusView(final int position, View convertView, ViewGroup parent) {

            // A recycled row is reused; a new row is inflated without a parent.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_list_transaction, null);
            }
            ImageView ivServiceLogo = convertView.findViewById(R.id.ivServiceLogo);
            TextView tvTitle = convertView.findViewById(R.id.tvTitle);
            TextView tvTime = convertView.findViewById(R.id.tvTime);
            TextView tvServiceName = convertView.findViewById(R.id.tvServiceName);
            TextView tvAmount = convertView.findViewById(R.id.tvAmount);
            TextView tvStatus = convertView.findViewById(R.id.tvStatus);
            TransactionHistory transaction = getItem(position);
            // The description and create date are set first, and the branches below may replace
            // the title.
            tvTitle.setText(transaction.getDescription());
            tvTime.setText(transaction.getCreateDate());
            // Any exception in this block, such as a detail with fewer fields than an index below
            // expects, is swallowed. The labels keep whatever was set before the exception, and
            // the amount and status below are still filled.
            try {
                String[] tranService = transaction.getDetail().split("#");
                String serviceCode = "";
                String serviceName = "";
                String pay_content = "";
                String pay_account = "";
                boolean isService = false;

                // isService is true only for BANK_PAYMENT records with one of these codes. Below,
                // it decides whether pay_content is picked per code or simply copied from the
                // service name.
                if (transaction.getType() != null && (transaction.getType().equalsIgnoreCase("BANK_PAYMENT")))
                    switch (tranService[0]) {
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
                        case "100":
                        case "56":
                        case "52":
                        case "53":
                        case "54":
                        case "55":
                            isService = true;
                            break;
                        default:
                            isService = false;
                            break;
                    }
                Resources resources;
                // Code 53 takes the code-based branch even when its detail has fewer than three
                // fields.
                boolean check = (tranService.length > 0 && tranService[0].equalsIgnoreCase("53"));

                // Records with fewer than three fields, other than code 53, are described by their
                // type. TRANSFER_IBFT is tested before TRANSFER because that type also contains
                // "TRANSFER".
                if (tranService.length < 3 && !check) {
                    if (transaction.getType().indexOf("TRANSFER_IBFT") >= 0) {
                        // The destination and title are replaced only when this user is the
                        // sender. The destination is field 1 of the "#"-separated moreInfo.
                        if (phone.equalsIgnoreCase(transaction.getSendWalletUser())) {
                            String tranServiceDetail[] = transaction.getMoreInfo().split("#");
                            if (tranServiceDetail.length >= 2) {
                                if (tranServiceDetail[1] != null) {
                                    tvServiceName.setText("Đến " + tranServiceDetail[1]);
                                }
                            }
                            tvTitle.setText("Chuyển tiền 24/7");
                        }
                        resources = getResources();
                        ivServiceLogo.setBackground(resources.getDrawable(R.drawable.icon_chuyentien));


                    } else if (transaction.getType().indexOf("TRANSFER") >= 0) {
                        // A sender equal to this user's phone reads as an outgoing transfer to the
                        // receiver; any other sender reads as an incoming transfer from that
                        // sender.
                        if (phone.equalsIgnoreCase(transaction.getSendWalletUser())) {
                            tvServiceName.setText("Đến Ví " + transaction.getReceiveWalletUser());
                            tvTitle.setText("Chuyển tiền từ Ví");
                        } else {
                            tvServiceName.setText("Từ Ví " + transaction.getSendWalletUser());
                            tvTitle.setText("Nhận tiền đến Ví");

                        }
                        resources = getResources();
                        ivServiceLogo.setBackground(resources.getDrawable(R.drawable.icon_chuyentien));
                    } else if (transaction.getType().indexOf("CASH-IN") >= 0 || transaction.getType().indexOf("CASH_IN") >= 0) {
                        // The raw bank id is shown first and is replaced by the code of the
                        // matching bank in Constants.BANK_LIST when one is found.
                        tvServiceName.setText("Từ " + transaction.getBankId());

                        try {
                            for (Bank item : Constants.BANK_LIST) {
                                if (item.getId() == transaction.getBankId()) {
                                    tvServiceName.setText("Từ " + item.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        tvTitle.setText("Nạp tiền vào Ví");
                        resources = getResources();
                        ivServiceLogo.setBackground(resources.getDrawable(R.drawable.icon_cashin));
                    } else if (transaction.getType().indexOf("CASH-OUT") >= 0 || transaction.getType().indexOf("CASH_OUT") >= 0) {
                        tvServiceName.setText("Đến " + transaction.getBankId());

                        try {
                            for (Bank item : Constants.BANK_LIST) {
                                if (item.getId() == transaction.getBankId()) {
                                    tvServiceName.setText("Đến " + item.getCode());
                                    break;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        tvTitle.setText("Rút tiền từ Ví");
                        resources = getResources();
                        ivServiceLogo.setBackground(resources.getDrawable(R.drawable.icon_cashout));
                    } else {
                        // Unrecognised types get empty labels and the generic bank icon.
                        tvServiceName.setText("");
                        tvTitle.setText("");
                        resources = getResources();
                        ivServiceLogo.setBackground(resources.getDrawable(R.drawable.icon_bank_noname));
                    }
                } else {
                    // Field 1 is the service name and field 2, when present, the payment content.
                    // Field 3 is read as the account only when the detail has exactly four fields.
                    serviceCode = tranService[0];
                    serviceName = tranService[1];

                    if (tranService.length >= 3) {
                        pay_content = tranService[2];
                    }
                    if (tranService.length == 4) {
                        pay_account = tranService[3];
                    }
                    // For records that are not BANK_PAYMENT service records, the content shown
                    // equals the service name. Code 53 uses the part of field 1 before "|", which
                    // is escaped because split takes a regex, so "53#A|B" shows "A". Code 55 uses
                    // field 2.
                    if (!isService) {
                        if (serviceCode.equalsIgnoreCase("53")) {
                            String[] values = tranService[1].split("\\|");
                            serviceName = values[0];
                        } else if (serviceCode.equalsIgnoreCase("55")) {
                            serviceName = tranService[2];
                        }
                        pay_content = serviceName;
                    } else if (!serviceCode.equalsIgnoreCase("21") && !serviceCode.equalsIgnoreCase("100")) {
                        if (serviceCode.equalsIgnoreCase("3")) {
                            pay_content = tranService[3];
                        } else if (serviceCode.equalsIgnoreCase("17")) {
                            pay_content = tranService[3];
                        } else if (serviceCode.equalsIgnoreCase("10")) {
                            pay_content = tranService[3];
                        } else if (serviceCode.equalsIgnoreCase("9")) {
                            // falls back to the service name when the detail has no 11th field
                            try {
                                pay_content = tranService[10];
                            } catch (Exception e) {
                                pay_content = serviceName;
                            }
                        } else if (serviceCode.equalsIgnoreCase("14")) {
                            pay_content = tranService[2];
                        } else if (serviceCode.equalsIgnoreCase("1") || serviceCode.equalsIgnoreCase("2")) {
                            pay_content = tranService[3];
                        } else if (serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) {
                            pay_content = "Qr Code";
                        } else if (serviceCode.equalsIgnoreCase("53")) {
                            String[] values = tranService[1].split("\\|");
                            serviceName = values[0];
                            pay_content = serviceName;
                        } else if (serviceCode.equalsIgnoreCase("55")) {
                            serviceName = tranService[2];
                            pay_content = serviceName;
                        } else {
                            pay_content = serviceName;
                        }
                    }
                    if (transaction.getType().indexOf("TRANSFER_IBFT") >= 0) {
                        tvServiceName.setText("Chuyển tiền 24/7");
                    } else if (transaction.getType().indexOf("TRANSFER") >= 0) {
                        tvServiceName.setText("Chuyển tiền từ ví sang ví");
                    } else if (transaction.getType().indexOf("CASH-IN") >= 0 || transaction.getType().indexOf("CASH_IN") >= 0) {
                        tvServiceName.setText("Nạp tiền vào ví điện tử");
                    } else if (transaction.getType().indexOf("CASH-OUT") >= 0 || transaction.getType().indexOf("CASH_OUT") >= 0) {
                        tvServiceName.setText("Rút tiền khỏi ví điện tử");
                    } else {
                        if(serviceCode.equalsIgnoreCase("56") || serviceCode.equalsIgnoreCase("52")) {
                            tvServiceName.setText("Thanh toán Qr Code");
                        }else{
                            tvServiceName.setText((Constants.LIST_SERVICES.get(serviceCode) != null) ? Constants.LIST_SERVICES.get(serviceCode) : "");
                        }
                        tvServiceName.setText((pay_content != null) ? pay_content : "");
                    }
                    // Code 19 picks its title from field 2: "1" gives the person title, and any
                    // other value gives the hospital title.
                    if (serviceCode.equalsIgnoreCase("19")) {
                        int titleInt = (tranService[2].equalsIgnoreCase("1")) ? R.string.history_title_pvi_person : R.string.history_title_pvi_hospital;
                        tvTitle.setText(titleInt);
                    } else if(serviceCode.equalsIgnoreCase("56")){
                        tvTitle.setText("Thanh toán QR Code");
                    }else{
                        try {
                            // Other codes take their title from Constants.LIST_DESC_SERVICES by
                            // code. A failure here is ignored and leaves the earlier title in
                            // place.
                            tvTitle.setText(Constants.LIST_DESC_SERVICES.get(serviceCode));
                        } catch (Exception ignored) {
                        }
                    }

                    Context ctx = ivServiceLogo.getContext();
                    // The drawable name from Util.getDrawableByService is resolved at runtime.
                    // getIdentifier returns 0 for an unknown name, and setBackgroundResource(0)
                    // clears the background.
                    int resId = ctx.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", ctx.getPackageName());
                    ivServiceLogo.setBackgroundResource(resId);
                }
            } catch (Exception ignored) {
            }

            // finalAmount must parse as a whole number. It is grouped and suffixed with "đ", e.g.
            // "250000" shows as 250,000đ under an English locale.
            tvAmount.setText(amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ");
            Resources resources1;
            // Status "0" shows success in green. "-2", "-45" and "-85" show as processing and any
            // other value as failed, both in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                resources1 = getActivity().getResources();
                tvStatus.setTextColor(resources1.getColor(R.color.green));
            } else {
                if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                    tvStatus.setText("Đang xử lý");

                } else {
                    tvStatus.setText("Thất bại");
                }
                resources1 = getActivity().getResources();
                tvStatus.setTextColor(resources1.getColor(R.color.red));
            }
            return convertView;
        }
    }
}
