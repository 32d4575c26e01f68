/*
 * Shows a grid of banks for an interbank transfer and returns the tapped bank to the calling
 * activity as the "bank" extra with RESULT_OK. onCreate starts GetListRecentTask, which reads
 * locally saved TRANSFER_IBFT/AC customer records. When that task completes or is cancelled, it
 * calls updateRecent, which fills the recent-banks grid and then starts GetListBankIBFTTask to
 * fetch the full list from the server. The progress dialog pDialog is shown by the first task and
 * hidden only by the second, so it covers both loads. Typing in the search box filters the
 * full-list adapter once that adapter exists.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SearchView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.ibft.ListBankIBFTAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class SelectBankTransferActivity extends BaseActivity {

    private WinsetSearch mSearchView;
    private AutoCompleteTextView mSearchTextView;

    /**
     * Unfiltered bank list from the last successful server response; the grid shows only a
     * filtered subset of it.
     */
    private List<Bank> banks;

    CustomGridView gridViewBank;
    CustomGridView gridviewRecent;
    /**
     * Container of the recent-banks grid; updateRecent hides it when there are no usable recent
     * records.
     */
    View llRecent;

    /**
     * Pending recent-records task; both of its completion callbacks reset it to null.
     */
    private GetListRecentTask getListRecentTask = null;

    /**
     * Narrows the full bank grid to the query with leading and trailing spaces removed; called on
     * every query text change.
     */
    private void searchDestination(String query) {
        // the bank list may not be loaded yet
        if (adapter == null) {
            return;
        }
        adapter.getFilter().filter(query.trim());
    }

    /**
     * Builds up to seven distinct recent banks from saved customer records, keyed by the bank id
     * part of each customer id. It then always starts the server bank-list load, whether or not
     * any recent banks were found.
     */
    private void updateRecent(List<CustomerService> listRecent) {
        if (listRecent == null || listRecent.isEmpty()) {
            llRecent.setVisibility(View.GONE);
        } else {
            Map<String, Boolean> mapBanks = new HashMap<>();
            List<Bank> recentBankList = new ArrayList<>();
            int count = 0;
            for (CustomerService obj : listRecent) {
                // The check runs before adding, so the loop stops once count reaches 7, after the
                // seventh bank; skipped records do not raise count.
                if (count > 6) {
                    break;
                }
                Bank bank = new Bank();
                String customerId = obj.getCustomerid();
                // '#'-separated: [2] bank id, [3] bank code, [4] bank name
                String[] arrs = customerId.split("#");

                // Skips records with an empty bank id and any bank id already seen, so ids A, A, B
                // give the list A then B.
                if (!TextUtils.isEmpty(arrs[2]) && mapBanks.get(arrs[2])==null) {
                    bank.code=arrs[3];
                    bank.seabankIbftId=arrs[2];
                    bank.name=arrs[4];
                    recentBankList.add(bank);
                    mapBanks.put(arrs[2],true);
                    count++;
                }
            }
            if (!recentBankList.isEmpty()){
                llRecent.setVisibility(View.VISIBLE);
                // Tapping a recent bank returns it to the caller the same way as a tap in the full
                // list.
                ListBankIBFTAdapter adapter1 = new ListBankIBFTAdapter(this, recentBankList, new ListBankIBFTAdapter.ItemGridClick() {
                    @Override
                    public void onItemClick(Bank bank) {
                        Intent i = new Intent();
                        i.putExtra("bank", bank);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                });
                gridviewRecent.setAdapter(adapter1);
            } else {
                llRecent.setVisibility(View.GONE);
            }
        }

        // Runs after the recent section is settled, including the null path taken on cancellation.
        new GetListBankIBFTTask().execute();
    }

    /**
     * Reads saved customer records for one service and type on a background thread and hands them
     * to updateRecent on the main thread.
     */
    public class GetListRecentTask extends AsyncTask<String, String, List<CustomerService>> {

        private String mService;
        private String mType;
        GetListRecentTask(String service, String type) {
            mService = service;
            mType = type;
        }

        @Override
        protected List<CustomerService> doInBackground(String... params) {
            CustomerWrapper customerWrapper = new CustomerWrapper(SelectBankTransferActivity.this);
            return customerWrapper.getListByServiceType(mService, mType);
        }

        @Override
        protected void onPreExecute() {
            // Shown here but hidden by GetListBankIBFTTask, which updateRecent starts after this
            // task ends.
            pDialog.show();
        }

        @Override
        protected void onPostExecute(final List<CustomerService> result) {
            getListRecentTask = null;
            updateRecent(result);
        }

        @Override
        protected void onCancelled() {
            getListRecentTask = null;
            // On cancel the recent section is hidden, but updateRecent still starts the bank-list
            // load.
            updateRecent(null);
        }
    }

    /**
     * Created in onCreate before the first task runs, and shared by both tasks.
     */
    private AwesomeProgressDialog pDialog;
    public class GetListBankIBFTTask extends AsyncTask<String, String, GetListBankIBFTResponse> {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Returns null when the request or the JSON parse throws; onPostExecute then shows the
         * default busy message.
         */
        @Override
        protected GetListBankIBFTResponse doInBackground(String... params) {
            try {
                TransactionService transactionService = new TransactionService();
                String results = transactionService.getListBankIBFT();
                Gson gson = new Gson();
                try {
                    return gson.fromJson(results, GetListBankIBFTResponse.class);
                } catch (Exception exx) {
                    Log.e("===FEE=exx", exx.getMessage() + "");
                }
            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(GetListBankIBFTResponse result) {
            pDialog.hide();

            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // errorCode "00" means success; any other non-null code shows an error dialog and sets
            // no adapter.
            if (result != null && result.errorCode != null) {
                if (result.errorCode.equalsIgnoreCase("00")) {
                    banks = result.listBank;

                    // Only banks with seabankIbftType 2 or 3 are shown, while banks keeps every
                    // bank returned.
                    List<Bank> listFiltered=new ArrayList<Bank>();
                    for (Bank obj :result.listBank) {
                        if (obj.seabankIbftType==2 || obj.seabankIbftType==3) {
                            listFiltered.add(obj);
                        }
                    }

                    // Assigning adapter is what enables searchDestination; until then typing has
                    // no effect.
                    adapter = new ListBankIBFTAdapter(SelectBankTransferActivity.this, listFiltered, new ListBankIBFTAdapter.ItemGridClick() {
                        @Override
                        public void onItemClick(Bank bank) {
                            Intent i = new Intent();
                            i.putExtra("bank", bank);
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    });
                    gridViewBank.setAdapter(adapter);
                } else {
                    // Message priority is the text mapped for the code in Constants.ERRORS_WALLET,
                    // then the server's errorDescription, then the default message.
                    if (TextUtils.isEmpty(Constants.ERRORS_WALLET.get(result.errorCode))) {
                        if (!TextUtils.isEmpty(result.errorDescription)) {
                            message = result.errorDescription;
                        }
                    } else {
                        message = Constants.ERRORS_WALLET.get(result.errorCode);
                    }
                    new AwesomeErrorDialog(SelectBankTransferActivity.this)
                            .setButtonText("Bỏ qua")
                            .setTitle("Thông Báo")
                            .setMessage(message)
                            .setErrorButtonClick(new Closure() {
                                // The button callback does nothing, so the activity stays open
                                // without a full bank list.
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                }
            } else {
                new AwesomeErrorDialog(SelectBankTransferActivity.this)
                        .setButtonText("Bỏ qua")
                        .setTitle("Thông Báo")
                        .setMessage("Hệ thống đang bận, vui lòng thử lại!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        }

        @Override
        protected void onCancelled() {
            // Hides the dialog that GetListRecentTask showed.
            pDialog.hide();
        }
    }

    private ListBankIBFTAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_bank_transfer);
        ImageView btback = (ImageView) findViewById(R.id.ivBack);
        btback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchView = (WinsetSearch) findViewById(R.id.custom_search);
        mSearchView.setHintText("Nhập tên ngân hàng cần tìm");
        mSearchTextView = mSearchView.getTextView();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String str) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                searchDestination(str);
                return false;
            }
        });

        gridViewBank = (CustomGridView) findViewById(R.id.gridview);
        gridviewRecent = (CustomGridView) findViewById(R.id.gridviewRecent);
        llRecent = findViewById(R.id.llRecent);
        // The full list is shown in three columns.
        gridViewBank.setNumColumns(3);
        // Must exist before the recent task starts, because that task's onPreExecute shows it.
        pDialog = new AwesomeProgressDialog(this);

        // Starts the load chain: recent records first, then the server bank list.
        getListRecentTask = new GetListRecentTask("TRANSFER_IBFT", "AC");
        getListRecentTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Clears any search text left from an earlier visit; an exception here is ignored.
            mSearchTextView.setText("");
        } catch (Exception ex) {

        }
    }
}
