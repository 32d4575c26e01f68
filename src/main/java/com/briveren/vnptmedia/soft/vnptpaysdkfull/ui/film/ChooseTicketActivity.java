/*
 * Lets the user choose how many tickets of each ticket type to buy for one cinema session, then
 * reserves them and opens the seat map screen. onCreate reads the session, film and start date
 * from the launching intent, fills the header and starts GetListTicketTypeTask, whose
 * onPostExecute builds one row per returned type with minus and plus buttons. The row listeners
 * keep totalAmount, totalTicket and mTicketFilmList in step and call setButtonContinue, so the
 * continue button works only while at least one seat is chosen. Pressing continue sends the chosen
 * tickets through AddTicketTask, whose success branch forwards the totals, ticket types and server
 * reply to FilmGetSeatMapActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomButton;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Screen state lives in fields shared by onCreate, the two AsyncTask inner classes and the per-row
 * click listeners, all of which run on the main thread.
 */
public class ChooseTicketActivity extends BaseActivity {
    private static final String TAG = ChooseTicketActivity.class.getName();
    /**
     * Progress dialog shown only while AddTicketTask is running; the ticket-type fetch uses
     * mAwesomeProgressDialog instead.
     */
    private AwesomeProgressDialog mDialog = null;
    private AwesomeProgressDialog mAwesomeProgressDialog;
    /**
     * Both fields are read from the same "item" intent extra in onCreate; mIconTreeItem supplies
     * the session id and cinema data, and mItem is forwarded as-is to the seat map screen.
     */
    private SecondLevelTreeHolder.IconTreeItem mItem, mIconTreeItem;
    /**
     * Chosen tickets keyed by ticket type code, so each type has at most one entry holding its
     * current count. Insertion order is kept and re-putting an existing key does not move it, so
     * the list sent on continue follows the order in which types were first added.
     */
    private LinkedHashMap<String, TicketFilm> mTicketFilmList = new LinkedHashMap<>();
    private CustomTextView cinemaName, dub, mPublishDate, mPublishTime, filmRatingText;
    private MaterialRatingBar filmRatingBar;
    private ImageView cinemaLogo;
    private LinearLayout mParentLayout;
    private ImageView mBackground;
    private Button mContinue;
    private Film mFilm;
    private GetListTicketTypeTask mGetListTicketTypeTask;
    /**
     * Ticket types from the server; set in GetListTicketTypeTask.onPostExecute and indexed in step
     * with the view arrays below.
     */
    private ArrayList<GetListTicketTypeResult> results;

    /**
     * Parallel arrays, one slot per entry of results, allocated when the ticket types arrive; a
     * row's count text in numTicket is the only stored per-type count and is re-parsed on every
     * click.
     */
    private CustomTextView[] typeTitle1;
    private CustomTextView[] price;
    private CustomTextView[] numTicket;
    private ImageView[] minus;
    private ImageView[] add;
    private String startDate;
    /**
     * Loop counter of the row-building loop kept as a field; after the loop it equals
     * results.size(), which is why the listeners read their row from the view tag instead of from
     * this value.
     */
    private int index;
    /**
     * Running sum of the prices of every ticket picked, changed by one type price per click.
     */
    private long totalAmount;
    /**
     * Seats chosen, counting a type whose area name contains "Couple" as 2 and any other as 1;
     * capped at 10 by the plus listener and read by setButtonContinue.
     */
    private int totalTicket;
    private CustomTextView tvAmount;
    private AddTicketTask mAddTicketTask;

    /**
     * Builds an error dialog with the given message and a button that only closes it; the caller
     * must call show() on the result.
     */
    private AwesomeErrorDialog alert(String message) {
        return new AwesomeErrorDialog(this)
                .setTitle("Thông Báo")
                .setMessage(message)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.bus_exceed_choose_accept));
    }

    /**
     * Enables the continue button with the active background while totalTicket is above 0,
     * otherwise swaps in the disabled background and blocks clicks; called after every count
     * change.
     */
    private void setButtonContinue() {
        if (totalTicket > 0) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        }
    }

    /**
     * Wires the views, reads the intent extras and starts the ticket-type request; rows and their
     * listeners are only added later, when that request returns on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_ticket_activity);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Dialog for the reservation request, separate from the one created for the ticket-type
        // fetch.
        this.mDialog = new AwesomeProgressDialog(this);
        this.mContinue = (CustomButton) findViewById(R.id.continue_button);
        this.mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Copies the chosen tickets out of the map in its insertion order; an empty map
                // gives an empty list rather than blocking the request.
                List<TicketFilm> listTickets = new ArrayList<>();
                if (mTicketFilmList != null && mTicketFilmList.size() > 0) {
                    for (Map.Entry<String, TicketFilm> entry : mTicketFilmList.entrySet()) {
                        String key = entry.getKey();
                        listTickets.add(entry.getValue());
                    }
                }
                // The reservation uses the session id from the launching item; the two boolean
                // flags are passed as fixed true values.
                AddTicketFilmInput addTicketFilmInput = new AddTicketFilmInput(mIconTreeItem.sessionResult.getSessionId(), listTickets, true, true);
                // Request built with the method name "add_ticket" and the same fixed version and
                // identifier values used for the ticket-type request.
                AddTicketFilmRequest addTicketFilmRequest = new AddTicketFilmRequest("add_ticket", "1.0.6", "2380", "42", addTicketFilmInput, "");
                mAddTicketTask = new AddTicketTask(addTicketFilmRequest);
                mAddTicketTask.execute();
            }
        });
        // setOnClickListener makes a view clickable, so clicks are switched off again here until a
        // ticket is chosen; without this the button could send an empty reservation.
        this.mContinue.setClickable(false);

        mParentLayout = findViewById(R.id.parentLayout);

        mBackground = (ImageView) findViewById(R.id.filmBackground);
        mPublishDate = (CustomTextView) findViewById(R.id.date);
        mPublishTime = (CustomTextView) findViewById(R.id.time);
        cinemaName = (CustomTextView) findViewById(R.id.cinemaName);
        dub = (CustomTextView) findViewById(R.id.dub);
        cinemaLogo = (ImageView) findViewById(R.id.cinemaLogo);
        filmRatingBar = (MaterialRatingBar) findViewById(R.id.filmRatingBar);
        filmRatingText = (CustomTextView) findViewById(R.id.filmRatingText);

        mAwesomeProgressDialog = new AwesomeProgressDialog(this);

        // Everything below depends on the extras; a session missing from the item skips both the
        // request and the cinema header, and a missing film skips the date, rating and banner.
        if (getIntent() != null) {
            mIconTreeItem = (SecondLevelTreeHolder.IconTreeItem) getIntent().getSerializableExtra("item");
            mFilm = (Film) getIntent().getSerializableExtra("film");

            // getExtras() is dereferenced directly, so this line expects the activity to be
            // started with an extras bundle.
            mItem = (SecondLevelTreeHolder.IconTreeItem) getIntent().getExtras().getSerializable("item");
            startDate = getIntent().getExtras().getString("startDate");

            // The ticket-type request is only sent when a session is present; without it no rows
            // are built and the continue button stays disabled.
            if (mIconTreeItem != null && mIconTreeItem.sessionResult != null) {
                GetListTicketTypeRequest getListTicketTypeRequest = new GetListTicketTypeRequest("get_list_ticket_type", "1.0.6", "2380", "42",
                        mIconTreeItem.sessionResult.getSessionId() + "", "");
                this.mGetListTicketTypeTask = new GetListTicketTypeTask(getListTicketTypeRequest);
                // Runs the fetch in the background; onPreExecute shows the progress dialog and
                // onPostExecute builds the rows.
                this.mGetListTicketTypeTask.execute(new String[0]);

                CinemaInfo cinemaInfoResult = mIconTreeItem.sessionResult.getCinemaInfo();
                if (cinemaInfoResult != null) {
                    Glide.with(this).load(cinemaInfoResult.getPCinemaLogo())
                            .into(cinemaLogo);
                    cinemaName.setText(cinemaInfoResult.getCinemaName());
                }

                // Screen format label is looked up by the session version id, followed by the dub
                // or subtitle label chosen by isIsDub.
                dub.setText(Constants.FILM_SCREEN_FORMAT.get(mIconTreeItem.sessionResult.getVersionId()) + " - " + (mIconTreeItem.sessionResult.isIsDub() ? "Thuyết minh" : "Phụ đề"));

                // The session time is split into a date part and a time part at the space; only
                // when there are exactly two parts and the time has three colon fields, e.g. "...
                // 19:30:00", is "19:30" shown, so any other shape leaves the time view untouched.
                String[] toDate = mIconTreeItem.sessionResult.getSessionTime().split(" ", -1);
                if (toDate != null && toDate.length == 2 && toDate[1].split(":", -1).length == 3) {
                    mPublishTime.setText(toDate[1].split(":", -1)[0] + ":" + toDate[1].split(":", -1)[1]);
                }
            }

            if (mFilm != null) {

                try {
                    // The start date gets a midnight time appended so the DateProc parser receives
                    // a full date-time, and the result is reformatted for display; any exception,
                    // including a null startDate that cannot be parsed, blanks the date view.
                    String publishDate = startDate + " 00:00:00";
                    String toDate = DateProc.Timestamp2DDMMYYYY(DateProc.StringYYYYMMDDHHMMSS2Timestamp2(publishDate));
                    mPublishDate.setText(toDate);
                } catch (Exception e) {
                    mPublishDate.setText("");
                }

                // The star bar shows the film's average point while the text beside it shows the
                // IMDb point.
                filmRatingBar.setRating(mFilm.getAvgPoint());
                filmRatingText.setText(mFilm.getImdbPoint() + "");

                Glide.with(this).load(mFilm.getFilmBanner()).into(mBackground);
            }
        }

        // Totals start at zero and tvAmount is found here; this is safe for the listeners because
        // the rows that use them are only created in onPostExecute, after onCreate has returned.
        totalAmount = 0;
        totalTicket = 0;
        tvAmount = findViewById(R.id.tvAmount);
    }

    /**
     * Fetches the ticket types for the session off the main thread, then parses the JSON reply and
     * builds the selection rows into mParentLayout.
     */
    public class GetListTicketTypeTask extends AsyncTask<String, String, String> {
        private GetListTicketTypeRequest mGetListTicketTypeRequest;

        public GetListTicketTypeTask(GetListTicketTypeRequest getListTicketTypeRequest) {
            this.mGetListTicketTypeRequest = getListTicketTypeRequest;
        }

        /**
         * Blocking network call; the raw reply string, possibly null or empty, is passed unchanged
         * to onPostExecute.
         */
        @Override
        protected String doInBackground(String... arg0) {
            String ret = FilmServiceCommon.getListTicketType(this.mGetListTicketTypeRequest);
            PLog.e(ChooseTicketActivity.TAG, PLog.LogCategory.UI, "------OUT = " + ret);
            return ret;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mAwesomeProgressDialog.show();
        }

        /**
         * Clears the task reference and hides the dialog before parsing, so the dialog goes away
         * on every reply, including empty ones that return early.
         */
        @Override
        protected void onPostExecute(String strJson) {
            mGetListTicketTypeTask = null;
            mAwesomeProgressDialog.hide();
            // A null or empty reply builds no rows and shows no message.
            if (strJson == null | "".equalsIgnoreCase(strJson)) {
                return;
            } else {

                try {
                    Gson gson = new Gson();
                    GetListTicketTypeResponse response = gson.fromJson(strJson, GetListTicketTypeResponse.class);

                    // Rows are only built when the error code is "101" and the nested result list
                    // is present; any other reply is dropped without a message.
                    if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("101")
                            && response.getGetListTicketTypeResponse() != null && response.getGetListTicketTypeResponse().getResult() != null) {

                        results = response.getGetListTicketTypeResponse().getResult();

                        if (results == null) return;

                        // Both fonts are loaded once per reply and shared by every row instead of
                        // per view.
                        Typeface opensansBold = Typeface.createFromAsset(ChooseTicketActivity.this.getAssets(), "OpenSans-Bold.ttf");
                        Typeface opensansRegular = Typeface.createFromAsset(ChooseTicketActivity.this.getAssets(), "OpenSans-Regular.ttf");
                        // Groups thousands for prices and the total; e.g. 120000 becomes "120,000"
                        // in a locale using commas, then "đ" is appended.
                        DecimalFormat formatter = new DecimalFormat("###,###");

                        // Arrays are sized to the result count so index i of each array belongs to
                        // results.get(i).
                        typeTitle1 = new CustomTextView[results.size()];
                        price = new CustomTextView[results.size()];
                        numTicket = new CustomTextView[results.size()];
                        minus = new ImageView[results.size()];
                        add = new ImageView[results.size()];

                        // Each pass adds a thin separator and one row: type name and price on the
                        // left, and a minus, count, plus strip aligned to the right.
                        for (index = 0; index < results.size(); index++) {
                            // One-dp divider in the background colour drawn above each row.
                            View separate = new View(ChooseTicketActivity.this);
                            LinearLayout.LayoutParams separateParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.margin_1_dp));
                            separate.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                            mParentLayout.addView(separate, separateParams);

                            // Row container; its margin params are also reused for the inner text
                            // column and for adding the row to mParentLayout.
                            RelativeLayout relativeLayout = new RelativeLayout(ChooseTicketActivity.this);
                            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            relativeLayoutParams.setMargins((int) getResources().getDimension(R.dimen.margin_16_dp), 0, (int) getResources().getDimension(R.dimen.margin_16_dp), 0);
                            relativeLayout.setLayoutParams(relativeLayoutParams);

                            // Vertical column holding the type name above its formatted price.
                            LinearLayout layout = new LinearLayout(ChooseTicketActivity.this);
                            layout.setLayoutParams(relativeLayoutParams);
                            layout.setOrientation(LinearLayout.VERTICAL);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, (int) getResources().getDimension(R.dimen.margin_11_dp), 0, (int) getResources().getDimension(R.dimen.margin_11_dp));

                            typeTitle1[index] = new CustomTextView(ChooseTicketActivity.this);
                            typeTitle1[index].setMinHeight((int) getResources().getDimension(R.dimen.min_height_20_dp));
                            typeTitle1[index].setGravity(Gravity.CENTER_VERTICAL);
                            typeTitle1[index].setText(results.get(index).getTypeName());
                            typeTitle1[index].setTextAppearance(ChooseTicketActivity.this, R.style.TextAppearance_Agreement);
                            typeTitle1[index].setTypeface(opensansRegular, Typeface.NORMAL);

                            price[index] = new CustomTextView(ChooseTicketActivity.this);
                            price[index].setMinHeight((int) getResources().getDimension(R.dimen.min_height_24_dp));
                            price[index].setGravity(Gravity.CENTER_VERTICAL);
                            price[index].setText(formatter.format(results.get(index).getTypePrice()) + "đ");
                            price[index].setTextAppearance(ChooseTicketActivity.this, R.style.TextAppearance_TvServiceItem);
                            price[index].setTypeface(opensansBold, Typeface.BOLD);

                            layout.addView(typeTitle1[index]);
                            layout.addView(price[index]);

                            // Horizontal strip for the minus button, count text and plus button.
                            LinearLayout verticalLayout = new LinearLayout(ChooseTicketActivity.this);
                            relativeLayout.addView(verticalLayout);
                            // The view is added to the RelativeLayout before its params are read
                            // because the parent supplies RelativeLayout.LayoutParams on addView;
                            // the cast relies on that, and the rules then centre the strip
                            // vertically at the right edge.
                            RelativeLayout.LayoutParams verticalLayoutParams = (RelativeLayout.LayoutParams) verticalLayout.getLayoutParams();
                            verticalLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                            verticalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            verticalLayout.setLayoutParams(verticalLayoutParams);
                            verticalLayout.setOrientation(LinearLayout.HORIZONTAL);

                            // Minus button with a minimum 32 dp touch size and a right margin
                            // separating it from the count.
                            minus[index] = new ImageView(ChooseTicketActivity.this);
                            minus[index].setMinimumHeight((int) getResources().getDimension(R.dimen.min_height_32_dp));
                            minus[index].setMinimumWidth((int) getResources().getDimension(R.dimen.min_height_32_dp));
                            minus[index].setImageDrawable(getResources().getDrawable(R.drawable.minus));

                            LinearLayout.LayoutParams minusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            minusParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_16_dp), 0);
                            minusParams.gravity = Gravity.CENTER_VERTICAL;

                            verticalLayout.addView(minus[index], minusParams);

                            // Count text starts at "0" and is the value the listeners parse and
                            // rewrite, so it must always hold a plain integer.
                            numTicket[index] = new CustomTextView(ChooseTicketActivity.this);
                            LinearLayout.LayoutParams numTicketParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.min_height_20_dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                            numTicketParams.gravity = Gravity.CENTER;
                            numTicketParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_16_dp), 0);
                            numTicket[index].setGravity(Gravity.CENTER);
                            numTicket[index].setLayoutParams(numTicketParams);
                            numTicket[index].setText("0");
                            numTicket[index].setTypeface(opensansBold, Typeface.BOLD);

                            verticalLayout.addView(numTicket[index], numTicketParams);

                            add[index] = new ImageView(ChooseTicketActivity.this);
                            add[index].setMinimumHeight((int) getResources().getDimension(R.dimen.min_height_32_dp));
                            add[index].setMinimumWidth((int) getResources().getDimension(R.dimen.min_height_32_dp));
                            add[index].setImageDrawable(getResources().getDrawable(R.drawable.add));

                            LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            addParams.gravity = Gravity.CENTER_VERTICAL;

                            verticalLayout.addView(add[index], addParams);
                            // Each button carries its row index as a tag because the index field
                            // has already moved on by the time a click arrives; the listeners use
                            // the tag to reach the matching results entry and count view.
                            minus[index].setTag(index);
                            add[index].setTag(index);
                            // Removes one ticket of this row's type and reverses the price and
                            // seat changes made when it was added.
                            minus[index].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Nothing changes when the row count is already 0, so neither
                                    // total can be lowered by a row with no tickets.
                                    if (Integer.parseInt(numTicket[(int) view.getTag()].getText().toString()) > 0) {
                                        int num = Integer.parseInt(numTicket[(int) view.getTag()].getText().toString()) - 1;
                                        numTicket[(int) view.getTag()].setText(num + "");
                                        // The amount drops by exactly one type price, mirroring
                                        // the plus listener; e.g. with two tickets at 90000 the
                                        // total goes from 180000 to 90000.
                                        totalAmount = totalAmount - results.get((int) view.getTag()).getTypePrice();
                                        tvAmount.setText(formatter.format(totalAmount) + "đ");

                                        // Couple types give back 2 seats, others 1; the "Couple"
                                        // match is a case-sensitive substring search on the area
                                        // name.
                                        totalTicket = (results.get((int) view.getTag()).getAreaName().indexOf("Couple") >= 0) ? totalTicket - 2 : totalTicket - 1;
                                        setButtonContinue();

                                        try {
                                            TicketFilm ticketFilm = new TicketFilm(results.get((int) view.getTag()).getAreaId(), results.get((int) view.getTag()).getAreaName(), results.get((int) view.getTag()).getTypeName()
                                                    , results.get((int) view.getTag()).getTypeCode(), results.get((int) view.getTag()).getTypePrice(), num);
                                            // Whether the entry is kept depends on this row's
                                            // count. A row brought down to 0 is removed from the
                                            // map.
                                            if (num > 0) {
                                                mTicketFilmList.put(results.get((int) view.getTag()).getTypeCode(), ticketFilm);
                                            } else {
                                                mTicketFilmList.remove(results.get((int) view.getTag()).getTypeCode());
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            });

                            // Adds one ticket of this row's type within the 10-seat limit and
                            // records the new count in mTicketFilmList.
                            add[index].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The new seat total must stay within 10, with a Couple type
                                    // counting 2; e.g. at 9 seats a normal ticket is allowed (10)
                                    // but a Couple ticket is refused (11) and the limit alert is
                                    // shown instead.
                                    if ((totalTicket < 10) &&
                                            (((results.get((int) view.getTag()).getAreaName().indexOf("Couple") >= 0) ? totalTicket + 2 : totalTicket + 1) <= 10)) {
                                        // The count, amount and seat total change together so that
                                        // the row text, tvAmount and totalTicket stay in
                                        // agreement.
                                        int num = Integer.parseInt(numTicket[(int) view.getTag()].getText().toString()) + 1;
                                        numTicket[(int) view.getTag()].setText(num + "");
                                        totalAmount = totalAmount + results.get((int) view.getTag()).getTypePrice();
                                        tvAmount.setText(formatter.format(totalAmount) + "đ");

                                        // Seats grow by 2 for a Couple area and by 1 otherwise,
                                        // the same rule the limit check above uses.
                                        totalTicket = (results.get((int) view.getTag()).getAreaName().indexOf("Couple") >= 0) ? totalTicket + 2 : totalTicket + 1;
                                        setButtonContinue();

                                        try {
                                            // The ticket carries this row's new count, and put
                                            // replaces any earlier entry for the same type code,
                                            // so the map holds one up-to-date entry per type.
                                            TicketFilm ticketFilm = new TicketFilm(results.get((int) view.getTag()).getAreaId(), results.get((int) view.getTag()).getAreaName(), results.get((int) view.getTag()).getTypeName()
                                                    , results.get((int) view.getTag()).getTypeCode(), results.get((int) view.getTag()).getTypePrice(), num);
                                            if (totalTicket > 0) {
                                                mTicketFilmList.put(results.get((int) view.getTag()).getTypeCode(), ticketFilm);
                                            } else {
                                                mTicketFilmList.remove(results.get((int) view.getTag()).getTypeCode());
                                            }
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        // Shown when the limit check fails; the count and totals
                                        // stay as they were.
                                        alert("Số lượng vé tối đa cho một lần đặt là 10 vé.").show();
                                    }
                                }
                            });

                            // The text column is added last so it sits beside the right-aligned
                            // button strip inside the row.
                            relativeLayout.addView(layout, params);
                            mParentLayout.addView(relativeLayout, relativeLayoutParams);
                        }
                    }
                } catch (Exception e) {
                    PLog.d(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
                }
            }
        }

        /**
         * Clearing the reference on cancel matches onPostExecute, so the field is null whenever no
         * fetch is running.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            mGetListTicketTypeTask = null;
        }
    }

    /**
     * Sends the chosen tickets for the session to the server and, on success, starts the seat map
     * screen with the selection and the reply.
     */
    public class AddTicketTask extends AsyncTask<String, String, String> {
        private AddTicketFilmRequest mAddTicketFilmRequest;

        public AddTicketTask(AddTicketFilmRequest addTicketFilmRequest) {
            this.mAddTicketFilmRequest = addTicketFilmRequest;
        }

        /**
         * Blocking network call whose raw reply, possibly null or empty, goes to onPostExecute.
         */
        @Override
        protected String doInBackground(String... arg0) {
            String ret = FilmServiceCommon.addTicket(this.mAddTicketFilmRequest);
            PLog.e(ChooseTicketActivity.TAG, PLog.LogCategory.UI, "------OUT = " + ret);
            return ret;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        /**
         * Hides the dialog and clears the task reference first, then handles four outcomes:
         * success, server error, unparsable or null reply, and empty reply.
         */
        @Override
        protected void onPostExecute(String strJson) {
            mDialog.hide();
            mAddTicketTask = null;
            // A null or empty reply goes to the failure dialog in the else branch.
            if (strJson != null & !"".equalsIgnoreCase(strJson)) {

                try {
                    Gson gson = new Gson();
                    AddTicketFilmResponse response = gson.fromJson(strJson, AddTicketFilmResponse.class);
                    if (response != null) {
                        // "101" is the only code handled as success here; any other code shows the
                        // server's error description, or a fixed failure text when there is none.
                        if ("101".equalsIgnoreCase(response.getErrorCode())) {
                            // The seat map screen receives the totals, the full ticket type list,
                            // the film, the launching item, the session, this reply and the
                            // tickets that were sent.
                            Intent intent = new Intent(ChooseTicketActivity.this, FilmGetSeatMapActivity.class);
                            intent.putExtra("numTicket", numTicket.toString());
                            intent.putExtra("totalAmount", totalAmount);
                            intent.putExtra("totalTicket", totalTicket);

                            intent.putExtra("listTicketTypeResult", results);
                            intent.putExtra("mFilm", mFilm);
                            intent.putExtra("item", mItem);
                            intent.putExtra("sessionResult", mIconTreeItem.sessionResult);
                            intent.putExtra("addTicketFilmResponse", response);
                            // The tickets are taken from the request this task was built with, so
                            // they match what the server was asked to reserve even if the map
                            // changed later.
                            intent.putExtra("ticketCount", (Serializable) mAddTicketFilmRequest.getAddTicketInput().getTickets());
                            intent.putExtra("listTicketTypeResult", results);
                            ChooseTicketActivity.this.startActivity(intent);
                        } else {
                            new AwesomeErrorDialog(ChooseTicketActivity.this)
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .setTitle("Thông Báo")
                                    .setMessage(response.getErrorDescription() != null ? response.getErrorDescription() : "Đặt chỗ không thành công.")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                            return;
                        }
                    } else {
                        // A reply that Gson parses to null shows a fixed no-data message.
                        new AwesomeErrorDialog(ChooseTicketActivity.this)
                                .setButtonText(getString(R.string.dialog_ok_button))
                                .setTitle("Thông Báo")
                                .setMessage("Không tìm thấy dữ liệu")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    // Any exception during parsing or while building the next screen's intent is
                    // logged and shown as a reservation failure.
                    PLog.e(TAG, PLog.LogCategory.UI, "-----LOI: " + e.getMessage());
                    alert("Đặt chỗ không thành công.").show();
                }
            } else {
                // Empty or null replies show the reservation failure message.
                new AwesomeErrorDialog(ChooseTicketActivity.this)
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle("Thông Báo")
                        .setMessage("Đặt chỗ không thành công.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
                return;
            }
        }

        /**
         * Clears the reference on cancel just as onPostExecute does after a reply.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            mAddTicketTask = null;
        }
    }
}
