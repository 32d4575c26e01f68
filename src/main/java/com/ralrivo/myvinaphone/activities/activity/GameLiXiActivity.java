/*
 * Runs a game screen that shows a four-column grid of items, any of which the player taps to use
 * one turn. The callAPI gate and the currentPess timestamp are shared by the tap listener and the
 * network callbacks, which all run on the main thread. At start, callAPILuotMo fetches the
 * remaining turns and opens the gate. An accepted tap closes the gate, blinks the cell and, one
 * second later, calls callAPIMoLiXi. That method checks the server's SHA-256 hash before showing
 * the prize dialog, then sets the gate from the returned turn count.
 */
package com.ralrivo.myvinaphone.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.game_adapter.ItemLixiAdapter;
import com.ralrivo.myvinaphone.activities.api.APIClient;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.common.dialog.GameDialog;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.BasePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GameLixiResponse;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameLiXiActivity extends com.ralrivo.myvinaphone.activities.base.BaseActivity {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.textView7)
    TextView tvHistory;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvLuotMo)
    TextView tvLuotMo;
    @BindView(R.id.rc_lixi)
    RecyclerView rvLixi;
    APIClient apiClient;
    private ItemLixiAdapter itemLixiAdapter;

    private APIService apiService;

    private int postion = 0;
    public static final String TAG = "GameRouletteFragment";

    /**
     * Tap gate. 1 means turns remain and no open request is pending. It is set to 0 when a tap is
     * accepted and set again from the turn count in each successful response, or reopened when the
     * count request fails.
     */
    private int callAPI = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_game_lixi);
        Utility.setFullScreenActivityMode(this);
        apiService = APIUtils.getSOService();
        ButterKnife.bind(this);
        setOnClickListener();
        itemLixiAdapter = new ItemLixiAdapter(this);
        rvLixi.setAdapter(itemLixiAdapter);
        apiService = APIUtils.getSOService();

        // Stops one multi-touch gesture from being split between two cells at once.
        rvLixi.setMotionEventSplittingEnabled(false);
        rvLixi.setHasFixedSize(true);
        // Four columns per row, scrolling vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rvLixi.setLayoutManager(mLayoutManager);
        // Stays 0 until the turn count request completes, so taps made before then report that no
        // turns are left.
        callAPI = 0;
        // Starts the asynchronous turn-count fetch; its callback sets callAPI and the turns label.
        callAPILuotMo();

        Intent intent = getIntent();
        String value = intent.getStringExtra("TYPE_GAME");
        String msg = intent.getStringExtra("GAME_MSG");
        String gameRule = intent.getStringExtra("GAME_RULE");
        // When TYPE_GAME is "3", GAME_MSG is shown in a dialog now and as a toast on every tap,
        // and no turn is played.
        if (value != null && value.compareTo("3") == 0) {
            showDialog(msg);
        }

        itemLixiAdapter.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();

                // Ignore taps that come less than 3 seconds after the previous one
                if (time - currentPess < 3000L) {
                    return;
                }

                // Taps that pass the debounce restart the window even if a later check rejects
                // them. Example: a tap at 10000 ms is accepted, one at 12000 is dropped without
                // updating the time, and one at 13500 passes, since 13500 - 10000 = 3500.
                currentPess = time;
                if (value != null && value.compareTo("3") == 0) {
                    Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (callAPI == 1) {
                    // The gate closes at once, before the delayed request, so no second open
                    // starts while one is pending.
                    callAPI = 0;
                    if (AppVNPT.isLogin) {
                        // Blinks the attached child at index getPostion(); the 1000 ms delay below
                        // lets the blink play before the request is sent.
                        rvLixi.getChildAt(getPostion()).startAnimation(AnimationUtils.loadAnimation(getApplication(), R.anim.blink));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callAPIMoLiXi();
                            }
                        }, 1000);

                    }
                } else {
                    // Gate 0 covers no turns left, a pending open, or a count not yet known; all
                    // show the same message.
                    Toast.makeText(getApplication(), getText(R.string.game_tv_het_luot_mo), Toast.LENGTH_SHORT).show();
                }

            }
        });

        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameLiXiActivity.this, GameLiXiHistoryActivity.class);
                startActivity(intent);
            }
        });

        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameLiXiActivity.this, GameLiXiHelpActivity.class);
                intent.putExtra("GAME_RULE", gameRule);
                startActivity(intent);
            }
        });

    }

    private void showDialog(String gameMessage) {
        GameDialog gameDialog = new GameDialog(this);
        gameDialog.setListener(() -> gameDialog.dismiss());
        gameDialog.setOnlyNoti(true);
        gameDialog.setTextNoti(gameMessage);
        gameDialog.show();
    }

    /**
     * Spends one turn on the server for game "LI_XI" using the logged-in number and session, then
     * reports the prize and refreshes the gate.
     */
    void callAPIMoLiXi() {
        BasePostModel request = new BasePostModel();
        request.setMsisdn(AppVNPT.API_MSISDN_LOGIN);
        request.setSession(AppVNPT.API_SESSION_ID);
        request.setGameCode("LI_XI");

        Call<GameLixiResponse> call = apiService.postLixiTurn(request);
        call.enqueue(new Callback<GameLixiResponse>() {
            @Override
            public void onResponse(Call<GameLixiResponse> call, Response<GameLixiResponse> response) {
                // A null response or body leaves the gate closed and shows nothing.
                if(response != null && response.body()!=null){
                    GameLixiResponse gameLixiResponse = response.body();
                    // Only "ERR-00" counts as success; any other code shows the no-turns message
                    // and leaves the gate at 0.
                    if(gameLixiResponse.getErrorCode().compareTo("ERR-00") == 0){
                        callAPI = 0;
                        callVib();

                        String msisdn = AppVNPT.API_MSISDN;
                        String turnName = gameLixiResponse.getResult().getGameGiftCode();
                        String timeAward = gameLixiResponse.getTimeAward();
                        String lixiCode = AppVNPT.LIXI_CODE;
                        // Fields are joined with fixed separators: msisdn "m", gift code "g", time
                        // "t" and code "c" give "m!g@t#c".
                        String hash = msisdn+"!"+turnName+"@"+timeAward+"#"+lixiCode;

                        // The prize dialog is shown only if the local digest equals the server's
                        // hash string exactly, in lowercase hex.
                        if(sha256(hash).compareTo(gameLixiResponse.getHash()) == 0){
                            DialogUtils.showDialogGameLixi(GameLiXiActivity.this, gameLixiResponse.getResult().getGameGiftDesc().toUpperCase());
                        }else{
                            Toast.makeText(getBaseContext(), "Lượt mở không hợp lệ", Toast.LENGTH_SHORT).show();
                        }
                        // The gate follows the turn count in the reply: "0" keeps it closed, and
                        // any other value reopens it.
                        if(gameLixiResponse.getTurnCount().compareTo("0")==0){
                            callAPI = 0;
                            tvLuotMo.setText(getText(R.string.game_tv_het_luot_mo));
                        }else{
                            callAPI = 1;
                            tvLuotMo.setText(getText(R.string.game_tv_luot_mo));
                        }
                    }else{
                        Toast.makeText(getBaseContext(), getText(R.string.game_tv_het_luot_mo), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // After a failure the count is fetched again, which reopens the gate.
            @Override
            public void onFailure(Call<GameLixiResponse> call, Throwable t) {
                callAPILuotMo();
            }
        });
    }

    /**
     * Fetches the remaining turns and sets the label and gate from them.
     */
    void callAPILuotMo() {
        BasePostModel request = new BasePostModel();
        request.setMsisdn(AppVNPT.API_MSISDN_LOGIN);
        request.setSession(AppVNPT.API_SESSION_ID);
        request.setGameCode("LI_XI");

        Call<CommonModel> call = apiService.postLuotMoLixi(request);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // A null body leaves the gate at its current value.
                if (response != null && response.body() != null) {
                    CommonModel commonModel = response.body();
                    if (commonModel.getTurnCount().compareTo("0") == 0) {
                        callAPI = 0;
                        tvLuotMo.setText(getText(R.string.game_tv_het_luot_mo));
                    } else {
                        tvLuotMo.setText(getText(R.string.game_tv_luot_mo));
                        callAPI = 1;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // The count is unknown, so taps are allowed and the server decides.
                callAPI = 1;
            }
        });
    }

    /**
     * Starts far below System.currentTimeMillis(), so the first tap always passes the 3000 ms
     * check.
     */
    private long currentPess = 1000;

    /**
     * Vibrates for 2000 ms, using VibrationEffect on API 26 and later and the older long-duration
     * call below that.
     */
    void callVib() {
        Vibrator v = (Vibrator) getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(2000, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(2000);
        }
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as 64 lowercase hex characters.
     */
    private static String sha256(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();

            for (int i = 0; i < hash.length; i++) {
                // Masking turns a signed byte into 0 to 255: byte -1 becomes "ff", and byte 10
                // becomes "a", padded to "0a" on the next line, so every byte yields two
                // characters.
                String hex = Integer.toHexString(0xff & hash[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception ex) {
            // A missing algorithm or encoding is rethrown unchecked, which would crash the
            // response callback rather than return a non-matching string.
            throw new RuntimeException(ex);
        }
    }

    private void setOnClickListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_game_lixi;
    }
}
