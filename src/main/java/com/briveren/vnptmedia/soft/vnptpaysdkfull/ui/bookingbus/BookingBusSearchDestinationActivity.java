/*
 * Lets the user pick a bus destination from a local SQLite table and hands it back to the calling
 * activity as a result. Each edit in the search box reruns searchDestination. That method queries
 * the BusDestination table by name and rebuilds mSearchData as up to two titled sections, cities
 * first and then districts. The inner adapter reads mSearchData directly and treats the sections
 * as one flat list whose positions run through each section in order. It also maps positions back
 * to sections for the headers. A tap returns the chosen DestinationObject with the launch-time
 * type extra and finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.db.BusServiceDBHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The activity is its own list click listener, so onItemClick below handles taps on rows.
 */
public class BookingBusSearchDestinationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = BookingBusSearchDestinationActivity.class.getName();

    private BusSectionListView mListView;

    private BusSearchAdapter mBusAdapter;

    private WinsetSearch mSearchView;

    private AutoCompleteTextView mSearchTextView;

    /**
     * Sections shown by the list: each pair is a header title and its destinations, in display
     * order. Every adapter method indexes into this list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<Pair<String, List<DestinationObject>>> mSearchData;

    /**
     * The type extra from the launching intent, returned unchanged with the selection; it stays
     * empty until onCreate reads it.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = "";
        setContentView(R.layout.booking_bus_search_destination_activity);
        ImageView ivBackArrow = (ImageView) findViewById(R.id.ivBack);
        ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Created before the adapter and the first search, because both of them read or clear it.
        mSearchData = new ArrayList<>();
        mListView = (BusSectionListView) findViewById(R.id.listView);
        mBusAdapter = new BusSearchAdapter();
        mListView.setAdapter(mBusAdapter);
        mListView.setOnItemClickListener(BookingBusSearchDestinationActivity.this);
        mSearchView = (WinsetSearch) findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");
        mSearchTextView = mSearchView.getTextView();
        mSearchTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        BusServiceDBHelper dbHelper = BusServiceDBHelper.getInstance(this);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reruns the database query with the trimmed text, so leading or
                // trailing spaces never change the results.
                searchDestination(mSearchTextView.getText().toString().trim());
                PLog.d(TAG, PLog.LogCategory.UI, "editable = " +editable.toString());
                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview= " + mSearchTextView.getText().toString());
                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview trimmed= " + mSearchTextView.getText().toString().trim());
            }
        });
        // Fills the list with every destination before the user types. It has to follow the
        // adapter setup, because searchDestination ends with notifyDataSetChanged on mBusAdapter.
        searchDestination("");
        if (getIntent() != null) {
            // The launching intent is expected to carry extras; the type string is stored here for
            // onItemClick to send back.
            mType = getIntent().getExtras().getString("type");
        }
    }

    /**
     * Rebuilds mSearchData from the rows whose name matches str, splits them by is_city into a
     * city section and a district section, then tells the adapter to redraw. Only id_city, name
     * and is_city are read from each row; _id only fixes the order.
     */
    private void searchDestination(String str) {
        BusServiceDBHelper dbHelper = BusServiceDBHelper.getInstance(this);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        mSearchData.clear();
        List<List<DestinationObject>> listData = new ArrayList<>();
        List<DestinationObject> cities = new ArrayList<>();
        List<DestinationObject> districts = new ArrayList<>();
        String[] columns = new String[]{"_id", "id_city",  "name", "is_city"};
        // A row matches if "name" or "name_no_sign" contains the trimmed argument. Values are
        // bound as selection arguments. Rows come back
        // in _id order, which becomes the list order within each section.
        Cursor cursor = database.query("BusDestination", columns, ""+ "name"  + " LIKE ? OR "+ "name_no_sign" + " LIKE ?", new String[]{"%" + str + "%","%" + str + "%"}, null, null,"_id ASC", null);
        // moveToFirst returns false on an empty result, so no matching rows leave both lists
        // empty.
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndex("id_city"));
                String fullName = cursor.getString(cursor.getColumnIndex("name"));
                int isCity = cursor.getInt(cursor.getColumnIndex("is_city"));
                // Any is_city value other than 1 puts the row in the district section.
                if (isCity == 1) {
                    cities.add(new DestinationObject(id, fullName, true));
                } else {
                    districts.add(new DestinationObject(id, fullName, false));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        String cityStr = "Tỉnh - Thành Phố";
        String distrStr = "Quận - Huyện";
        int sectionCount = 0;
        String[] strings = new String[2];
        // Section layout: cities come first if there are any, and districts follow only when both
        // kinds exist. Example: 2 city rows and 0 district rows give one section titled cityStr. 0
        // city rows give one district section, which is empty when nothing matched, so the list
        // keeps one section but has no rows.
        if (cities.size() > 0) {
            listData.add(0, cities);
            if (districts.size() > 0) {
                listData.add(1, districts);
                sectionCount = 2;
                strings[0] = cityStr;
                strings[1] = distrStr;
            } else {
                sectionCount = 1;
                strings[0] = cityStr;
            }
        } else {
            sectionCount = 1;
            strings[0] = distrStr;
            listData.add(0, districts);
        }
        // sectionCount always equals the number of lists added above, so strings[i] and
        // listData.get(i) line up.
        for (int i = 0; i < sectionCount; i++) {
            mSearchData.add(new Pair<String, List<DestinationObject>>(strings[i], listData.get(i)));
        }
        mBusAdapter.notifyDataSetChanged();
    }

    // Drops input that contains characters other than letters, digits, '_', '-' and '.'
    private final InputFilter mUserNamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString()) && !Pattern.compile("^[a-zA-Z0-9_\\-\\.]+$").matcher(source).matches()) {
                int oldInputType = mSearchTextView.getInputType();
                boolean isOldInputTypeSuggestion = ((oldInputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                if (!isOldInputTypeSuggestion) {
                    mSearchTextView.setInputType(oldInputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    mSearchTextView.setInputType(oldInputType);
                }
                return source.subSequence(0, source.length() - end);
            }
            // Returning null accepts the source unchanged, per the InputFilter contract.
            return null;
        }
    };

    /**
     * Adapter over mSearchData that flattens the sections: positions count through section 0, then
     * section 1. Example with 3 cities and 5 districts: getCount is 8, position 4 is districts[1],
     * getSectionForPosition(4) is 1 and getPositionForSection(1) is 3.
     */
    private class BusSearchAdapter extends BusSectionAdapter {

        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            // Whether a header shows is decided by the BusSectionAdapter base; its title comes
            // from the section that holds this position.
            if (displaySectionHeader) {
                view.findViewById(R.id.header).setVisibility(View.VISIBLE);
                TextView text = (TextView) view.findViewById(R.id.header);
                String s = getSections()[getSectionForPosition(position)];
                text.setText(s);
            } else {
                view.findViewById(R.id.header).setVisibility(View.GONE);
            }
        }

        @Override
        public void configurePinnedHeader(View sectionHeaderView, int position, int alpha) {
            TextView textView = (TextView) sectionHeaderView;
            textView.setText(getSections()[getSectionForPosition(position)]);
            // setTextAppearance(int) exists only from API 23, so older devices use the Context
            // overload.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                textView.setTextAppearance(getApplicationContext(), R.style.TextAppearance_BusSectionTitle);
            } else {
                textView.setTextAppearance(R.style.TextAppearance_BusSectionTitle);
            }
        }

        @Override
        public View getBusView(int position, View convertView, ViewGroup parent) {
            TextView result;
            // Rows are recycled: a convertView passed in by the list is reused and only its text
            // is reset.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_destination, null);
            }
            DestinationObject destinationObject = getItem(position);
            result = (TextView) convertView.findViewById(R.id.contentTextview);
            result.setText(destinationObject.getName());
            return convertView;
        }

        @Override
        public int getCount() {
            if (mSearchData == null) {
                return 0;
            }
            int count = 0;
            for (int i = 0; i < mSearchData.size(); i++) {
                count += mSearchData.get(i).second.size();
            }
            return count;
        }

        @Override
        public DestinationObject getItem(int position) {
            int count = 0;
            for (int i = 0; i < mSearchData.size(); i++) {
                // count holds the first flat position of section i while the loop walks the
                // sections; a position past the last row returns null.
                if (position >= count && position < count + mSearchData.get(i).second.size()) {
                    return mSearchData.get(i).second.get(position - count);
                }
                count += mSearchData.get(i).second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The flat position doubles as the id, so ids change whenever a new search reorders
            // the rows.
            return position;
        }

        @Override
        public int getPositionForSection(int section) {
            // The section index is clamped into range first. With no sections the clamp yields -1,
            // the loop does not run, and 0 is returned.
            if (section < 0) {
                section = 0;
            }
            if (section >= mSearchData.size()) {
                section = mSearchData.size() - 1;
            }
            int c = 0;
            for (int i = 0; i < mSearchData.size(); i++) {
                if (section == i) {
                    return c;
                }
                c += mSearchData.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            int c = 0;
            for (int i = 0; i < mSearchData.size(); i++) {
                if (position >= c && position < c + mSearchData.get(i).second.size()) {
                    return i;
                }
                c += mSearchData.get(i).second.size();
            }
            // -1 means the position falls outside every section.
            return -1;
        }

        @Override
        public String[] getSections() {
            // Titles in section order, e.g. {"Tỉnh - Thành Phố", "Quận - Huyện"} when both kinds
            // matched.
            String[] section = new String[mSearchData.size()];
            for (int i = 0; i < mSearchData.size(); i++) {
                section[i] = mSearchData.get(i).first;
            }
            return section;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked row's DestinationObject goes back to the caller under "destinationObject",
        // with the type extra echoed under "type"; the activity then closes.
        DestinationObject destination = (DestinationObject) mListView.getItemAtPosition(i);
        Intent intent = new Intent();
        intent.putExtra("destinationObject",destination);
        intent.putExtra("type",mType);
        setResult(RESULT_OK,intent);
        finish();
    }
}
