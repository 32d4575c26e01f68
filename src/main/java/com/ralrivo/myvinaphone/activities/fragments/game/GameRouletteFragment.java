/*
 * Runs a prize wheel screen. The wheel's slices come from the game's gift list, and the spinner
 * holds the user's play codes fetched from the server. A play button sends one code or all codes
 * to the play endpoint. Gifts in the reply with a positive count are mapped to slice indexes to
 * choose where the wheel stops, with the consolation slice as the fallback. When the wheel stops,
 * a dialog builds its message from the same reply, and after each successful play the code list is
 * fetched again to update the remaining-turn count.
 */
package com.ralrivo.myvinaphone.activities.fragments.game;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.common.dialog.GameDialog;
import com.ralrivo.myvinaphone.activities.common.dialog.GameRouletteDialog;
import com.ralrivo.myvinaphone.activities.fragments.game.adapter.GameCodeSpinnerAdapter;
import com.ralrivo.myvinaphone.activities.fragments.game.model.Game;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCode;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCodeRequest;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCodeResponse;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameGift;
import com.ralrivo.myvinaphone.activities.fragments.game.model.Roulette;
import com.ralrivo.myvinaphone.activities.fragments.game.model.RouletteRequest;
import com.ralrivo.myvinaphone.activities.fragments.game.model.RouletteResponse;
import com.ralrivo.myvinaphone.databinding.FragmentGameRouletteBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rubikstudio.library.model.LuckyItem;

public class GameRouletteFragment extends BaseFragment {
    public static final String TAG = "GameRouletteFragment";
    private APIService apiService;
    private FragmentGameRouletteBinding binding;
    private Game mGame;
    private ArrayList<GameCode> gameCodes;
    private GameCodeSpinnerAdapter mGameCodeSpinnerAdapter;
    /**
     * Index of the spinner entry whose check flag is set; in single mode it also picks the one
     * code that is sent.
     */
    private int lastPos = 0;
    /**
     * Slice index of the gift whose code is CHUC_BAN_MAY_MAN. The wheel stops here when nothing is
     * won, and showDialog(int) compares against it to choose the consolation text; it stays 0 when
     * no gift has that code.
     */
    private int failedPos = 0;
    /**
     * Mode of the latest spin, read later by showDialog(int) to build either a single-prize or a
     * multi-prize message.
     */
    private boolean mIsAll = false;
    private String listGiftCode = "";
    /**
     * Result list of the latest successful play request, kept so the stop dialog can read the
     * counts after the wheel animation ends.
     */
    private List<Roulette> roulettes;
    /**
     * Gifts in wheel order: index i here is slice i on the wheel, so a matching position here is
     * the stop target.
     */
    private List<GameGift> gameGifts;

    /**
     * The game is stored under TAG as a Parcelable argument and read back in onViewCreated.
     */
    public static GameRouletteFragment newInstance(Game game) {
        GameRouletteFragment fragment = new GameRouletteFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAG, game);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiService = APIUtils.getSOService();
        binding = FragmentGameRouletteBinding.bind(view);
        // setLayoutView fills gameGifts and failedPos, which the play callback and the stop dialog
        // both read later.
        if (getArguments() != null) {
            mGame = getArguments().getParcelable(TAG);
            setLayoutView();
        }
        initAdapter();
        setOnClickListener();
        // The code list arrives asynchronously; until it does, gameCodes is empty and both play
        // buttons only show the no-turns toast.
        getCodeList();
        // When the game's start flag equals "3", the game's message is shown and both play buttons
        // are hidden, so no spin can start.
        if (mGame.getIsStart().compareTo("3") == 0){
            showDialog(mGame.getMsg());
            binding.btnPlay.setVisibility(View.INVISIBLE);
            binding.btnPlayAll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a notice-only dialog whose button just dismisses it; nothing is shown when the
     * fragment has no context.
     */
    private void showDialog(String s) {
        if (getContext() != null){
            GameDialog dialog = new GameDialog(getContext());
            dialog.setListener(dialog::dismiss);
            dialog.setOnlyNoti(true);
            dialog.setTextNoti(s);
            dialog.show();
        }
    }

    /**
     * Creates a fresh list and adapter on each call, so getCodeList can rebuild the spinner from
     * scratch; gameCodes then points at the new list.
     */
    private void initAdapter() {
        gameCodes = new ArrayList<>();
        mGameCodeSpinnerAdapter = new GameCodeSpinnerAdapter(getContext(), R.layout.item_game_roulette_code_spinner, gameCodes);
        binding.spinner.setAdapter(mGameCodeSpinnerAdapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moves the single check mark: clears the previous entry, sets the new one, and
                // records the index for the next selection and for a one-code spin.
                gameCodes.get(lastPos).setCheck(false);
                gameCodes.get(position).setCheck(true);
                lastPos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no selection, the first code is marked when any exists; lastPos is left
                // unchanged.
                if (!gameCodes.isEmpty()) gameCodes.get(0).setCheck(true);
            }
        });
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(view -> getMainActivity().finishFragment());
        binding.btnHistory.setOnClickListener(view -> {
            addFragment(R.id.container, GameRouletteCodeFragment.newInstance(), "GameRouletteCodeFragmen", false);
        });
        binding.btnPlay.setOnClickListener(view -> {
            // Both buttons need at least one play code; otherwise a toast is shown and no request
            // is made.
            if (gameCodes != null && gameCodes.size() > 0){
                wheel(false);
            }else {
                Toast.makeText(getContext(), "Qu\u00fd kh\u00e1ch kh\u00f4ng c\u00f2n l\u01b0\u1ee3t quay", Toast.LENGTH_SHORT).show();
            }
        });
        binding.btnPlayAll.setOnClickListener(view -> {
            if (gameCodes != null && gameCodes.size() > 0){
                wheel(true);
            }else {
                Toast.makeText(getContext(), "Qu\u00fd kh\u00e1ch kh\u00f4ng c\u00f2n l\u01b0\u1ee3t quay", Toast.LENGTH_SHORT).show();
            }
        });
        binding.btnRule.setOnClickListener(view -> {
            addFragment(R.id.container, GameRouletteRuleFragment.newInstance(mGame), GameRouletteRuleFragment.TAG, false);
        });
    }

    /**
     * Both play buttons stay unclickable until the wheel stops or the play request does not
     * succeed; the round-selected listener or the request callback turns them back on.
     */
    private void wheel(boolean isAll) {
        binding.btnPlay.setClickable(false);
        binding.btnPlayAll.setClickable(false);
        // Builds the gift-code parameter: one code in single mode, or every code joined by commas
        // in all mode. For codes A, B, C the loop yields "A,B,C," and the trailing comma is cut to
        // give "A,B,C".
        mIsAll = isAll;
        listGiftCode = "";
        if (!mIsAll){
            listGiftCode = gameCodes.get(lastPos).getGiftCode();
        }else {
            for (GameCode c : gameCodes) {
                listGiftCode += c.getGiftCode() + ",";
            }
            // The click handlers only call wheel with a non-empty list, so at least one comma
            // exists to remove here.
            listGiftCode = listGiftCode.substring(0, listGiftCode.length() - 1);
        }
        getResult(listGiftCode);
        // Reset right after the request is queued, before its callback runs.
        lastPos = 0;
    }

    private void getResult(String listGiftCode) {
        // Session id and subscriber number come from shared app state; the third value is the
        // comma-separated code string built by wheel.
        RouletteRequest request = new RouletteRequest(AppVNPT.API_SESSION_ID, AppVNPT.API_MSISDN, listGiftCode);
        apiService.playRoulette(request).enqueue(new Callback<RouletteResponse>() {
            @Override
            public void onResponse(Call<RouletteResponse> call, Response<RouletteResponse> response) {
                if (response.body() != null) {
                    // Only errorCode "0" counts as success; any other reply, or a null body, falls
                    // through to re-enable the play buttons without spinning.
                    if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                        roulettes = new ArrayList<>();
                        roulettes.addAll(response.body().getResult());
                        boolean isWin = false;
                        // Each gift slice is checked against each result entry, and a result with
                        // the same gift code and a positive count starts the wheel at that slice
                        // index. For example, gifts [666K, CHUC_BAN_MAY_MAN, 66K] and a result of
                        // 66K with count 1 give target index 2. Every match issues a start call,
                        // so the last matching slice is the one requested last.
                        for (int i = 0; i < gameGifts.size(); i++) {
                            for (Roulette roulette : roulettes) {
                                if (gameGifts.get(i).getGameGiftCode().equals(roulette.getGameGiftCode()) && roulette.getCount() > 0){
                                    binding.ivRouletteTable.startLuckyWheelWithTargetIndex(i);
                                    isWin = true;
                                }
                            }
                        }
                        // With no positive-count match, the wheel lands on the consolation slice
                        // at failedPos.
                        if (!isWin){
                            binding.ivRouletteTable.startLuckyWheelWithTargetIndex(failedPos);
                        }
                        // Refetches the codes so the spinner and the remaining-turn count reflect
                        // the turns just used. The buttons stay unclickable until the wheel's stop
                        // listener turns them back on.
                        getCodeList();
                        return;
                    }
                }
                binding.btnPlay.setClickable(true);
                binding.btnPlayAll.setClickable(true);
            }

            @Override
            public void onFailure(Call<RouletteResponse> call, Throwable t) {
                binding.btnPlay.setClickable(true);
                binding.btnPlayAll.setClickable(true);
            }
        });
    }

    /**
     * Receives the slice where the wheel stopped. The consolation slice gets a fixed message, and
     * any other slice gets a message built from roulettes rather than from the index.
     */
    private void showDialog(int index) {
        GameRouletteDialog dialog = new GameRouletteDialog(getContext());
        if (index == failedPos){
            dialog.setTextNoti("CH\u00daC QU\u00dd KH\u00c1CH MAY M\u1eaeN L\u1ea6N SAU");
            dialog.show();
        }else {
            // These defaults belong to the 666K case, which keeps them unchanged in the switch
            // below.
            String price = "666.000\u0110";
            String prize = "GI\u1ea2I NH\u1ea4T";
            if (!mIsAll){
                // Only the first roulette result with a positive count is announced
                Roulette winner = null;
                for (Roulette r : roulettes) {
                    if (r.getCount() > 0){
                        winner = r;
                        break;
                    }
                }
                if (winner == null){
                    dialog.show();
                    return;
                }
                // 66K and 6K replace both texts. Any other code empties both, so the message still
                // shows, with a blank prize and value.
                switch (winner.getGameGiftCode()){
                    case "666K":break;
                    case "66K":price = "66.000\u0110";prize = "GI\u1ea2I NH\u00cc";break;
                    case "6K":price = "6.000\u0110";prize = "GI\u1ea2I BA";break;
                    default:price = "";prize = "";break;
                }
                dialog.setTextNoti("CH\u00daC M\u1eeaNG QU\u00dd KH\u00c1CH \u0110\u00c3 TR\u00daNG "+prize+" TR\u1eca GI\u00c1 "+price+". VINAPHONE S\u1ebc C\u1ed8NG TH\u01af\u1edeNG CHO QU\u00dd KH\u00c1CH TRONG V\u00d2NG 24H.");
            }else {
                // Each result with a positive count adds a segment with its count, prize and
                // value. The first segment is led by a space and later ones by a separator string,
                // so results 666K with count 1 and 6K with count 2 give two segments in list
                // order. Codes other than the three known ones add nothing.
                String mess = "";
                for (Roulette roulette : roulettes) {
                    if (roulette.getCount() > 0){
                        switch (roulette.getGameGiftCode()){
                            case "666K":mess = (mess.length() == 0) ? mess + " " : mess + " V\u00c0 ";mess += roulette.getCount() + " GI\u1ea2I NH\u1ea4T TR\u1eca GI\u00c1 666.000\u0110";break;
                            case "66K":mess = (mess.length() == 0) ? mess + " " : mess + " V\u00c0 ";mess += roulette.getCount() + " GI\u1ea2I NH\u00cc TR\u1eca GI\u00c1 66.000\u0110";break;
                            case "6K":mess = (mess.length() == 0) ? mess + " " : mess + " V\u00c0 ";mess += roulette.getCount() + " GI\u1ea2I BA TR\u1eca GI\u00c1 6.000\u0110";break;
                        }
                    }
                }
                dialog.setTextNoti("CH\u00daC M\u1eeaNG QU\u00dd KH\u00c1CH \u0110\u00c3 TR\u00daNG"+mess+". VINAPHONE S\u1ebc C\u1ed8NG TH\u01af\u1edeNG CHO QU\u00dd KH\u00c1CH TRONG V\u00d2NG 24H.");
            }
            dialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Restores the status bar color that setLayoutView changed when the view was created.
        getActivity().getWindow().setStatusBarColor(getContext().getColor(R.color.dark_blue));
        super.onDestroyView();
    }

    private void setLayoutView() {
        binding.tvTitle.setText(getString(R.string.tv_vong_quay_may_man));
        getActivity().getWindow().setStatusBarColor(getContext().getColor(R.color.lunar_blue));
        // Builds one wheel item per gift, in list order, so an item's index equals the gift index
        // that getResult targets.
        ArrayList<LuckyItem> data = new ArrayList<>();
        if (mGame != null){
            gameGifts = mGame.getGameGifts();
            if (gameGifts != null && gameGifts.size() > 0){
                for (int i = 0; i < gameGifts.size(); i++) {
                    // If several gifts carry this code, failedPos keeps the last one.
                    if (gameGifts.get(i).getGameGiftCode().equals("CHUC_BAN_MAY_MAN")){
                        failedPos = i;
                    }
                    LuckyItem item = new LuckyItem();
                    item.secondaryText = gameGifts.get(i).getGameGiftName();
                    Context context = getContext();
                    // Slices alternate colors: even indexes are white and odd ones red_lunar.
                    item.color = (i%2 == 0) ? context.getColor(R.color.white) : context.getColor(R.color.red_lunar);
                    data.add(item);
                }
            }
        }
        binding.ivRouletteTable.setData(data);
        binding.ivRouletteTable.setRound(5);
        // Fires when the wheel stops; it makes both play buttons clickable again and shows the
        // result dialog for the stop index.
        binding.ivRouletteTable.setLuckyRoundItemSelectedListener(position -> {
            binding.btnPlay.setClickable(true);
            binding.btnPlayAll.setClickable(true);
            showDialog(position);
        });
    }

    private void getCodeList() {
        // Requests the user's play codes with "1" as the third value; the winners list calls the
        // same endpoint with "3".
        GameCodeRequest request = new GameCodeRequest(AppVNPT.API_SESSION_ID, AppVNPT.API_MSISDN_LOGIN, "1");
        apiService.getListGameCode(request).enqueue(new Callback<GameCodeResponse>() {
            @Override
            public void onResponse(Call<GameCodeResponse> call, Response<GameCodeResponse> response) {
                if (response.body() != null) {
                    if (response.body().getErrorCode().equals("0") && response.body().getResult() != null){
                        // Rebuilds the list and adapter before adding, so the reply replaces the
                        // previous codes instead of appending to them; the turn count shown is the
                        // number of codes received.
                        initAdapter();
                        gameCodes.addAll(response.body().getResult());
                        binding.tvRemainTurn.setText(String.format("%s", gameCodes.size()));
                    }
                }
                // Runs after both success and non-success replies, on whichever adapter is
                // current.
                mGameCodeSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GameCodeResponse> call, Throwable t) {
                mGameCodeSpinnerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_game_roulette;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }
}
