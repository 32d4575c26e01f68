/*
 * Shows a bottom-sheet list of promotions with an extra leading "Không sử dụng" row, so list
 * position n stands for promotion entry n-1 in the shared VimoCalcListKhuyenMai. A boolean array
 * holds the checked state of every row, and only one entry is set true at a time. Clicking a row
 * clears the array, marks that row, writes position-1 back into the model as the chosen promotion
 * number, fires the callback and redraws every row. Binding a promotion row formats its discount,
 * shows its first rule description and builds refund and exchange text from its detail list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiTrave;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VimoChoseKhuyenMaiBottomSheetRecycleAdapter extends RecyclerView.Adapter<VimoChoseKhuyenMaiBottomSheetRecycleAdapter.ChoseKhuyenMaiHolder> {

    private Context context;
    private VimoCalcListKhuyenMai vimoCalcListKhuyenMai;
    private boolean[] radioButtonChosenArrayList;
    /**
     * Groups thousands with the default locale's separator; for example a discount of 20 is
     * multiplied by 1000 in binding and shown as "20,000".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Called after a row click has already updated the model's promotion number, so a listener can
     * read the new choice straight from the model.
     */
    public interface ChoseKhuyenMaiClick{
        void onClick();
    }

    private ChoseKhuyenMaiClick choseKhuyenMaiClick;

    public VimoChoseKhuyenMaiBottomSheetRecycleAdapter(Context context,
                                                       VimoCalcListKhuyenMai vimoCalcListKhuyenMai, ChoseKhuyenMaiClick choseKhuyenMaiClick) {
        this.context = context;
        this.vimoCalcListKhuyenMai = vimoCalcListKhuyenMai;
        // One slot more than the promotion list to hold the leading "not used" row at index 0.
        this.radioButtonChosenArrayList = new boolean[vimoCalcListKhuyenMai.getCalcListKhuyenMai().size() + 1];
        for (int i = 0; i < vimoCalcListKhuyenMai.getCalcListKhuyenMai().size() + 1; i++) {
            radioButtonChosenArrayList[i] = false;
        }
        // Model number -1 maps to row 0, and number 2 maps to row 3. The number must lie between
        // -1 and list size minus 1, or this write throws ArrayIndexOutOfBoundsException.
        radioButtonChosenArrayList[ vimoCalcListKhuyenMai.getKhuyenMaiNumber()+1 ] = true;
        this.choseKhuyenMaiClick = choseKhuyenMaiClick;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed when the adapter is built, so promotions added to the model later
        // are not shown.
        return radioButtonChosenArrayList.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ChoseKhuyenMaiHolder holder, int position) {
        if (position == 0){
            holder.textKhuyenMaiContent.setText("Không sử dụng");
            // Holders are recycled, so condition views left visible by an earlier promotion row
            // must be hidden again here.
            holder.textDieuKienKhuyenMai.setVisibility(View.GONE);
            holder.textDieuKienKhuyenMaiTittle.setVisibility(View.GONE);
            holder.textDieuKienDoiTraTittle.setVisibility(View.GONE);
            holder.textDieuKienDoiTraContent.setVisibility(View.GONE);

            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < radioButtonChosenArrayList.length; i++) {
                        radioButtonChosenArrayList[i] = false;
                    }
                    // The clicked row is stored as the model's promotion number minus one, so
                    // choosing this row stores -1.
                    radioButtonChosenArrayList[position] = true;
                    vimoCalcListKhuyenMai.setKhuyenMaiNumber( position - 1);
                    // The callback runs before the redraw, and notifyDataSetChanged rebinds every
                    // row so the old radio button is unchecked.
                    choseKhuyenMaiClick.onClick();
                    notifyDataSetChanged();
                }
            });
        } else {
            // The raw GiamGiaTG value is multiplied by 1000 before formatting; with a value of 50
            // and a name X, the text reads "Giảm 50,000đ -X".
            holder.textKhuyenMaiContent.setText("Giảm " + nft.format(vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position - 1).getCalcKhuyenMai().getGiamGiaTG() * 1000) + "đ -" + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position - 1).getTenKhuyenMai());
            // Only the first applied-rule entry is shown, so this list must hold at least one
            // item.
            holder.textDieuKienKhuyenMai.setText(vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiIDApDung().get(0).getRuleDescription());
            holder.textDieuKienKhuyenMai.setVisibility(View.VISIBLE);
            holder.textDieuKienKhuyenMaiTittle.setVisibility(View.VISIBLE);
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < radioButtonChosenArrayList.length; i++) {
                        radioButtonChosenArrayList[i] = false;
                    }
                    // The array was just cleared, so the clicked row becomes the only checked one
                    // and the model gets position-1.
                    if (!radioButtonChosenArrayList[position]) {
                        radioButtonChosenArrayList[position] = true;
                        vimoCalcListKhuyenMai.setKhuyenMaiNumber(position - 1 );
                    }
                    choseKhuyenMaiClick.onClick();
                    notifyDataSetChanged();
                }
            });

            // Hidden by default and shown again below only when a rule allows both exchange and
            // refund.
            holder.textDieuKienDoiTraTittle.setVisibility(View.GONE);
            holder.textDieuKienDoiTraContent.setVisibility(View.GONE);

            // A null or empty detail list skips the block and leaves the section hidden.
            if( vimoCalcListKhuyenMai.getCalcListKhuyenMai().get( position-1 ).getListKhuyenMaiDetailTraVe() != null
                    && vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().size() > 0){

                ArrayList<VimoKhuyenMaiTrave> vimoKhuyenMaiTraveArrayList = new ArrayList<>();
                String string_doitra = "";
                // Each detail adds one line of text. Allowing both gives the date range and refund
                // rate. Banning both says no exchange or refund. Banning only exchange gives the
                // rate with a no-exchange note. Banning only refund says no refund.
                for( int i = 0; i < vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().size(); i++){
                    if( vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe()==false &&
                            vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe()==false ){
                        // Only entries that allow both exchange and refund are collected; this
                        // list decides below whether the section is shown at all.
                        vimoKhuyenMaiTraveArrayList.add(vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i));
                        string_doitra += "Từ " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText() + " đến " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText() + ", tỷ lệ trả vé là " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTyLeTraVe() + "%\n";
                    } else if( vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe()==true &&
                            vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe()==true){
                        string_doitra += "Từ " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText() + " đến " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText() + ", KHÔNG được ĐỔI/TRẢ\n";
                    } else if (vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe()==true &&
                            vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe()==false){
                        string_doitra += "Từ " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText() + " đến " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText() + ", tỷ lệ trả vé là " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTyLeTraVe() + "% ( KHÔNG được ĐỔI )\n";
                    }else if( vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe()==true ){
                        string_doitra += "Từ " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText() + " đến " + vimoCalcListKhuyenMai.getCalcListKhuyenMai().get(position-1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText() + ", KHÔNG được TRẢ vé\n";
                    }
                }
                // If every entry bans something, the built text is not displayed. For example, a
                // single entry banning both leaves the section hidden.
                if( vimoKhuyenMaiTraveArrayList.size() > 0){
                    holder.textDieuKienDoiTraTittle.setVisibility(View.VISIBLE);
                    holder.textDieuKienDoiTraContent.setVisibility(View.VISIBLE);
                    holder.textDieuKienDoiTraContent.setText(string_doitra);
                } else{
                    holder.textDieuKienDoiTraTittle.setVisibility(View.GONE);
                    holder.textDieuKienDoiTraContent.setVisibility(View.GONE);
                }
            }
        }
        // Runs for every row so a recycled holder never keeps the checked state of the row it
        // showed before.
        holder.radioButton.setChecked( radioButtonChosenArrayList[position] );
    }

    @NonNull
    @Override
    public ChoseKhuyenMaiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, but attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate( R.layout.layout_vimo_chose_khuyen_mai_recycle_item, parent, false);

        return new ChoseKhuyenMaiHolder(view);
    }

    /**
     * Looks up each row view once, so binding does not repeat findViewById calls.
     */
    class ChoseKhuyenMaiHolder extends RecyclerView.ViewHolder {
        CustomTextView textKhuyenMaiContent, textDieuKienKhuyenMai, textDieuKienKhuyenMaiTittle, textDieuKienDoiTraContent, textDieuKienDoiTraTittle;
        RadioButton radioButton;
        RelativeLayout relativeLayout;
        public ChoseKhuyenMaiHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            textDieuKienKhuyenMai = itemView.findViewById(R.id.text_dieukien_khuyenmai_content);
            textKhuyenMaiContent = itemView.findViewById(R.id.text_khuyenmai_content);
            relativeLayout = itemView.findViewById(R.id.rela_chose_khuyen_mai_item);
            textDieuKienKhuyenMaiTittle = itemView.findViewById(R.id.text_dieukien_khuyenmai_tittle);
            textDieuKienDoiTraTittle = itemView.findViewById(R.id.text_dieukien_doitra_tittle);
            textDieuKienDoiTraContent = itemView.findViewById(R.id.text_dieukiendoitra_content);
        }
    }
}
