/*
 * Shows a two-tab film list. On creation it asks for location permission if missing, then starts
 * two background requests: one fetches the film list and one fetches cinema locations. The film
 * task shows a progress dialog while it runs and parses the JSON reply with Gson. It then splits
 * the films by status into the activity's now-showing and coming-soon lists and builds the pager
 * tabs, whose bundles carry an index that matches getListFilm's choice. The location task stores
 * its result in a static field of Constants and shows nothing to the user. Each task clears its
 * own field when it finishes or is cancelled, and onDestroy cancels whichever is still set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.Manifest;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmActivity extends BaseActivity {

    private static final String TAG = FilmActivity.class.getCanonicalName();
    private GetListFilm mGetListFilmTask = null;
    private GetLocationTask mGetLocationTask = null;
    private AwesomeProgressDialog pDialog;
    /**
     * Only GetListFilm.onPostExecute fills these lists; onCreate creates both empty, so a reader
     * that runs before the reply sees empty lists rather than null.
     */
    private ArrayList<Film> mShowing, mComing;
    private ViewPager viewPager;
    private SmartTabLayout viewPagerTab;
    /**
     * Items are added only after a successful film reply, and the pager adapter is built from them
     * at that point.
     */
    private FragmentPagerItems pages;

    /**
     * Index 0 gives the now-showing list, and any other value, not only 1, gives the coming-soon
     * list.
     */
    public ArrayList<Film> getListFilm(int index)
    {
        if (index == 0)
        {
            return mShowing;
        }
        else
        {
            return mComing;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_activity);
        // Permission is only requested here; the requests below start at once without waiting for
        // the user's answer.
        if (!Utility.checkPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)){
            Utility.requestPermission(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 5);
        }
        ((ImageView) findViewById(R.id.ivBack))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        viewPager = (ViewPager) findViewById(R.id.tag_top_viewpager);
        viewPagerTab = (SmartTabLayout) findViewById(R.id.tag_top_viewpagertab);
        pages = new FragmentPagerItems(this);
        ((ImageView) findViewById(R.id.movie )).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The dialog must exist before the film task is executed, because the task's onPreExecute
        // shows it on the main thread as soon as execute is called.
        pDialog = new AwesomeProgressDialog(this);
        // The lists are created before the task starts so that onPostExecute always has lists to
        // add to.
        mShowing = new ArrayList<>();
        mComing = new ArrayList<>();
        GetListFilmRequest request = new GetListFilmRequest("get_list_film","1.0.6", "2380", "42", "0", "");
        mGetListFilmTask = new GetListFilm(request);
        // execute uses AsyncTask's default serial executor, so the location request below runs in
        // the background only after the film request's background work is done.
        mGetListFilmTask.execute();
        GetLocationRequest mGetLocationRequest = new GetLocationRequest("get_location","1.0.6", "2380", "42", "");
        mGetLocationTask = new GetLocationTask(mGetLocationRequest);
        mGetLocationTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes onCancelled run instead of onPostExecute, so a late reply does not
        // build tabs or show dialogs on a destroyed activity.
        if (mGetListFilmTask != null) {
            mGetListFilmTask.cancel(true);
        }
        if (mGetLocationTask != null) {
            mGetLocationTask.cancel(true);
        }
        if (pDialog != null) {
            pDialog.hide();
        }
        super.onDestroy();
    }

    /**
     * Loads the film list off the main thread, then builds the tabs from it on the main thread.
     */
    public class GetListFilm extends AsyncTask<String, String, String> {
        private GetListFilmRequest mGetListFilmRequest;

        public GetListFilm(GetListFilmRequest request) {
            mGetListFilmRequest = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The params are ignored; the request comes from the constructor.
            String result = FilmServiceCommon.getListFilm(mGetListFilmRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clearing the field stops onDestroy from cancelling a task that has already ended.
            mGetListFilmTask = null;
        }

        @Override
        protected void onPostExecute(String s) {
            pDialog.hide();
            mGetListFilmTask = null;
            // A null or empty reply shows the not-found dialog, whose button action is empty.
            if (s == null || "".equalsIgnoreCase(s)) {
                new AwesomeErrorDialog(FilmActivity.this).setButtonText(getString(R.string.dialog_ok_button)).setTitle("Thông Báo").setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                }).show();
            } else {
                try {


                    // Gson returns null for an empty JSON document, which the next check catches;
                    // malformed JSON throws and is only logged in the catch below.
                    GetListFilmResponse response = (new Gson()).fromJson(s, GetListFilmResponse.class);
                    if (response == null) {
                        new AwesomeErrorDialog(FilmActivity.this).setButtonText(getString(R.string.dialog_ok_button)).setTitle("Thông Báo").setMessage("Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
                    } else if ("101".equalsIgnoreCase(response.getErrorCode()) && response.getListFilmResponse() != null && response.getListFilmResponse().getResult() != null) {
                        // status 2: now showing, status 1: coming soon
                        for (int n = 0; n < response.getListFilmResponse().getResult().size(); n++) {
                            // Films with any status other than 1 or 2 are dropped; for example,
                            // statuses [2, 1, 3, 2] give two showing films and one coming film.
                            if (response.getListFilmResponse().getResult().get(n).getStatusId() == 2) {
                                mShowing.add(response.getListFilmResponse().getResult().get(n));
                            } else if (response.getListFilmResponse().getResult().get(n).getStatusId() == 1) {
                                mComing.add(response.getListFilmResponse().getResult().get(n));
                            }
                        }
                        // Both tabs use the same fragment class and differ only by this index, 0
                        // for showing and 1 for coming, which matches getListFilm.
                        Bundle showing = new Bundle();
                        showing.putInt("index", 0);
                        FragmentPagerItem mShowingFragment = FragmentPagerItem.of(getResources().getString(R.string.film_showing), ShowingFragment.class, showing);
                        Bundle coming = new Bundle();
                        coming.putInt("index", 1);
                        FragmentPagerItem mComingFragment = FragmentPagerItem.of(getResources().getString(R.string.film_coming_soon), ShowingFragment.class, coming);
                        // The order of adding fixes tab positions 0 and 1, which the typeface code
                        // below reads back by position.
                        pages.add(mShowingFragment);
                        pages.add(mComingFragment);
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                                getSupportFragmentManager(), pages);
                        viewPager.setAdapter(adapter);
                        viewPagerTab.setViewPager(viewPager);

                        // The casts below expect each tab to be a TextView, which is what
                        // SmartTabLayout's default tab view is.
                        Typeface face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

                        TextView tabTitle = (TextView) viewPagerTab.getTabAt(0);
                        tabTitle.setTypeface(face);

                        TextView tabTitle1 = (TextView) viewPagerTab.getTabAt(1);
                        tabTitle1.setTypeface(face);

                    } else {
                        // Any other error code is looked up in Constants.ERRORS_COLLECTION; a null
                        // or unknown code falls back to the not-found message.
                        new AwesomeErrorDialog(FilmActivity.this).setButtonText(getString(R.string.dialog_ok_button)).setTitle("Thông Báo").setMessage(response.getErrorCode() != null && Constants.ERRORS_COLLECTION.get(response.getErrorCode()) != null ? Constants.ERRORS_COLLECTION.get(response.getErrorCode()) : "Không tìm thấy dữ liệu").setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
                    }
                } catch (Exception ex) {
                    // Any exception from parsing or building the tabs is only logged, with no
                    // message to the user.
                    PLog.e(TAG, PLog.LogCategory.UI, "-----LOI: " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Fetches cinema locations in the background and stores them for use elsewhere; failures give
     * no feedback.
     */
    public class GetLocationTask extends AsyncTask<String, String, String> {
        private GetLocationRequest mGetLocationRequest;

        public GetLocationTask(GetLocationRequest request) {
            mGetLocationRequest = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The params are ignored, as in GetListFilm.
            String result = FilmServiceCommon.getLocation(mGetLocationRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mGetLocationTask = null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Cleared first so onDestroy does not cancel a finished task.
            mGetLocationTask = null;
            if (s != null && !"".equalsIgnoreCase(s)) {
                try {
                    GetLocationResponse response = (new Gson()).fromJson(s, GetLocationResponse.class);
                    if(response != null){
                        if(response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("101")){
                            if(response.getLocations() != null){
                                // The static list is replaced only on code 101 with a non-null
                                // locations object; otherwise the previous value stays.
                                Constants.LIST_CINEMA_LOCATION = response.getLocations().getFilmLocations();
                            }
                        }
                    }
                } catch (Exception e) {
                    PLog.d(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            }
        }
    }

}
