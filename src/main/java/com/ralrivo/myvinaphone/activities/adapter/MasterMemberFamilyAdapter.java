/*
 * Binds a list of family-sharing member records to RecyclerView rows, each showing the member
 * string, a remaining-over-total data text and a read-only percentage bar. The host registers up
 * to three listeners through the setters. onBindViewHolder gives a row's delete, add-data or
 * low-data button a click handler only if the matching listener is already set at bind time, so
 * listeners should be registered before the list is shown or followed by a rebind. Each button
 * first opens a confirmation dialog from DialogUtils, and the listener is called only when the
 * dialog reports a click on the view with id rlButtonLogin.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterListMemberModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;

import java.util.ArrayList;

/**
 * Keeps the caller's list by reference and reads it on every count and bind, so changes to that
 * list appear only after the caller notifies the adapter.
 */
public class MasterMemberFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> mMemberList;
    /**
     * Each listener stays null until its setter is called, and a null listener leaves the matching
     * button without a click handler from this adapter.
     */
    private AddMoreDataClick callbackAddMore;
    private LowDataClick callbackLowData;
    private DeleteMemberClick callback;

    public interface DeleteMemberClick {
        /**
         * Receives the member string and the adapter position captured when the row was bound, not
         * one re-read at click time.
         */
        void onDeleteMemberClick(String numberPhone, int position);
    }

    public void setDeleteMemberClickListener(DeleteMemberClick callback) {
        this.callback = callback;
    }

    public interface AddMoreDataClick {
        void onAddMoreDataClick(FamilyMasterListMemberModel.ListMemberDetailModel listMemberDetailModel);
    }

    public void setAddMoreDataListener(AddMoreDataClick callbackAddMore) {
        this.callbackAddMore = callbackAddMore;
    }

    public interface LowDataClick {
        void onLowDataClick(FamilyMasterListMemberModel.ListMemberDetailModel listMemberDetailModel);
    }

    public void setLowDataListener(LowDataClick callbackLowData) {
        this.callbackLowData = callbackLowData;
    }

    public MasterMemberFamilyAdapter(Context context, ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> listMemberDetailModel) {
        this.context = context;
        this.mMemberList = listMemberDetailModel;
    }

    /**
     * Create new Views (invoked by the layout manager)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_family_sharing, parent, false);
        // Every row uses the same layout, so viewType is ignored.
        RecyclerView.ViewHolder vh = new MasterMemberFamilyAdapter.MasterMemberViewHolder(view);
        return vh;
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        // replace the contents of the view with that element
        final MasterMemberViewHolder holder = (MasterMemberViewHolder) view;
        // Throws if position is outside the list; a null entry skips all binding below and leaves
        // the row's views unchanged.
        final FamilyMasterListMemberModel.ListMemberDetailModel model = mMemberList.get(position);
        if (null != model) {
            //set number phone
            if (model.getMember() != null && !model.getMember().equals("")) {
                holder.mTvTitle.setText(model.getMember());
            }

            //set progress
            if (model.getMemberRemain() != null && model.getMemberVolume() != null &&
                    !model.getMemberRemain().equals("") && !model.getMemberVolume().equals("")) {
                String memberRemain = model.getMemberRemain();
                String memberVolumne = model.getMemberVolume();
                // The bar runs from 0 to 100, so the progress set below is a percentage.
                holder.mSeekBar.setMax(100);
                holder.mTvDataOverView.setText(String.format(context.getString(R.string.tv_over_view_family_member_data), model.getMemberRemain(), model.getMemberVolume()));
                // Rounded percentage of the volume remaining: remain "2.5" and volume "10" give
                // 2.5 / 10 * 100 = 25. A string that is not a float throws NumberFormatException,
                // and a volume of "0" gives an infinite or NaN quotient, which Math.round turns
                // into Integer.MAX_VALUE or 0 before the bar clamps it to its range.
                holder.mSeekBar.setProgress(Math.round(Float.parseFloat(memberRemain) / Float.parseFloat(memberVolumne) * 100));

                // Returning true consumes every touch, so the user cannot drag the bar and it only
                // displays the ratio.
                holder.mSeekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
            }

            //callback delete member click
            if (callback != null) {
                holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showDialogBeforeDeleteItem(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.rlButtonLogin) {
                                    // position is the value captured at bind time, so if items are
                                    // inserted or removed without a rebind it may not match the
                                    // row's current place in the list.
                                    callback.onDeleteMemberClick(model.getMember(), position);
                                }
                            }
                        });
                    }
                });
            }

            if (callbackAddMore != null){
                holder.mBtnAddMoreData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The question is the tv_ask_add_data_family string, a space, the member
                        // string and a question mark.
                        DialogUtils.showDialogBeforeAddWithMessage(context, context.getString(R.string.tv_ask_add_data_family) + " " + model.getMember() + "?", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.rlButtonLogin) {
                                    // The listener gets the whole model, not just the member
                                    // string.
                                    callbackAddMore.onAddMoreDataClick(model);
                                }
                            }
                        });
                    }
                });
            }

            if (callbackLowData != null){
                holder.mBtnLowData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same confirmation pattern as add-data, using the tv_ask_low_data_family
                        // question.
                        DialogUtils.showDialogBeforeAddWithMessage(context, context.getString(R.string.tv_ask_low_data_family) + " " + model.getMember() + "?", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.rlButtonLogin) {
                                    callbackLowData.onLowDataClick(model);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        return mMemberList.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, which returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    /**
     * Looks up each child view of row_family_sharing once, when the holder is created, so binding
     * does no view searches.
     */
    public static class MasterMemberViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        ImageView mBtnDelete;
        TextView mTvDataOverView;
        AppCompatSeekBar mSeekBar;
        Button mBtnAddMoreData;
        Button mBtnLowData;

        public MasterMemberViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mBtnDelete = itemView.findViewById(R.id.btnDeleteFamily);
            mTvDataOverView = itemView.findViewById(R.id.tvDataOverView);
            mSeekBar = itemView.findViewById(R.id.seekBar);
            mBtnAddMoreData = itemView.findViewById(R.id.btnAddMoreData);
            mBtnLowData = itemView.findViewById(R.id.btnLowData);
        }
    }
}
