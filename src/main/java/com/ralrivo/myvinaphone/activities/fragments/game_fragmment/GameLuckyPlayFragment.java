/*
 * Runs the lucky-wheel game screen: it shows the player's remaining turns, counts down to the end
 * of the current day, and runs one round when Play is pressed. A round calls the run endpoint and
 * stores the returned history id. It then disables Play, refreshes the turn count and opens a gift
 * dialog. Accepting or closing that dialog reports the reward status with the stored id, refreshes
 * the turns again and re-enables Play. All server calls are asynchronous Retrofit callbacks that
 * update the bound views on response. The countdown timer is started in initGame and cancelled in
 * onDestroyView.
 */
package com.ralrivo.myvinaphone.activities.fragments.game_fragmment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.GamePlayRuleActivity;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyGiftReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyRewardReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyRewardResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyRunReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyRunResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyTurnReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyTurnResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameLuckyPlayFragment extends BaseFragment {

    @BindView(R.id.game_turn_txt)
    TextView game_turn_txt;
    @BindView(R.id.timer_txt)
    TextView timer_txt;
    @BindView(R.id.play)
    Button playButton;

    private Context mContext;

    /**
     * Stays null when startTimer finds no time left, which is why cancelTimer checks for null
     * before cancelling.
     */
    CountDownTimer cTimer = null;
    /**
     * Replaced by every showDialog call, so the button listeners always dismiss the dialog that is
     * currently shown.
     */
    Dialog dialog;
    // custom dialog
    ImageView close_dialog;
    TextView gift_title, gift_des;
    Button gift_get_btn;
    ImageView img_gift;
    /**
     * Shared between a round and its reward report: onPlayLuckyGame fills it from a successful run
     * and rewardLucky sends it back to the server.
     */
    String historyId = "";

    @Override
    protected void onInitData() {
    }

    @OnClick(R.id.ls_btn)
    public void OnLsClick() {
        // Pushes the history screen with a horizontal transition.
        showNext(new GameLuckyHistoryFragment(), AnimationType.Horizontal, true);
    }

    @OnClick(R.id.luatchoi_btn)
    public void onLuatChoiClick() {
        startActivity(new Intent(mContext, GamePlayRuleActivity.class));
    }

    @Override
    public void setupActionBar() {

    }

    @OnClick(R.id.close)
    public void OnCloseClick() {
        getMainActivity().finishFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound and mContext and the API service assigned before initGame runs,
        // because it writes to the bound views, reads string resources and starts requests.
        ButterKnife.bind(this, view);
        mContext = getContext();
        Log.d("dev.log", "GameLuckyPlayFragment onViewCreated");
        apiServiceVPlus = APIUtils.getVPlusService();

        initGame();

    }

    public void initGame() {
        // Play is wired here rather than through @OnClick, so the generated binding class holds no
        // listener for it.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayLuckyGame();
            }
        });

        String timer_txt_temp = mContext.getResources().getString(R.string.game_timer_txt);
        // Placeholder shown until the first timer tick; it stays on screen if startTimer finds no
        // time left.
        String happyHourd = String.format(timer_txt_temp, "0h");
        // API 24 and above take the flag argument; older releases only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            timer_txt.setText(Html.fromHtml(happyHourd, Html.FROM_HTML_MODE_LEGACY));
        } else {
            timer_txt.setText(Html.fromHtml(happyHourd));
        }

        // Both requests are asynchronous, so the turn count appears only when its response
        // arrives.
        startTimer();
        getGiftList();
        getGameLuckyTurn();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lucky_game;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("dev.log", "UnRegister EVENTBUS");
        // Cancelling stops onTick from writing to timer_txt after this view is gone.
        cancelTimer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }
        // True is returned for every item, so the fragment consumes all menu selections, not only
        // Home.
        return true;
    }

    private int getRandomRound() {
        Random myRandomRounds = new Random();
        // nextInt(10) yields 0 to 9, so the result lies between 15 and 24 inclusive.
        return myRandomRounds.nextInt(10) + 15;
    }

    public void getGiftList() {
        String session = SharePref.read("login_session", "");
        LuckyGiftReqModel model = new LuckyGiftReqModel(session);

    }

    public void onPlayLuckyGame() {
        LuckyRunReqModel model = new LuckyRunReqModel();
        Log.d("dev.log", "AppVNPT.API_MSISDN = " + AppVNPT.API_MSISDN);
        model.setMsisdn(AppVNPT.API_MSISDN);
        model.setSession(SharePref.read("login_session", ""));
        model.setCustomer_id(AppVNPT.API_CUST_ID);
        // Cleared before the request so that a failed run cannot leave the previous round's id to
        // be reported.
        historyId = "";

        apiServiceVPlus.getRunLuckyWheel(model).enqueue(new Callback<LuckyRunResModel>() {
            @Override
            public void onResponse(Call<LuckyRunResModel> call, Response<LuckyRunResModel> response) {
                // A non-2xx HTTP response falls through without any message to the user.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A round counts as played only when the error code is "0" and a result is
                        // present; otherwise the server's own message is shown.
                        if (response.body().getError_code().equals("0") && response.body().getResult() != null) {
                            historyId = response.body().getResult().getHistory_id();

                            Log.d("dev.log", "response.body().getResult().getGift_id() = " + response.body().getResult().getGift_id());

                            // Play is disabled after a win until the gift dialog is closed.
                            playButton.setEnabled(false);
                            // The run has used up a turn, so the counter is fetched again.
                            getGameLuckyTurn();
                            showDialog(mContext, response.body().getResult().getGift_name(), false);
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast(mContext.getResources().getString(R.string.network_error_noti));
                    }

                }
            }

            @Override
            public void onFailure(Call<LuckyRunResModel> call, Throwable t) {
                Log.d("dev.log", String.valueOf(t.getMessage()));
                showToast(mContext.getResources().getString(R.string.network_error_noti));
            }
        });
    }

    public void getGameLuckyTurn() {
        LuckyTurnReqModel mode = new LuckyTurnReqModel();
        mode.setMsisdn(AppVNPT.API_MSISDN);
        mode.setSession(SharePref.read("login_session", ""));
        mode.setCustomer_id(AppVNPT.API_CUST_ID);
        apiServiceVPlus.getLuckyTurn(mode).enqueue(new Callback<LuckyTurnResModel>() {
            @Override
            public void onResponse(Call<LuckyTurnResModel> call, Response<LuckyTurnResModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getError_code().equals("0")) {
                        // The shown count is the sum of both turn kinds, so a daily_turn of "3"
                        // and a gift_turn of "2" display 5; both values must parse as integers.
                        int total_game = Integer.parseInt(response.body().getResult().getDaily_turn()) + Integer.parseInt(response.body().getResult().getGift_turn());
                        String turns_txt = mContext.getResources().getString(R.string.game_turn_txt);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            game_turn_txt.setText(Html.fromHtml(String.format(turns_txt, total_game + ""), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            game_turn_txt.setText(Html.fromHtml(String.format(turns_txt, total_game + "")));
                        }
                    }
                }
            }

            // A failed turn request leaves the previous count on screen.
            @Override
            public void onFailure(Call<LuckyTurnResModel> call, Throwable t) {

            }
        });

    }

    /**
     * Reports how the player closed the gift dialog: showDialog passes "1" for the get-gift button
     * and "-1" for the close icon. The status is tied to the round through historyId.
     */
    public void rewardLucky(String isRewarded) {
        LuckyRewardReqModel model = new LuckyRewardReqModel();
        model.setMsisdn(AppVNPT.API_MSISDN);
        model.setSession(SharePref.read("login_session", ""));
        model.setCustomer_id(AppVNPT.API_CUST_ID);
        model.setReward_status(isRewarded);
        model.setHistory_id(historyId);
        apiServiceVPlus.postRewardGame(model).enqueue(new Callback<LuckyRewardResModel>() {
            @Override
            public void onResponse(Call<LuckyRewardResModel> call, Response<LuckyRewardResModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getError_code().equals("0")) {
                            // Only a success code triggers the refresh; any other code is ignored
                            // without a message.
                            getGameLuckyTurn();
                        }
                    }
                } else {
                    showToast(mContext.getResources().getString(R.string.network_error_noti));
                }
            }

            @Override
            public void onFailure(Call<LuckyRewardResModel> call, Throwable t) {
                showToast(mContext.getResources().getString(R.string.network_error_noti));
            }
        });
    }

    /**
     * Parses today's date, formatted day-month-year, joined with the time 23:59:59, and returns
     * that instant in epoch milliseconds.
     */
    public long get24hTimeInMiliSecond() {
        long timeInMilliseconds = 0;
        String currentDay = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        String dateInString = currentDay + " 23:59:59";
        Log.d("dev.log", dateInString);

        Date mDate = null;
        Calendar calendar = null;
        try {
            mDate = sdf.parse(dateInString);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Given Time in milliseconds : " + timeInMilliseconds);
            calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            System.out.println("Given Time in milliseconds : " + calendar.getTimeInMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, 0 is returned, which makes startTimer's difference negative so no
        // countdown starts.
        return calendar != null ? calendar.getTimeInMillis() : 0;
    }

    void startTimer() {
        // For example, at 23:00:00 the target 23:59:59 is 3,599,000 ms away, giving a countdown
        // that ticks every second for just under an hour.
        long total_time = get24hTimeInMiliSecond() - System.currentTimeMillis();
        if (total_time > 0) {

            cTimer = new CountDownTimer(total_time, 1000) {
                public void onTick(long millisUntilFinished) {
                    Log.d("dev.log", "Bạn còn " + changeToTimer(millisUntilFinished));
                    // set text H/m/s
                    String timerHtml = changeToTimer(millisUntilFinished);
                    String timer_txt_temp = mContext.getResources().getString(R.string.game_timer_txt);
                    String happyHourd = String.format(timer_txt_temp, timerHtml);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        timer_txt.setText(Html.fromHtml(happyHourd, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        timer_txt.setText(Html.fromHtml(happyHourd));
                    }
                }

                // When the countdown ends nothing is redrawn, so the last tick's text remains.
                public void onFinish() {
                }
            };
            cTimer.start();
        }
    }

    //cancel timer
    void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    public String changeToTimer(long millies) {
        // Hours wrap at 24 through the modulo; for 3,723,000 ms the hour is 1, the minutes are
        // 123,000 / 60,000 = 2 and the seconds are 3,000 / 1,000 = 3, giving "01:02:03".
        int hour = (int) ((millies % (24 * 1000 * 60 * 60)) / (1000 * 60 * 60));
        int minutes = (int) ((millies % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((millies % (1000 * 60)) / 1000);

        String timer = String.format("%02d", hour) + ":"
                + String.format("%02d", minutes) + ":"
                + String.format("%02d", seconds);
        return timer;
    }

    public void showDialog(Context context, String result, boolean isOnlyInfo) {
        // A fresh Dialog is built on each call, and the view fields below are rebound to its
        // contents.
        dialog = new Dialog(context);

        // keep the user from closing the dialog with "back" or by touching outside it
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.custom_dialog_game);

        gift_title = (TextView) dialog.findViewById(R.id.gift_title);
        gift_des = (TextView) dialog.findViewById(R.id.gift_dialog_des);
        gift_des.setText(result);
        close_dialog = (ImageView) dialog.findViewById(R.id.close_dialog);
        gift_get_btn = (Button) dialog.findViewById(R.id.get_gift_btn);
        img_gift = (ImageView) dialog.findViewById(R.id.img_gift);

        // Prize mode: the only ways out are the two buttons, and both report a reward status and
        // re-enable Play.
        if (isOnlyInfo == false) {
            gift_get_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "1" marks the gift as taken.
                    rewardLucky("1");
                    dialog.dismiss();
                    playButton.setEnabled(true);
                }
            });

            close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "-1" marks the gift as declined.
                    rewardLucky("-1");
                    dialog.dismiss();
                    playButton.setEnabled(true);
                }
            });
        } else {
            // Can close dialog
            dialog.setCanceledOnTouchOutside(true);
            // Info mode: closing only dismisses the dialog, without a reward report and without
            // touching the Play button.
            close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The description, gift image and get button are hidden, so only the title text
            // remains.
            gift_title.setText(mContext.getResources().getString(R.string.game_mmls_des));
            gift_des.setVisibility(View.GONE);
            img_gift.setVisibility(View.GONE);
            gift_get_btn.setVisibility(View.GONE);

        }
        dialog.show();
    }
}
