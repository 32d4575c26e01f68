/*
 * Shows a list of gift cards in a vertical RecyclerView as a bottom sheet and passes the tapped
 * card to a listener. newInstance stores the list and listener in static fields, not in fragment
 * arguments, and onCreateView reads them from there, so a fragment the system recreates after a
 * configuration change still finds them. onDestroy clears that shared state only when this sheet
 * is really going away and no newer sheet has replaced the listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GiftCardListviewBottomSheetAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class GiftCardBottomSheetFragment extends BottomSheetDialogFragment {

    public interface OnChangeGiftCardListener {
        void onGiftCardSelection(GiftCard giftCard);
    }

    // Define recyclerview to display content
    private RecyclerView mRecyclerView;
    // Gift cards to display
    private static List<GiftCard> mListItem;
    private GiftCardListviewBottomSheetAdapter mGiftCardListviewBottomSheetAdapter;
    /**
     * Static, so it is shared by every instance and outlives a single fragment; each call to
     * newInstance overwrites it for any sheet already on screen.
     */
    private static OnChangeGiftCardListener mListener;
    /**
     * The listener this instance captured when its view was built; onDestroy compares it with the
     * static field to tell whether a newer sheet now owns the shared state.
     */
    private OnChangeGiftCardListener mShownListener;

    // khai báo biến
    private long mSumAmount = 0;
    private DecimalFormat nft = new DecimalFormat("###,###");
    private long active_balance = 0;


    /**
     * Both values go into static fields before the fragment is constructed, so they must be set
     * here before the fragment's view is created.
     */
    public static GiftCardBottomSheetFragment newInstance(List<GiftCard> listItem, OnChangeGiftCardListener listener) {
        mListItem = listItem;
        mListener = listener;
        return new GiftCardBottomSheetFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gift_card_bottom_sheet_selection, container, false);
        // Initialize recyclerview Listview
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Gán 1 giá trị true cho setHasFixedSize làm tăng hiệu suất của RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Create new adapter and set to recyclerview
        mGiftCardListviewBottomSheetAdapter = new GiftCardListviewBottomSheetAdapter(getActivity(), mListItem, new GiftCardListviewBottomSheetAdapter.ItemListener() {
            @Override
            public void onItemClick(GiftCard item) {
                // truyền giá trị ra ngoài qua listener
                if (mListener != null) {
                    // Only reports the choice; the sheet is not dismissed here, so the caller
                    // decides whether to close it.
                    mListener.onGiftCardSelection(item);
                }
            }
        });
        // Set adapter and listener
        mRecyclerView.setAdapter(mGiftCardListviewBottomSheetAdapter);
        mShownListener = mListener;
        return view;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Example: sheet A is open, newInstance builds sheet B with a new listener, then A is
        // destroyed; mListener no longer equals A's mShownListener, so B's list and listener
        // survive. During rotation the activity is changing configurations, so the statics are
        // kept for the recreated sheet.
        if ((getActivity() == null || !getActivity().isChangingConfigurations()) && mListener == mShownListener) {
            mListItem = null;
            mListener = null;
        }
        mShownListener = null;
    }
}
