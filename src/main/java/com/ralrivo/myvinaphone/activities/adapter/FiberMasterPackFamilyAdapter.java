/*
 * Binds a list of family fiber accounts into RecyclerView rows. Each row shows the formatted
 * account on one line and its address on another. The view holder looks up both TextViews once per
 * inflated row, and onBindViewHolder fills them for each position.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterPackDetailModel;

import java.util.ArrayList;

public class FiberMasterPackFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    /**
     * The list is held by reference, and getItemCount reads its size each time. A caller that
     * changes the list must notify the adapter.
     */
    ArrayList<FamilyMasterPackDetailModel.FamilyMasterPackageFiberModel> mFiberList;

    public FiberMasterPackFamilyAdapter(Context context, ArrayList<FamilyMasterPackDetailModel.FamilyMasterPackageFiberModel> fiberList) {
        this.context = context;
        this.mFiberList = fiberList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated against the parent with attachToRoot false, so the layout params
        // from block_family are kept and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_family, parent, false);
        return new FiberMasterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only FiberMasterViewHolder.
        FiberMasterViewHolder mFiberHolder = (FiberMasterViewHolder) holder;
        FamilyMasterPackDetailModel.FamilyMasterPackageFiberModel model = mFiberList.get(position);
        // A null model leaves both TextViews as they are; a null or empty account or address
        // clears that TextView, so a reused row shows none of the last item's text.
        if (model != null) {
            if (model.getAccount() != null && !model.getAccount().equals("")) {
                // The account is inserted into the placeholder of the tv_fiber_account_list string
                // resource.
                mFiberHolder.mTvFiber.setText(String.format(context.getString(R.string.tv_fiber_account_list), model.getAccount()));
            } else {
                mFiberHolder.mTvFiber.setText("");
            }

            if (model.getAccAdd() != null && !model.getAccAdd().equals("")) {
                mFiberHolder.mTvDescription.setText(model.getAccAdd());
            } else {
                mFiberHolder.mTvDescription.setText("");
            }

        }
    }

    @Override
    public int getItemCount() {
        return mFiberList.size();
    }

    /**
     * Defers to RecyclerView.Adapter, which returns NO_ID unless the adapter is given stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Static, so it keeps no reference to the adapter. It finds the account and description
     * TextViews once when the row is created.
     */
    public static class FiberMasterViewHolder  extends RecyclerView.ViewHolder{

        TextView mTvFiber,mTvDescription;


        public FiberMasterViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvFiber = (TextView) itemView.findViewById(R.id.tvFiber);
            mTvDescription = (TextView) itemView.findViewById(R.id.tvDescription);

        }
    }
}
