/*
 * Backs a sectioned, searchable list of flight destinations, where each section is a title paired
 * with its destinations. All positions are flat indices over the currently filtered sections laid
 * end to end. getItem, getSectionForPosition and getPositionForSection convert between a flat
 * index and a section by summing section sizes in order. The filter builds a new section list from
 * the original data and swaps it in on publish, after which every index method works on the new
 * list. Header views show the title of the section that a position falls in.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlightDestination;

import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightSearchDestinationAdapter extends BusSectionAdapter implements Filterable {

    private BaseActivity mActivity;
    private List<Pair<String, List<SearchFlightDestination>>> mOriginalData;
    /**
     * Starts as the same list object as mOriginalData and is replaced wholesale by each filter
     * result, never edited in place.
     */
    private List<Pair<String, List<SearchFlightDestination>>> mFilterData;

    public BookingFlightSearchDestinationAdapter(List<Pair<String, List<SearchFlightDestination>>> list, BaseActivity activity) {
        mOriginalData = list;
        mActivity = activity;

        mFilterData = mOriginalData;
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // The divider and the header are shown or hidden together; when shown, the title comes
        // from the section that contains this position.
        if (displaySectionHeader) {
            view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            view.findViewById(R.id.header).setVisibility(View.VISIBLE);

            TextView headerView = (TextView) view.findViewById(R.id.flightHeader);
            headerView.setText(getSections()[getSectionForPosition(position)]);
        } else {
            view.findViewById(R.id.header).setVisibility(View.GONE);
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    /**
     * Bind the section title of the given position to the pinned header view.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        LinearLayout header1 = (LinearLayout) header;
        TextView headerTextView = (TextView) header.findViewById(R.id.flightHeader);
        headerTextView.setText(getSections()[getSectionForPosition(position)]);
    }

    @Override
    public View getBusView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            // Only a null convertView is inflated; a recycled row keeps its views and just gets
            // new text.
            view = mActivity.getLayoutInflater().inflate(R.layout.item_list_search_flight_destination, null);
        }

        // set item name
        TextView nameView = (TextView) view.findViewById(R.id.flightPlaceName);
        final SearchFlightDestination item = this.getItem(position);

        // set item code
        TextView nameCodeView = (TextView) view.findViewById(R.id.flightCodeName);
        // getItem returns null for a position past the last section, and the row then keeps its
        // old text.
        if (item != null) {
            nameView.setText(item.getName());
            nameCodeView.setText(item.getCodeName());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();

                /* no search text */
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = mOriginalData;
                    filterResults.count = mOriginalData.size();
                }

                /* with search text */
                else {
                    List<Pair<String, List<SearchFlightDestination>>> filterData = new ArrayList<>();
                    for (Pair<String, List<SearchFlightDestination>> category : mOriginalData) {
                        List<SearchFlightDestination> dataList = new ArrayList<>();
                        for (SearchFlightDestination data : category.second) {
                            // The match is a case-insensitive prefix test on either the name or
                            // the code, so the query "ab" matches the code "ABC" as well as any
                            // name starting with "Ab".
                            if (data.getName().toLowerCase().startsWith(charSequence.toString().toLowerCase()) ||
                                    data.getCodeName().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                dataList.add(data);
                            }
                        }
                        // Each section is kept even when nothing in it matched. Empty titles
                        // therefore stay in getSections, and the count set below is the number of
                        // sections, not the number of matches.
                        filterData.add(new Pair<>(category.first, dataList));
                    }

                    filterResults.values = filterData;
                    filterResults.count = filterData.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults searchResults) {
                // Filter runs performFiltering off the main thread and publishResults on it, so
                // the list swap and the notify happen on the UI thread.
                mFilterData = (List<Pair<String, List<SearchFlightDestination>>>) searchResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        if (mFilterData == null)
            return 0;
        int total = 0;
        // The count is the sum of all section sizes; empty sections add nothing.
        for (int i = 0; i < mFilterData.size(); i++) {
            total += mFilterData.get(i).second.size();
        }
        return total;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SearchFlightDestination getItem(int position) {
        int total = 0;
        for (int i = 0; i < mFilterData.size(); i++) {
            // Walks the sections while keeping each section's start index in total. With sizes 3
            // and 2, position 4 falls in section 1 (start 3) and returns that section's item at
            // index 1; position 5 or more returns null.
            if (position >= total && position < total + mFilterData.get(i).second.size()) {
                return mFilterData.get(i).second.get(position - total);
            }
            total += mFilterData.get(i).second.size();
        }
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped to the first or last one; with sizes 3 and 2, section
        // 1 maps to position 3. With no sections, clamping gives -1, the loop never runs and 0 is
        // returned.
        if (section < 0) {
            section = 0;
        }
        if (section >= mFilterData.size()) {
            section = mFilterData.size() - 1;
        }
        int position = 0;
        for (int i = 0; i < mFilterData.size(); i++) {
            if (section == i) {
                return position;
            }
            position += mFilterData.get(i).second.size();
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        int total = 0;
        for (int i = 0; i < mFilterData.size(); i++) {
            if (position >= total && position < total + mFilterData.get(i).second.size()) {
                return i;
            }
            total += mFilterData.get(i).second.size();
        }
        // -1 means the position lies past every section.
        return -1;
    }

    @Override
    public String[] getSections() {
        // The titles are in the same order as the sections, so a section index from
        // getSectionForPosition indexes this array directly.
        String[] sectionNames = new String[mFilterData.size()];
        for (int i = 0; i < mFilterData.size(); i++) {
            sectionNames[i] = mFilterData.get(i).first;
        }
        return sectionNames;
    }
}
