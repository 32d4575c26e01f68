/*
 * Lets the user pick a top-up value from a searchable list and hands it back to the calling screen
 * as an activity result. The "packageType" intent extra chooses which of two CardsValue lists
 * fills the adapter. Typing in the search box feeds the adapter's filter. Tapping an item returns
 * the chosen CardValue together with the same packageType and closes the screen, while the back
 * icon closes it without a result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.AutoPayTopupPriceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class AutoPayTopupPriceActivity extends BaseActivity  implements AdapterView.OnItemClickListener {

    private TextView tvTitle;
    private ListView mListView;
    private AutoPayTopupPriceAdapter mFlightAdapter;
    private List<CardValue> mSearchData;
    private String packageType;
    private WinsetSearch mSearchView;
    private AutoCompleteTextView mSearchTextView;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_payment_search_province_activity);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("Chọn mệnh giá");
        mListView = (ListView) findViewById(R.id.listView);

        packageType = getIntent().getStringExtra("packageType");

        // Only a case-insensitive "GOLDEN" selects getValuesAutoPay; a missing extra (null) or any
        // other value falls back to getLowBalanceAutoPay, so one of the two lists is always
        // chosen.
        if (packageType != null && packageType.equalsIgnoreCase("GOLDEN")) {
            mSearchData = CardsValue.getValuesAutoPay();
        } else {
            mSearchData = CardsValue.getLowBalanceAutoPay();
        }


        mFlightAdapter = new AutoPayTopupPriceAdapter(mSearchData, this);
        mListView.setAdapter(mFlightAdapter);
        mListView.setOnItemClickListener(this);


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
                // Each keystroke re-runs the adapter's filter; returning false leaves the search
                // view's own handling in place.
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
                // No result is set here, so the caller receives the default RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list view at the tapped position, so it is whatever the
        // adapter currently reports there.
        CardValue mCardValue = (CardValue) mListView.getItemAtPosition(position);
        Intent intent = new Intent();
        // packageType is echoed back unchanged, null included, so the caller knows which list the
        // value came from.
        intent.putExtra("packageType", packageType);
        intent.putExtra("cardValue", mCardValue);

        setResult(RESULT_OK, intent);
        finish();
    }
}
