/*
 * Lists playable games and handles the play button. A tap first checks login: a logged-out user
 * gets a dialog offering to open LoginActivity, and a logged-in user without a known phone number
 * gets a close-only alert. Otherwise the play is recorded with the server in the background.
 * Without waiting for that call, the game opens either through an EventBus "LUCKY" event or in
 * GamePlayActivity with the game's address under the "URL" extra.
 */
package com.ralrivo.myvinaphone.activities.adapter.game_adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.GamePlayActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIServiceVPlus;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.game_model.GameListResModel.GameDetail;
import com.ralrivo.myvinaphone.activities.models.game_model.GameRecordReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.GameRecordResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<GameDetail> mList;
    private APIServiceVPlus apiServiceVPlus;

    /**
     * The API service is obtained once here and reused for every play record.
     */
    public ItemGameAdapter(Context mContext, ArrayList<GameDetail> mList) {
        this.mList = mList;
        this.mContext = mContext;
        apiServiceVPlus = APIUtils.getVPlusService();
    }

    /**
     * Keeps the passed list itself as the data source and redraws every row.
     */
    public void updateList(ArrayList<GameDetail> gameDetails) {
        this.mList = gameDetails;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_game_tuongtac, parent, false);
        return new CellViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getItemViewType();

        // The cast holds because onCreateViewHolder only creates CellViewHolder.
        CellViewHolder cellHolder = (CellViewHolder) holder;
        cellHolder.game_name.setText(mList.get(position).getGame_name());
        cellHolder.game_des.setText(mList.get(position).getGame_desc());
        ImageUtils.loadImageFromNetFit(mContext, mList.get(position).getGame_img(), cellHolder.img_gift_vplus);

        // The listener captures the position from bind time but reads mList when tapped, so it
        // uses whatever list is current at that moment.
        cellHolder.play_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the application class at tap time, not at bind time.
                if (!AppVNPT.isLogin) {
                    // The positive button opens the login screen; the negative button just closes
                    // the dialog.
                    MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                            .negativeText(R.string.vplus_otp_close)
                            .positiveText(R.string.tv_sign_in)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .build();
                    dialog.setContent(mContext.getResources().getString(R.string.tv_request_login));
                    dialog.show();
                } else {
                    // A play is recorded and started only when a non-empty MSISDN is known; null
                    // and empty both lead to the alert below.
                    if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.isEmpty()) {

                        // The record request carries the MSISDN, the stored login session (empty
                        // if none), the customer id, the fixed platform name and the game id.
                        GameRecordReqModel reqModel = new GameRecordReqModel();
                        reqModel.setMsisdn(AppVNPT.API_MSISDN);
                        reqModel.setSession(SharePref.read("login_session",""));
                        reqModel.setCustomer_id(AppVNPT.API_CUST_ID);
                        reqModel.setApplication("android");
                        reqModel.setGame_id(mList.get(position).getGame_id());

                        // Records the play; the result is ignored
                        apiServiceVPlus.postRecordGame(reqModel).enqueue(new Callback<GameRecordResModel>() {
                            @Override
                            public void onResponse(Call<GameRecordResModel> call, Response<GameRecordResModel> response) {

                            }

                            @Override
                            public void onFailure(Call<GameRecordResModel> call, Throwable t) {

                            }
                        });

                        // The lucky game is opened in-app through the event bus instead of a web page
                        if (mList.get(position).getGame_url().equals("LUCKY")){
                            // Posts the plain string "LUCKY", so a subscriber must accept String
                            // events to react.
                            EventBus.getDefault().post("LUCKY");
                        }else {
                            // Any other value is treated as a page address and passed to
                            // GamePlayActivity under the "URL" key.
                            Intent intent = new Intent(mContext, GamePlayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", mList.get(position).getGame_url());
                            intent.putExtras(bundle);
                            Log.d("ItemGameAdapter", "URL = " + mList.get(position).getGame_url());
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Has only a close button, so the user cannot act further from this alert.
                        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                .negativeText(R.string.vplus_otp_close)
                                .build();
                        dialog.setContent(mContext.getResources().getString(R.string.game_alert_msisdn));
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as after passing null to the constructor or to updateList, shows as empty.
        if (mList == null)
            return 0;
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the four views of a game row, found once when the holder is created.
     */
    private class CellViewHolder extends RecyclerView.ViewHolder {

        ImageView img_gift_vplus;
        TextView game_name;
        TextView game_des;
        Button play_game;

        public CellViewHolder(View itemView, int pos) {
            super(itemView);

            img_gift_vplus = itemView.findViewById(R.id.img_gift_vplus);
            game_name = itemView.findViewById(R.id.game_name);
            game_des = itemView.findViewById(R.id.game_des);
            play_game = itemView.findViewById(R.id.play_game);
        }
    }
}
