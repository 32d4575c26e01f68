/*
 * Shows the list of TV services in a ListView filled by TvServiceAdapter from
 * Constants.TV_SERVICE_VALUE, with a back arrow that hands control to the host activity's back
 * handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.TvServiceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TvServiceFragment extends Fragment {
    private ListView mTvServiceListView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =  LayoutInflater.from(getActivity()).inflate(R.layout.tv_service_fragment, container, false);

        ((ImageView) rootView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();
            }
        });

        //Get list of TV service
        mTvServiceListView = rootView.findViewById(R.id.list);
        // The adapter is built anew on each onCreateView from the constant service list and the
        // host's support FragmentManager.
        TvServiceAdapter tvServiceAdapter = new TvServiceAdapter(getActivity(), Constants.TV_SERVICE_VALUE, getActivity().getSupportFragmentManager());
        mTvServiceListView.setAdapter(tvServiceAdapter);

        return rootView;
    }
}
