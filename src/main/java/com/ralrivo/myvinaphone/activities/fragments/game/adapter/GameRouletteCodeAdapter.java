/*
 * Adapter for the user's roulette codes. Each row shows the gift code, and the code's status
 * string decides the date line and whether a win icon appears. Status "-1" shows the creation date
 * in dark blue, and any other status shows a fixed gray label instead. Statuses "0", "2" and "3"
 * show the win icon, and all others hide it.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCode;
import com.ralrivo.myvinaphone.databinding.ItemGameRouletteCodeBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class GameRouletteCodeAdapter extends BaseQuickAdapter<GameCode, BaseViewHolder> {
    public GameRouletteCodeAdapter(List<GameCode> list) {
        super(R.layout.item_game_roulette_code, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameCode item) {
        ItemGameRouletteCodeBinding itemBinding = ItemGameRouletteCodeBinding.bind(holder.itemView);
        itemBinding.tvCode.setText(item.getGiftCode());
        // getStatus() must not be null here, because equals is called on it directly.
        if(!item.getStatus().equals("-1")){
            itemBinding.tvDate.setTextColor(mContext.getColor(R.color.gray_2020));
            itemBinding.tvDate.setText("Đã quay");
        } else {
            itemBinding.tvDate.setTextColor(mContext.getColor(R.color.dark_blue));
            itemBinding.tvDate.setText(getDate(item.getDateCreate()));
        }
        if(item.getStatus().equals("2") || item.getStatus().equals("0") || item.getStatus().equals("3")){
            itemBinding.ivWin.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the icon's space when the row shows no win.
            itemBinding.ivWin.setVisibility(View.GONE);
        }
    }
    /**
     * Parses and re-formats with the same "dd/MM/yyyy" pattern, so a single-digit day or month
     * gains a leading zero. Text that does not parse yields an empty string instead of failing the
     * bind.
     */
    private String getDate(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String strDate = "";
        try {
            strDate = format2.format(format1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;


    }
}
