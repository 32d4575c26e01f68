/*
 * Shows a vertical list of offer groups, each row filled by its own network request.
 * onBindViewHolder reads the member tier and tokens from VPlusHomeFragment's static fields and
 * asks for the first 10 items of that row's group. Group id 0 uses the privilege endpoint; any
 * other id uses the general member list. A successful non-empty reply fills a two-column grid
 * inside the row. An empty reply hides the row's "more" link, and for non-zero ids it also
 * collapses the row. Tapping "more" posts event 19 with the group id over EventBus.
 */
package com.ralrivo.myvinaphone.activities.adapter.vplus_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class VerticalLienKetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Group list held by reference from the caller; a null list makes getItemCount return 0.
     */
    private ArrayList<VPlusGetDMResModel.DmNhomUuDai> mList;
    private Context mContext;
    APIServiceVPlus apiServiceVPlus;
    private HashMap<Integer, ArrayList<VPlusGiftMoreResModel.GiftItem>> hashMapData;
    /**
     * The VPlus Retrofit service is looked up once here and reused for every row's request.
     */
    public VerticalLienKetAdapter(Context context, ArrayList<VPlusGetDMResModel.DmNhomUuDai> mArrayList) {
        this.mList = mArrayList;
        this.mContext  = context;
        apiServiceVPlus = APIUtils.getVPlusService();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lienket_item_vertical, parent, false);
        return new CellViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        cellViewHolder.lienket_type_title.setText(mList.get(position).getTenNhomUuDai());
        // Cleared before each request so a network error message shown on an earlier bind does not
        // stay visible.
        cellViewHolder.lienket_notice_txt.setVisibility(View.GONE);
        // A tier of -1 in the fragment means none is chosen, so requests fall back to tier 1.
        int IDMemberType = VPlusHomeFragment.ID_HANGHOIVIEN;
        if (VPlusHomeFragment.ID_HANGHOIVIEN == -1)
            IDMemberType = 1;
        // Group id 0 is the privilege group and uses a different endpoint, which takes one more
        // argument.
        if (mList.get(position).getId() != 0) {
            // The request asks for offset "0" and page size "10". The id and tier are sent as
            // strings, for example group 5 and tier 1 become "5" and "1".
            apiServiceVPlus.getHoiVienList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS, "Mobile",
                    mList.get(position).getId() + "", "0", "10", IDMemberType + "").enqueue(new Callback<VPlusGiftMoreResModel>() {
                @Override
                public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                    // The grid only changes when the HTTP call succeeds, has a body and the body's
                    // errorCode is 200. Any other result leaves the row as it was.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getErrorCode() == 200) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                // The list is kept on the holder and pushed to the grid adapter,
                                // and the "more" link appears only when there is at least one
                                // item.
                                cellViewHolder.listLienKet = response.body().getData();
                                cellViewHolder.adapterLienKet.updateList(cellViewHolder.listLienKet);
                                cellViewHolder.more_rl.setVisibility(View.VISIBLE);
                            } else {
                                cellViewHolder.lienket_notice_txt.setVisibility(View.GONE);
                                cellViewHolder.lienket_notice_txt.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                                cellViewHolder.lienket_ll.setVisibility(View.GONE);
                                cellViewHolder.more_rl.setVisibility(View.GONE);
                                ((CellViewHolder) holder).itemView.requestLayout();
                                ((CellViewHolder) holder).itemView.getLayoutParams().height = 0;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                    // Any exception while writing the network error text is ignored, so a failed
                    // request cannot crash the list.
                    try {
                        cellViewHolder.lienket_notice_txt.setText(mContext.getResources().getString(R.string.network_error_noti));
                        cellViewHolder.lienket_notice_txt.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            });
        }
        else {
            // The trailing argument is the constant "1", and the group id here is always "0".
            apiServiceVPlus.getHoiVienDacQuyenList(VPlusHomeFragment.TOKEN_VPLUS, VPlusHomeFragment.TOKEN_DEV_VPLUS, "Mobile",
                    mList.get(position).getId() + "", "0", "10", IDMemberType + "", 1 + "").enqueue(new Callback<VPlusGiftMoreResModel>() {
                @Override
                public void onResponse(Call<VPlusGiftMoreResModel> call, Response<VPlusGiftMoreResModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getErrorCode() == 200) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                cellViewHolder.listLienKet = response.body().getData();
                                cellViewHolder.adapterLienKet.updateList(cellViewHolder.listLienKet);
                                cellViewHolder.more_rl.setVisibility(View.VISIBLE);
                            } else {
                                cellViewHolder.lienket_notice_txt.setVisibility(View.GONE);
                                cellViewHolder.lienket_notice_txt.setText(mContext.getResources().getString(R.string.no_data_error_noti));
                                cellViewHolder.more_rl.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<VPlusGiftMoreResModel> call, Throwable t) {
                    try {
                        cellViewHolder.lienket_notice_txt.setText(mContext.getResources().getString(R.string.network_error_noti));
                        cellViewHolder.lienket_notice_txt.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // The listener uses the position from this bind. Event code 19 carries the group id as a
        // string, e.g. id 7 posts "7".
        cellViewHolder.more_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new VPlusUpdateHomeEvent(19, mList.get(position).getId() + ""));
            }
        });

        // The diamond shows the selected tier's drawable from the fragment when a tier is set, and
        // the default ic_diamond when it is -1.
        if (VPlusHomeFragment.ID_HANGHOIVIEN != -1)
            ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(VPlusHomeFragment.RESOURCE_HANGHOIVIEN_SELECT), cellViewHolder.img_diamon);
        else ImageUtils.loadImageFromDrawable(mContext, mContext.getResources().getDrawable(R.drawable.ic_diamond), cellViewHolder.img_diamon);
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else return mList.size();
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView pools holders by view
     * type, so a row's holder is never reused at another position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {
        TextView lienket_type_title, lienket_notice_txt;
        ImageView img_diamon;
        RelativeLayout more_rl;
        LinearLayout lienket_ll;
        RecyclerView recycler_lienket;
        HorizontalRecyclerAdapter adapterLienKet;
        ArrayList<VPlusGiftMoreResModel.GiftItem> listLienKet;

        /**
         * Full-width, wrap-content params, reused by Layout_hide with the height forced to 0.
         */
        final LinearLayout.LayoutParams params;


        public CellViewHolder(View itemView, int viewType) {
            super(itemView);
            lienket_type_title = (TextView) itemView.findViewById(R.id.lienket_type_title);
            img_diamon = (ImageView) itemView.findViewById(R.id.img_diamon);
            more_rl = (RelativeLayout) itemView.findViewById(R.id.more_rl);
            recycler_lienket = (RecyclerView) itemView.findViewById(R.id.recycler_lienket_item);
            lienket_notice_txt = (TextView) itemView.findViewById(R.id.lienket_notice_txt);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lienket_ll = (LinearLayout) itemView.findViewById(R.id.lienket_ll);
            if (listLienKet != null) {
                listLienKet.clear();
            }

            // Items are shown by HorizontalRecyclerAdapter in mode 0, laid out as a two-column
            // grid.
            adapterLienKet = new HorizontalRecyclerAdapter(mContext, 0);
            recycler_lienket.setAdapter(adapterLienKet);
            recycler_lienket.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
        /**
         * Collapses the inner list by giving it the shared params with height 0.
         */
        public void Layout_hide() {
            params.height = 0;
            lienket_ll.setLayoutParams(params);
        }
    }

}
