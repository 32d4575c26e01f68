/*
 * Lists game results, each with an image, title, play date, formatted score and a take-prize
 * button. Items whose received flag is "0" get a button that reports the item to the listener set
 * through setListener. Other items show an already-taken label and have the click handler removed,
 * which also clears any handler left on a recycled row.
 */
package com.ralrivo.myvinaphone.activities.adapter.game_adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.game.GameSuperV;
import com.ralrivo.myvinaphone.databinding.ItemGameSupervBinding;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GameSuperVAdapter extends BaseQuickAdapter<GameSuperV, BaseViewHolder> {

    private IClickTakePrizeListener listener;

    public GameSuperVAdapter(List<GameSuperV> data) {
        super(R.layout.item_game_superv, data);
    }

    /**
     * Must be set before a not-yet-taken prize button is tapped, since the click calls it
     * directly.
     */
    public void setListener(IClickTakePrizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameSuperV item) {

        ItemGameSupervBinding binding = ItemGameSupervBinding.bind(helper.itemView);

        // Rounds the image corners with a 30-pixel radius.
        Glide.with(mContext)
                .load(item.getImageLink())
                .transform(new RoundedCorners(30))
                .into(binding.ivItem);

        binding.tvTitle.setText(item.getTitle());
        binding.tvTime.setText(formatDate(item.getPlayTime()));
        // The score text is the dotted number followed by the localized points label.
        binding.tvPoint.setText(addDot2Point(item.getScore()) + " " + mContext.getResources().getString(R.string.tv_home_diem));

        // "0" means the prize has not been taken yet
        if (item.getReceived().equals("0")) {
            binding.btnTake.setText(mContext.getResources().getString(R.string.tv_nhan_giai));
            binding.btnTake.setOnClickListener(view -> {
                listener.onClickTakePrize(item);
            });
        } else {
            binding.btnTake.setText(mContext.getResources().getString(R.string.tv_da_nhan_giai));
            binding.btnTake.setOnClickListener(null);
        }
    }

    public interface IClickTakePrizeListener {

        void onClickTakePrize(GameSuperV item);
    }

    /**
     * Formats an integer string with dots between thousands groups, so "1234567" becomes
     * "1.234.567". A non-integer input makes Integer.parseInt throw NumberFormatException.
     */
    private static String addDot2Point(String input) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);

        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);

        return formatter.format(Integer.parseInt(input));
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss timestamp into dd/MM/yyyy and drops the time. An unparsable
     * string is logged and gives an empty string.
     */
    private static String formatDate(String inputDate) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeReturn = "";

        try {
            Date date = inputFormat.parse(inputDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            timeReturn = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeReturn;
    }
}
