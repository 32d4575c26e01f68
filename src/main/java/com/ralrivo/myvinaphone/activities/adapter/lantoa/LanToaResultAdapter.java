/*
 * Lists result rows, each showing a name, a masked phone number, an address and a gift amount
 * formatted with grouping separators. Null fields are shown as empty text. updateList swaps the
 * backing list and redraws every row.
 */
package com.ralrivo.myvinaphone.activities.adapter.lantoa;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaResultResModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LanToaResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<LanToaResultResModel.Result> mList;
    private Context mContext;

    /**
     * Reset in updateList and not read anywhere else in this class.
     */
    private long total_value;

    public LanToaResultAdapter(
            Context context,
            ArrayList<LanToaResultResModel.Result> list)
    {
        this.mList = list;
        mContext = context;
    }

    /**
     * Replaces the list reference without copying it, then rebinds all rows.
     */
    public void updateList(ArrayList<LanToaResultResModel.Result> list)
    {
        this.mList = list;
        total_value = 0;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lantoa_result_item, parent, false);
        return new CellViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int viewType = holder.getItemViewType();

      ((CellViewHolder) holder).ho_ten.setText(mList.get(position).gettENNGUOIGT()==null?"":mList.get(position).gettENNGUOIGT());

      // A null number becomes "", so the length check below leaves the phone field blank.
      String phone="";
      if(mList.get(position).getsODTGT()==null)
      {
        phone="";
      }
      else
      {
        phone=mList.get(position).getsODTGT();
      }

      Log.d("app.dev", "msisdn = " + phone);

      String phoneStr = "";

      // Mask all but the last three digits
      if (phone.length() > 4)
      {
        // "0912345678" is shown as "XXX XXX 678". A number of four characters or fewer stays
        // blank.
        phoneStr = "XXX XXX " + phone.substring(phone.length() - 3, phone.length());

        Log.d("app.dev", "displayMsisdn = " + phoneStr);
      }

      ((CellViewHolder) holder).so_dt.setText(phoneStr);
      ((CellViewHolder) holder).diachi.setText(mList.get(position).getdIACHINGT()!=null? mList.get(position).getdIACHINGT() : "");

      // A null gift is parsed as "0". A value that is not an integer throws NumberFormatException.
      // "#,###" groups thousands using the default locale, for example 1500000 as "1,500,000 VND".
      long value = Long.parseLong((((mList.get(position).getqUATANG() == null) ? "0" +
                "" : mList.get(position).getqUATANG())) + "");
      DecimalFormat formatter = new DecimalFormat("#,###");
      ((CellViewHolder) holder).hoa_hong.setText(formatter.format(value) + " VND");

    }


    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        if (mList == null)
            return 0;

        return mList.size();
    }

    /**
     * Looks up its four TextViews once, when it is created, so binds do not call findViewById
     * again.
     */
    private class CellViewHolder extends RecyclerView.ViewHolder
    {
        TextView ho_ten, so_dt, hoa_hong,diachi;

      public CellViewHolder(View view,final int viewType)
        {
            super(view);

            ho_ten =  view.findViewById(R.id.lantoa_names);
            so_dt =  view.findViewById(R.id.lantoa_sdts);
            diachi =  view.findViewById(R.id.lantoa_result_diachi);
            hoa_hong =  view.findViewById(R.id.lantoa_hoa_hongs);

        }
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position and a
     * new one is inflated for each new row.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }
}
