/*
 * Shows the usage guide as an expandable list. Titles and descriptions are read from two string
 * arrays and paired by index, then handed to HelpGuideAdapter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.common.HelpGuideAdapter;

import java.util.Arrays;
import java.util.HashMap;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GuideDetailFragment extends Fragment {
    private HelpGuideAdapter  adapter;
    private ExpandableListView expandableListView;
    private String[] mGroup, mSubtitle;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutView = inflater.inflate(R.layout.guide_detail_fragment, container, false);

        ImageView back = layoutView.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });
        expandableListView = layoutView.findViewById(R.id.simple_expandable_listview);
        // Passing null removes the default expand and collapse arrow on each group.
        expandableListView.setGroupIndicator(null);




        loadData();

        return layoutView;
    }
    /**
     * Pairs guide_title[i] with guide_desc[i]. The description array must be at least as long as
     * the title array or indexing throws. Because the map is keyed by title, duplicate titles keep
     * only the last description, while the list passed to the adapter keeps the array order.
     */
    private void loadData() {

        mGroup = getResources().getStringArray(R.array.guide_title);
        mSubtitle = getResources().getStringArray(R.array.guide_desc);



        HashMap<String, String> mapCollection = new HashMap<>();
        for (int i = 0; i < mGroup.length; i++) {

            String mobile = mSubtitle[i]; //get the child data
            mapCollection.put(mGroup[i], mobile); //put child data in HashMap
        }
        adapter = new HelpGuideAdapter(getActivity(), Arrays.asList(mGroup), mapCollection);
        expandableListView.setAdapter(adapter);

    }

}
