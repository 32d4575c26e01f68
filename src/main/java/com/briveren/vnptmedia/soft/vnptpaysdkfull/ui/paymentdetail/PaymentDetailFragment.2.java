package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Payment summary screen. It shows label/value rows for one payment type, then a spacer, the
 * starting amount, the discount and the fee. It also receives request callbacks through
 * BaseController.RequestListener.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.RequestListener {
    /**
     * Groups digits in threes with no decimals. The separator symbol comes from the device's
     * default locale, so 1500000 may show as "1,500,000" or "1.500.000". Only whole numbers are
     * formatted with it here.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private Typeface font_regular;
    private LinearLayout lnInput;
    private TextView sumAmountTitle;
    private View view;
    private WaterCompany waterCompany;

    private BillDetail billDetail;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private CheckQrCodeRequest checkQrCodeRequest;
    private int feeType;
    private QrVnPayContent mQrVnPayContent;
    private String moneyValue;
    private SearchTrain searchTrain;
    private Student student;

    /**
     * Amounts are shown in whole đồng. mSumAmount is long, while the discount and fee are int.
     */
    long mSumAmount = 0L;
    private int discountAmount = 0;
    private int iFee = 0;
    private String paymentType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String historyDetail = "";
    private String serviceName = "";
    private String customerId = "";
    private String supplier = "";
    private OlalaData olalaData;
    private InquireResponse inquireResponse = null;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    ArrayList<PersonalInforPVI> personalInforPVIS;
    private MyTvNetIntent mMyTvNetIntent;
    /**
     * Rebuilds the detail rows in lnInput for the current paymentType, compared
     * case-insensitively. An unknown type, or the default "", leaves the list empty. paymentType
     * must not be null, since these comparisons run outside any try block. Each branch swallows
     * its own exceptions. Rows added before a failure stay, and later rows, often the amount and
     * fee summary, are silently missing.
     */
    private void setUIDetail() {
        // Clearing first lets this method run again without duplicating rows.
        if (lnInput.getChildCount() > 0){
            lnInput.removeAllViews();
        }
        if (paymentType.equalsIgnoreCase("TOPUP")) {
            try {
                //Dich vu nap dien thoai
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Nạp tiền điện thoại", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha mang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //mobile
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số điện thoại", receivePhone, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Menh gia
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mệnh giá", nft.format(mSumAmount + iFee) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                // Transparent spacer 50 pixels high (LayoutParams takes pixels, not dp) between
                // the item details and the amount, discount and fee summary. The local name
                // shadows the view field, which is left unchanged.
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                // A zero or negative iFee shows "Miễn phí" in green. Only a positive fee is
                // printed as an amount, in the normal text colour. The variable named address
                // holds this label.
                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }

        else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            try {
                //Dich vu mua the dien thoai
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Mua mã thẻ di động", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha mang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //mobile
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số điện thoại nhận mã thẻ", receivePhone, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Menh gia
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mệnh giá", nft.format(mSumAmount + iFee) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("MYTV")) {
            try {
                //Dich vu truyen hinh MyTV Net
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Truyền hình MyTV Net", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten tai khoan
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên tài khoản", mMyTvNetIntent.getMemberKey(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //goi dich vu
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Gói dịch vụ", mMyTvNetIntent.getProductName(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //muc gia
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mức giá",  nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Thoi han
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Thời hạn", String.format(getResources().getString(R.string.mytv_package_day),mMyTvNetIntent.getDayOfUse()), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ngay het han
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Ngày hết hạn", mMyTvNetIntent.getExpiredDate(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("VNEDU")) {
            try {
                String curKy = "";
                try {
                    // Field 1 of the "#" split replaces receivePhone, which is then shown as the
                    // student code. Field 7 is the billing term. The split needs at least eight
                    // fields. With two to seven, receivePhone is still replaced because it is read
                    // first, but the inner catch leaves curKy empty and the rows continue. split
                    // drops trailing empty strings, so an empty eighth field also counts as
                    // missing. Without "#" both values stay as they were. The new receivePhone
                    // stays in the field after this call.
                    if (historyDetail.contains("#")) {
                        String[] ss = historyDetail.split("#");
                        receivePhone = ss[1];
                        curKy = ss[7];
                    }
                } catch (Exception e) {

                }
                //Dich vu thanh toan hoc phi
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán học phí", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ten truong
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên trường", student.hoc_sinh_info.ten_truong, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ma hoc sinh
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã học sinh", receivePhone, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ten hoc sinh
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên học sinh", student.hoc_sinh_info.ten_hoc_sinh, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ky cuoc
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", curKy, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            try {
                //Dich vu thanh toán tiền điện
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha cung cap
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            try {
                //Dich vu thanh toán tiền điện
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha cung cap
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ky cuoc
                StringBuilder ky = new StringBuilder();
                // Periods are joined as "Tháng X," with a space before every entry after the
                // first. A period equal to "Others", in any letter case, is shown as the
                // electricity service fee instead. A null period month throws, and the summary
                // rows are lost.
                if (inquirePartnerMainResponse.getBillDetails() != null && !inquirePartnerMainResponse.getBillDetails().isEmpty()) {
                    for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                        final BillDetail item = inquirePartnerMainResponse.getBillDetails().get(i);
                        if (i > 0) {
                            ky.append(" ");
                        }
                        ky.append(item.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện": "Tháng " + item.getPeriodMonth());
                        ky.append(",");

                    }
                }
                //bo dau phay cuoi
                String kyCuoc = ky.length() > 0 ? ky.substring(0, ky.length() - 1) : "";
                viewLayout = Util.getLayoutPaymentDetailChildren(getContext(), "Kỳ cước", kyCuoc, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("WATER")) {
            try {
                //Dich vu thanh toan tien nuoc
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền nước", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha cung cap
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", waterCompany.getCompanyName(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Tim cong ty nuoc theo ma nha cung cap
                if (waterCompany == null) {
                    for (WaterCompany tem : Constants.LIST_WATER_COMPANIES) {
                        if (tem.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                            waterCompany = tem;
                            break;
                        }
                    }
                }
                // Company type "2" lists every bill period, one "Tháng" line each. For example,
                // "01" and "02" give "Tháng 01\nTháng 02". Any other type, or no company, shows
                // only the single billDetail period, and no period row if billDetail is null. Each
                // case adds its own spacer, so this branch can show two spacers.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    //Ky cuoc
                    StringBuilder ky = new StringBuilder();
                    // If getBillDetails() is null, the period row is still added with an empty
                    // value.
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            ky.append("Tháng " + inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                ky.append("\n");
                            }
                        }
                    }
                    View view = new View(getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            50));
                    view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    lnInput.addView(view);
                    viewLayout = Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", ky.toString(), R.color.colorTextPrimary, this.font_regular);
                    lnInput.addView(viewLayout);
                }
                else {
                    if (billDetail != null) {
                        View view = new View(getContext());
                        view.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                50));
                        view.setBackgroundColor(getResources().getColor(R.color.transparent));
                        lnInput.addView(view);
                        viewLayout = Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", "Tháng " + billDetail.getPeriodMonth(), R.color.colorTextPrimary, this.font_regular);
                        lnInput.addView(viewLayout);
                    }
                }


                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }

        else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            try {
                //Dich vu
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", serviceName, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Nha cung cap
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", supplier, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma thannh toan
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã thanh toán", customerId, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten khach hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquireResponse.getCustomerName(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Cuoc vien thong
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Cước viễn thông", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("PVI")) {
            try {
                String name="", count="", money = "";
                // moneyValue must parse as a long and personalInforPVIS must not be null. Both are
                // used before any row is added, so a failure here leaves the PVI branch with no
                // rows at all. feeType 1 is personal accident cover with a flat price. Any other
                // value is hospital cover priced per person.
                if (feeType == 1) {
                    name = nft.format(Long.parseLong(moneyValue)) + "đ";

                    money = getString(R.string.person_pvi_title);

                    // The count shown is one less than the list size. For example, three entries
                    // give "2".
                    count = String.valueOf(personalInforPVIS.size() - 1);
                } else {
                    name = nft.format(Long.parseLong(moneyValue)) + "đ/ người";

                    money = getString(R.string.accident_pvi_title);

                    count = String.valueOf(personalInforPVIS.size() - 1);
                }

                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Bảo hiểm PVI", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                String temp = "BH Tai nạn cá nhân";
                if (feeType != 1)
                    temp = "BH Nội trú nằm viện";
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", temp, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                viewLayout = Util.getLayoutPaymentDetail(getContext(), getString(R.string.package_pvi), name, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                viewLayout = Util.getLayoutPaymentDetail(getContext(), getString(R.string.fee_number), nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                viewLayout = Util.getLayoutPaymentDetail(getContext(), money, count, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("QRCODE")) {

            try {
                //Dich vu: QRCODE
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tính năng", "Qr Code", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                String date = "";
                if (mQrVnPayContent != null) {
                    // getType() must not be null here. A null type throws, and the outer catch
                    // ends the branch. Only the "Tính năng" row is left, with no amount, discount
                    // or fee rows.
                    if (mQrVnPayContent.getType().equals("6206")) {
                        // Renames the total label, which lives outside lnInput. Only this case
                        // sets it, so it keeps the new text after a later call for another type.
                        sumAmountTitle.setText(getResources().getString(R.string.text_real_amount));
                        if (checkQrCodeHccResponse != null) {
                            // getTotalAmount() is parsed as a long. A non-numeric value ends the
                            // branch before the merchant rows.
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền cần thanh toán", nft.format(Long.parseLong(checkQrCodeHccResponse.getTotalAmount())) + "đ", R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                        }
                        viewLayout = Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_supplier1), mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, this.font_regular);
                        lnInput.addView(viewLayout);
                        viewLayout = Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_service), mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, this.font_regular);
                        lnInput.addView(viewLayout);
                        viewLayout = Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_customer_id), mQrVnPayContent.getConsumerId(), R.color.colorTextPrimary, this.font_regular);
                        lnInput.addView(viewLayout);
                        // getMethod() must not be null here. Method "12" with a non-empty term
                        // adds the bill period row.
                        if(mQrVnPayContent.getMethod().equals("12") && !TextUtils.isEmpty(mQrVnPayContent.getTerm())) {
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_water_date), mQrVnPayContent.getTerm(), R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                        }
                        // The note comes from the first request item only. A null note shows as an
                        // empty value. date is reused here as the note text.
                        if(checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null) {
                            if (checkQrCodeRequest.getItem().get(0).getNote() != null)
                                date = checkQrCodeRequest.getItem().get(0).getNote();
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Ghi chú", date, R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                        }
                    } else {
                        // Inside this else the type is never "6206", so this test passes only for
                        // "6205". Every other type takes the general merchant layout below. When
                        // the filter type is not "01", no detail rows are added and the branch
                        // goes straight to the amount summary. A null getFilterType() throws and
                        // skips that summary too.
                        if (mQrVnPayContent.getType() != null && (mQrVnPayContent.getType() == null || mQrVnPayContent.getType().equalsIgnoreCase("6205") || mQrVnPayContent.getType().equalsIgnoreCase("6206"))) {
                            // Only type 6205 with filter type 01 shows the merchant rows and the payment date
                            if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, this.font_regular);
                                lnInput.addView(viewLayout);
                                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, this.font_regular);
                                lnInput.addView(viewLayout);
                                if (!TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                                    viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, this.font_regular);
                                    lnInput.addView(viewLayout);
                                }
                                // getPaymentDate() is read in the yyMMddHHmm pattern. If parsing
                                // or formatting fails, the inner catch drops only the date row,
                                // and the summary still follows.
                                date = mQrVnPayContent.getPaymentDate();
                                try {
                                    String dateTime = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(date, "yyMMddHHmm")));
                                    viewLayout = Util.getLayoutPaymentDetail(getContext(), getString(R.string.qr_date_bill), dateTime, R.color.colorTextPrimary, this.font_regular);
                                    lnInput.addView(viewLayout);
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                            viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã điểm bán", mQrVnPayContent.getTerminalLabel(), R.color.colorTextPrimary, this.font_regular);
                            lnInput.addView(viewLayout);
                            // Method "11" hides the bill number, and so does a null method. An
                            // empty bill number never gets a row.
                            if (mQrVnPayContent.getMethod() != null && !mQrVnPayContent.getMethod().equals("11")) {
                                if (!TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                                    viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, this.font_regular);
                                    lnInput.addView(viewLayout);
                                }
                            }
                            if(checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null) {
                                if (checkQrCodeRequest.getItem().get(0).getNote() != null)
                                    date = checkQrCodeRequest.getItem().get(0).getNote();
                                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Ghi chú", date, R.color.colorTextPrimary, this.font_regular);
                                lnInput.addView(viewLayout);
                            }
                        }
                    }
                }

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("OLALA")) {
            try {
                //Dich vu ve may bay
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán vé máy bay" , R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma don hang
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã đơn hàng", olalaData.billcode, R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            try {
                // getMoreInfor() is split on "#" and read by position: 1 is the province code, 2
                // the package code, 3 the month count and 5 the optional package name. Field 0 is
                // not shown. With fewer than four fields the branch throws partway, and the
                // remaining rows are skipped, including the amount rows. A null getMoreInfor()
                // ends the branch before any row is added.
                String[] strings = mQrVnPayContent.getMoreInfor().split("#");
                //Thanh toan MyTV
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tính năng", "Thanh toán MyTV" , R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //customer
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", mQrVnPayContent.getCustomerId(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ma tinh
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã tỉnh", strings[1], R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //ma goi cuoc
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã gói cước", strings[2], R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ten goi cuoc
                if (strings.length > 5) {
                    viewLayout = Util.getLayoutPaymentDetail(getContext(), "Tên gói cước", strings[5], R.color.colorTextPrimary, this.font_regular);
                    lnInput.addView(viewLayout);
                }
                //month
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tháng", strings[3], R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }
        else if (paymentType.equalsIgnoreCase("VIMO")) {
            try {
                String curKy = "";
                try {
                    // Same parsing as the VNEDU branch. The receivePhone it sets stays in the
                    // field after this call.
                    if (historyDetail.contains("#")) {
                        String[] ss = historyDetail.split("#");
                        receivePhone = ss[1];
                        curKy = ss[7];
                    }
                } catch (Exception e) {

                }
                //Dich vu ve tau
                View viewLayout = Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán vé tàu" , R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Ma dat cho
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Mã đặt chỗ", searchTrain.getBookingCode(), R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);

                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        50));
                view.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(view);
                //So tien ban dau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Số tiền ban đầu", nft.format(mSumAmount) + "đ", R.color.colorTextPrimary, this.font_regular);
                lnInput.addView(viewLayout);
                //Chiet khau
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", nft.format(discountAmount) + "đ", R.color.colorBlue, this.font_regular);
                lnInput.addView(viewLayout);

                int colorString = R.color.green;
                String address = "Miễn phí";
                if (iFee > 0) {
                    colorString = R.color.colorTextPrimary;
                    address = nft.format(iFee) + "đ";
                }
                //Phi giao dich
                viewLayout = Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", address, colorString, this.font_regular);
                lnInput.addView(viewLayout);
            } catch (Exception e) {

            }
        }


    }

}
