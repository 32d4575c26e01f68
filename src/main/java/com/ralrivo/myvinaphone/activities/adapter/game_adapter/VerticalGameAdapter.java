/*
 * Builds a vertical list in which the row position doubles as the view type: position 1 is
 * inflated as a banner slider and every other position as a category section holding a nested game
 * list. Binding a category row sets its title and loads the user's rank icon. It also sends a
 * game-list request for positions 0 and 2 only. Binding the banner row creates a fresh slider
 * adapter and requests banners. Both requests run asynchronously through Retrofit. Each callback
 * writes its result into the view holder captured at bind time and pushes it into that holder's
 * nested adapter.
 */
package com.ralrivo.myvinaphone.activities.adapter.game_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIServiceVPlus;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.models.game_model.BannerGameReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.BannerGameResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.CateGameResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.GameListReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.GameListResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerticalGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Category entries. Their index matters, because positions 0, 1 and 2 are each handled
     * differently in onBindViewHolder.
     */
    private ArrayList<CateGameResModel.CateModel> mList;
    private Context mContext;
    /**
     * Obtained once in the constructor and used for both the game-list and banner requests.
     */
    APIServiceVPlus apiServiceVPlus;
    public VerticalGameAdapter(Context context, ArrayList<CateGameResModel.CateModel> list) {
        super();
        this.mList = list;
        this.mContext = context;
        apiServiceVPlus = APIUtils.getVPlusService();
    }

    public void updateList(ArrayList<CateGameResModel.CateModel> list){
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType equals the position (see getItemViewType), so only the second row, position 1,
        // takes the banner layout.
        if(viewType != 1){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_game_vertical, viewGroup, false);
            return new VerticalGameAdapter.CellViewHolder(view,viewType);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_game_banner, viewGroup, false);
            return new VerticalGameAdapter.CellViewHolder(view,viewType);
        }

    }


    /**
     * Replaced on every bind of the banner row and again when that row's banner response arrives.
     */
    ArrayList<BannerGameResModel.Banner> data ;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VerticalGameAdapter.CellViewHolder cellViewHolder = (CellViewHolder) holder;
        // Category row: the title comes from the entry at this position, even though the entry at
        // position 1 is never shown as a category.
        if(holder.getItemViewType() != 1){
            cellViewHolder.game_type_title.setText(mList.get(position).getCate_name());
            GameListReqModel gameListReqModel = new GameListReqModel();

            // The session is read from the "login_session" preference, defaulting to an empty
            // string. The number comes from AppVNPT.API_MSISDN.
            String sl = SharePref.read("login_session","");
            gameListReqModel.setMsisdn(AppVNPT.API_MSISDN);
            gameListReqModel.setSession(sl);
            gameListReqModel.setCate_id(mList.get(position).getCate_id());
            // Only positions 0 and 2 fetch games, with order "0" and "1" respectively. Any other
            // category row keeps its nested list as it is, which starts null and so shows zero
            // items.
            if(position == 0)
            {
                gameListReqModel.setOrder("0");
                apiServiceVPlus.getGameList(gameListReqModel).enqueue(new Callback<GameListResModel>() {
                    @Override
                    public void onResponse(Call<GameListResModel> call, Response<GameListResModel> response) {
                        // Only a successful response with a body and error code "0" changes the
                        // row. Anything else leaves the nested list untouched.
                        if (response.isSuccessful()
                                && response.body() != null
                                && response.body().getError_code().equals("0")) {

                           // The result is kept on the holder captured at bind time, then handed
                           // to that holder's nested ItemGameAdapter, but only when it is not
                           // null.
                           cellViewHolder.listGame = response.body().getResult();
                            if(cellViewHolder.listGame != null){
                                cellViewHolder.adapterGame.updateList(cellViewHolder.listGame);
                            }

                        }
                    }

                    // Failures are ignored, so the row keeps whatever games it showed before.
                    @Override
                    public void onFailure(Call<GameListResModel> call, Throwable t) {

                    }
                });
            }else  if(position == 2)
            {
                gameListReqModel.setOrder("1");
                apiServiceVPlus.getGameList(gameListReqModel).enqueue(new Callback<GameListResModel>() {
                    @Override
                    public void onResponse(Call<GameListResModel> call, Response<GameListResModel> response) {
                        if (response.isSuccessful()
                                && response.body() != null
                                && response.body().getError_code().equals("0")) {

                            cellViewHolder.listGame = response.body().getResult();
                            if(cellViewHolder.listGame != null){
                                cellViewHolder.adapterGame.updateList(cellViewHolder.listGame);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<GameListResModel> call, Throwable t) {

                    }
                });
            }


            // The rank icon is set on every category bind, whether or not a game request was sent
            // or has returned.
            initTaiKhoanCaNhan(cellViewHolder);
        }else {
            // A new list and adapter are made on each banner bind and attached to the slider
            // before the request, so the slider starts empty until a response arrives.
            data = new ArrayList<>();

            BannerGameAdapter adapter = new BannerGameAdapter(mContext,data);

            cellViewHolder.banner_slider.setSliderAdapter(adapter);
            BannerGameReqModel bannerGameReqModel = new BannerGameReqModel("game");
            data.clear();
            apiServiceVPlus.postBannerGame(bannerGameReqModel).enqueue(new Callback<BannerGameResModel>() {
                @Override
                public void onResponse(Call<BannerGameResModel> call, Response<BannerGameResModel> response) {
                    if (response.isSuccessful()
                            && response.body() != null
                            && response.body().getError_code().equals("0")
                            && response.body().getResult() != null) {
                        // The adapter built above was given the earlier empty list. updateList
                        // hands it the response list instead.
                        data = response.body().getResult();
                        adapter.updateList(data);
                    }
                }
                @Override
                public void onFailure(Call<BannerGameResModel> call, Throwable t) {

                }
            });



        }
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Sets img_hang from the global rank. It does nothing when no number is known, that is when
     * API_MSISDN is null or empty.
     */
    public void initTaiKhoanCaNhan(VerticalGameAdapter.CellViewHolder holder) {
        if (AppVNPT.API_MSISDN == null || (AppVNPT.API_MSISDN != null && AppVNPT.API_MSISDN.equals(""))) {
            return;
        }

        // Ranks 0 to 5 map to six rank drawables. Any other value leaves img_hang showing whatever
        // it showed before.
        switch (AppVNPT.CARE_PLUS_RANK) {
            case 0:
                ImageUtils.loadImageFromDrawable(this.mContext,
                        this.mContext.getResources().getDrawable(R.drawable.ic_rank_tiem_nang),
                        holder.img_hang);
                break;
            case 1:
                ImageUtils.loadImageFromDrawable(this.mContext,
                        this.mContext.getResources().getDrawable(R.drawable.ic_rank_than_thiet),
                        holder.img_hang);
                break;
            case 2:
                ImageUtils.loadImageFromDrawable(this.mContext,
                        this.mContext.getResources().getDrawable(R.drawable.ic_rank_bac),
                        holder.img_hang);
                break;
            case 3:
                ImageUtils.loadImageFromDrawable(this.mContext,
                        this.mContext.getResources().getDrawable(R.drawable.ic_rank_vang),
                        holder.img_hang);
                break;
            case 4:
                ImageUtils.loadImageFromDrawable(this.mContext,
                        this.mContext.getResources().getDrawable(R.drawable.ic_ranh_kim_cuong),
                        holder.img_hang);
                break;
            case 5:
                ImageUtils.loadImageFromDrawable(this.mContext,
                        this.mContext.getResources().getDrawable(R.drawable.ic_rank_titan),
                        holder.img_hang);
                break;
        }
    }
    /**
     * Returning the position makes onCreateViewHolder choose the banner layout for position 1
     * only. It also gives each row its own holder type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * One holder class serves both layouts. Since findViewById returns null for an id the inflated
     * layout lacks, only the fields whose ids that layout contains are set.
     */
    private class CellViewHolder extends RecyclerView.ViewHolder {
        TextView game_type_title,notice_txt;
        ArrayList<GameListResModel.GameDetail> listGame;
        RecyclerView recycler_game_item;
        ItemGameAdapter adapterGame;
        ImageView icon_diamond,img_hang;
        SliderView banner_slider;


        public CellViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            game_type_title = itemView.findViewById(R.id.game_type_title);
            recycler_game_item = itemView.findViewById(R.id.recycler_game_item);
            icon_diamond = itemView.findViewById(R.id.img_diamon);
            notice_txt = itemView.findViewById(R.id.notice_txt);
            banner_slider = itemView.findViewById(R.id.banner_slider);
            if(listGame != null )
                listGame.clear();
            img_hang = itemView.findViewById(R.id.img_hang);

            // Only category holders get a nested ItemGameAdapter with a vertical
            // LinearLayoutManager. It starts with a null listGame and is filled later by
            // updateList from the game-list callback.
            if(viewType != 1){
                adapterGame = new ItemGameAdapter(mContext, listGame);
                recycler_game_item.setAdapter(adapterGame);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                recycler_game_item.setLayoutManager(manager);
            }


        }
    }
}
