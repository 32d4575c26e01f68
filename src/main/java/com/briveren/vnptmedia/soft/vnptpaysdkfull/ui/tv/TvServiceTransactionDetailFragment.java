/*
 * Shows the bill detail for a TV service and then hands off to payment-method selection. onCreate
 * reads the service item, inquiry response, payment type and service type from the arguments.
 * onCreateView then picks one of three layouts by the item's name. For names without "K+" or
 * "VTVCab" it starts a product-list request whose listener fills the list. For the KPLUS and
 * VTVCAB payment types it fills the amount and account views from the inquiry response and keeps
 * the parsed amount in mSum. Pressing continue records the transaction through a SQLite task, then
 * replaces the fragment container with PaymentMethodFragmentSelection, passing mSum and the stored
 * strings.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.MytvNetPackageAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.GetListMyTvNetProductTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.InsertSqliteTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TvServiceTransactionDetailFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = TvServiceTransactionDetailFragment.class.getName();
    /**
     * Static, so every instance sees the manager from the latest newInstance call; onCreateView
     * and onClick use the activity's manager rather than this one.
     */
    private static FragmentManager mFragmentManager;
    private TvServiceItem mTvServiceItem;
    private Button mContinue;
    private TextView mFragmentTitle;
    private ListView mTvServiceListView;
    private ImageView mBack;
    /**
     * Member id and key stay empty unless the product-list layout path reads them from the
     * activity intent; mCustomerId stays null without arguments.
     */
    private String mMemberId = "", mMemberKey = "", mCustomerId;

    private InquirePartnerResponse inquirePartnerResponse;
    private String mPaymentType = "";
    private String provinceId = "";
    private String serviceType = "";
    /**
     * Non-null after the first insert attempt, which makes later attemptInsertSql calls return at
     * once, so each instance records at most one transaction.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    /**
     * Bill amount, set only in onCreateView for the KPLUS or VTVCAB payment types; otherwise it
     * stays 0 and is still passed on as "sumAmount".
     */
    private int mSum = 0;
    /**
     * The manager goes into a static field; the package adapter gets the hosting activity's
     * manager instead.
     */
    public static TvServiceTransactionDetailFragment newInstance(FragmentManager fragmentManager) {
        TvServiceTransactionDetailFragment.mFragmentManager = fragmentManager;
        return new TvServiceTransactionDetailFragment();
    }

    @Override
    public void onClick(View v) {
        // Only the continue button reaches this listener; the back arrow has its own.
        if (v.getId() == R.id.continue_button) {
            // The type code is "4" for KPLUS, "5" for VTVCAB and "6" for PRUDENTIAL, compared
            // case-insensitively; any other value, null included, leaves an empty string.
            String type = "";
            if ("KPLUS".equalsIgnoreCase(mPaymentType)) {
                type = "4";
            } else if ("VTVCAB".equalsIgnoreCase(mPaymentType)) {
                type = "5";
            } else if ("PRUDENTIAL".equalsIgnoreCase(mPaymentType)) {
                type = "6";
            }
            // A null inquirePartnerResponse throws at getPaymentCode; the catch logs it and no
            // navigation happens.
            try {
                // The insert comes before navigation, and because attemptInsertSql waits for its
                // task, the record is written or has failed before the fragment is replaced.
                attemptInsertSql("VNPT", inquirePartnerResponse.getPaymentCode(), type);
                Bundle bundle = new Bundle();
                Fragment fragment = new PaymentMethodFragmentSelection();
                bundle.putSerializable("inquirePartnerResponse",inquirePartnerResponse);
                bundle.putSerializable("sumAmount",mSum);
                bundle.putString("paymentType",mPaymentType);
                bundle.putString("provinceId",provinceId);
                bundle.putString("serviceType",serviceType);
                fragment.setArguments(bundle);

                // addToBackStack lets back return to this detail screen; commitAllowingStateLoss
                // commits even after the activity saved its state, and such a transaction is not
                // kept in the saved state.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();

            }catch (Exception e){
                PLog.e(TAG, PLog.LogCategory.UI, "continue== "+e.getMessage());
            }


        }
    }
    private void attemptInsertSql(String category, String transactionCode, String type) {
        if (mInsertSqliteTask != null) {
            return;
        }
        mInsertSqliteTask = new InsertSqliteTask(category, transactionCode, type, getActivity(),provinceId);
        try {
            // get() blocks the calling thread, here the UI thread from onClick, until the task
            // finishes; failures and interruption are only logged.
            mInsertSqliteTask.execute().get();
        }catch (Exception e){
            PLog.e(TAG, PLog.LogCategory.UI, "insertSqlLite== "+e.getMessage());
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its initial value, and the null service item makes
        // onCreateView return null.
        if (getArguments() != null) {
            mTvServiceItem = (TvServiceItem) getArguments().getSerializable("serviceItem");
            mCustomerId = getArguments().getString("customerId");
            inquirePartnerResponse= (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            mPaymentType =  getArguments().getString("paymentType");
            serviceType =  getArguments().getString("serviceType");


        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        try{
            // If there are no arguments, the exception is swallowed and provinceId stays ""; a
            // missing key sets it to null.
            provinceId = getArguments().getString("provinceId");
        }catch (Exception e){

        }
        View mView = null;
        // Matching is a case-sensitive substring test, and "K+" is checked first, so a name
        // containing both picks the K+ layout.
        if (mTvServiceItem != null) {
            if (mTvServiceItem.getName().contains("K+")) {
                mView = inflater.inflate(R.layout.k_plus_transaction_detail_fragment, container, false);
            } else if (mTvServiceItem.getName().contains("VTVCab")) {
                mView = inflater.inflate(R.layout.vtvcab_transaction_detail_fragment, container, false);
            } else {
                mView = LayoutInflater.from(getActivity()).inflate(R.layout.tv_service_fragment, container, false);
                if (getActivity().getIntent() != null) {
                    // Absent memberId or memberKey extras become "".
                    mMemberId = getActivity().getIntent().getStringExtra("memberId") == null ? "" : getActivity().getIntent().getStringExtra("memberId");
                    mMemberKey = getActivity().getIntent().getStringExtra("memberKey") == null ? "" : getActivity().getIntent().getStringExtra("memberKey");
                }
                mTvServiceListView = mView.findViewById(R.id.list);
                // The request uses fixed literal parameters plus mMemberId.
                GetListProductRequest mGetListProductRequest = new GetListProductRequest("get_list_product", "1.0.6", "2380", mMemberId, "40", "");
                GetListMyTvNetProductTask mGetListMyTvNetProductTask = new GetListMyTvNetProductTask(getActivity(), mGetListProductRequest, new GetListMyTvNetProductTask.GetListProductListener() {
                    @Override
                    public void getListProductOnComplete(List<ProductData> _mProductData) {
                        MytvNetPackageAdapter adapter = new MytvNetPackageAdapter(getActivity(), _mProductData, getActivity().getSupportFragmentManager(), mCustomerId, mMemberId, mMemberKey);
                        mTvServiceListView.setAdapter(adapter);
                    }
                });
                // Runs asynchronously, so the list stays empty until the listener sets the
                // adapter.
                mGetListMyTvNetProductTask.execute();
                mFragmentTitle = mView.findViewById(R.id.fragmentTitle);
                mFragmentTitle.setText(getString(R.string.text_mytv_service_type_selection_title));
            }
        }
        if (mView == null) {
            return null;
        }
        mBack = mView.findViewById(R.id.ivBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Groups thousands with the default locale's separator; with a comma separator, 150000
        // becomes "150,000".
        DecimalFormat nft = new DecimalFormat("###,###");
        mContinue = mView.findViewById(R.id.continue_button);
        // findViewById gives null when the inflated layout has no continue_button, and then no
        // click listener is set.
        if (mContinue != null) {
            mContinue.setOnClickListener(this);
        }

        TextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
        TextView tvAccountId = mView.findViewById(R.id.tvAccountId);

        // This check is case-sensitive while onClick's is not, so "kplus" gets a type code in
        // onClick but no amount here and leaves mSum at 0.
        if (mPaymentType != null && mPaymentType.equals("KPLUS")) {
            TextView myTvExpireDate = mView.findViewById(R.id.myTvExpireDate);
            TextView myTvType = mView.findViewById(R.id.myTvType);
            TextView myTvDuration = mView.findViewById(R.id.myTvDuration);
            TextView myTvPrice = mView.findViewById(R.id.myTvPrice);

            if(inquirePartnerResponse != null) {
                // This raw amount is replaced at once by the formatted text set below.
                tvSumAmount.setText(inquirePartnerResponse.getBillAmount());
                // parseInt throws NumberFormatException for a null or non-integer amount such as
                // "150000.0", and nothing here catches it.
                mSum = Integer.parseInt(inquirePartnerResponse.getBillAmount());
                tvAccountId.setText(inquirePartnerResponse.getPaymentCode());
                tvSumAmount.setText(nft.format(mSum) + "đ");
                myTvPrice.setText(nft.format(mSum) + "đ");
                // Options come as "key:value" entries separated by ';' (type, expire date, duration)
                String options = inquirePartnerResponse.getOptions();
                if (options != null) {
                    // For "a:X;b:Y;c:Z" the type, expire date and duration become X, Y and Z.
                    // Fewer than three entries leave all three views unchanged, and extra entries
                    // are ignored. Only the part after the first colon is shown, so "t:1:2" shows
                    // "1".
                    String[] listData = options.split(";");
                    if (listData.length >= 3) {
                        String[] type = listData[0].split(":");
                        if (type.length >= 2) {
                            myTvType.setText(type[1]);
                        }

                        String[] expireDay = listData[1].split(":");
                        if (expireDay.length >= 2) {
                            myTvExpireDate.setText(expireDay[1]);
                        }

                        String[] duration = listData[2].split(":");
                        if (duration.length >= 2) {
                            myTvDuration.setText(duration[1]);
                        }
                    }
                }
            }
        }else if(mPaymentType != null && mPaymentType.equals("VTVCAB") && inquirePartnerResponse != null){
            // The VTVCAB layout fills only the account id and the formatted total, with the same
            // parsing rule as above.
            mSum =Integer.parseInt(inquirePartnerResponse.getBillAmount()) ;
            tvAccountId.setText(inquirePartnerResponse.getPaymentCode());
            tvSumAmount.setText(nft.format(mSum) + "đ");
        }
        return mView;
    }
}
