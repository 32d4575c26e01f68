/*
 * Shows the same searchable promotion-service list as PromotionServiceFragment, but first rebuilds
 * Constants.LIST_PROMOTION_SERVICE from the service configuration stored in the session.
 * onCreateView reads the "listServiceId" argument and parses the session's config JSON with Gson
 * into service groups. It passes those groups and the id to ListServices.getPromotionServices,
 * whose result replaces the shared list before the adapter is built. Each text change then calls
 * searchService, which filters that shared list by name in a case-insensitive way. The fragment
 * needs arguments when it is created, because getArguments() is read without a null check.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.PromotionServiceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ListServices;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionServiceFragmentV2 extends Fragment {
    private static final String TAG = PromotionServiceFragmentV2.class.getName();
    private RecyclerView mRecyclerView;
    private List<PromotionService> mList, mListFilter;
    private PromotionServiceAdapter mAdapter;

    private WinsetSearch mSearchView;
    private AutoCompleteTextView mSearchTextView;
    private SessionManager session;

    /**
     * Id string taken from the fragment arguments and passed to ListServices.getPromotionServices,
     * which builds the promotion list from the service groups.
     */
    private String listServiceId = "";

    /**
     * A null or empty key restores the full list. Otherwise a name matches if it contains the key
     * as is, or if it contains the key once both are upper-cased, so key "pay" matches a name
     * containing "PAY".
     */
    private void searchService(String key) {
        final String textSearch = key;
        if (textSearch == null || textSearch.equalsIgnoreCase("")) {
            mListFilter = mList;
        } else {
            List<PromotionService> filterList = new ArrayList<>();
            final Predicate<PromotionService> cond3 = new Predicate<PromotionService>() {
                @Override
                public boolean apply(@Nullable PromotionService input) {

                    // The first test is case-sensitive and the second ignores case. toUpperCase
                    // uses the device's default locale.
                    return input.getName().contains(textSearch) || input.getName().toUpperCase().contains(textSearch.toUpperCase());
                }
            };
            // Collections2.filter returns a live view of the shared list, so addAll copies the
            // current matches into filterList.
            filterList.addAll(Collections2.filter(Constants.LIST_PROMOTION_SERVICE, Predicates.or(cond3)));
            mListFilter = filterList;
        }
        mAdapter.setList(mListFilter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.promotion_service_fragment, container, false);
        // The SessionManager built from this context supplies the stored configuration JSON read
        // below.
        session = new SessionManager(getContext());
        listServiceId = getArguments().getString("listServiceId");
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivBack);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Starts empty so that, if parsing fails, the size check below skips the rebuild and the
        // existing shared list is shown.
        List<ServiceGroup> serviceGroups = new ArrayList<>();
        if (session.getConfigService() != null) {
            try {
                ConfigServiceResponse gsonResponse = new ConfigServiceResponse();
                // Any parse exception is caught and ignored. getListServiceGroup may also return
                // null, which the check below handles.
                gsonResponse = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class);
                serviceGroups = gsonResponse.getListServiceGroup();
            } catch (Exception e) {
            }

            // Only a non-empty group list replaces the shared list, so a missing or empty config
            // keeps whatever Constants.LIST_PROMOTION_SERVICE held before. The replacement is
            // static and global, so any other code reading that constant sees the new list.
            if (serviceGroups != null && serviceGroups.size() > 0) {
                Constants.LIST_PROMOTION_SERVICE = ListServices.getPromotionServices(serviceGroups, listServiceId);
            }

        }

        // Read after the possible rebuild, so mList points at the new list; mListFilter is a
        // separate copy for the adapter.
        mList = Constants.LIST_PROMOTION_SERVICE;
        mListFilter = new ArrayList<>();
        mListFilter.addAll(mList);
        mAdapter = new PromotionServiceAdapter(getActivity(), mListFilter);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.winset_list_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mSearchView = (WinsetSearch) rootView.findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");
        mSearchTextView = mSearchView.getTextView();
        mSearchTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the field text, so a query of only spaces becomes "" and restores the full
                // list.
                searchService(mSearchTextView.getText().toString().trim());
                PLog.d(TAG, PLog.LogCategory.UI, "editable = " + s.toString());

                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview= " + mSearchTextView.getText().toString());
                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview trimmed= " + mSearchTextView.getText().toString().trim());
            }
        });

        return rootView;
    }

}
