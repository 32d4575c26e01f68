/*
 * Lets the user pick a province from a searchable list and returns it to the caller as the
 * "provinceObject" extra with RESULT_OK. It uses the shared Constants.PROVINCE_LIST when that list
 * is already loaded; otherwise GetProvinceTask fetches it, refills the shared list and builds the
 * adapter. Text typed in the search view is trimmed and passed to the adapter's filter, and
 * choosing an entry ends the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.billpayment.ProvinceSearchUIV3Adapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3BillPaymentSearchProvinceActivity extends BaseActivity {
    private ImageView ivBack;
    private GetProvinceTask mGetProvince;
    private RecyclerView mListView;
    private List<Province> mSearchData;
    private ProvinceSearchUIV3Adapter princeAdapter;

    private UIV3SearchView mSearchView;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment_search_province_uiv3);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView = findViewById(R.id.rvList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);

        mSearchView = findViewById(R.id.search_view);
        mSearchView.setHintText("Nhập đơn vị cần tìm");

        mSearchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only once data is loaded, so text typed while the fetch is
                // running is not applied when the list appears.
                if (princeAdapter != null && princeAdapter.getFilter() != null) {
                    princeAdapter.getFilter().filter(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (Constants.PROVINCE_LIST != null && Constants.PROVINCE_LIST.size() > 0) {
            // Copies the entries into a new list so the adapter does not hold the shared list
            // object itself.
            mSearchData = new ArrayList<>();
            mSearchData.addAll(Constants.PROVINCE_LIST);

            princeAdapter = new ProvinceSearchUIV3Adapter(mSearchData, this, new ProvinceSearchUIV3Adapter.OnProvinceSelect() {
                @Override
                public void onProvince(Province object) {
                    // Selecting a province sets the result and closes the screen in one step;
                    // there is no separate confirm action.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("provinceObject", object);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });

            mListView.setAdapter(princeAdapter);
        } else {
            // Used when the shared list is null or empty.
            mGetProvince = new GetProvinceTask();
            mGetProvince.execute();
        }
    }

    private class GetProvinceTask extends AsyncTask<String, String, String> {
        private AwesomeProgressDialog pDialog;

        public GetProvinceTask() {
            pDialog = new AwesomeProgressDialog(UIV3BillPaymentSearchProvinceActivity.this);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays empty when the fetch throws, so onPostExecute skips parsing.
            String strResponse = "";
            try {
                strResponse = Common.getListProvince();
            } catch (Exception ignored) {

            }

            Log.e("------OUT", strResponse);

            return strResponse;
        }

        protected void onPostExecute(String strResponse) {
            // Hidden before any checks so it closes on every outcome.
            pDialog.hide();
            boolean bError = (strResponse != null);
            // Parses only a non-null, non-empty response.
            if (!"".equalsIgnoreCase(strResponse) & bError) {
                ObjectMapper mapper = new ObjectMapper();
                ProvinceResponse response = null;
                try {
                    response = mapper.readValue(strResponse, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                if (response != null) {
                    // Any other response code, an empty list or a parse failure leaves the screen
                    // without an adapter, so the list stays blank.
                    if (response.getResponseCode().equalsIgnoreCase("00")) {
                        if (response.getProvincesList() != null && response.getProvincesList().size() > 0) {
                            List<Province> list = response.getProvincesList();
                            // Fills the shared list and this screen's own list with the same
                            // entries in a single pass, replacing the old shared list.
                            Constants.PROVINCE_LIST = new ArrayList<>();
                            mSearchData = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Province _obj = list.get(i);
                                Constants.PROVINCE_LIST.add(_obj);
                                mSearchData.add(_obj);
                            }

                            princeAdapter = new ProvinceSearchUIV3Adapter(mSearchData, UIV3BillPaymentSearchProvinceActivity.this, new ProvinceSearchUIV3Adapter.OnProvinceSelect() {
                                @Override
                                public void onProvince(Province object) {
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("provinceObject", object);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            });

                            mListView.setAdapter(princeAdapter);
                        }
                    }
                }
            }
        }

        protected void onPreExecute() {
            pDialog.show();
        }
    }
}
