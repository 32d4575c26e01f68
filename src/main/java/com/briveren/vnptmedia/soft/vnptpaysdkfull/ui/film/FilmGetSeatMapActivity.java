/*
 * Hosts the seat-map step of film booking. onCreate sets the layout and adds
 * FilmGetSeatMapFragment to the fragment container only when the container is empty. When it adds
 * the fragment, it copies the film, session, ticket-type and ticket-count extras from the
 * launching intent into the fragment's arguments.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmGetSeatMapActivity extends BaseActivity {
    private FilmGetSeatMapFragment mFragment;

    /**
     * Each extra is passed on under the same key. numTicket is forwarded as a string, and
     * totalAmount and totalTicket default to 0 when absent.
     */
    private void initSetBookingSearchRouteFragment() {
        mFragment = new FilmGetSeatMapFragment();
        Bundle bundle = new Bundle();
        if (this.getIntent() != null) {
            bundle.putSerializable("numTicket", this.getIntent().getStringExtra("numTicket"));
            bundle.putSerializable("totalAmount", this.getIntent().getIntExtra("totalAmount", 0));
            bundle.putSerializable("totalTicket", this.getIntent().getIntExtra("totalTicket", 0));
            // getExtras() is dereferenced directly, so the launching intent must carry extras, or
            // this line throws.
            bundle.putSerializable("listTicketTypeResult", (ArrayList)getIntent().getExtras().getSerializable("listTicketTypeResult"));
            bundle.putSerializable("mFilm", (Film)getIntent().getExtras().getSerializable("mFilm"));
            bundle.putSerializable("item", (SecondLevelTreeHolder.IconTreeItem)getIntent().getExtras().getSerializable("item"));
            bundle.putSerializable("sessionResult", (SessionResult)getIntent().getExtras().getSerializable("sessionResult"));
            bundle.putSerializable("addTicketFilmResponse", (AddTicketFilmResponse)getIntent().getExtras().getSerializable("addTicketFilmResponse"));
            bundle.putSerializable("ticketCount", (ArrayList)getIntent().getExtras().getSerializable("ticketCount"));
            mFragment.setArguments(bundle);
        }
        // Uses the fragment manager inherited from BaseActivity. commitAllowingStateLoss lets the
        // commit go through even after state is saved, at the cost of the transaction possibly
        // being lost on restore.
        mFragmentManager.beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();

    }

    /**
     * After recreation, such as a rotation, the system restores the previous fragment into the
     * container. This check then prevents a second fragment from replacing it with fresh
     * arguments.
     */
    private boolean isSetBookingSearchRouteFragment() {
        return mFragmentManager.findFragmentById(R.id.fragment) != null;
    }

    private void setBookingSearchRouteFragment() {
        if (!isSetBookingSearchRouteFragment()) {
            initSetBookingSearchRouteFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain the R.id.fragment container, and it has to be set before the
        // fragment lookup and replace below.
        setContentView(R.layout.booking_bus_ticket_selection_activity);


        setBookingSearchRouteFragment();
    }
}
