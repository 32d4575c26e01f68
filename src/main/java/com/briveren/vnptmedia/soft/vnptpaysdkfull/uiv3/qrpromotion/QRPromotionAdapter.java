/*
 * Shows six fixed money amounts as image tiles in a RecyclerView and lets the user toggle each one
 * on or off, limited by the wallet balance read from SessionManager. A Map from tile index to a
 * selected flag is the shared state. The constructor seeds it from a list of preselected indices,
 * click handlers flip it, and getMoneyIndexSeleted and getMoneySelected read it back. Each toggle
 * rebinds every tile to swap between the normal and selected drawables, then calls the
 * OnLixiSelected listener. Tapping an amount above the balance opens a dialog that can start
 * ActivityCashIn instead.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QRPromotionAdapter extends RecyclerView.Adapter<QRPromotionAdapter.ViewHolder> {

    /**
     * The three arrays are parallel by index: moneys[i] is the amount for tile i, drawn with
     * idNormals[i] when unselected and idSelected[i] when selected. All three must keep the same
     * length and order.
     */
    int[] moneys = new int[]{16868, 28888, 39999, 68686, 88888, 99999};
    int[] idNormals = new int[]{R.drawable.bkg_lixi_normal_1, R.drawable.bkg_lixi_normal_2, R.drawable.bkg_lixi_normal_3,
            R.drawable.bkg_lixi_normal_4, R.drawable.bkg_lixi_normal_5, R.drawable.bkg_lixi_normal_6};
    int[] idSelected = new int[]{R.drawable.bkg_lixi_normal_1_selected, R.drawable.bkg_lixi_normal_2_selected, R.drawable.bkg_lixi_normal_3_selected,
            R.drawable.bkg_lixi_normal_4_selected, R.drawable.bkg_lixi_normal_5_selected, R.drawable.bkg_lixi_normal_6_selected};

    LayoutInflater inflater;
    Context context;
    /**
     * Maps tile index to a selected flag. Every index from 0 to moneys.length - 1 gets a key in
     * the constructor, so onBindViewHolder can unbox map.get(position) directly.
     */
    Map<Integer, Boolean> map;
    OnLixiSelected onLixiSelected;
    /**
     * Wallet balance that decides which amounts are selectable. It is 0 when the stored balance
     * cannot be parsed, which blocks every tile.
     */
    int currentValue;
    /**
     * Target pixel size for each tile image, computed once in the constructor and passed to Glide
     * as an override.
     */
    int heightImg = 0;
    int widthImg = 0;
    private UIV3AlertDialogTwoButton errorMoneyDialog;

    public QRPromotionAdapter(Context context, OnLixiSelected onLixiSelected, List<Integer> selected, int height, int width) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        map = new HashMap<>();
        for (int i = 0; i < moneys.length; i++) {
            map.put(i, false);
        }
        try {
            currentValue = Integer.valueOf(SessionManager.getInstance(context).getBalanceNoPrepaid());
        } catch (Exception ex) {
            currentValue = 0;
        }

        // Preselected indices must lie between 0 and 5. An index is restored only when the current
        // balance still covers its amount, so [1, 4] with a balance of 50000 re-selects only index
        // 1 (28888).
        if (selected != null && selected.size() > 0) {
            for (int i : selected) {
                if (currentValue >= moneys[i]) {
                    map.put(i, true);
                }
            }
        }
        this.onLixiSelected = onLixiSelected;

        // The dialog is built once and reused by every click handler. Its positive button opens
        // the cash-in screen with processingPayment set, and its negative button only closes it.
        errorMoneyDialog = new UIV3AlertDialogTwoButton(context).setTitle("Thông Báo")
                .setNegativeTitle("Bỏ Qua")
                .setPositiveTitle("Nạp Tiền")
                .setContent("Số dư Ví của bạn đang ít hơn mệnh giá lớn nhất đã chọn. Bạn vui lòng chọn lại hoặc nạp thêm tiền vào Ví.")
                .setBackroundNegative()
                .setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActivityCashIn.class);
                        intent.putExtra("processingPayment", true);
                        context.startActivity(intent);
                    }
                });

        // Both bounds are scaled from the given height and width, and the tile keeps a 17:16
        // width-to-height ratio inside both. For height 2668 and width 1125: heightF = 320 and
        // widthF = 255; 320 / 16 * 17 = 340 > 255, so widthImg = 255 and heightImg = 240. With
        // width 1500 instead, widthF = 340, the test fails, and the tile becomes 340 by 320.
        float heightF = height / 1334f * 160;
        float widthF = width / 750f * 170;

        if ((int) heightF / 16 * 17 > (int) widthF) {
            widthImg = (int) widthF;
            heightImg = (int) widthF * 16 / 17;
        } else {
            heightImg = (int) heightF;
            widthImg = (int) heightF * 17 / 16;
        }
    }

    @Override
    public int getItemCount() {
        return moneys.length;
    }

    /**
     * Returns the selected tile indices in ascending order. The null check only matters if map is
     * cleared, since the constructor always creates it.
     */
    public List<Integer> getMoneyIndexSeleted() {
        List<Integer> items = new ArrayList<>();
        if (map == null) {
            return items;
        }
        for (int i = 0; i < moneys.length; i++) {
            if (map.get(i) != null && map.get(i)) {
                items.add(i);
            }
        }
        return items;
    }

    /**
     * Returns the amounts of the selected tiles, ordered by tile index; for example, tiles 0 and 2
     * give [16868, 39999].
     */
    public List<Integer> getMoneySelected() {
        List<Integer> items = new ArrayList<>();
        if (map == null) {
            return items;
        }
        for (int i = 0; i < moneys.length; i++) {
            if (map.get(i) != null && map.get(i)) {
                items.add(moneys[i]);
            }
        }
        return items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The map is checked each time a tile is bound to choose between the selected and normal
        // drawable, and Glide resizes it to the computed tile size.
        if (map.get(position)) {
            Glide.with(context)
                    .load(idSelected[position])
                    .apply(new RequestOptions().override(widthImg, heightImg))
                    .into(holder.ivPic);
        } else {
            Glide.with(context)
                    .load(idNormals[position])
                    .apply(new RequestOptions().override(widthImg, heightImg))
                    .into(holder.ivPic);
        }
        // The position is stored in the tag and read back in the click handler, so the handler
        // acts on the index the view was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                // Amounts above the balance cannot be toggled at all, not even deselected. The
                // equal case is allowed, so a balance of exactly 39999 can select tile 2.
                if (moneys[index] > currentValue) {
                    errorMoneyDialog.show();
                } else {
                    boolean isSelected = map.get(index);
                    map.put(index, !isSelected);
                    // Rebinding all items refreshes the drawables before the listener runs, and
                    // the listener sees the updated map through the getters.
                    QRPromotionAdapter.this.notifyDataSetChanged();
                    onLixiSelected.onLixiSelected();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_qr_promotion_v2, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;
        public TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.ivPic);
            tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
        }
    }

    public interface OnLixiSelected {
        void onLixiSelected();
    }

    /**
     * Re-reads the balance from SessionManager so later clicks compare against the new value.
     * Existing selections are not rechecked against it.
     */
    public void updateMoneyValue() {
        currentValue = Integer.valueOf(SessionManager.getInstance(context).getBalanceNoPrepaid());
    }

}
