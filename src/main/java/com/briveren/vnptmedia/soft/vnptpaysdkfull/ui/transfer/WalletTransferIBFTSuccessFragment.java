/*
 * Shows the receipt screen after an interbank transfer, filling its views from the check request
 * and response passed in the fragment arguments. For account transfers, and for other types when
 * the caller allows it, it also saves a recent-transfer entry. onCreateView builds a '#'-joined
 * string from the receiver fields and hands it to InsertSqliteTask, whose background step calls
 * addCustomerService to store it unless an identical entry already exists. The total, fee and
 * balance shown come from the response data and the session. Both buttons start a fresh task, one
 * to the home screen and one back to the transfer flow.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class WalletTransferIBFTSuccessFragment extends Fragment {
    private String mPhoneNumber = "";
    private DecimalFormat mFormat;
    private int mSumAmount = 0;
    private CheckActiveFundTransferIbftRequest request;
    private TransferIbftRequest requestTransfer;
    private CheckActiveFundTransferIbftResponse response;
    private TransferIbftResponse responseTransfer;

    /**
     * Stores one saved-customer row keyed by service and customer id. It returns -1 when that pair
     * already exists, so duplicates are never inserted; otherwise it returns the wrapper's insert
     * result, passing an empty string as the fourth field.
     */
    public long addCustomerService(String service, String customerid, String type, String customerName) {
        CustomerWrapper csAddDB = new CustomerWrapper(getContext());

        if (csAddDB.getByServiceCustomerId(service, customerid) != null) {
            return -1;
        } else{
            return csAddDB.addCustomerService(service, customerid, type, "", customerName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_transfer_ibft_success, container, false);
        // The arguments bundle must carry request and response, since both are dereferenced below
        // without checks.
        request = (CheckActiveFundTransferIbftRequest) getArguments().getSerializable("request");
        response = (CheckActiveFundTransferIbftResponse) getArguments().getSerializable("response");
        requestTransfer = (TransferIbftRequest) getArguments().getSerializable("requestTransfer");
        responseTransfer = (TransferIbftResponse) getArguments().getSerializable("responseTransfer");
        // Defaults to true, so when the caller omits the flag, transfer types other than AC and
        // CARD are still saved.
        final boolean isSaveRecent = getArguments().getBoolean("isSaveRecent", true);
        boolean isSave = true;
        mFormat = new DecimalFormat("###,###");
        String typeTransfer = request.getReceiveType();
        //Xu ly cho lan sau day
        StringBuilder transferInfo = new StringBuilder();
        // For AC the entry has five '#'-separated slots: account, full name, bank code (response
        // value first, request value as fallback), recent bank code and bank name. A null value
        // leaves its slot empty so positions stay fixed; for example, account 123456 with a null
        // name, bank code B1, a null recent code and bank name Bank gives "123456##B1##Bank".
        if (typeTransfer.equalsIgnoreCase("AC")) {
            transferInfo.append(request.getReceiveAcc());
            transferInfo.append("#");
            if (response.data.getReceiveFullName() != null)
                transferInfo.append(response.data.getReceiveFullName());

            transferInfo.append("#");
            if (response.data.getReceiveBankCode() != null)
                transferInfo.append(response.data.getReceiveBankCode());
            else if (request.getReceiveBankCode() != null)
                transferInfo.append(request.getReceiveBankCode());

            transferInfo.append("#");
            if(request.bankCodeRecent != null)
                transferInfo.append(request.bankCodeRecent);

            transferInfo.append("#");
            if (response.data.getReceiveBankName() != null)
                transferInfo.append(response.data.getReceiveBankName());

        } else if (typeTransfer.equalsIgnoreCase("CARD")) {
            // CARD entries use four slots, with no recent bank code and no fallback to the
            // request's bank code, and they are never saved because isSave is cleared below.
            transferInfo.append(request.getReceiveAcc());
            transferInfo.append("#");
            if (response.data.getReceiveFullName() != null)
                transferInfo.append(response.data.getReceiveFullName());

            transferInfo.append("#");
            if (response.data.getReceiveBankCode() != null)
                transferInfo.append(response.data.getReceiveBankCode());

            transferInfo.append("#");
            if (response.data.getReceiveBankName() != null)
                transferInfo.append(response.data.getReceiveBankName());

            isSave = false;
        } else {
            // Any other type builds no info, so the saved customer id is an empty string and
            // saving follows the isSaveRecent argument.
            isSave = isSaveRecent;
        }
        final String recentList = transferInfo.toString();

        // The entry is written off the UI thread; the joined string becomes the customer id and
        // the receive type becomes the record type.
        if (isSave) {
            //Ghi lai vao danh sach
            new InsertSqliteTask("TRANSFER_IBFT", recentList, typeTransfer, "").execute();

        }
        // Later views read receiver details from dataInfo. The account line shows only the last
        // four characters after "****", so 123456789 becomes ****6789, or just "****" when the
        // account is empty.
        CheckActiveFundTransferIbftData dataInfo = response.data;
        long feeAmount = dataInfo.feeAmount;
        // The total is the transfer amount plus the fee, narrowed to int; for example, 100000 +
        // 3300 gives 103300, shown as "103,300đ" by the grouping pattern.
        int totals = (int) (request.getTransferAmount() + feeAmount);
        ((TextView) view.findViewById(R.id.tvSumAmount)).setText(mFormat.format((totals)) + "đ");

        //Tên ngân hàng
        ((TextView) view.findViewById(R.id.tvBankName)).setText(dataInfo.receiveBankName);
        // Số người nhận
        ((CustomTextView) view.findViewById(R.id.tvReceiveAccount)).setText(!TextUtils.isEmpty(request.getReceiveAcc()) ? "****" + request.getReceiveAcc().substring(request.getReceiveAcc().length() - 4) : "****");
        //Số tiền chuyển
        ((CustomTextView) view.findViewById(R.id.amountTransfer)).setText(mFormat.format((request.transferAmount)) + "đ");

        LinearLayout lnName = view.findViewById(R.id.lnName);
        TextView tvName = view.findViewById(R.id.tvName);

        //Tên người nhận
        tvName.setText(dataInfo.receiveFullName);
        // The name is set unconditionally first, then set again only when it is non-empty and not
        // the literal text "null"; otherwise the whole name row is hidden.
        if (dataInfo.receiveFullName != null && !dataInfo.receiveFullName.equals("") && !dataInfo.receiveFullName.equals("null")) {
            tvName.setText(response.data.receiveFullName);
        } else {
            lnName.setVisibility(View.GONE);
        }

        //Phi chuyen tien
        TextView tvFee = view.findViewById(R.id.tvFee);
        tvFee.setText(mFormat.format(dataInfo.feeAmount) + "đ");

        // A positive fee keeps the formatted amount in the transfer text color; zero or a negative
        // value is replaced by a fixed label shown in green.
        if(dataInfo.feeAmount > 0) {
            tvFee.setTextColor(ContextCompat.getColor(getContext(), R.color.ibft_text_color));
        } else {
            tvFee.setText("Miễn phí");
            tvFee.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        }
        //So duong con lai
        TextView tvAmountAvaiable = view.findViewById(R.id.tvAmountAvailable);
        // The remaining balance comes from the session as a string and is parsed to long before
        // formatting.
        String balance = SessionManager.getInstance(getContext()).getBalance();
        tvAmountAvaiable.setText(mFormat.format(Long.parseLong(balance)) + "đ");

        ((TextView) view.findViewById(R.id.tvDescription)).setText(request.getTransferContent());
        ((Button) view.findViewById(R.id.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK removes the current task's activities, so pressing back
                // does not return to this receipt.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.continue_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WalletTransferActivityV2.class);
                // Marks the launch with FROM_CONTINUE set to true and, like the home button,
                // starts it in a cleared task.
                intent.putExtra("FROM_CONTINUE", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Runs the duplicate-checked insert in doInBackground. The pre, cancel and post hooks are
     * empty, so the returned row id or -1 is discarded.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService;
        private final String mCustomerid;
        private final String mCustomername;
        private final String mType;

        /**
         * The customer id comes second and the type third, matching the order of the call in
         * onCreateView.
         */
        InsertSqliteTask(String service, String customerid, String type, String customername) {
            mService = service;
            mCustomerid = customerid;
            mCustomername = customername;
            mType = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Long doInBackground(String... params) {
            try {
                Long wrapperResponse = addCustomerService(mService, mCustomerid, mType, mCustomername);
                return wrapperResponse;
            } catch (Exception e) {
                // Any exception from the database layer maps to -1, the same value
                // addCustomerService returns for a duplicate.
                return (long) -1;
            }
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(final Long response) {
        }

    }
}
