/*
 * Fills a per-passenger price breakdown for a train booking: seat, carriage, fare type, name,
 * document number, base fare, fare-type discount, promotion discount, insurance and total.
 * updateData reads the outbound seat list and updateDataBackWay reads the return seat list. Both
 * use one index for the seat list, the shared passenger list and that direction's promotion list,
 * so the three lists must line up. Model amounts are multiplied by 1000 before formatting, which
 * means they are held in thousands of đồng.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiDataResult;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingTrainPersonDetailView extends LinearLayout {
    private TextView tvSeatNumber;
    private TextView tvToa;
    private TextView tvType;
    private TextView tvName;
    private TextView tvDetail;
    private TextView tvMoney;
    private TextView tvMoneyPromotionType;
    private TextView tvMoneyPromotion;
    private TextView tvMoneyTotal;
    private View llPromotionType;
    private View llPromotion;
    /**
     * Groups digits in threes with no decimals, so 189000 becomes 189,000 where the locale groups
     * with commas.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private LinearLayout llSwapFirstIcon;
    private TextView tvBaoHiem;

    public BookingTrainPersonDetailView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_train_person_detail, this);
        tvSeatNumber = (TextView) view.findViewById(R.id.tvSeatNumber);
        tvToa = (TextView) view.findViewById(R.id.tvToa);
        tvType = (TextView) view.findViewById(R.id.tvType);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvDetail = (TextView) view.findViewById(R.id.tvDetail);
        tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        tvMoneyPromotionType = (TextView) view.findViewById(R.id.tvMoneyPromotionType);
        tvMoneyPromotion = (TextView) view.findViewById(R.id.tvMoneyPromotion);
        tvMoneyTotal = (TextView) view.findViewById(R.id.tvMoneyTotal);
        llPromotionType = view.findViewById(R.id.llPromotionType);
        llPromotion = view.findViewById(R.id.llPromotion);
        llSwapFirstIcon = (LinearLayout) view.findViewById(R.id.rela_swap_first_icon);
        tvBaoHiem = (TextView) view.findViewById(R.id.tvMoneyBaoHiem);
    }

    /**
     * position picks the same index in the outbound seat list, the passenger list and the outbound
     * promotion list; if any of them has fewer than position + 1 entries, get throws
     * IndexOutOfBoundsException.
     */
    public void updateData(SearchTrain searchTrain, int position) {
        Seat seat = searchTrain.getGoWay().getSeatArrayList().get(position);
        VimoHanhKhach vimoHanhKhach = searchTrain.getVimoHanhKhachArrayList().get(position);
        String money = nft.format(seat.getGiaVe() * 1000) + " đ";
        tvMoney.setText(money);
        tvSeatNumber.setText("" + seat.getChoSo());
        tvToa.setText("Toa " + seat.getToaSo());
        // Starting from a fresh DoiTuongKH keeps the fare type non-null. The loop replaces it with
        // the last entry whose MaPT equals the passenger's, and if nothing matches, the default
        // object's values are shown.
        DoiTuongKH doiTuongKH = new DoiTuongKH();
        for (int i = 0; i < searchTrain.getDoiTuongKHArrayList().size(); i++) {
            if (vimoHanhKhach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(i).getMaPT()) {
                doiTuongKH = searchTrain.getDoiTuongKHArrayList().get(i);
            }
        }
        // TyLe is the percentage of the fare the passenger pays, so the label shows the reduction
        // 100 - TyLe; for example, TyLe 75 gives "(Giảm 25%)".
        if (doiTuongKH.getTyLe() < 100) {
            tvType.setText(doiTuongKH.getTenPTOnline() + " (Giảm " + (100 - doiTuongKH.getTyLe()) + "%)");
        } else {
            tvType.setText(doiTuongKH.getTenPTOnline());
        }
        tvName.setText(vimoHanhKhach.getHoTen());
        tvDetail.setText(vimoHanhKhach.getSoGiayTo());

        if (doiTuongKH.getTyLe() < 100) {
            // The discount is fare * (100 - TyLe) / 100 plus 0.49, truncated to an int, so it
            // rounds up only when the fraction is 0.51 or more. For fare 250 at TyLe 75: 62.5 +
            // 0.49 = 62.99, which truncates to 62 and shows as - 62,000đ.
            String moneyPT = "- " + nft.format(1000 * ((int) (((float) seat.getGiaVe()) * (100 - doiTuongKH.getTyLe()) / 100 + 0.49))) + "đ";
            tvMoneyPromotionType.setText(moneyPT);
        } else {
            llPromotionType.setVisibility(GONE);
        }

        // A KhuyenMaiNumber of -1 means no promotion is chosen. Any other value indexes that
        // passenger's precomputed promotion list, and that entry's discount, amount due and
        // insurance are shown without further arithmetic.
        if (searchTrain.getKhuyenMaiChieuDiArrayList().get(position).getKhuyenMaiNumber() != -1) {
            VimoKhuyenMaiDataResult dataResult = searchTrain.getKhuyenMaiChieuDiArrayList().get(position).getCalcListKhuyenMai().get(searchTrain.getKhuyenMaiChieuDiArrayList().get(position).getKhuyenMaiNumber());
            // If the selected entry is null, the promotion, total and insurance texts stay as they
            // were.
            if (dataResult != null) {
                String km = "- " + nft.format((dataResult.getCalcKhuyenMai().getGiamGiaTG() * 1000)) + "đ";
                tvMoneyPromotion.setText(km);
                tvMoneyTotal.setText(nft.format((dataResult.getCalcKhuyenMai().getTienThu() * 1000)) + "đ");
                tvBaoHiem.setText(nft.format((dataResult.getCalcKhuyenMai().getBaoHiem() * 1000)) + "đ");
            }
        } else {
            llPromotion.setVisibility(GONE);
            // With no promotion, the total is insurance + fare - the same truncated fare-type
            // discount. For insurance 1, fare 250 and TyLe 75: 1 + 250 - 62 = 189, shown as
            // 189,000đ.
            tvMoneyTotal.setText(nft.format((seat.getBaoHiem() + seat.getGiaVe() - (int) (((float) seat.getGiaVe()) * (100 - doiTuongKH.getTyLe()) / 100 + 0.49)) * 1000) + "đ");
            tvBaoHiem.setText(nft.format(seat.getBaoHiem() * 1000) + "đ");
        }
    }


    /**
     * Builds the same breakdown as updateData for the return leg, reading the return seat and
     * promotion lists. positionWay also indexes the shared passenger list, so passenger
     * positionWay is taken to hold seat positionWay on both legs.
     */
    public void updateDataBackWay(SearchTrain searchTrain, int positionWay) {
        Seat seat = searchTrain.getBackWay().getSeatArrayList().get(positionWay);
        VimoHanhKhach vimoHanhKhach = searchTrain.getVimoHanhKhachArrayList().get(positionWay);

        String money = nft.format(seat.getGiaVe() * 1000) + " đ";
        tvMoney.setText(money);
        tvSeatNumber.setText("" + seat.getChoSo());
        tvToa.setText("Toa " + seat.getToaSo());
        // The green carriage text and the back-ticket icon background mark this row as the return
        // leg.
        tvToa.setTextColor(getContext().getResources().getColor(R.color.green));
        llSwapFirstIcon.setBackgroundResource(R.drawable.vimo_background_swap_ticket_back);

        DoiTuongKH doiTuongKH = new DoiTuongKH();
        for (int i = 0; i < searchTrain.getDoiTuongKHArrayList().size(); i++) {
            if (vimoHanhKhach.getMaPT() == searchTrain.getDoiTuongKHArrayList().get(i).getMaPT()) {
                doiTuongKH = searchTrain.getDoiTuongKHArrayList().get(i);
            }
        }
        if (doiTuongKH.getTyLe() < 100) {
            tvType.setText(doiTuongKH.getTenPTOnline() + " (Giảm " + (100 - doiTuongKH.getTyLe()) + "%)");
        } else {
            tvType.setText(doiTuongKH.getTenPTOnline());
        }

        tvName.setText(vimoHanhKhach.getHoTen());
        tvDetail.setText(vimoHanhKhach.getSoGiayTo());

        if (doiTuongKH.getTyLe() < 100) {
            String moneyPT = "- " + nft.format(1000 * ((int) (((float) seat.getGiaVe()) * (100 - doiTuongKH.getTyLe()) / 100 + 0.49))) + "đ";
            tvMoneyPromotionType.setText(moneyPT);
        } else {
            llPromotionType.setVisibility(GONE);
        }

        if (searchTrain.getKhuyenMaiChieuVeArrayList().get(positionWay).getKhuyenMaiNumber() != -1) {
            VimoKhuyenMaiDataResult dataResult = searchTrain.getKhuyenMaiChieuVeArrayList().get(positionWay).getCalcListKhuyenMai().get(searchTrain.getKhuyenMaiChieuVeArrayList().get(positionWay).getKhuyenMaiNumber());
            if (dataResult != null) {
                String km = "- " + nft.format(1000 * dataResult.getCalcKhuyenMai().getGiamGiaTG()) + "đ";
                tvMoneyPromotion.setText(km);
                tvMoneyTotal.setText(nft.format(dataResult.getCalcKhuyenMai().getTienThu() * 1000) + "đ");
                tvBaoHiem.setText(nft.format((dataResult.getCalcKhuyenMai().getBaoHiem() * 1000)) + "đ");
            }
        } else {
            llPromotion.setVisibility(GONE);
            tvMoneyTotal.setText(nft.format((seat.getBaoHiem() + seat.getGiaVe() - (int) (((float) seat.getGiaVe()) * (100 - doiTuongKH.getTyLe()) / 100 + 0.49)) * 1000) + "đ");
            tvBaoHiem.setText(nft.format(seat.getBaoHiem() * 1000) + "đ");
        }
    }
}
