/*
 * Lets the user pick a flight destination from a sectioned list and hands the choice back to the
 * calling screen. The list comes from FlightServiceCommon and is narrowed as the search text
 * changes. A tap returns the picked item and the caller's "type" extra through setResult, then
 * closes the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SearchView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight.BookingFlightSearchDestinationAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightSearchDestinationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private BusSectionListView mListView;
    private List<Pair<String, List<SearchFlightDestination>>> mSearchData;
    private WinsetSearch mSearchView;
    private AutoCompleteTextView mSearchTextView;
    private BookingFlightSearchDestinationAdapter mFlightAdapter;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_search_destination_activity);

        ImageView imageView = findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each pair holds a section title and the destinations listed under it.
        mSearchData = FlightServiceCommon.getListFlightDestination();

        mListView = (BusSectionListView) findViewById(R.id.listView);
        mFlightAdapter = new BookingFlightSearchDestinationAdapter(mSearchData, this);

        mListView.setAdapter(mFlightAdapter);
        // The inflated header view stays pinned at the top while its section scrolls.
        mListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.item_list_flight_destination_header, mListView, false));
        mListView.setOnItemClickListener(this);


        mSearchView = findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");

        mSearchTextView = mSearchView.getTextView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke re-filters the adapter. Returning false leaves default handling
                // to the search view.
                mFlightAdapter.getFilter().filter(newText);
                return false;
            }
        });

        if (getIntent() != null) {
            // Stored only to be echoed back, so a caller that opens this screen for different
            // fields can tell which one the result is for.
            mType = getIntent().getExtras().getString("type");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list view at the tapped position and sent back as the
        // "destinationObject" extra.
        SearchFlightDestination model = (SearchFlightDestination) mListView.getItemAtPosition(position);
        Intent i = new Intent();
        i.putExtra("destinationObject", model);
        i.putExtra("type", mType);
        setResult(RESULT_OK, i);
        finish();
    }
}
