/*
 * Lists service groups in a RecyclerView, one row per MasterDichVuModel, each with a name, a
 * description and an icon. The view holder finds the row's views once, and onBindViewHolder fills
 * them for the element at each position. For a non-null element every view is either set or
 * cleared, so a recycled row does not keep the previous element's text or icon. The icon comes
 * from a fixed mapping of names to drawables, loaded through ImageUtils with the constructor's
 * context.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.MasterDichVuModel;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;

import java.util.ArrayList;

public class HomeBundleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Backs the rows; getItemCount returns its size on each call.
     */
    ArrayList<MasterDichVuModel> mDichVuList;

    public HomeBundleAdapter(Context context, ArrayList<MasterDichVuModel> listItem) {
        this.context = context;
        this.mDichVuList = listItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView adds the
        // row to itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_master_dich_vu_layout, parent, false);
        return new HomeBundleMasterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates HomeBundleMasterViewHolder.
        HomeBundleMasterViewHolder itemHolder = (HomeBundleMasterViewHolder) holder;
        MasterDichVuModel item = mDichVuList.get(position);
        // A null element leaves the recycled row's views exactly as they were last bound.
        if (item != null) {
            // Name and description are set only when non-empty. Otherwise the text is cleared.
            if (item.getName() != null && !item.getName().equals("")) {
                itemHolder.mTvName.setText(item.getName());
            } else {
                itemHolder.mTvName.setText("");
            }

            if (item.getDescription() != null && !item.getDescription().equals("")) {
                itemHolder.mTvDescription.setText(item.getDescription());
            } else {
                itemHolder.mTvDescription.setText("");
            }

            // The icon is picked by an exact, case-sensitive match on the name. "GTGT" and "VAS"
            // share one icon. Any other name clears the ImageView.
            if (item.getName() != null) {
                // Each name maps to its own icon, so "MyTV Net" gets the mytv_net drawable and
                // "MyTV" gets the tv drawable. A name with extra spaces, such as "MyTV ", matches
                // no case and ends in default.
                switch (item.getName()) {
                    case "MyTV Net":
                        ImageUtils.loadImageFromDrawable(context, context.getResources().getDrawable(R.drawable.ic_home_bundle_mytv_net_1), itemHolder.mIvAva);
                        break;
                    case "Home Internet":
                        ImageUtils.loadImageFromDrawable(context, context.getResources().getDrawable(R.drawable.ic_home_bundle_fiber), itemHolder.mIvAva);
                        break;

                    case "MyTV":
                        ImageUtils.loadImageFromDrawable(context, context.getResources().getDrawable(R.drawable.ic_home_bundle_tv_1), itemHolder.mIvAva);
                        break;

                    case "GTGT":
                    case "VAS":
                        ImageUtils.loadImageFromDrawable(context, context.getResources().getDrawable(R.drawable.ic_home_bundle_gtgt_1), itemHolder.mIvAva);
                        break;
                    default:
                        itemHolder.mIvAva.setImageDrawable(null);
                        break;
                }
            } else {
                // A null name gets no icon, in the same way as an unknown name.
                itemHolder.mIvAva.setImageDrawable(null);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mDichVuList.size();
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the base RecyclerView.Adapter implementation, so this override does not
        // change the ids.
        return super.getItemId(position);
    }

    /**
     * Caches the name, description and icon views of one row.
     */
    public static class HomeBundleMasterViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName, mTvDescription;
        ImageView mIvAva;
        public HomeBundleMasterViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tvName);
            mTvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
            mIvAva = (ImageView) itemView.findViewById(R.id.avaMasterDichVu);
        }
    }
}
