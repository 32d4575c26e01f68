/*
 * Shows a three-column grid of banks the user can pick as a transfer destination, and hands the
 * chosen bank back to the calling screen. onCreate wires the back button, the search box and the
 * grid, then starts a background task that fetches the bank list as JSON and parses it with Gson.
 * On a successful response, only banks with seabankIbftType 2 or 3 go into an adapter, and typing
 * in the search box filters that adapter. Tapping a bank returns it as the "bank" extra with
 * RESULT_OK and closes the screen. A failed load shows a one-button alert instead.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3SearchBankTransferActivity extends BaseActivity {
    private WinsetSearch mSearchView;
    /**
     * Stays null until the bank list loads successfully, which is why searchDestination checks it
     * before filtering.
     */
    private UIV3BankTransferAdapter adapter;
    private AutoCompleteTextView mSearchTextView;
    /**
     * Created in onCreate; both the finished load and a cancelled load hide it.
     */
    private AwesomeProgressDialog pDialog;
    RecyclerView gridViewBank;


    public UIV3SearchBankTransferActivity() {
    }

    private void searchDestination(String query) {
        // The bank list may not have been loaded yet
        if (adapter == null) {
            return;
        }
        // Leading and trailing spaces are dropped, so typing " vcb " filters the same as "vcb".
        adapter.getFilter().filter(query.trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_search_bank_transfer);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSearchView = findViewById(R.id.custom_search);
        mSearchView.setHintText("Nhập tên ngân hàng cần tìm");
        mSearchTextView = mSearchView.getTextView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting adds nothing, because the grid is already filtered on every text
                // change; returning false leaves the default handling to the search view.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke re-filters the grid as the user types.
                searchDestination(s);
                return false;
            }


        });
        gridViewBank = findViewById(R.id.rvBank);
        // Three banks per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        gridViewBank.setLayoutManager(mGridLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(this,
                R.dimen.dimen_10dp,
                R.dimen.dimen_6dp);
        gridViewBank.addItemDecoration(decoration);


        pDialog = new AwesomeProgressDialog(this);
        mGetListBankIBFTTask = new GetListBankIBFTTask();
        // The list is fetched off the main thread, so the grid stays empty until onPostExecute
        // sets the adapter.
        mGetListBankIBFTTask.execute();
    }

    /**
     * Holds the running load so onDestroy can cancel it.
     */
    private GetListBankIBFTTask mGetListBankIBFTTask;

    @Override
    protected void onDestroy() {
        // A bank list load still running is cancelled, so its result never reaches a finished
        // screen.
        if (mGetListBankIBFTTask != null) {
            mGetListBankIBFTTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Clears any old query each time the screen comes back to the foreground; any
            // exception here is ignored.
            mSearchTextView.setText("");
        } catch (Exception ex){
        }

    }

    public class GetListBankIBFTTask extends AsyncTask<String, String, GetListBankIBFTResponse> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            // After cancel(true), onPostExecute does not run, so this is where the dialog is
            // hidden on cancellation.
            pDialog.hide();
        }

        @Override
        protected GetListBankIBFTResponse doInBackground(String... params) {
            String result;
            Gson gson;
            // Any failure while fetching returns null, which onPostExecute shows as the default
            // busy message.
            try {
                TransactionService transactionService = new TransactionService();
                result = transactionService.getListBankIBFT();
                gson = new Gson();
            } catch (Exception ex) {
                return null;
            }
            try {
                // Malformed JSON is logged below and also ends as a null result.
                return gson.fromJson(result, GetListBankIBFTResponse.class);

            } catch (Exception ex) {
                try {
                    Log.e("===FEE=exx", ex.getMessage() + "");
                } catch (Exception ex1) {

                }


            }
            return null;

        }

        @Override
        protected void onPostExecute(final GetListBankIBFTResponse wsGetBankResponse) {
            // XỬ LÝ DỮ LIỆU DỊCH VỤ TRẢ VỀ (MẢNG BANK)

            pDialog.hide();
            String content = "Hệ thống đang bận, vui lòng thử lại!";
            // A null response, or one with no errorCode, falls through to the alert with the
            // default busy text.
            if (wsGetBankResponse != null && wsGetBankResponse.errorCode != null) {
                // "00" means success, compared without regard to case.
                if (wsGetBankResponse.errorCode.equalsIgnoreCase("00")) {

                    List<Bank> mListBank = new ArrayList<>();
                    for(Bank bankItem :wsGetBankResponse.listBank){
                        // Only banks whose seabankIbftType is 2 or 3 are listed. For example,
                        // banks of types 1, 2 and 3 show as two tiles.
                        if((bankItem.seabankIbftType == 2 ||
                                bankItem.seabankIbftType == 3)) {
                            mListBank.add(bankItem);
                        }
                    }

                    adapter = new UIV3BankTransferAdapter(UIV3SearchBankTransferActivity.this,
                           mListBank , new UIV3BankTransferClick() {
                        @Override
                        public void onClickBank(Bank bank) {
                            Intent intData = new Intent();
                            // The caller reads the picked Bank from this "bank" extra when the
                            // screen finishes with RESULT_OK.
                            intData.putExtra("bank",bank);
                            setResult(Activity.RESULT_OK, intData);
                            finish();

                        }
                    },true);
                    gridViewBank.setAdapter(adapter);

                } else {


                    // The message is chosen in order: text mapped from errorCode in
                    // Constants.ERRORS_WALLET, then the server's errorDescription, then the
                    // default busy text. For example, an unmapped code "05" with description "X"
                    // shows "X".
                    if (TextUtils.isEmpty(Constants.ERRORS_WALLET.get(wsGetBankResponse.errorCode))) {
                        if(!TextUtils.isEmpty(wsGetBankResponse.errorDescription))
                            content = wsGetBankResponse.errorDescription;
                    } else {
                        content = Constants.ERRORS_WALLET.get(wsGetBankResponse.errorCode);
                    }
                    new UIV3AlertDialogOneButton(UIV3SearchBankTransferActivity.this)
                            .setTitle("Thông Báo")
                            .setContent(content)
                            .setButtonTitle("Bỏ qua")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                            .setButtonClick(new View.OnClickListener() {
                                // The button sets no action of its own, so the alert only informs
                                // and the user stays on this screen.
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .show();
                }

            } else {

                new UIV3AlertDialogOneButton(UIV3SearchBankTransferActivity.this)
                        .setTitle("Thông Báo")
                        .setContent(content)
                        .setButtonTitle("Bỏ qua")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
            }


        }
    }


}
