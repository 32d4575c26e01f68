/*
 * Shows one row per VPlusGetDMResModel.DmLoaiChuongTrinhUuDai category, each with a title, a badge
 * image, a "more" area and a nested horizontal list. Binding a row sends a getGiftList request for
 * that category's id through the holder's own service. Items from a successful errorCode 200
 * response fill the nested HorizontalRecyclerAdapter and reveal "more". An empty result shows the
 * no-data notice and hides "more", and a network failure shows the network error notice. Tapping
 * "more" posts a VPlusUpdateHomeEvent with the category id on the default EventBus.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIServiceVPlus;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.fragments.vplus_fragment.VPlusHomeFragment;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerticalGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<VPlusGetDMResModel.DmLoaiChuongTrinhUuDai> mList;
    private Context mContext;
    private HashMap<Integer, ArrayList<VPlusGiftMoreResModel.GiftItem>> hashMapData;

    public VerticalGiftAdapter(Context mContext, ArrayList<VPlusGetDMResModel.DmLoaiChuongTrinhUuDai> listData) {
        this.mList = listData;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lienket_item_vertical, parent, false);
        // viewType here is the row position, because of getItemViewType.
        return new CellViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.getItemViewType();
        final CellViewHolder vh = (CellViewHolder) holder;
        vh.lienket_type_title.setText(mList.get(position).getTenLoaiChuongTrinhUuDai());
        // INVISIBLE hides the notice but keeps its space in the layout, unlike GONE. The callback
        // makes it visible again when needed.
        vh.lienket_notice_txt.setVisibility(View.INVISIBLE);

            // Sent on every bind, with both VPlusHomeFragment tokens and the category id as a
            // string.
            vh.apiServiceVPlus.getGiftList(
                    VPlusHomeFragment.TOKEN_VPLUS,
                    VPlusHomeFragment.TOKEN_DEV_VPLUS,
                    "Mobile",
                    mList.get(position).getId() + "",
                    "0",
                    "0",
                    "100").enqueue(new Callback<VPlusGiftMoreResModel>() {
                @Override
                public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                    if(response.isSuccessful() && response.body()!=null && response.body().getErrorCode() == 200){

                            // Null data and empty data are handled alike: both show the no-data
                            // notice.
                            if(response.body().getData()!=null && response.body().getData().size()>0) {
                                vh.listLienKet = response.body().getData();
                                vh.adapterLienKet.updateList(vh.listLienKet);
                                // "more" is only made visible here, and bind never resets it, so a
                                // row keeps whatever visibility its last response set.
                                vh.more_rl.setVisibility(View.VISIBLE);
                            }
                            else{
                                vh.lienket_notice_txt.setVisibility(View.VISIBLE);
                                vh.lienket_notice_txt.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                                vh.more_rl.setVisibility(View.GONE);
                            }

                    }
                }

                @Override
                public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                    // Any exception while showing the network notice is caught and dropped, so the
                    // failure callback never throws.
                    try {
                        vh.lienket_notice_txt.setVisibility(View.VISIBLE);
                        vh.lienket_notice_txt.setText(mContext.getResources().getString(R.string.network_error_noti));
                    } catch (Exception ex) {

                    }
                }
            });


        vh.more_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses this bind's position to pick the category id. The event also carries 7.
                EventBus.getDefault().post(new VPlusUpdateHomeEvent(7, mList.get(position).getId()+""));
            }
        });

        //hinh thang hoi vien
        if(VPlusHomeFragment.ID_HANGHOIVIEN!=-1){
            // The badge follows ID_HANGHOIVIEN: any value but -1 uses RESOURCE_HANGHOIVIEN_SELECT,
            // and -1 uses ic_diamond.
            ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(VPlusHomeFragment.RESOURCE_HANGHOIVIEN_SELECT), vh.img_diamon);
        }
        else{
            ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_diamond), vh.img_diamon);
        }
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {
        TextView lienket_type_title;
        RecyclerView recycler_lienket;
        APIServiceVPlus apiServiceVPlus;
        HorizontalRecyclerAdapter adapterLienKet;
        ArrayList<VPlusGiftMoreResModel.GiftItem> listLienKet;
        RelativeLayout more_rl;
        TextView lienket_notice_txt;
        ImageView img_diamon;
        public CellViewHolder(View itemView, int view) {
            super(itemView);
            lienket_type_title = itemView.findViewById(R.id.lienket_type_title);
            img_diamon = itemView.findViewById(R.id.img_diamon);
            more_rl = itemView.findViewById(R.id.more_rl);
            recycler_lienket = itemView.findViewById(R.id.recycler_lienket_item);
            lienket_notice_txt = itemView.findViewById(R.id.lienket_notice_txt);
            // Each holder gets its own service from APIUtils.getVPlusService, which
            // onBindViewHolder uses for that row's request.
            apiServiceVPlus = APIUtils.getVPlusService();
            if(listLienKet !=null){
                listLienKet.clear();
            }
            // The nested adapter is created with 0 and laid out as a single horizontal row.
            adapterLienKet = new HorizontalRecyclerAdapter(mContext, 0);
            recycler_lienket.setAdapter(adapterLienKet);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            recycler_lienket.setLayoutManager(manager);
        }
    }

    @Override
    public int getItemCount() {
        if(mList==null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only rebound to the position they
        // were made for.
        return position;
    }

}
