/*
 * Shows one row per VPlusGetDMResModel.DmLoaiUuDai category, each with a title, a badge image, a
 * "more" area and a nested two-column grid of gift items. Binding a row starts an asynchronous
 * getDoiDiemList request for that category's id. A success response with errorCode 200 pushes the
 * returned items into the row's nested HorizontalRecyclerAdapter, and an empty result replaces the
 * "more" area with a no-data notice. Tapping "more" posts a VPlusUpdateHomeEvent on the default
 * EventBus. The request tokens and badge choice come from static fields of VPlusHomeFragment, read
 * at bind time.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerticalDoiDiemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<VPlusGetDMResModel.DmLoaiUuDai> mList;
    private Context mContext;
    /**
     * A single service instance from APIUtils, used for every row's requests.
     */
    APIServiceVPlus apiServiceVPlus;

    public VerticalDoiDiemAdapter(Context mContext, ArrayList<VPlusGetDMResModel.DmLoaiUuDai> listData) {
        this.mList = listData;
        this.mContext = mContext;
        apiServiceVPlus = APIUtils.getVPlusService();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doidiem_item_vertical, parent, false);
        // viewType equals the row position here (see getItemViewType), and CellViewHolder uses it
        // as an index into mList.
        return new CellViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.getItemViewType();
        final CellViewHolder vh = (CellViewHolder) holder;

        vh.uudai_type_title.setText(mList.get(position).getTenLoaiUuDai());
        // These are reset first so a rebound row starts with the notice hidden and "more" shown.
        // The callback below may switch both.
        vh.notice_txt.setVisibility(View.GONE);
        vh.more_rl.setVisibility(View.VISIBLE);
            // The request carries both VPlusHomeFragment tokens and the category id as a string.
            // Each bind sends a new request.
            apiServiceVPlus.getDoiDiemList(
                    VPlusHomeFragment.TOKEN_VPLUS,
                    VPlusHomeFragment.TOKEN_DEV_VPLUS,
                    "Mobile",
                    mList.get(position).getId() + "",
                    "0",
                    "0",
                    "6").enqueue(new Callback<VPlusGiftMoreResModel>() {
                @Override
                public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                    // Anything other than an HTTP success whose body has errorCode 200 leaves the
                    // row in the state reset above.
                    if(response.isSuccessful() && response.body()!=null && response.body().getErrorCode() == 200){
                        if(response.body().getData()!=null) {
                            vh.listDoiDiem = response.body().getData();
                            vh.adapterDoiDiem.updateList(vh.listDoiDiem);
                            // The count is checked after updateList, so an empty returned list
                            // shows the no-data notice in place of "more".
                            if(vh.adapterDoiDiem.getItemCount()==0){
                                vh.notice_txt.setVisibility(View.VISIBLE);
                                vh.more_rl.setVisibility(View.GONE);
                                vh.notice_txt.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                            }
                        }
                    }
                }

                // A failed request changes nothing, so the row keeps its title, an empty nested
                // grid and a visible "more" area.
                @Override
                public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {

                }
            });
            vh.more_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's position. The event carries 7 and the
                    // category id as text.
                    EventBus.getDefault().post(new VPlusUpdateHomeEvent(7, mList.get(position).getId()+""));
                }
            });

            //hinh thang hoi vien
            if(VPlusHomeFragment.ID_HANGHOIVIEN!=-1){
                // Any ID_HANGHOIVIEN other than -1 shows the drawable in
                // RESOURCE_HANGHOIVIEN_SELECT, and -1 falls back to ic_diamond.
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(VPlusHomeFragment.RESOURCE_HANGHOIVIEN_SELECT), vh.img_diamon);
            }
            else{
                ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_diamond), vh.img_diamon);
            }
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {
        TextView uudai_type_title;
        RelativeLayout more_rl;
        RecyclerView recycler_uudai;
        HorizontalRecyclerAdapter adapterDoiDiem;
        ArrayList<VPlusGiftMoreResModel.GiftItem> listDoiDiem;
        ImageView img_diamon;
        TextView notice_txt;
        /**
         * The position argument is the view type, which getItemViewType makes equal to the adapter
         * position. It is used to read mList, so the list must already hold that position when the
         * holder is built.
         */
        public CellViewHolder(View itemView, int position) {
            super(itemView);
            uudai_type_title = itemView.findViewById(R.id.uudai_type_title);
            more_rl = itemView.findViewById(R.id.more_rl);
            recycler_uudai = itemView.findViewById(R.id.recycler_uudai_item);
            img_diamon = itemView.findViewById(R.id.img_diamon);
            notice_txt = itemView.findViewById(R.id.notice_txt);
            if(listDoiDiem !=null){
                listDoiDiem.clear();
            }

            // Ids 3 and 5, and every other id, all end up with a HorizontalRecyclerAdapter created
            // with 3 and a two-column vertical grid.
            if(mList.get(position).getId() == 3){
                adapterDoiDiem = new HorizontalRecyclerAdapter(mContext, 3);
                recycler_uudai.setAdapter(adapterDoiDiem);
                GridLayoutManager manager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
                recycler_uudai.setLayoutManager(manager);
            }
            else if(mList.get(position).getId() == 5){
                adapterDoiDiem = new HorizontalRecyclerAdapter(mContext, 3);
                recycler_uudai.setAdapter(adapterDoiDiem);
                LinearLayoutManager manager1 = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                GridLayoutManager manager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
                recycler_uudai.setLayoutManager(manager);
            }
            else{
                adapterDoiDiem = new HorizontalRecyclerAdapter(mContext, 3);
                recycler_uudai.setAdapter(adapterDoiDiem);
                GridLayoutManager manager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
                recycler_uudai.setLayoutManager(manager);
            }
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
        // Returning the position is what lets CellViewHolder read its row's category while it is
        // being created.
        return position;
    }

}
