/*
 * Adapter for winning roulette codes. Each row shows the draw date, the gift code and the gift
 * name from the bound GameCode. The date passes through getDate, which parses and re-formats it
 * with the same day/month/year pattern.
 */
package com.ralrivo.myvinaphone.activities.fragments.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.fragments.game.model.GameCode;
import com.ralrivo.myvinaphone.databinding.ItemGameRouletteWinCodeBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class GameRouletteWinCodeAdapter extends BaseQuickAdapter<GameCode, BaseViewHolder> {
    public GameRouletteWinCodeAdapter(List<GameCode> list) {
        super(R.layout.item_game_roulette_win_code, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameCode item) {
        ItemGameRouletteWinCodeBinding itemBinding = ItemGameRouletteWinCodeBinding.bind(holder.itemView);
        // This adapter shows the draw date field, not the creation date used by the code list
        // adapter.
        itemBinding.tvDate.setText(getDate(item.getDateQuayThuong()));
        itemBinding.tvCode.setText(item.getGiftCode());
        itemBinding.tvName.setText(item.getGameGiftName());
    }

    /**
     * After the round trip, a single-digit day or month gains a leading zero. Text that does not
     * parse as day/month/year is shown as an empty string rather than failing the bind.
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
