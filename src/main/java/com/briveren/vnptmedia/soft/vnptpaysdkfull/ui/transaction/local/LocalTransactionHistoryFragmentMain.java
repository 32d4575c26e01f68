/*
 * Shows the locally stored transaction history as a sectioned list with a pinned header, and opens
 * a detail screen when a row is tapped. onCreateView reads every stored record through
 * TransactionHistoryWrapper, puts them all into one section titled from the month and year of the
 * first record's time, and passes that list to callBackData, which installs the adapter, the
 * pinned header and the click handler. The inner adapter treats its list of (title, records) pairs
 * as one continuous range of positions. Each row and the tap handler split the record's
 * '#'-separated purchase detail, whose first field is the service code. onCreate loads the session
 * user fields before the view is built.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryBean;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.FilmTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.OtherTvServiceTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryFragmentListAll;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TvServiceTransactionHistoryFragmentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Must be hosted by an activity whose layout has a container with id R.id.fragment, because the
 * tap handler swaps detail fragments into it.
 */
public class LocalTransactionHistoryFragmentMain extends Fragment {

    private BusSectionListView mListView;
    private static final String TAG = TransactionHistoryFragmentListAll.class.getSimpleName();
    private BusSectionAdapter mBusAdapter;
    /**
     * Records read in onCreateView. Null if the wrapper returned null, in which case the list gets
     * no sections.
     */
    private List<TransactionHistoryBean> mTransactionDataAll;
    /**
     * Groups thousands and drops decimals, using the default locale's grouping symbol: 150000
     * becomes "150,000" where that symbol is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * These user fields start empty and are filled from the session map in onCreate. A key missing
     * from the map makes its field null.
     */
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private SessionManager session;

    /**
     * The empty list made first is replaced by whatever the wrapper returns, so the result may be
     * null. Callers must handle that, as onCreateView does. The list is also logged at error
     * level.
     */
    public static List<TransactionHistoryBean> getAllTransactionHistory(Context context) {
        List<TransactionHistoryBean> transactionHistory = new ArrayList<>();

        TransactionHistoryWrapper transactionHistoryWrapper = new TransactionHistoryWrapper(context);
        transactionHistory = transactionHistoryWrapper.getAllTransactionHistory();
        Log.e("devlog", "===========: " + transactionHistory);
        return transactionHistory;
    }

    /**
     * Needs mListView to be assigned already. Each call builds a new adapter from the given pairs
     * and replaces the list's adapter, header and click listener.
     */
    public void callBackData(List<Pair<String, List<TransactionHistoryBean>>> mTransactionData) {
        mBusAdapter = new TransactionListAdapter(mTransactionData);
        mListView.setAdapter(mBusAdapter);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against the list but not attached (false), so the list's layout params apply
        // while the list keeps the view as its pinned header.
        View headerView = inflater.inflate(R.layout.item_list_transaction_header, mListView, false);
        mListView.setPinnedHeaderView(headerView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Bundle bundle = new Bundle();
                // The cast assumes the list returns the adapter's TransactionHistoryBean for this
                // position. A null result, for example a position outside every section, does
                // nothing.
                TransactionHistoryBean selectedTransaction = (TransactionHistoryBean) mListView.getItemAtPosition(position);

                if (selectedTransaction != null) {
                    bundle.putSerializable("transactionDetail", selectedTransaction);
                    // Switch fragment based on Service Code:
                    String[] purchaseDetail = selectedTransaction.getPurchaseDetail().split("#", -1);
                    Fragment fragment = null;
                    if ( purchaseDetail.length >= 3 ) {
                        String serviceCode = purchaseDetail[0];
                        // Maps the service code to a detail fragment. Codes "3" and "10" share the
                        // top-up screen, and any unlisted code leaves fragment null, so the tap is
                        // ignored.
                        switch (serviceCode) {
                            case "1":
                            case "2":
                            case "7":
                            case "8":
                                fragment = new BillPaymentLocalTransactionHistoryFragmentDetail();
                                break;
                            case "3":
                                fragment = new TopupLocalTransactionHistoryFragmentDetail();
                                break;
                            case "4":
                            case "5":
                            case "6":
                                fragment = new OtherTvServiceTransactionHistoryFragmentDetail();
                                break;
                            case "9":
                                fragment = new TvServiceTransactionHistoryFragmentDetail();
                                break;
                            case "10":
                                fragment = new TopupLocalTransactionHistoryFragmentDetail();
                                break;
                            case "13":
                                fragment = new FilmTransactionHistoryFragmentDetail();
                                break;
                            case "14":
                                fragment = new WaterTransactionHistoryFragment();
                                break;
                            case "17":
                                fragment = new VnTripLocalTransactionHistoryFragmentDetail();
                                break;
                            case "21":
                                fragment = new EVNLocalTransactionHistoryFragmentDetail();
                                break;
                            default:
                                break;
                        }
                    }
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                        // Adding to the back stack lets back return to this list.
                        // commitAllowingStateLoss still commits after the activity has saved its
                        // state, but such a change can be lost when that state is restored.
                        getActivity().getSupportFragmentManager().beginTransaction()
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
        // Reads the stored user details once per fragment creation. The fields are set before
        // onCreateView runs.
        session = new SessionManager(getContext());
        HashMap<String, String> user = session.getUserDetails();
        userName = user.get("username");
        userId = user.get("userid");
        email = user.get("email");
        phone = user.get("phone");
        active_balance = user.get("availableBalance");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity())
                .inflate(R.layout.local_transaction_history_fragment_main, container, false);

        ImageView ivBack = (ImageView) root.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Read synchronously while the view is being created.
        mTransactionDataAll = getAllTransactionHistory(getContext());
        List<Pair<String, List<TransactionHistoryBean>>> mTransactionData = new ArrayList<>();
        // No stored data gives an empty pair list, so the adapter reports zero rows and no
        // sections.
        if (mTransactionDataAll == null) {
            mTransactionData = new ArrayList<>();
        } else {
            String monthTime = "";
            String[] section = new String[2];
            // Record times must look like "yyyy-MM-dd HH:mm:ss". Only the first record's time is
            // parsed.
            SimpleDateFormat precedentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try{
                // On an empty list, get(0) throws, and so does an unparseable time. The catch
                // leaves monthTime as "", giving a section with an empty title.
                Date date = precedentFormat.parse(mTransactionDataAll.get(0).getTime());
                // Pads the month to two digits: 5 becomes "05", while 11 stays "11".
                String thang = DateProc.getMonth(DateProc.createDateTimestamp(date)) < 10 ? "0" + DateProc.getMonth(DateProc.createDateTimestamp(date)) : "" + DateProc.getMonth(DateProc.createDateTimestamp(date));
                // The title is a fixed prefix followed by MM/yyyy of the first record.
                monthTime = "Th\u00e1ng " + thang + "/" + DateProc.getYear(DateProc.createDateTimestamp(date));
            } catch (Exception e) {
            }

            // The single section holds the wrapper's list itself, in the order the wrapper
            // returned it.
            List<List<TransactionHistoryBean>> TransactionList = new ArrayList<>();
            TransactionList.add(0, mTransactionDataAll);
            section[0] = monthTime;
            // All transactions go into a single section
            for (int i = 0; i < 1; i++) {
                mTransactionData.add(new Pair<>(section[i], TransactionList.get(i)));
            }
        }
        // Must be assigned before callBackData below, which uses mListView right away.
        mListView = (BusSectionListView) root.findViewById(R.id.listView);
        callBackData(mTransactionData);
        return root;
    }


    /**
     * Gives each record a flat position. Section i starts at the sum of the sizes of the sections
     * before it, and rows are looked up by walking the sections in order.
     */
    private class TransactionListAdapter extends BusSectionAdapter {
        List<Pair<String, List<TransactionHistoryBean>>> mTransactionData;

        TransactionListAdapter(List<Pair<String, List<TransactionHistoryBean>>> mTransactionData) {
            this.mTransactionData = mTransactionData;
        }

        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            // When the header is shown, its title is the section title for this position.
            if (displaySectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_title)).setText(
                        getSections()[getSectionForPosition(position)]);

                ImageView ivImage = (ImageView) view.findViewById(R.id.tvbankNoname);
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            LinearLayout headerView = (LinearLayout) header;
            TextView textView = (TextView) header.findViewById(R.id.tv_title);
            ImageView ivImage = (ImageView) header.findViewById(R.id.tvbankNoname);
            // The pinned header always shows the title of the section that holds the given
            // position.
            textView.setText(getSections()[getSectionForPosition(position)]);
        }

        @Override
        public View getBusView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Every field is cleared first, then set again below where parsing
            // gets that far.
            if (convertView == null) {
                // Inflated with no parent, so the root's layout params from the XML are not
                // applied.
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.item_list_transaction, null);
            }
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            TextView tvServiceName = (TextView) convertView.findViewById(R.id.tvServiceName);
            TextView tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            ImageView ivServiceLogo = (ImageView) convertView.findViewById(R.id.ivServiceLogo);
            tvTitle.setText("");
            tvTime.setText("");
            tvServiceName.setText("");
            tvAmount.setText("");
            tvStatus.setText("");
            ivServiceLogo.setBackgroundResource(0);
            TransactionHistoryBean itemTransaction = getItem(position);
            String purchaseDetail = itemTransaction.getPurchaseDetail();

            try {
                // Field 0 is the service code, 1 the payment status, 2 the row title. Field 8,
                // when present, is parsed as the amount.
                String[] arr = purchaseDetail.split("#", -1);

                if (arr.length >= 3) {
                    String serviceCode = arr[0];
                    String paymentStatus = arr[1];
                    tvTitle.setText(arr[2]);
                    String serviceName = arr.length > 8 ? arr[8] : null;
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));

                    switch (serviceCode) {
                        case "1":
                        case "2":
                        case "7":
                        case "8":
                            String customerCode = arr.length > 5 ? arr[5] : "";
                            break;
                        default:
                            break;
                    }

                    // The drawable is looked up by the name Util returns for the service code.
                    String serviceLogoName = Util.getDrawableByService(serviceCode);

                    Context ctx = ivServiceLogo.getContext();
                    // getIdentifier returns 0 when no drawable has that name, and
                    // setBackgroundResource(0) then leaves the logo blank.
                    int resId = ctx.getResources().getIdentifier(serviceLogoName, "drawable", ctx.getPackageName());
                    ivServiceLogo.setBackgroundResource(resId);

                    // "150000" is shown as "150,000" followed by the currency sign. A non-numeric
                    // field 8 throws NumberFormatException. The catch then skips status and time,
                    // so both stay cleared.
                    tvAmount.setText(serviceName == null ? "" : nft.format(Long.parseLong(serviceName)) + "\u0111");
                    // Status "0" gets the green label. "-2" and "-45" share a second label in red,
                    // and any other value gets a third label in red.
                    if (paymentStatus.equalsIgnoreCase("0")) {
                        tvStatus.setText("Th\u00e0nh c\u00f4ng");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else if (paymentStatus.equalsIgnoreCase("-2") || paymentStatus.equalsIgnoreCase("-45")) {
                        tvStatus.setText("\u0110ang x\u1eed l\u00fd");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    } else {
                        tvStatus.setText("Th\u1ea5t b\u1ea1i");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }
                } else {
                    // With fewer than three fields, only the generic bank icon and the time are
                    // shown.
                    tvServiceName.setText("");
                    ivServiceLogo.setBackground(getResources().getDrawable(R.drawable.icon_bank_noname));
                }
                // Runs for both branches but is skipped when anything above threw.
                tvTime.setText(DateProc.getDateTimeString(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(itemTransaction.getTime())));
            } catch (Exception e) {
                Log.e(TAG, "Failed to bind transaction row " + position, e);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            // Total rows across all sections: sizes 3 and 2 give 5.
            int count = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                count += mTransactionData.get(i).second.size();
            }
            return count;
        }

        @Override
        public TransactionHistoryBean getItem(int position) {
            // With section sizes 3 and 2, position 4 is item 1 of section 1. Positions outside
            // every section return null.
            int count = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (position >= count && position < count + mTransactionData.get(i).second.size()) {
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
            // Clamps the section into range. With no sections the clamp gives -1, the loop never
            // runs, and 0 is returned.
            if (section < 0) section = 0;
            if (section >= mTransactionData.size()) section = mTransactionData.size() - 1;
            int c = 0;
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (section == i) {
                    return c;
                }
                c += mTransactionData.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            int count = 0;
            // Returns -1 for a position outside every section, for example any position when there
            // are no sections.
            for (int i = 0; i < mTransactionData.size(); i++) {
                if (position >= count && position < count + mTransactionData.get(i).second.size()) {
                    return i;
                }
                count += mTransactionData.get(i).second.size();
            }
            return -1;
        }

        @Override
        public String[] getSections() {
            // Section titles are returned in the same order as the pairs.
            String[] sections = new String[mTransactionData.size()];
            for (int i = 0; i < mTransactionData.size(); i++) {
                sections[i] = mTransactionData.get(i).first;
            }
            return sections;
        }
    }
}
