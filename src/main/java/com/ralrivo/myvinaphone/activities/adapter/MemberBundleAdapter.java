/*
 * Binds home-bundle member records to RecyclerView rows, each showing the member with a short
 * avatar text in a random tint, a data ratio and bar, and, unless isHomeDinh is set, a call ratio
 * and bar. The host registers listeners for delete, change-master, add-data and add-call actions,
 * and onBindViewHolder gives a row a handler only for listeners already set at bind time. Delete
 * and change-master open a DialogUtils confirmation first and call their listener only when the
 * clicked dialog view has id rlButtonLogin, while add-data and add-call call their listeners
 * directly. setHomeDinh switches the call section for every row by rebinding the whole list.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterListMemberModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Keeps the caller's list by reference, and getItemCount and onBindViewHolder read it live.
 */
public class MemberBundleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface DeleteMemberClick {
        void onDeleteMemberClick(String numberPhone, int position);
    }

    public interface AddMoreDataClick {
        void onAddMoreDataClick(FamilyMasterListMemberModel.ListMemberDetailModel listMemberDetailModel);
    }

    public interface AddMoreCallClick {
        void onAddMoreCallClick(FamilyMasterListMemberModel.ListMemberDetailModel listMemberDetailModel);
    }

    public interface ChangeMaster {
        void onChangeMasterClick(String numberPhone);
    }

    Context context;
    ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> mMemberList;
    private AddMoreDataClick callbackAddMore;
    private ChangeMaster callbackChangeMaster;
    private AddMoreCallClick callbackAddCallMore;
    DeleteMemberClick callback;
    /**
     * When true, the call overview text, call bar and add-call button are set to GONE on every
     * bind; the default false shows them.
     */
    private boolean isHomeDinh = false;

    public MemberBundleAdapter(Context context, ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> listMemberDetailModel) {
        this.context = context;
        this.mMemberList = listMemberDetailModel;
    }

    /**
     * Returns the same list the adapter reads, so edits to it change the rows once the adapter is
     * notified.
     */
    public ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> getmMemberList() {
        return mMemberList;
    }

    /**
     * Replaces the list without notifying, so the caller must call a notify method before the
     * RecyclerView shows the new items.
     */
    public void setmMemberList(ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> mMemberList) {
        this.mMemberList = mMemberList;
    }

    public void setDeleteMemberClickListener(DeleteMemberClick callback) {
        this.callback = callback;
    }

    public AddMoreCallClick getCallbackAddCallMore() {
        return callbackAddCallMore;
    }

    public void setCallbackAddCallMore(AddMoreCallClick callbackAddCallMore) {
        this.callbackAddCallMore = callbackAddCallMore;
    }

    public void setAddMoreDataListener(AddMoreDataClick callbackAddMore) {
        this.callbackAddMore = callbackAddMore;
    }

    public void setChangeMasterListner(ChangeMaster callbackChangeMaster) {
        this.callbackChangeMaster = callbackChangeMaster;
    }

    public void setHomeDinh(boolean homeDinh) {
        isHomeDinh = homeDinh;
        // Rebinds every row so the call-section visibility matches the new flag.
        this.notifyDataSetChanged();
    }
    /**
     * Create new Views (invoked by the layout manager)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homebundle_manage_member, parent, false);
        RecyclerView.ViewHolder vh = new MemberBundleAdapter.MasterMemberViewHolder(view);
        return vh;
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        // replace the contents of the view with that element
        final MasterMemberViewHolder holder = (MasterMemberViewHolder) view;
        // Throws if position is outside the list; a null entry skips the member binding below,
        // though the visibility step at the end still runs.
        final FamilyMasterListMemberModel.ListMemberDetailModel model = mMemberList.get(position);
        if (null != model) {
            //set number phone
            if (model.getMember() != null && !model.getMember().equals("")) {
                holder.mTvTitle.setText(CommonUtils.removeCountryCode(model.getMember()));
                // Avatar text is the last three characters of the member string before
                // removeCountryCode, e.g. "abc12345" gives "345"; a string shorter than three
                // characters throws StringIndexOutOfBoundsException.
                holder.mTvImage.setText(model.getMember().substring(model.getMember().length() - 3));
            }

            //set progress
            if (model.getMemberRemain() != null && model.getMemberVolume() != null &&
                    !model.getMemberRemain().equals("") && !model.getMemberVolume().equals("")) {
                String memberRemain = model.getMemberRemain();
                String memberVolumne = model.getMemberVolume();
                holder.mSeekBar.setMax(100);
                holder.mTvDataOverView.setText(String.format(context.getString(R.string.tv_over_view_family_member_data), model.getMemberRemain(), model.getMemberVolume()));
                // Rounded percentage of data remaining, e.g. remain "3" over volume "12" gives 25;
                // a string that is not a float throws NumberFormatException.
                holder.mSeekBar.setProgress(Math.round(Float.parseFloat(memberRemain) / Float.parseFloat(memberVolumne) * 100));

                // Consuming every touch keeps the bar display-only.
                holder.mSeekBar.setOnTouchListener((view1, motionEvent) -> true);
            }

            //set min
            if (model.getMemberRemainCall() != null && model.getMemberVolumeCall() != null &&
                    !model.getMemberRemainCall().equals("") && !model.getMemberVolumeCall().equals("")) {
                String memberRemain = model.getMemberRemainCall();
                String memberVolumne = model.getMemberVolumeCall();
                holder.mSeekBarCall.setMax(100);
                holder.mTvCallOverView.setText(String.format(context.getString(R.string.tv_over_view_family_member_call), model.getMemberRemainCall(), model.getMemberVolumeCall()));
                // Same rule for call minutes: remain "45" and volume "60" give round(75.0) = 75.
                holder.mSeekBarCall.setProgress(Math.round(Float.parseFloat(memberRemain) / Float.parseFloat(memberVolumne) * 100));

                holder.mSeekBarCall.setOnTouchListener((view1, motionEvent) -> true);
            }

            //add color
            holder.mIvStarMember.setColorFilter(context.getResources().getColor(R.color.see_detail));

            //callback change master
            if (callbackChangeMaster != null) {
                // The dialog and the listener both receive the member string before
                // removeCountryCode.
                holder.mIvStarMember.setOnClickListener(view1 -> {
                    DialogUtils.showDialogChangeMaster(context, model.getMember(), view2 -> {
                        if (view2.getId() == R.id.rlButtonLogin) {
                            callbackChangeMaster.onChangeMasterClick(model.getMember());
                        }
                    });
                });
            }

            //callback delete member click
            if (callback != null) {
                holder.mBtnDelete.setOnClickListener(view1 -> {
                    // The dialog shows the member after removeCountryCode, but the listener
                    // receives the member string before it, plus the position captured at bind
                    // time.
                    DialogUtils.showDialogBeforeDeleteItemHomeBundle(context, CommonUtils.removeCountryCode(model.getMember()), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.rlButtonLogin) {
                                callback.onDeleteMemberClick(model.getMember(), position);
                            }
                        }
                    });
                });
            }

            if (callbackAddMore != null) {
                // No confirmation step here; the click passes the model straight to the listener.
                holder.mBtnAddMoreData.setOnClickListener(view1 -> {
                    callbackAddMore.onAddMoreDataClick(model);
                });
            }

            if (callbackAddCallMore != null) {
                holder.mBtnAddMoreCall.setOnClickListener(view1 -> {
                    callbackAddCallMore.onAddMoreCallClick(model);
                });
            }

            // A new random opaque color is drawn on each bind, so a member's avatar color can
            // change whenever its row is rebound or recycled.
            Random random = new Random();
            int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            holder.mIvUser.setColorFilter(color);
        }

        // Runs outside the null-model check, so every row follows the flag, including rows for
        // null entries.
        if (!isHomeDinh) {
            holder.mTvCallOverView.setVisibility(View.VISIBLE);
            holder.mBtnAddMoreCall.setVisibility(View.VISIBLE);
            holder.mSeekBarCall.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCallOverView.setVisibility(View.GONE);
            holder.mBtnAddMoreCall.setVisibility(View.GONE);
            holder.mSeekBarCall.setVisibility(View.GONE);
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
     * Finds each child view of item_homebundle_manage_member once, at creation; some field names
     * differ from their ids, e.g. mSeekBar is seekBarMaster and mBtnAddMoreData is btnShareData.
     */
    public static class MasterMemberViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPhoneNumber;
        TextView mTvTitle;
        ImageView mBtnDelete;
        TextView mTvDataOverView;
        AppCompatSeekBar mSeekBar;
        Button mBtnAddMoreData;
        TextView mTvCallOverView;
        AppCompatSeekBar mSeekBarCall;
        Button mBtnAddMoreCall;
        ImageView mIvStarMember;
        ImageView mIvUser;
        TextView mTvImage;

        public MasterMemberViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mBtnDelete = itemView.findViewById(R.id.btnDeleteFamily);
            mTvDataOverView = itemView.findViewById(R.id.tvDataOverView);
            mSeekBar = itemView.findViewById(R.id.seekBarMaster);
            mBtnAddMoreData = itemView.findViewById(R.id.btnShareData);
            mTvCallOverView = itemView.findViewById(R.id.tvCallOverView);
            mSeekBarCall = itemView.findViewById(R.id.seekBarCall);
            mBtnAddMoreCall = itemView.findViewById(R.id.btnShareCall);
            mIvStarMember = itemView.findViewById(R.id.ivStarMember);
            mIvUser = itemView.findViewById(R.id.ivUser);
            mTvImage = itemView.findViewById(R.id.tvTextImage);
        }
    }
}
