/*
 * Shows one list of films in a grid inside FilmActivity and opens FilmDetailActivity when a film
 * is tapped. onCreateView inflates the grid, clears the list and reads the index argument. The
 * first onResume after that asks the host activity for the films at that index and attaches the
 * adapter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.BusItemDecoration;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ShowingFragment extends Fragment {
    private BusItemDecoration itemDecoration;
    private GridView mCustomGridView;
    private ArrayList<Film> mList;
    /**
     * Stays 0 when the fragment has no arguments, so index 0 is requested in that case.
     */
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.showing_fragment, container, false);
        itemDecoration = new BusItemDecoration(getActivity(), R.dimen.min_height_8_dp);
        mCustomGridView = view.findViewById(R.id.gridview);
        // Clearing the list makes the next onResume build a fresh adapter for a newly created
        // view.
        mList = null;
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast needs the host to be a FilmActivity; any other host throws ClassCastException
        // here.
        FilmActivity act = (FilmActivity) getActivity();
        if (act != null) {
            // The list and adapter are set only on the first resume after the view is created.
            // Later resumes keep the grid as it is.
            if (mList == null) {
                mList = act.getListFilm(index);
                FilmAdapterV2 filmAdapterV2 = new FilmAdapterV2(getActivity(), mList, new FilmAdapterV2.ItemGridClick() {
                    @Override
                    public void onItemClick(Film film) {
                        PLog.e("FILM", PLog.LogCategory.UI, "filmBanner = " + film.getFilmPoster());
                        Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                        // The chosen film reaches the detail screen through a static field, which
                        // must be set before startActivity.
                        FilmDetailActivity.film = film;
                        startActivity(intent);
                    }
                });
                mCustomGridView.setAdapter(filmAdapterV2);
            }
        }
    }
}
