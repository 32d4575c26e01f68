/*
 * Shows the promotion services held in Constants.LIST_PROMOTION_SERVICE as a list the user can
 * search. onCreateView copies that shared list into mListFilter, gives it to
 * PromotionServiceAdapter and wires a search box. The box's afterTextChanged callback calls
 * searchService with the trimmed text. searchService hands the adapter either the full list or a
 * copy filtered by name, then redraws the RecyclerView. mList, mListFilter and mAdapter are set
 * only in onCreateView, so searchService relies on that having run first.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.promotion.PromotionServiceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PromotionServiceFragment extends Fragment {
    private static final String TAG = PromotionServiceFragment.class.getName();
    private RecyclerView mRecyclerView;
    /**
     * mList is the shared constant list itself; mListFilter is whatever list the adapter is
     * currently showing.
     */
    private List<PromotionService> mList, mListFilter;
    private PromotionServiceAdapter mAdapter;

    private WinsetSearch mSearchView;
    private AutoCompleteTextView mSearchTextView;

    /**
     * A null or empty key restores the full list. Any other key builds a new list of services
     * whose name contains the key as an exact, case-sensitive substring, so key "ab" matches the
     * name "cabin" but not "CABIN".
     */
    private void searchService(String key) {
        final String textSearch = key;
        if (textSearch == null || textSearch.equalsIgnoreCase("")) {
            // Assigns the shared list itself rather than a copy, so after clearing a search the
            // adapter holds a reference to Constants.LIST_PROMOTION_SERVICE.
            mListFilter = mList;
        } else {
            List<PromotionService> filterList = new ArrayList<>();
            final Predicate<PromotionService> cond3 = new Predicate<PromotionService>() {
                @Override
                public boolean apply(@Nullable PromotionService input) {

                    return input.getName().contains(textSearch);
                }
            };
            // Filters the shared constant list directly, which is the same object mList points to
            // after onCreateView. Predicates.or with a single predicate acts like that predicate
            // alone. Collections2.filter returns a live view, so addAll takes a snapshot of the
            // matches at this moment.
            filterList.addAll(Collections2.filter(Constants.LIST_PROMOTION_SERVICE, Predicates.or(cond3)));
            mListFilter = filterList;
        }
        // The adapter gets the new list reference, and notifyDataSetChanged rebinds every row
        // because no per-item difference is computed.
        mAdapter.setList(mListFilter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.promotion_service_fragment, container, false);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivBack);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mList = Constants.LIST_PROMOTION_SERVICE;
        // The adapter starts with a separate copy, so its first list is not the shared constant
        // object.
        mListFilter = new ArrayList<>();
        mListFilter.addAll(mList);
        mAdapter = new PromotionServiceAdapter(getActivity(), mListFilter);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Tells RecyclerView that changes to its items do not change the size of the RecyclerView
        // itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.winset_list_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mSearchView = (WinsetSearch) rootView.findViewById(R.id.custom_search);
        mSearchView.setHintText("Tìm kiếm");
        mSearchTextView = mSearchView.getTextView();
        // Plain text with suggestions turned off, so the keyboard does not insert suggested words
        // into the query.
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
                // Reads and trims the field text instead of using s. A query of only spaces trims
                // to "" and shows the full list.
                searchService(mSearchTextView.getText().toString().trim());
                PLog.d(TAG, PLog.LogCategory.UI, "editable = " + s.toString());

                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview= " + mSearchTextView.getText().toString());
                PLog.d(TAG, PLog.LogCategory.UI, "searchTextview trimmed= " + mSearchTextView.getText().toString().trim());
            }
        });

        return rootView;
    }

}
