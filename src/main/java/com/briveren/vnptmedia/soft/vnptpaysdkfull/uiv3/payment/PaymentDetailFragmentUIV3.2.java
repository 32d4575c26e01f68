package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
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
 * Payment detail fragment.
 */
public class PaymentDetailFragmentUIV3 extends Fragment implements BaseController.RequestListener {
    private View view;

    private LinearLayout lnInput;
    /**
     * With this pattern, digits are grouped by thousands and there are no decimals. The grouping
     * character comes from the default locale's symbols, so it can be a comma or a dot.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse;
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private OlalaData olalaData;
    private WaterCompany waterCompany;
    /**
     * mSumAmount is a long while the discount and fee are ints. Sums such as mSumAmount + iFee are
     * therefore computed in long.
     */
    long mSumAmount = 0;
    private int discountAmount = 0;
    private int iFee = 0;

    /**
     * Each of these strings starts empty, so the equalsIgnoreCase and contains calls on them
     * cannot throw while unset. An empty paymentType matches no branch.
     */
    private String paymentType = "", receivePhone = "", serviceType = "", supplier = "", supplierName = "", customerId = "", serviceName = "", historyDetail = "";

    private CheckQrCodeRequest checkQrCodeRequest;
    private QrVnPayContent mQrVnPayContent;
    private MyTvNetIntent mMyTvNetIntent;
    private SearchTrain searchTrain;
    private Student student;
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private BillDetail billDetail;
    private int feeType;
    private String moneyValue;
    /**
     * This list is read only by the PVI branch, which expects it to be non-null there.
     */
    ArrayList<PersonalInforPVI> personalInforPVIS;
    /**
     * This typeface is passed to every row. A null value is handed on unchanged to the row
     * builder.
     */
    private Typeface font_regular;

    /**
     * Builds the payment detail views according to paymentType and appends them to
     * the detail layout (lnInput). Each branch adds name/value rows such as service,
     * supplier, customer code, billing period, principal amount, discount and fee.
     * Any exception stops adding further rows.
     */
    private void setUIDetail() {

        // The layout is cleared first so that calling this again rebuilds the list instead of
        // appending duplicate rows.
        if (lnInput.getChildCount() > 0) {
            lnInput.removeAllViews();
        }

        // These defaults show the fee as free in green. Each branch replaces them only when iFee >
        // 0, so a zero or negative fee always reads as free.
        String feeAmount = "Miễn phí";
        int feeColorRId = R.color.green;

        // A single try covers every branch, so any exception ends the build without notice: a null
        // response object, a missing student or train booking, or a number that does not parse.
        // Rows added before the failing line stay on screen, which leaves a partial list. The
        // unknown-type case is different: an empty or unmatched paymentType matches no branch, so
        // the cleared layout simply stays empty.
        try {

            if (paymentType.equalsIgnoreCase("TOPUP")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Nạp tiền điện thoại", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số điện thoại", Utility.convertPhone(receivePhone), R.color.colorTextPrimary, font_regular));
                // The face value includes the fee: mSumAmount 100000 and iFee 2000 show "102,000
                // đ". The int fee is widened to long before the addition.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mệnh giá", nft.format(mSumAmount + iFee) + " đ", R.color.colorBlue, font_regular));
                View line = new View(getContext());
                // The height is in pixels, not dp, so this transparent gap between the detail rows
                // and the totals scales with screen density.
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                // The discount is stored as a positive amount and displayed with a leading minus.
                // For example, 5000 shows "- 5,000 đ".
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                // Only a positive fee switches the label to the formatted amount and the neutral
                // color.
                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                // Every branch returns after its fee row, and types are matched exactly, ignoring
                // case. So "ELECTRIC" never catches "ELECTRIC_V2", "QRCODE" never catches
                // "QRCODE_TYPE1", and "MYTV" never catches "MYTVSELTCARE".
                return;
            }

            if (paymentType.equalsIgnoreCase("MYDATA")) {
                String dataPackageName = "";
                // The package name is the first card whose value equals mSumAmount, so duplicate
                // prices resolve to the earliest entry. With no match, or an empty or null card
                // list, the package row shows an empty name.
                if (Constants.CARDS_DATA != null && Constants.CARDS_DATA.size() > 0) {
                    for (CardValue value : Constants.CARDS_DATA) {
                        if (value.getValue() == mSumAmount) {
                            dataPackageName = value.getName();
                            value.getMyData();
                            break;
                        }
                    }
                }

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Mua gói data 3G/4G", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Gói lưu lượng", dataPackageName, R.color.colorTextPrimary, font_regular));
                // The selling price includes the fee, just like the face value in the top-up
                // branch.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Giá bán", nft.format(mSumAmount + iFee) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số thuê bao nhận", Utility.convertPhone(receivePhone), R.color.colorTextPrimary, font_regular));
                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            // Card purchases use the same fee-included face value as top-ups: the value above the
            // spacer is mSumAmount plus iFee, and the principal below it is mSumAmount alone.
            if (paymentType.equalsIgnoreCase("BUYCARD")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Mua mã thẻ di động", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà mạng", supplierName, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số điện thoại nhận mã thẻ", Utility.convertPhone(receivePhone), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mệnh giá", nft.format(mSumAmount + iFee) + " đ", R.color.colorBlue, font_regular));
                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("MYTV")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên tài khoản", mMyTvNetIntent.getMemberKey(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Truyền hình MyTV Net", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Gói dịch vụ", mMyTvNetIntent.getProductName(), R.color.colorTextPrimary, font_regular));
                // The price text is parsed as a long before formatting. A null or non-numeric
                // price ends the build here, which leaves only the two rows above it.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mức giá", nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) + " đ", R.color.colorTextPrimary, font_regular));
                // The day count is placed into the string resource by String.format, so that
                // resource must contain a matching format specifier.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Thời hạn", String.format(getResources().getString(R.string.mytv_package_day), mMyTvNetIntent.getDayOfUse()), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ngày hết hạn", mMyTvNetIntent.getExpiredDate(), R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("VNEDU")) {
                String hoc_ky = "";
                try {
                    // historyDetail is a '#'-separated record, with field 1 holding the payer code
                    // and field 7 the billing term. Field 1 is written into the receivePhone field
                    // itself, so the new value outlives this call. If the split gives fewer than 8
                    // fields, the inner catch swallows the index error, but receivePhone may
                    // already hold field 1 by then. String.split also drops trailing empty fields,
                    // so "a#b#c#######" gives only 3 fields.
                    if (historyDetail.contains("#")) {
                        String[] strings = historyDetail.split("#");
                        receivePhone = strings[1];
                        hoc_ky = strings[7];
                    }
                } catch (Exception ignored) {

                }

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán học phí", R.color.colorTextPrimary, font_regular));
                // The student and its info object must be set. Otherwise the build ends right
                // after the service row.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên trường", student.hoc_sinh_info.ten_truong, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã học sinh", receivePhone, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên học sinh", student.hoc_sinh_info.ten_hoc_sinh, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", hoc_ky, R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("ELECTRIC")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, font_regular));
                // inquirePartnerMainResponse must be set for this branch and for the other
                // branches that read the partner response. When it is null, only the service and
                // provider rows appear.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền điện", R.color.colorTextPrimary, font_regular));
                // A null provider code throws here, after only the service row has been added.
                if (inquirePartnerMainResponse.getServiceProviderCode().contains("POWACO")) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Công ty CP Điện nước An Giang", R.color.colorTextPrimary, font_regular));
                } else {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "EVN", R.color.colorTextPrimary, font_regular));
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, font_regular));

                String content = "";
                StringBuilder contentPaymentBuilder = new StringBuilder();
                // The periods are joined as "X, Y": a space goes before every entry after the
                // first, a comma after each, and the last comma is cut off below. For example,
                // periods "3" and "Others" give "Tháng 3, Phí dịch vụ điện". With no bill details
                // the builder stays empty and no term row is added. A null period month throws and
                // ends the build.
                if (inquirePartnerMainResponse.getBillDetails() != null && !inquirePartnerMainResponse.getBillDetails().isEmpty()) {
                    for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                        // This local hides the billDetail field, so the field is neither read nor
                        // changed in this loop.
                        BillDetail billDetail = inquirePartnerMainResponse.getBillDetails().get(i);
                        if (i > 0) {
                            contentPaymentBuilder.append(" ");
                        }
                        contentPaymentBuilder.append(billDetail.getPeriodMonth().equalsIgnoreCase("Others") ? "Phí dịch vụ điện" : "Tháng " + billDetail.getPeriodMonth());
                        contentPaymentBuilder.append(",");
                    }
                }
                if (contentPaymentBuilder.length() > 0) {
                    content = contentPaymentBuilder.substring(0, contentPaymentBuilder.length() - 1);
                    lnInput.addView(Util.getLayoutPaymentDetailChildren(getContext(), "Kỳ cước", content, R.color.colorTextPrimary, font_regular));
                }


                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("BILLORDER")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán đơn hàng", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "VinaPhone", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã đơn hàng", inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                // The customer name row appears only when a name is present.
                if (!TextUtils.isEmpty(inquirePartnerMainResponse.getNameCustomer())) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, font_regular));
                }


                String content = "";
                StringBuilder contentPaymentBuilder = new StringBuilder();
                if (inquirePartnerMainResponse.getBillDetails() != null && !inquirePartnerMainResponse.getBillDetails().isEmpty()) {
                    for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                        // This local hides the billDetail field. Periods are shown as given,
                        // without the "Tháng" prefix, and only "Others" (any case) is replaced.
                        BillDetail billDetail = inquirePartnerMainResponse.getBillDetails().get(i);
                        if (i > 0) {
                            contentPaymentBuilder.append(" ");
                        }
                        String periodMonth = billDetail.getPeriodMonth();
                        if (billDetail.getPeriodMonth().equalsIgnoreCase("Others")) {
                            periodMonth = "Phí khác";
                        }
                        contentPaymentBuilder.append(periodMonth);
                        contentPaymentBuilder.append(",");
                    }
                }
                if (contentPaymentBuilder.length() > 0) {
                    content = contentPaymentBuilder.substring(0, contentPaymentBuilder.length() - 1);
                    lnInput.addView(Util.getLayoutPaymentDetailChildren(getContext(), "Nội dung thanh toán", content, R.color.colorTextPrimary, font_regular));
                }

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("WATER")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán tiền nước", R.color.colorTextPrimary, font_regular));
                // The water company is looked up only when none is already set. The first company
                // whose code matches the provider code ignoring case is stored in the field, so
                // later calls skip the scan. The loop variable hides the field, which is why the
                // assignment goes through this. A null company list throws here and ends the build
                // after the service row.
                if (waterCompany == null) {
                    for (WaterCompany waterCompany : Constants.LIST_WATER_COMPANIES) {
                        if (waterCompany.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                            this.waterCompany = waterCompany;
                            break;
                        }
                    }
                }
                String idTitle = "Mã khách hàng";
                if (this.waterCompany != null) {
                    idTitle = this.waterCompany.getCompanySearchQuery();
                }

                // Outside the loop this name refers to the field again, so the provider row
                // appears only when a company was found above or set beforehand.
                if (waterCompany != null) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", waterCompany.getCompanyName(), R.color.colorTextPrimary, font_regular));
                }
                // The label is the company's own search-query text when a company is known.
                // Otherwise it is the generic customer-code label.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), idTitle, inquirePartnerMainResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên khách hàng", inquirePartnerMainResponse.getNameCustomer(), R.color.colorTextPrimary, font_regular));
                // The address row is skipped when the address is null or empty.
                if (!TextUtils.isEmpty(inquirePartnerMainResponse.getAddressCustomer())) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Địa chỉ", inquirePartnerMainResponse.getAddressCustomer(), R.color.colorTextPrimary, font_regular));
                }

                // Companies of type "2" list every bill period, one per line. For example, periods
                // 3 and 4 give "Tháng 3\nTháng 4". Here the spacer and term row are always added,
                // and the term is empty when there are no bill details. Other types show only the
                // single billDetail field, and show nothing when that field is null.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder termBuilder = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            termBuilder.append("Tháng ").append(inquirePartnerMainResponse.getBillDetails().get(i)
                                    .getPeriodMonth());
                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                termBuilder.append("\n");
                            }
                        }
                    }

                    View line = new View(getContext());
                    line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                    line.setBackgroundColor(getResources().getColor(R.color.transparent));
                    lnInput.addView(line);
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", termBuilder.toString(), R.color.colorTextPrimary, font_regular));
                } else {
                    if (billDetail != null) {
                        View line1 = new View(getContext());
                        line1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                        line1.setBackgroundColor(getResources().getColor(R.color.transparent));
                        lnInput.addView(line1);
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Kỳ cước", "Tháng " + billDetail.getPeriodMonth(), R.color.colorTextPrimary, font_regular));
                    }
                }


                // This second spacer always separates the detail rows from the totals, whether or
                // not a term row was added above.
                View line0 = new View(getContext());
                line0.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line0.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line0);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                // Service types "2", "3" and "32" form one group, and the same three-way test is
                // repeated below; the two tests must stay in step. For this group the supplier is
                // shown as is, even when empty.
                if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3") || serviceType.equalsIgnoreCase("32")) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thuê Bao Trả Sau", R.color.colorTextPrimary, font_regular));
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", supplier, R.color.colorTextPrimary, font_regular));
                } else {
                    // The fallback is written into the supplier field, so later calls see the
                    // filled value.
                    if (TextUtils.isEmpty(supplier)) {
                        supplier = "VNPT";
                    }
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", serviceName, R.color.colorTextPrimary, font_regular));
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", supplier, R.color.colorTextPrimary, font_regular));
                }
                if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3") || serviceType.equalsIgnoreCase("32")) {
                    // The subscriber row falls back to customerId when no phone is set.
                    String phone = receivePhone;
                    if (TextUtils.isEmpty(phone)) {
                        phone = customerId;
                    }
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số thuê bao", phone, R.color.colorTextPrimary, font_regular));
                    // The customer row is skipped when the name is null, empty, or whitespace
                    // only; the trim check covers the last case.
                    if (inquireResponse != null && !TextUtils.isEmpty(inquireResponse.getCustomerName()) && !TextUtils.isEmpty(inquireResponse.getCustomerName().trim())) {
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Khách hàng", inquireResponse.getCustomerName(), R.color.colorTextPrimary, font_regular));
                    }
                    // In this group, the principal is repeated as the postpaid line above the
                    // spacer.
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Di động trả sau", nft.format(mSumAmount) + " đ", R.color.colorTextPrimary, font_regular));
                } else {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã thanh toán", customerId, R.color.colorTextPrimary, font_regular));
                    if (inquireResponse != null && !TextUtils.isEmpty(inquireResponse.getCustomerName()) && !TextUtils.isEmpty(inquireResponse.getCustomerName().trim())) {
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Khách hàng", inquireResponse.getCustomerName(), R.color.colorTextPrimary, font_regular));
                    }
                    // For the other service types, the principal is repeated as the telecom charge
                    // above the spacer.
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Cước viễn thông", nft.format(mSumAmount) + " đ", R.color.colorTextPrimary, font_regular));
                }
                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("PVI")) {
                String currentPackage = "";
                String numberOfOption = "";
                String titleDetail = getString(R.string.person_pvi_title);
                // moneyValue must hold a whole number. A null or non-numeric value throws before
                // any row of this branch is added. The option count is the list size minus one: a
                // list of 3 entries shows "2". A null list throws.
                if (feeType == 1) {
                    Long money = Long.valueOf(moneyValue);
                    currentPackage = nft.format(money) + " đ";

                    numberOfOption = String.valueOf(personalInforPVIS.size() - 1);
                } else {
                    Long money = Long.valueOf(moneyValue);
                    // For any feeType other than 1, the package price is shown per person, and the
                    // detail title switches to the other string resource.
                    currentPackage = nft.format(money) + "đ/ người";

                    titleDetail = getString(R.string.accident_pvi_title);
                    numberOfOption = String.valueOf(personalInforPVIS.size() - 1);

                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Bảo hiểm PVI", R.color.colorTextPrimary, font_regular));
                // The service label and the package text both depend on feeType, so a new feeType
                // value falls into the second label.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", feeType == 1 ? "BH Tai nạn cá nhân" : "BH Nội trú nằm viện", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getString(R.string.package_pvi), currentPackage, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getString(R.string.fee_number), nft.format(mSumAmount) + " đ", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), titleDetail, numberOfOption, R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("QRCODE")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Qr Code", R.color.colorTextPrimary, font_regular));
                if (mQrVnPayContent != null) {
                    // Type "6206" shows the amount due from the check response, then merchant,
                    // store and consumer rows. A total that does not parse as a long ends the
                    // build before the merchant row.
                    if (mQrVnPayContent.getType().equals("6206")) {
                        if (checkQrCodeHccResponse != null) {
                            // This local hides the moneyValue field, so the field is left
                            // unchanged here.
                            long moneyValue = Long.parseLong(checkQrCodeHccResponse.getTotalAmount());
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền cần thanh toán", nft.format(moneyValue) + " đ", R.color.colorTextPrimary, font_regular));
                        }
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_supplier1), mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, font_regular));
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_service), mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, font_regular));// dich vu
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_customer_id), mQrVnPayContent.getConsumerId(), R.color.colorTextPrimary, font_regular));// ma khach hang
                        // The term row is added only for method "12", and only when the term is
                        // not empty.
                        if (mQrVnPayContent.getMethod().equals("12")) {
                            if (!TextUtils.isEmpty(mQrVnPayContent.getTerm()))
                                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getResources().getString(R.string.text_water_date), mQrVnPayContent.getTerm(), R.color.colorTextPrimary, font_regular));// Cuoc
                        }
                        String message = "";
                        // The note row appears whenever the first request item exists. A null note
                        // still adds the row, with empty text.
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null
                                && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null) {
                            if (checkQrCodeRequest.getItem().get(0).getNote() != null) {
                                message = checkQrCodeRequest.getItem().get(0).getNote();
                            }
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ghi chú", message, R.color.colorTextPrimary, font_regular));
                        }
                    } else if (mQrVnPayContent.getType() != null && (mQrVnPayContent.getType().equalsIgnoreCase("6205")
                            || mQrVnPayContent.getType().equalsIgnoreCase("6206"))) {
                        // For type "6205", rows are added only when the filter type is "01". Other
                        // filter types add nothing before the totals.
                        if (mQrVnPayContent.getType().equals("6205") && mQrVnPayContent.getFilterType().equals("01")) {
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, font_regular));
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, font_regular));
                            if (!TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, font_regular));
                            }
                            // The date is read in "yyMMddHHmm" form. A parse failure drops only
                            // the date row, because this inner catch keeps the outer one from
                            // ending the build.
                            try {
                                String paymentDate = DateProc.getDateYYYYMMDDHH24MIVN(DateProc.createDateTimestamp(DateProc.convertDateFromString(mQrVnPayContent.getPaymentDate(), "yyMMddHHmm")));
                                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), getString(R.string.qr_date_bill), paymentDate, R.color.colorTextPrimary, font_regular));
                            } catch (Exception ignored) {

                            }
                        }
                    } else {
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, font_regular));
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, font_regular));
                        lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã điểm bán", mQrVnPayContent.getTerminalLabel(), R.color.colorTextPrimary, font_regular));
                        // A null method, or method "11", skips the bill number row. Any other
                        // method shows it when the bill number is not empty.
                        if (mQrVnPayContent.getMethod() != null && !mQrVnPayContent.getMethod().equals("11")) {
                            if (!TextUtils.isEmpty(mQrVnPayContent.getBillNumber())) {
                                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, font_regular));
                            }

                        }
                        String message = "";
                        if (checkQrCodeRequest != null && checkQrCodeRequest.getItem() != null && checkQrCodeRequest.getItem().size() > 0 && checkQrCodeRequest.getItem().get(0) != null) {

                            if (checkQrCodeRequest.getItem().get(0).getNote() != null) {
                                message = checkQrCodeRequest.getItem().get(0).getNote();
                            }
                            lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ghi chú", message, R.color.colorTextPrimary, font_regular));
                        }
                    }
                }


                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));
                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("OLALA")) {
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán vé máy bay", R.color.colorTextPrimary, font_regular));
                // olalaData must be set, or the build ends after the service row.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã đơn hàng", olalaData.billcode, R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }
            if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                // moreInfor must split into at least 4 '#'-separated fields, since indices 1 to 3
                // are read without a length check. A shorter value throws once the first two rows
                // are already added. Index 5 is optional and shown only when it is present.
                String[] infoMytv = mQrVnPayContent.getMoreInfor().split("#");
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán MyTV", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", mQrVnPayContent.getCustomerId(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã tỉnh", infoMytv[1], R.color.colorTextPrimary, font_regular));
                // Fields 1 and 2 hold the province code and the package code, and are shown as
                // given.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã gói cước", infoMytv[2], R.color.colorTextPrimary, font_regular));
                if (infoMytv.length > 5) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên gói cước", infoMytv[5], R.color.colorTextPrimary, font_regular));
                }
                // This row is added after the optional index-5 row, so the months row always sits
                // below the package name when both appear.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tháng", infoMytv[3], R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }
            if (paymentType.equalsIgnoreCase("VIMO")) {
                String tu_ngay = "";
                try {
                    if (historyDetail.contains("#")) {
                        String[] strings = historyDetail.split("#");
                        // The record is read the same way as in the earlier '#' branch. Field 1
                        // overwrites the receivePhone field, and a short record is absorbed by the
                        // inner catch.
                        receivePhone = strings[1];
                        tu_ngay = strings[7];
                    }
                } catch (Exception ignored) {

                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Thanh toán vé tàu", R.color.colorTextPrimary, font_regular));
                // searchTrain must be set, or the build ends after the service row.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã đặt chỗ", searchTrain.getBookingCode(), R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));
                return;
            }
            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Qr Code", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Thanh toán cho", mQrVnPayContent.getMerchantName(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Tên điểm bán", mQrVnPayContent.getStoreLabel(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã điểm bán", mQrVnPayContent.getTerminalLabel(), R.color.colorTextPrimary, font_regular));

                // Only QR type "0012" adds a bill number row, and "0011" adds nothing. The type is
                // compared without a null check, so a null type ends the build after the merchant
                // rows.
                if (mQrVnPayContent.getVnptQrType().equalsIgnoreCase("0012")) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số hóa đơn", mQrVnPayContent.getBillNumber(), R.color.colorTextPrimary, font_regular));
                } else if (mQrVnPayContent.getVnptQrType().equalsIgnoreCase("0011")) {

                }

                // The note row is added only when a note is present, so an empty note leaves no
                // blank row.
                if (mQrVnPayContent != null && !TextUtils.isEmpty(mQrVnPayContent.getNote())) {
                    lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ghi chú", mQrVnPayContent.getNote(), R.color.colorTextPrimary, font_regular));
                }

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                // This branch writes the minus with no space before the amount, unlike most other
                // branches.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "-" + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                // The fee default is shared by every branch, but only one branch runs per call, so
                // the override cannot leak between branches.
                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));
                return;
            }

            if (paymentType.equalsIgnoreCase("KPLUS")) {

                String packageName = "";
                String phi = "";
                String chu_ky_cuoc = "";

                // The options text is read as three ';'-separated "key:value" pairs, and only the
                // part after the first colon is kept. For example, "a:X;b:Y;c:Z" gives X, Y and Z.
                // Because of split(":"), a value that itself contains a colon keeps only its text
                // up to that colon. With fewer than 3 pairs, or with a null options string, all
                // three values stay empty.
                String infoPackage = inquirePartnerResponse.getOptions();
                if (infoPackage != null) {
                    String[] arInfoPackage = infoPackage.split(";");
                    if (arInfoPackage.length >= 3) {
                        String[] temp1 = arInfoPackage[0].split(":");
                        if (temp1.length >= 2) {
                            packageName = temp1[1];
                        }

                        String[] temp2 = arInfoPackage[1].split(":");
                        if (temp2.length >= 2) {
                            phi = temp2[1];
                        }

                        String[] temp3 = arInfoPackage[2].split(":");
                        if (temp3.length >= 2) {
                            chu_ky_cuoc = temp3[1];
                        }
                    }
                }
                // inquirePartnerResponse is read before any row of this branch is added. A null
                // value here leaves the list empty.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Nhà cung cấp", "Dịch vụ K+", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Gói cước", packageName, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Ngày hết hạn", phi, R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chu kỳ cước", chu_ky_cuoc, R.color.colorTextPrimary, font_regular));
                // The bill amount is parsed as an int. Text that is not a whole number, or that
                // exceeds 2,147,483,647, throws and drops the spacer, totals and fee rows.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Cước dịch vụ", nft.format(Integer.parseInt(inquirePartnerResponse.getBillAmount())) + " đ", R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                // Here too the minus sign is written without a following space.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "-" + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }

            if (paymentType.equalsIgnoreCase("FECREDIT")) {

                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "FE Credit", R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số hợp đồng", inquirePartnerResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                // Here too the minus sign is written without a following space.
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "-" + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));
                return;
            }

            if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {

                String packageName = "";
                String phi = "";
                String chu_ky_cuoc = "";

                // The same "key:value;key:value;key:value" reading as the earlier options parse,
                // with identical handling of short input.
                String infoPackage = inquirePartnerResponse.getOptions();
                if (infoPackage != null) {
                    String[] arInfoPackage = infoPackage.split(";");
                    if (arInfoPackage.length >= 3) {
                        String[] temp1 = arInfoPackage[0].split(":");
                        if (temp1.length >= 2) {
                            packageName = temp1[1];
                        }

                        String[] temp2 = arInfoPackage[1].split(":");
                        if (temp2.length >= 2) {
                            phi = temp2[1];
                        }

                        String[] temp3 = arInfoPackage[2].split(":");
                        if (temp3.length >= 2) {
                            chu_ky_cuoc = temp3[1];
                        }
                    }
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Mã khách hàng", inquirePartnerResponse.getPaymentCode(), R.color.colorTextPrimary, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Dịch vụ", "Bảo hiểm Shinhan Finance", R.color.colorTextPrimary, font_regular));

                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
                line.setBackgroundColor(getResources().getColor(R.color.transparent));
                lnInput.addView(line);
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Số tiền gốc", nft.format(mSumAmount) + " đ", R.color.colorBlue, font_regular));
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Chiết khấu", "- " + nft.format(discountAmount) + " đ", R.color.red, font_regular));

                if (iFee > 0) {
                    feeColorRId = R.color.colorTextPrimary;
                    feeAmount = nft.format(iFee) + " đ";
                }
                lnInput.addView(Util.getLayoutPaymentDetail(getContext(), "Phí giao dịch", feeAmount, feeColorRId, font_regular));

                return;
            }


        } catch (Exception ignored) {

        }

    }
}
