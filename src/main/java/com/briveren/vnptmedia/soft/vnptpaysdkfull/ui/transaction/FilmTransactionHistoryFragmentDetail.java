/*
 * Shows the detail screen of one cinema-ticket transaction, which is passed in the arguments under
 * "transactionDetail". onCreateView inflates a new view on each call and fills the common amount,
 * status, fee and promotion fields from the record. It then splits the record's '#'-separated
 * detail string into service, film, session, seat, cinema and customer fields. Each group of
 * detail fields is parsed in its own try block, so a short or malformed detail string leaves the
 * later fields at their layout text instead of failing the whole screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FilmTransactionHistoryFragmentDetail extends Fragment {
    private TransactionHistory mTransactionDetail = null;
    /**
     * Groups thousands with the default locale's separator and drops decimals, so 90000 becomes
     * "90,000" in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // No view is cached here, so every call reads the arguments again and rebinds all fields.
        View mView = inflater.inflate(R.layout.film_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar ivNavigationBar = (UIV3NavigationBar) mView.findViewById(R.id.nbTitle);
        ivNavigationBar.setTittle("Chi Tiết Giao Dịch");
        ivNavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = (ImageView) mView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        this.mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        final CustomTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
        final CustomTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
        final CustomTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
        final CustomTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
        final CustomTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
        final CustomTextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
        final CustomTextView tvPromontion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
        final CustomTextView tvTransactionId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
        final CustomTextView tvAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);

        final TextView tvTicketCode = (TextView) mView.findViewById(R.id.tvTicketCode);
        final TextView tvFilmName = (TextView) mView.findViewById(R.id.tvFilmName);
        final TextView tvSessionTime = (TextView) mView.findViewById(R.id.tvSessionTime);
        final TextView tvSeatId = (TextView) mView.findViewById(R.id.tvSeatId);
        final TextView tvTicketCount = (TextView) mView.findViewById(R.id.tvTicketCount);
        final TextView tvCinemaName = (TextView) mView.findViewById(R.id.tvCinemaName);
        final TextView tvCinemaAddress = (TextView) mView.findViewById(R.id.tvCinemaAddress);
        final TextView tvCustomerName = (TextView) mView.findViewById(R.id.tvCustomerName);
        final TextView tvPhoneNumber = (TextView) mView.findViewById(R.id.tvPhoneNumber);
        final TextView tvEmail = (TextView) mView.findViewById(R.id.tvEmail);

        final ImageView ivServiceLogo = (ImageView) mView.findViewById(R.id.ivServiceLogo);
        if (this.mTransactionDetail != null) {
            String temp = "";
            // A null or empty final amount shows "0đ" rather than leaving the field blank.
            if (this.mTransactionDetail.getFinalAmount() != null && !this.mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                long fa = Long.parseLong(this.mTransactionDetail.getFinalAmount());
                temp = nft.format(fa) + "đ";
            } else {
                temp = "0đ";
            }
            tvSumAmount.setText(temp);
            tvTime.setText(this.mTransactionDetail.getCreateDate());
            // "0" is success in green, "-2" or "-45" is in progress in red, and anything else is
            // failure in red.
            if (this.mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (this.mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || this.mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // Ticket purchases always show the wallet as the money source; the record's bank id is
            // not read.
            tvNguonTien.setText("Ví VNPT Pay");

            String fee = "0";
            // Null, empty and "0" all show the free label; any other value must parse as a long,
            // so "5000" gives "5,000đ".
            if (this.mTransactionDetail.getFee() != null && !this.mTransactionDetail.getFee().equalsIgnoreCase("") && !this.mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                long fa = Long.parseLong(this.mTransactionDetail.getFee());
                fee = nft.format(fa) + "đ";
            } else {
                fee = "Miễn phí";
            }
            tvFee.setText(fee);


            // The promotion amount is used when it parses to a non-zero value; if it is missing,
            // non-numeric or zero, the discount amount is tried instead. For example, promotion ""
            // with discount "20000" shows "20,000đ", and if both fail the field shows "0đ".
            long promotionAmount = 0;
            if (this.mTransactionDetail.getPromotionAmount() != null && !this.mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(this.mTransactionDetail.getPromotionAmount());
                } catch (Exception ex) {
                    promotionAmount = 0;
                }

            } else {
                promotionAmount = 0;
            }
            if (promotionAmount == 0 && this.mTransactionDetail.getDiscountAmount() != null && !this.mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(this.mTransactionDetail.getDiscountAmount());
                } catch (Exception ex) {

                }
            }
            tvPromontion.setText(nft.format(promotionAmount) + "đ");

            if (this.mTransactionDetail.getAmount() != null && !this.mTransactionDetail.getAmount().equalsIgnoreCase("")) {
                long fa = Long.parseLong(this.mTransactionDetail.getAmount());
                tvAmount.setText(nft.format(fa) + "đ");
            }


            // Without a detail string, only the common fields above are filled.
            if (this.mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(this.mTransactionDetail.getDetail())) {
                String[] detail;
                String serviceCode;
                try {
                    detail = this.mTransactionDetail.getDetail().split("#");
                    // Fields used: 0 service code, 2 service name, 4 film, 5 session, 6–12 seat,
                    // count, cinema, address, name, mobile, email, 13 transaction id, 14 ticket
                    // code. Fields past the end of the string are left unfilled.
                    if (detail.length < 3) {
                        // Fewer than three fields means there is no service name, so the view is
                        // returned with none of the detail fields set.
                        return mView;
                    }

                    serviceCode = detail[0];
                    String serviceName = detail[2];
                    // The transaction id and ticket code come only from the detail string, and
                    // each is written only when the string has enough fields to hold it.
                    if (detail.length > 13) {
                        tvTransactionId.setText(detail[13]);
                    }
                    tvServiceName.setText(serviceName);
                    if (detail.length > 14) {
                        String ticketCode = detail[14];
                        tvTicketCode.setText(ticketCode);
                    }
                    if (detail.length > 4) {
                        tvFilmName.setText(detail[4]);
                    }
                } catch (Exception ex) {
                    // An exception here also skips the session, seat, customer and logo blocks
                    // below.
                    return mView;
                }

                // The session time is shown as "HH:mm dd.MM.yyyy"; a bad value leaves the rest untouched
                try {
                    // The value is split on spaces: the first part is parsed as a yyyy-MM-dd date,
                    // and the second is a time cut at its last colon, so "19:30:00" becomes
                    // "19:30". A value without a space, or a detail array shorter than six fields,
                    // leaves the session text unset.
                    String[] subSession = detail[5].trim().split(" ");
                    if (subSession != null && subSession.length > 1) {
                        String subSession1 = subSession[1];
                        String subSession0 = subSession[0];
                        String ngay = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(subSession0))).replaceAll("/", ".");
                        String gio = subSession1.substring(0, subSession1.lastIndexOf(":"));
                        String finalSession = gio + " " + ngay;
                        tvSessionTime.setText(finalSession);
                    }
                } catch (Exception ex) {

                }

                try {
                    // All seven values are read before any view is written, so a detail string
                    // with fewer than thirteen fields throws before the first setText and leaves
                    // the seat, cinema, customer and logo fields at their layout text.
                    String seatId = detail[6];
                    String ticketCount = detail[7];
                    String cinemaName = detail[8];
                    String cinemaAddress = detail[9];
                    String customerName = detail[10];
                    String customerMobile = detail[11];
                    String customerEmail = detail[12];

                    tvSeatId.setText(seatId);
                    tvTicketCount.setText(ticketCount);
                    tvCinemaName.setText(cinemaName);
                    tvCinemaAddress.setText(cinemaAddress);
                    tvCustomerName.setText(customerName);
                    tvPhoneNumber.setText(customerMobile);
                    tvEmail.setText(customerEmail);

                    Context context = ivServiceLogo.getContext();
                    // The service code maps to a drawable name through Util.getDrawableByService.
                    // That name is resolved to a resource id at run time and applied as both the
                    // image and the background.
                    String logo = Util.getDrawableByService(serviceCode);
                    int id = context.getResources().getIdentifier(logo, "drawable", context.getPackageName());
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);
                } catch (Exception ex) {

                }
            }
        }
        return mView;
    }
}
