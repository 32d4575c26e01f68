/*
 * Lists subscriber account entries, each as a title with a formatted value. The title is the
 * Vietnamese account name when the setting_lang preference equals "vi", which is also the default;
 * otherwise it is the English name, falling back to the original name. The value text is chosen by
 * matching the title against string resources and then by the entry's unit. The isTraSau flag from
 * the constructor picks the postpaid or prepaid label for the subscriber-type row.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.models.MobileBalanceInfoModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

public class ThongTinThueBaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<MobileBalanceInfoModel.MobileBalanceInfoResultModel> listItem;
    /**
     * "1" selects the postpaid label and any other non-empty value selects prepaid; null or empty
     * leaves the subscriber-type value unset.
     */
    private String mIsTraSau = "";

    public ThongTinThueBaoAdapter(Context context, ArrayList<MobileBalanceInfoModel.MobileBalanceInfoResultModel> list, String isTraSau) {

        this.mContext = context;
        this.listItem = list;
        this.mIsTraSau = isTraSau;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thong_tin_thue_bao,
                parent, false);

        return new ItemThongTinThueBaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemThongTinThueBaoViewHolder itemThongTinThueBaoViewHolder = (ItemThongTinThueBaoViewHolder) holder;

        MobileBalanceInfoModel.MobileBalanceInfoResultModel model = listItem.get(position);
        String mNameofAccount = "";

        // compareTo returns zero only for an exact match, so any other stored language uses the
        // English name path.
        if (SharePref.read("setting_lang", "vi").compareTo("vi") == 0) {
            mNameofAccount = model.getAccountName();
        } else {
            mNameofAccount = model.getAccountNameEN();

            if (mNameofAccount == null) {
                mNameofAccount = model.getOriginAccName();
            }
        }

        // Only the first row hides its divider; view types equal positions, so this holder is
        // never reused for another row, and no branch restores visibility.
        if (position == 0) {
            itemThongTinThueBaoViewHolder.divide.setVisibility(View.GONE);
        }

        if (model != null) {

            String titleValue = mNameofAccount;
            // An entry with a null or empty title sets neither the title nor the value, so the row
            // keeps the layout's contents.
            if (titleValue != null && !titleValue.equalsIgnoreCase("")) {
                itemThongTinThueBaoViewHolder.mTvTitle.setText(titleValue);

                if (model.getValue() != null) {
                    // The title checks run first and the unit check last, so when an entry also
                    // has a unit, the unit-based text replaces any text set here.
                    if (titleValue.equalsIgnoreCase(mContext.getString(R.string.tv_loai_thue_bao))) {
                        if (mIsTraSau != null && !mIsTraSau.equals("")) {
                            if (mIsTraSau.equals("1")) {
                                itemThongTinThueBaoViewHolder.mTvValue.setText(mContext.getString(R.string.tv_tra_sau_1));
                            } else {
                                itemThongTinThueBaoViewHolder.mTvValue.setText(mContext.getString(R.string.tv_tra_truoc_1));
                            }
                        }
                    }

                    if (titleValue.equalsIgnoreCase(mContext.getString(R.string.tvDiDongHome))) {
                        itemThongTinThueBaoViewHolder.mTvValue.setText(model.getValue());
                    }

                    if (titleValue.equalsIgnoreCase(mContext.getString(R.string.sSoDienThoai))) {
                        itemThongTinThueBaoViewHolder.mTvValue.setText(model.getValue());
                    }

                    // MINUTE and CURRENCY map to localized unit labels; any other unit string is
                    // placed, as received, into the same double_unit pattern after the formatted
                    // number.
                    if (model.getUnit() != null) {
                        if (model.getUnit().equals("MINUTE")) {
                            itemThongTinThueBaoViewHolder.mTvValue.setText(String.format(mContext.getString(R.string.double_unit), CommonUtils.numberFormat(model.getValue()), mContext.getString(R.string.tv_phut_unit)));
                        } else if (model.getUnit().equals("CURRENCY")) {
                            itemThongTinThueBaoViewHolder.mTvValue.setText(String.format(mContext.getString(R.string.double_unit), CommonUtils.numberFormat(model.getValue()), mContext.getString(R.string.tv_dong_unit)));
                        } else {
                            itemThongTinThueBaoViewHolder.mTvValue.setText(String.format(mContext.getResources().getString(R.string.double_unit), CommonUtils.numberFormat(model.getValue()), model.getUnit()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between rows.
        return position;
    }

    /**
     * Looks up the row's views once per inflated row; divide is the separator hidden for the first
     * row.
     */
    public static class ItemThongTinThueBaoViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvAvatar;
        TextView mTvTitle, mTvValue;
        RelativeLayout mRlItemNews;
        View divide;

        public ItemThongTinThueBaoViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvAvatar = itemView.findViewById(R.id.ivAvatar);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mTvValue = itemView.findViewById(R.id.menhGiaContent);
            mRlItemNews = itemView.findViewById(R.id.rlRootView);
            divide = itemView.findViewById(R.id.divide);
        }
    }
}
