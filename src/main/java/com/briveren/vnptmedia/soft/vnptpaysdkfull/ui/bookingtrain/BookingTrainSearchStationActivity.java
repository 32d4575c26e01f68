/*
 * Shows a searchable list of train stations and returns the tapped station to the caller. The list
 * is built from Constants.LIST_STATION, and the search box filters it through the adapter's
 * Filter. The caller's extras give the screen title, a "type" value and a current Station, which
 * is passed to the adapter. When a row is tapped, the station and the unchanged "type" go back as
 * a RESULT_OK intent and the activity finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingTrainSearchStationActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private ImageView ivBack;
    private WinsetSearch mSearchView;
    private CustomTextView customTextView;
    private String mType;
    private Station station;
    private List<Station> mSearchData;
    private BookingTrainStationSearchAdapter mBookingTrainStationSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_train_destination);
        mListView = (ListView) findViewById(R.id.listView);
        mSearchView = (WinsetSearch) findViewById(R.id.custom_search);

        mSearchView.setHintText("Tìm kiếm");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only when the station list had entries, so typing before then
                // is ignored. Leading and trailing spaces are trimmed before filtering.
                if (mBookingTrainStationSearchAdapter != null) {
                    if (mBookingTrainStationSearchAdapter.getFilter() != null) {
                        mBookingTrainStationSearchAdapter.getFilter().filter(newText.trim());
                    }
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
        customTextView = (CustomTextView) findViewById(R.id.tvTitle);

        // getExtras() is dereferenced directly, so the launching intent must carry extras with
        // "type" and "STATION".
        if (getIntent() != null) {
            mType = getIntent().getExtras().getString("type");
            customTextView.setText(getIntent().getStringExtra("search_tittle"));
            station = (Station) getIntent().getExtras().getSerializable("STATION");
        }
        // Builds a new list from the shared station list for the adapter; with a null or empty
        // list there is no adapter and no click listener.
        if (Constants.LIST_STATION != null && Constants.LIST_STATION.size() > 0) {
            mSearchData = new ArrayList<>();
            for (Station ga : Constants.LIST_STATION) {
                mSearchData.add(ga);
            }
            mBookingTrainStationSearchAdapter = new BookingTrainStationSearchAdapter(mSearchData, this, station);
            mListView.setAdapter(mBookingTrainStationSearchAdapter);
            mListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Reads the row through the ListView rather than mSearchData, so the station returned is
        // whatever the adapter shows at that position after filtering.
        Station clickedItem = (Station) mListView.getItemAtPosition(position);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("station", clickedItem);
        // Sends the caller's "type" back unchanged, so the caller can tell which field this pick
        // fills.
        returnIntent.putExtra("type", mType);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
