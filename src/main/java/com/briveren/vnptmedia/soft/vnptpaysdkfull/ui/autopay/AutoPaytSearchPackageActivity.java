/*
 * Lets the user pick an auto-pay package from a searchable list and returns it to the caller as an
 * activity result. When the static Constants.AP_PACKAGE_LIST cache holds items, the list is built
 * from it at once. Otherwise GetListPackageTask fetches the packages through AutoPayService off
 * the UI thread, parses the JSON with Gson, refills the cache and this screen's list, and then
 * wires the adapter and click listener. Failures end in an error dialog that either closes the
 * screen or, for certain error codes, clears the login flag and opens ActivityHome. The task
 * reference lets onDestroy cancel a fetch that is still running.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.AutoPaySearchPackageAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ApPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.ListPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AutoPaytSearchPackageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private TextView tvTitle;
    private ListView mListView;
    private AutoPaySearchPackageAdapter mFlightAdapter;
    private List<ApPackage> mSearchData;
    private WinsetSearch mSearchView;
    private AutoCompleteTextView mSearchTextView;
    private ImageView ivBack;
    /**
     * Set while a fetch is pending; the task clears it when it finishes or is cancelled.
     */
    private GetListPackageTask mGetListPackageTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_payment_search_province_activity);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("Chọn gói cước");
        mListView = (ListView) findViewById(R.id.listView);

        // A null or empty cache triggers the fetch; in that case the adapter and click listener
        // are attached later in onPostExecute, so the list stays empty until then.
        if (Constants.AP_PACKAGE_LIST == null || Constants.AP_PACKAGE_LIST.size() <= 0) {
            mGetListPackageTask = new GetListPackageTask();
            mGetListPackageTask.execute();
        } else {
            // The cached items are copied into a new list, so the adapter does not work on the
            // shared static list itself.
            mSearchData = new ArrayList<>();
            for (ApPackage item : Constants.AP_PACKAGE_LIST) {
                mSearchData.add(item);
            }

            mFlightAdapter = new AutoPaySearchPackageAdapter(mSearchData, this);
            mListView.setAdapter(mFlightAdapter);
            mListView.setOnItemClickListener(this);
        }

        mSearchView = (WinsetSearch) findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");
        mSearchTextView = mSearchView.getTextView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // mFlightAdapter stays null until packages are loaded, so typing before the fetch
                // completes does nothing.
                if (mFlightAdapter != null && mFlightAdapter.getFilter() != null) {
                    mFlightAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returned under the "apPackage" key with RESULT_OK.
        ApPackage mApPackage = (ApPackage) mListView.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("apPackage", mApPackage);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the background thread, and AsyncTask then calls onCancelled
        // instead of onPostExecute, so no result dialog is built for a destroyed screen.
        if (mGetListPackageTask != null) {
            mGetListPackageTask.cancel(true);
        }
        super.onDestroy();
    }


    public class GetListPackageTask extends AsyncTask<String, String, ListPackageResponse> {

        private AwesomeProgressDialog mDialog;

        GetListPackageTask() {
            // The progress dialog is bound to this activity when the task is created and is shown
            // in onPreExecute on the UI thread.
            mDialog = new AwesomeProgressDialog(AutoPaytSearchPackageActivity.this);
        }


        @Override
        protected ListPackageResponse doInBackground(String... params) {
            ListPackageResponse mListPackageResponse;
            new AutoPayService();

            // The raw response body; Gson returns null for a null string, and any parse exception
            // is caught below.
            String output = AutoPayService.getListPackage();

            try {
                Gson gson = new Gson();
                mListPackageResponse = gson.fromJson(output, ListPackageResponse.class);
            } catch (Exception ex) {
                // A parse failure becomes a null response, which onPostExecute handles with the
                // "server busy" dialog that closes the screen.
                Log.e("-----LOI: ", ex.getMessage());
                mListPackageResponse = null;
            }
            return mListPackageResponse;
        }

        @Override
        protected void onCancelled() {
            // Clearing the reference keeps onDestroy from cancelling a task that has already
            // ended.
            mGetListPackageTask = null;
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(ListPackageResponse mListPackageResponse) {
            mGetListPackageTask = null;
            mDialog.hide();

            AwesomeErrorDialog awesomeErrorDialog;
            Closure mClosure;
            String msgServerBusy = "Hệ thống đang bận, vui lòng thử lại!";

            // "00" is the success path; four listed codes clear the login flag; any other code
            // shows the server's description; a null response or missing code shows the busy
            // message.
            if (mListPackageResponse != null && mListPackageResponse.getErrorCode() != null) {
                if (mListPackageResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // When the code is "00" but the package list is null or empty, the method
                    // returns with no dialog and no adapter, and the cache is left unchanged, so
                    // the next opening fetches again.
                    if (mListPackageResponse.getData() != null && mListPackageResponse.getData().getListApPackage() != null && mListPackageResponse.getData().getListApPackage().size() > 0) {
                        List<ApPackage> myDataFinal = mListPackageResponse.getData().getListApPackage();

                        // The cache is replaced, not appended to, so later openings in the same
                        // process skip the network; each item also goes into this screen's own
                        // list.
                        Constants.AP_PACKAGE_LIST = new ArrayList<>();
                        mSearchData = new ArrayList<>();
                        for (int i = 0; i < myDataFinal.size(); i++) {
                            ApPackage item = myDataFinal.get(i);
                            Constants.AP_PACKAGE_LIST.add(item);
                            mSearchData.add(item);
                        }

                        mFlightAdapter = new AutoPaySearchPackageAdapter(mSearchData, AutoPaytSearchPackageActivity.this);
                        mListView.setAdapter(mFlightAdapter);
                        mListView.setOnItemClickListener(AutoPaytSearchPackageActivity.this);
                    }
                    // Returning here skips the dialog at the end, which is reached only from
                    // branches that assign both awesomeErrorDialog and mClosure.
                    return;
                } else if (mListPackageResponse.getErrorCode().equalsIgnoreCase("112") ||
                        mListPackageResponse.getErrorCode().equalsIgnoreCase("111") ||
                        mListPackageResponse.getErrorCode().equalsIgnoreCase("102") ||
                        mListPackageResponse.getErrorCode().equalsIgnoreCase("900")) {

                    String custom_str = "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.";

                    // The login flag is cleared as soon as one of these codes arrives, before the
                    // user answers the dialog.
                    SessionManager.getInstance(AutoPaytSearchPackageActivity.this).setLogin(false);
                    awesomeErrorDialog = new AwesomeErrorDialog(AutoPaytSearchPackageActivity.this)
                            .setButtonText(getString(R.string.bus_exceed_choose_accept))
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(custom_str);

                    mClosure = new Closure() {
                        @Override
                        public void exec() {
                            // The button opens ActivityHome with sessionTimeOut set to true; this
                            // activity itself is not finished here.
                            Intent intent = new Intent(AutoPaytSearchPackageActivity.this, ActivityHome.class);
                            intent.putExtra("sessionTimeOut", true);
                            startActivity(intent);
                        }
                    };
                } else {
                    awesomeErrorDialog = new AwesomeErrorDialog(AutoPaytSearchPackageActivity.this)
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(mListPackageResponse.getErrorDescription() != null ? mListPackageResponse.getErrorDescription() : "" +
                                    msgServerBusy
                            );
                    mClosure = new Closure() {
                        @Override
                        public void exec() {
                            // Closing without setting a result gives the caller RESULT_CANCELED.
                            finish();
                        }
                    };
                }
            } else {
                // Reached when parsing failed, the body was null, or the response carried no error
                // code.
                awesomeErrorDialog = new AwesomeErrorDialog(AutoPaytSearchPackageActivity.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.app_name))
                        .setMessage(msgServerBusy);
                mClosure = new Closure() {
                    @Override
                    public void exec() {
                        finish();
                    }
                };
            }

            // The closure runs when the dialog's button is tapped.
            awesomeErrorDialog.setErrorButtonClick(mClosure).show();
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }
    }
}
