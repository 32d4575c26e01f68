/*
 * Lets the user pick a province from a searchable list and returns it to the caller. The list
 * comes from the shared Constants.PROVINCE_LIST cache when it holds entries; otherwise
 * GetProvinceTask fetches JSON through Common.getListProvince, parses it with Jackson, refills the
 * cache and then binds the adapter. Typing in the search box filters the adapter, and tapping a
 * row finishes the activity with RESULT_OK and the chosen Province under the provinceObject extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.app.Activity;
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

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.BillPaymentSearchProvinceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BillPaymentSearchProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ImageView ivBack;
    private GetProvinceTask mGetProvince;
    private BillPaymentSearchProvinceAdapter mFlightAdapter;
    private WinsetSearch mSearchView;
    private AutoCompleteTextView mSearchTextView;
    private ListView mListView;
    private List<Province> mSearchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment_search_province_activity);

        mListView = (ListView) findViewById(R.id.listView);
        // A filled cache skips the network call; the rows are copied into a separate list, so the
        // adapter never holds the shared cache itself.
        if (Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0) {
            this.mSearchData = new ArrayList<>();
            for (Province province : Constants.PROVINCE_LIST) {
                mSearchData.add(province);
            }
            mFlightAdapter = new BillPaymentSearchProvinceAdapter(mSearchData, this);
            mListView.setAdapter(mFlightAdapter);
            mListView.setOnItemClickListener(this);
        } else {
            mGetProvince = new GetProvinceTask();
            mGetProvince.execute();
        }

        mSearchView = (WinsetSearch) findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");
        mSearchTextView = mSearchView.getTextView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the search view's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Until an adapter exists, for example while the province fetch is still running,
                // typing filters nothing.
                if (mFlightAdapter != null && mFlightAdapter.getFilter() != null && newText != null) {
                    mFlightAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition asks the ListView's adapter, so the result is whatever item the
        // adapter reports at the tapped position.
        Province mProvinceSelected = (Province) mListView.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("provinceObject", mProvinceSelected);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private class GetProvinceTask extends AsyncTask<String, String, String> {
        /**
         * The progress dialog belongs to this task: onPreExecute shows it before the fetch, and
         * onPostExecute hides it first, whatever the result.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(BillPaymentSearchProvinceActivity.this);

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; any exception from the fetch leaves the response empty,
            // which onPostExecute treats as no data.
            String response = "";
            try {
                response = Common.getListProvince();
            } catch (Exception ex) {

            }
            Log.e("------OUT", response);
            return response;
        }
        @Override
        protected void onPostExecute(String response) {
            pDialog.hide();
            // An empty response skips parsing and leaves the list blank.
            if (response != null & !"".equalsIgnoreCase(response)) {
                ObjectMapper mapper = new ObjectMapper();
                ProvinceResponse provinceResponse = null;
                try {
                    // A parse failure is logged and leaves provinceResponse null, so nothing is
                    // bound.
                    provinceResponse = mapper.readValue(response, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                // The result is used only when the response code is 00 and the province list is
                // non-empty; any other result leaves both the cache and the screen unchanged.
                if (provinceResponse != null && provinceResponse.getResponseCode().equalsIgnoreCase("00")) {
                    if (provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
                        List<Province> provinceList = provinceResponse.getProvincesList();
                        // The cache is replaced with a new list, filled in step with the local
                        // copy, so later visits can skip the fetch.
                        Constants.PROVINCE_LIST = new ArrayList<>();
                        mSearchData = new ArrayList<>();
                        for (int i = 0; i < provinceList.size(); i++) {
                            Province province = provinceList.get(i);
                            Constants.PROVINCE_LIST.add(province);
                            mSearchData.add(province);
                        }
                        // The adapter and click listener are bound only now, because onCreate left
                        // both unset on the fetch path.
                        mFlightAdapter = new BillPaymentSearchProvinceAdapter(mSearchData, BillPaymentSearchProvinceActivity.this);
                        mListView.setAdapter(mFlightAdapter);
                        mListView.setOnItemClickListener(BillPaymentSearchProvinceActivity.this);
                    }
                }
            }
        }
        @Override
        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
