/*
 * Lists search rows, each showing a name, a phone number, a date, a status and a gift string, with
 * null fields shown as empty text. Each row's view-all control reports its clicks, with the
 * adapter position and the clicked view, to a listener set through setOnItemClickListener.
 * updateList swaps the backing list and redraws all rows.
 */
package com.ralrivo.myvinaphone.activities.adapter.lantoa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.PackageHotAdapter;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaSearchResModel;

import java.util.ArrayList;

public class LanToaSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<LanToaSearchResModel.Result> mList;
    private Context mContext;
    /**
     * Per instance, so each adapter keeps its own listener. The most recent
     * setOnItemClickListener call on this instance applies.
     */
    private PackageHotAdapter.ClickListener clickListener;
    /**
     * Reset in updateList and not read anywhere else in this class.
     */
    private long total_value;

    public LanToaSearchAdapter(
            Context context,
            ArrayList<LanToaSearchResModel.Result> list)
    {
        this.mList = list;
        mContext = context;
    }

    /**
     * Can be called at any time, because each click looks up the field when it happens.
     */
    public void setOnItemClickListener(PackageHotAdapter.ClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference without copying it, then rebinds every row.
     */
    public void updateList(ArrayList<LanToaSearchResModel.Result> list)
    {
        this.mList = list;
        total_value = 0;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lantoa_order_item, parent, false);
        return new CellViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Every field below falls back to "" when the model value is null. The gift value is shown
        // exactly as received, with no number formatting.
        int viewType = holder.getItemViewType();

        ((CellViewHolder) holder).ho_ten.setText(mList.get(position).getTENKH()==null?"":mList.get(position).getTENKH());

        ((CellViewHolder) holder).so_dt.setText(mList.get(position).getSODT()==null?"":mList.get(position).getSODT());

        ((CellViewHolder) holder).ngay_gt.setText(mList.get(position).getNGAYGT()==null?"":mList.get(position).getNGAYGT());

        ((CellViewHolder) holder).trang_thai.setText(mList.get(position).getTRANGTHAIHD()==null?"":mList.get(position).getTRANGTHAIHD());

        ((CellViewHolder) holder).hoa_hong.setText(mList.get(position).getQUATANG()!=null? mList.get(position).getQUATANG() : "");

    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows.
        if (mList == null)
            return 0;

        return mList.size();
    }

    /**
     * Each holder acts as the click handler for its own view-all control.
     */
    private class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView ho_ten, so_dt, ngay_gt, trang_thai, hoa_hong, xemall;

        public CellViewHolder(View view,final int viewType)
        {
            super(view);

            ho_ten =  view.findViewById(R.id.lantoa_names);
            so_dt =  view.findViewById(R.id.lantoa_sdts);
            ngay_gt =  view.findViewById(R.id.lantoa_date_gts);
            trang_thai =  view.findViewById(R.id.lantoa_statuss);
            hoa_hong =  view.findViewById(R.id.lantoa_hoa_hongs);
            xemall =  view.findViewById(R.id.viewAll);
            // Only the view with id viewAll is clickable, not the whole row.
            xemall.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Requires a listener to have been set. The position is read at click time, so it
            // reflects the row's current place.
            clickListener.onItemClick(getAdapterPosition(), v);

        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position makes every row its own view type, so holders are reused only for
        // the same position.
        return position;
    }
}
