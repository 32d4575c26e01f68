/*
 * Shows a list of film locations in a bottom sheet and reports the tapped one to a caller-supplied
 * listener. newInstance stores the list, context and listener in static fields, and onCreateView
 * later reads them to build the adapter and the row dividers, so newInstance must run before the
 * sheet's view is created.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmLocation;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmLocationBottomSheetFragment extends BottomSheetDialogFragment {
    public interface ItemClickFilmFragmentListener {
        void onItemClickFilm(FilmLocation filmLocation);
    }

    /**
     * These three are static, so they are shared by every instance, and each newInstance call
     * replaces the values that all instances read.
     */
    private static ArrayList<FilmLocation> mList;
    private static Context mContext;
    private static ItemClickFilmFragmentListener mListener;
    private RecyclerView mRecyclerView;
    private FilmLocationBottomSheetAdapter mFilmLocationBottomSheetAdapter;

    public static FilmLocationBottomSheetFragment newInstance(ArrayList<FilmLocation> list, Context context, ItemClickFilmFragmentListener listener) {
        mList = list;
        mContext = context;
        mListener = listener;
        return new FilmLocationBottomSheetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.film_location_bottom_sheet_fragment, container, false);
        mRecyclerView = v.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the list passed to newInstance; if newInstance was never called,
        // mList is still null here.
        mFilmLocationBottomSheetAdapter = new FilmLocationBottomSheetAdapter(getActivity(), mList, new FilmLocationBottomSheetAdapter.ItemListener() {
            @Override
            public void onItemClick(FilmLocation item) {
                // A null listener only skips the callback; the rows are still rebound below.
                if (mListener != null) {
                    mListener.onItemClickFilm(item);
                }
                // Rebinds every row after the listener has run, so the rows show the list as it
                // stands at that point.
                mFilmLocationBottomSheetAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mFilmLocationBottomSheetAdapter);
        // The divider is built from the context stored by newInstance, not from getActivity() as
        // the adapter and layout manager are.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.winset_list_divider);
        dividerItemDecoration.setDrawable(dividerDrawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        return v;
    }
}
