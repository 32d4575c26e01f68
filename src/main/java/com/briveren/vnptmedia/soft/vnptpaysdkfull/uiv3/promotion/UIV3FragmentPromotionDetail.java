/*
 * Shows the details of one voucher and drives its single action button. The voucher comes from the
 * fragment arguments as either a voucher the user owns (MyVoucherDetail) or a promotion config
 * (VoucherConfigDetail), and the owned voucher wins when both are present. For an owned voucher,
 * onCreateView fills in the date range, value, customer-code note, HTML description and a button
 * label chosen from status and start date. The button then either runs ActiveVoucherTask to
 * activate the voucher, or stores a GiftCard in Constants.GIFT_CARD_SELECT and opens a service
 * picker whose choice is routed through goToHomeItem. For a config, the button opens a
 * FragmentWebview instead; a successful activation rewrites the status on mItem and on matching
 * entries of Constants.LIST_MY_VOUCHER.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog.LogCategory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.webview.FragmentWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomeItemAdapter.OnClickHomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Screen for a single voucher; onCreateView and the button listener both test mItem first and use
 * mItemConfig only when mItem is null, so the two sources never mix on one screen.
 */
public class UIV3FragmentPromotionDetail extends Fragment {
    /**
     * Bound to the same promotionBanner view as mPromotionBanner; every image load in this class
     * goes through mPromotionBanner.
     */
    private ImageView mBanner;
    /**
     * Owned voucher read from the "voucherDetail" argument, or null when absent; its status is
     * overwritten with "ACTIVE" after a successful activation, which changes what the next button
     * tap does.
     */
    private MyVoucherDetail mItem;
    /**
     * Promotion config read from the "voucherConfigDetail" argument; it is displayed and acted on
     * only when mItem is null.
     */
    private VoucherConfigDetail mItemConfig;
    private ImageView mPromotionBanner;

    /**
     * Routes a service picked from the voucher's service list to its screen in two steps: the
     * string code is first mapped to an index, then the index picks the activity. A null item does
     * nothing, and a code that matches no case leaves the index at -1, which falls to the default
     * branch and opens nothing.
     */
    public void goToHomeItem(HomeItem item) {
        if (item != null) {
            int serviceCode = -1;
            // The service code must be non-null, because a switch on a null String throws
            // NullPointerException before any case is tested.
            switch (item.getServiceCode()) {
                case "TOPUP":
                    serviceCode = 0;
                    break;
                case "BUYCARD":
                    serviceCode = 1;
                    break;
                case "BILLPAYMENT":
                    serviceCode = 2;
                    break;
                case "TELEVISION":
                    serviceCode = 3;
                    break;
                case "PLANE":
                    serviceCode = 4;
                    break;
                case "BUSTICKET":
                    serviceCode = 5;
                    break;
                case "PRUDENTIAL":
                    serviceCode = 6;
                    break;
                case "FILM":
                    serviceCode = 7;
                    break;
                case "WATER":
                    serviceCode = 8;
                    break;
                case "DEALTODAY":
                    serviceCode = 9;
                    break;
                case "MYDATA":
                    serviceCode = 10;
                    break;
                case "VNTRIP":
                    serviceCode = 11;
                    break;
                case "FECREDIT":
                    serviceCode = 12;
                    break;
                case "TICKETGO":
                    serviceCode = 13;
                    break;
                case "PVI":
                    serviceCode = 14;
                    break;
                case "ELECTRIC":
                    serviceCode = 15;
                    break;
                case "VNEDU":
                    serviceCode = 16;
                    break;
                case "OLALA":
                    serviceCode = 17;
                    break;
                case "KPLUS":
                    serviceCode = 18;
                    break;
                case "MYTVNET":
                    serviceCode = 19;
                    break;
                case "VTVCAB":
                    serviceCode = 20;
                    break;
                case "VIMO":
                    serviceCode = 21;
                    break;
                case "QRCODE":
                    serviceCode = 22;
                    break;
            }
            Intent intent;
            // Each case returns right after starting its screen or showing its dialog, so at most
            // one navigation happens per call.
            switch (serviceCode) {
                case 0:
                    startActivity(new Intent(getContext(), UIV3TopupActivity.class));
                    return;
                case 1:
                    startActivity(new Intent(getContext(), UIV3BuyCardActivity.class));
                    return;
                case 2:
                    startActivity(new Intent(getContext(), UIV3BillPaymentActivity.class));
                    return;
                case 3:
                    startActivity(new Intent(getContext(), TvServiceActivity.class));
                    return;
                case 4:
                    startActivity(new Intent(getContext(), BookingFlightMainActivity.class));
                    return;
                case 5:
                    startActivity(new Intent(getContext(), BookingBusTicketActivity.class));
                    return;
                case 6:
                    startActivity(new Intent(getContext(), PrudentialActivity.class));
                    return;
                case 7:
                    startActivity(new Intent(getContext(), FilmActivity.class));
                    return;
                case 8:
                    startActivity(new Intent(getContext(), UIV3WaterActivity.class));
                    return;
                case 9:
                    // The deal screen reuses the bank webview activity; the target is passed as a
                    // fixed deep-link string under the "dealToday" key.
                    intent = new Intent(getContext(), WebviewBankActivity.class);
                    intent.putExtra("dealToday", "walletapp://partner.deals.example/walletapp/");
                    startActivity(intent);
                    return;
                case 10:
                    // This service needs a logged-in user; those whose phone number maps to
                    // operator "GPC" go straight to the data screen, while other logged-in users
                    // see a notice first. Users who are not logged in get the login flow, which
                    // needs the hosting activity to be a BaseActivity or the cast fails.
                    if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                        if (Util.buildMobileOperator(SessionManager.getInstance(getContext()).getPhoneNumber()).equalsIgnoreCase("GPC")) {
                            startActivity(new Intent(getContext(), UIV3MydataActivity.class));
                            return;
                        }
                        // The notice button also opens the same data screen, so the notice informs
                        // the user but does not block them.
                        new UIV3AlertDialogOneButton(getContext()).setTitle("Thông Báo").setContent("Dịch vụ này chỉ dành cho thuê bao Vinaphone").setButtonTitle("Đã Hiểu").setButtonClick(new OnClickListener() {
                            public void onClick(View v) {
                                Intent intent = new Intent(UIV3FragmentPromotionDetail.this.getContext(), UIV3MydataActivity.class);
                                UIV3FragmentPromotionDetail.this.startActivity(intent);
                            }
                        }).show();
                        return;
                    }
                    ((BaseActivity) getActivity()).showLogin(1, true);
                    return;
                case 11:
                    startActivity(new Intent(getContext(), VnTripActivity.class));
                    return;
                case 12:
                    // Unlike most services, the finance screen receives the whole HomeItem under
                    // "serviceItem" so it can read the chosen item's details.
                    intent = new Intent(getContext(), FinanceServiceActivity.class);
                    intent.putExtra("serviceItem", item);
                    startActivity(intent);
                    return;
                case 13:
                    // The ticket service also reuses the bank webview activity, with its deep-link
                    // string under the "ticketGo" key.
                    intent = new Intent(getContext(), WebviewBankActivity.class);
                    intent.putExtra("ticketGo", "walletapp://tickets.example/telco");
                    startActivity(intent);
                    return;
                case 14:
                    // Insurance requires login in the same way as the data service, falling back
                    // to showLogin(1, true).
                    if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                        startActivity(new Intent(getContext(), PVIActivity.class));
                        return;
                    } else {
                        ((BaseActivity) getActivity()).showLogin(1, true);
                        return;
                    }
                case 15:
                    startActivity(new Intent(getContext(), UIV3EVNActivity.class));
                    return;
                case 16:
                    startActivity(new Intent(getContext(), UIV3VnEduActivity.class));
                    return;
                case 17:
                    // The item config holds JSON that Gson maps to OlalaInstance; only its url is
                    // passed on, under "URL". An empty config opens nothing, and malformed JSON
                    // would throw out of this method.
                    if (!TextUtils.isEmpty(item.getConfig())) {
                        new OlalaInstance();
                        Intent itn = new Intent(getContext(), OlalaActivity.class);
                        itn.putExtra("URL", new Gson().fromJson(item.getConfig(), OlalaInstance.class).url);
                        startActivity(itn);
                        return;
                    }
                    return;
                case 18:
                    // The three TV cases below share one detail activity; each builds a
                    // TvServiceItem from its own logo drawable plus the item name, and that pair
                    // is all the detail screen gets.
                    Intent kplusIntent = new Intent();
                    kplusIntent.setClass(getContext(), TvServiceDetailActivity.class);
                    kplusIntent.putExtra("tvServiceItem", new TvServiceItem(R.drawable.kplus, item.getName()));
                    startActivity(kplusIntent);
                    return;
                case 19:
                    Intent mytvnetIntent = new Intent();
                    mytvnetIntent.setClass(getContext(), TvServiceDetailActivity.class);
                    mytvnetIntent.putExtra("tvServiceItem", new TvServiceItem(R.drawable.icon_mytvnet, item.getName()));
                    startActivity(mytvnetIntent);
                    return;
                case 20:
                    Intent vtcabIntent = new Intent();
                    vtcabIntent.setClass(getContext(), TvServiceDetailActivity.class);
                    vtcabIntent.putExtra("tvServiceItem", new TvServiceItem(R.drawable.vtcab, item.getName()));
                    startActivity(vtcabIntent);
                    return;
                // Index 21, reached from the VIMO code, opens the train ticket booking screen.
                case 21:
                    startActivity(new Intent(getContext(), BookingTrainTicketActivity.class));
                    return;
                case 22:
                    try {
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the camera is
                        // allowed. Without it, the code only requests the permission with request
                        // code 1 and returns, so the scanner opens only on a tap made after the
                        // grant. Any exception from this check is swallowed and nothing opens.
                        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") != 0) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{"android.permission.CAMERA"}, 1);
                            return;
                        } else {
                            startActivity(new Intent(getContext(), UIV3QRScanningHome.class));
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Left package-visible so ActiveVoucherTask can relabel it after a successful activation.
     */
    UIV3Button continueButton;
    /**
     * Groups thousands with the default locale's separator, e.g. 20000 becomes "20,000" in an
     * English locale; the code appends "đ" to the result.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_detail_uiv3, container, false);
        UIV3NavigationBar nbTitle = (UIV3NavigationBar) view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Ưu Đãi");
        nbTitle.onBackClick(new OnClickListener() {
            public void onClick(View v) {
                UIV3FragmentPromotionDetail.this.getActivity().onBackPressed();
            }
        });
        this.mBanner = (ImageView) view.findViewById(R.id.promotionBanner);
        AppCompatTextView tvGiftCardTitle = (UIV3TextView) view.findViewById(R.id.giftCardTitle);
        AppCompatTextView tvGiftCardCode = (UIV3TextView) view.findViewById(R.id.giftCardCode);
        AppCompatTextView tvIntroduce = (UIV3TextView) view.findViewById(R.id.tvIntroduce);
        AppCompatTextView tvGiftcardExpireDate = (UIV3TextView) view.findViewById(R.id.giftcardExpireDate);
        AppCompatTextView tvNote = (UIV3TextView) view.findViewById(R.id.tvNote);
        this.mPromotionBanner = (ImageView) view.findViewById(R.id.promotionBanner);
        // Both arguments are optional; when neither is present the final else-if branch hides the
        // voucher fields.
        if (getArguments() != null) {
            this.mItem = (MyVoucherDetail) getArguments().getSerializable("voucherDetail");
            this.mItemConfig = (VoucherConfigDetail) getArguments().getSerializable("voucherConfigDetail");
        }
        this.continueButton = (UIV3Button) view.findViewById(R.id.continue_button);
        // The button is enabled here for all branches; the status checks below control only its
        // visibility and label.
        this.continueButton.setButtonState(true, true);
        if (this.mItem != null) {
            RequestBuilder glide;
            String rangeDate = "";
            // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy joined by " - ". If either
            // date is null or fails to parse, the exception is logged and rangeDate stays empty,
            // so the expiry label is still set but with an empty range.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String fromDate;
            String toDate;
            try {
                Date parDate = sdf.parse(this.mItem.getCreateDate());
                fromDate = new SimpleDateFormat("dd/MM/yyyy").format(parDate);
                parDate = sdf.parse(this.mItem.getExpiredDate());
                toDate = new SimpleDateFormat("dd/MM/yyyy").format(parDate);
                rangeDate = fromDate + " - " + toDate;
            } catch (Exception exception) {
                PLog.e("PROMOTION", LogCategory.UI, " - exception = " + exception.getMessage());
            }
            tvGiftCardTitle.setText(this.mItem.getTitle());
            tvGiftcardExpireDate.setText(String.format(getResources().getString(R.string.promotion_expire_date_new), new Object[]{rangeDate}));
            // The shown value is picked in priority order: a positive whole number in voucherValue
            // is shown as an amount, e.g. "20000" becomes "20,000đ". Otherwise a fixed value of
            // zero or less means a percent voucher, whose fraction is scaled and truncated, e.g.
            // 0.15 gives "15%". Otherwise the fixed amount is shown. A non-numeric voucherValue is
            // silently ignored and leaves -1.
            int discountValue = -1;
            try {
                if (!TextUtils.isEmpty(this.mItem.getVoucherValue())) {
                    discountValue = Integer.valueOf(this.mItem.getVoucherValue());
                }
            } catch (Exception exception2) {
            }
            if (discountValue > 0) {
                tvGiftCardCode.setText(this.amountFormat.format((long) discountValue) + "đ");
            } else if (this.mItem.getVoucherValueFixed() <= 0) {
                tvGiftCardCode.setText(((int) (this.mItem.getVoucherValuePercent() * 100.0f)) + "%");
            } else {
                tvGiftCardCode.setText(this.amountFormat.format(this.mItem.getVoucherValueFixed()) + "đ");
            }
            // The note stays hidden unless at least one specific customer code is found below; an
            // empty service code skips the parsing entirely.
            tvNote.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.mItem.getServiceCode())) {
                boolean isHasCode = false;
                StringBuilder customerCodBuilder = new StringBuilder();
                String serviceLst = this.mItem.getServiceCode();
                // Entries are separated by '|'; the customer code is the third '#'-separated part
                if (serviceLst.contains("|")) {
                    String[] fullCodes = serviceLst.split("\\|");
                    if (fullCodes.length > 0) {
                        for (String code : fullCodes) {
                            if (code.contains("#")) {
                                String[] separatorCode = code.split("#");
                                if (separatorCode.length > 2 && !separatorCode[2].equalsIgnoreCase("ALL")) {
                                    isHasCode = true;
                                    customerCodBuilder.append(separatorCode[2]);
                                    customerCodBuilder.append(", ");
                                }
                            }
                        }
                    }
                }
                if (isHasCode) {
                    // Drops the trailing ", " left by the loop, e.g. "123, 456, " becomes "123,
                    // 456"; isHasCode guarantees at least one code was appended, so the length is
                    // at least 2.
                    String customerCode = customerCodBuilder.substring(0, customerCodBuilder.length() - 2);
                    String temp = "Thẻ quà tặng chỉ áp dụng thanh toán với mã khách hàng: " + customerCode;
                    SpannableString sbRes = new SpannableString(temp);
                    // The codes are found with indexOf in the assembled message and both colored
                    // and made bold (StyleSpan 1 is Typeface.BOLD); flag 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join the
                    // span.
                    sbRes.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), temp.indexOf(customerCode), temp.indexOf(customerCode) + customerCode.length(), 33);
                    sbRes.setSpan(new StyleSpan(1), temp.indexOf(customerCode), temp.indexOf(customerCode) + customerCode.length(), 33);
                    tvNote.setVisibility(View.VISIBLE);
                    tvNote.setText(sbRes);
                } else {
                    tvNote.setVisibility(View.GONE);
                }
            }
            if (this.mItem.getDescription() != null) {
                // The description is HTML; API 24 and above need the mode argument, older versions
                // only have the single-argument form.
                if (VERSION.SDK_INT >= VERSION_CODES.N) {
                    tvIntroduce.setText(Html.fromHtml(this.mItem.getDescription(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvIntroduce.setText(Html.fromHtml(this.mItem.getDescription()));
                }
            } else {
                tvIntroduce.setText("");
            }
            // Today at midnight: Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and
            // MILLISECOND, so both sides of the comparison below are truncated to whole days.
            Calendar zeroHour = Calendar.getInstance();
            zeroHour.set(11, 0);
            zeroHour.set(12, 0);
            zeroHour.set(13, 0);
            zeroHour.set(14, 0);
            // Stays null when the create date is missing or unparseable, and the check below then
            // treats the voucher as already started.
            Calendar calendarFromDate = null;
            try {
                Date parDate = sdf.parse(this.mItem.getCreateDate());

                calendarFromDate = Calendar.getInstance();
                calendarFromDate.setTime(parDate);
                calendarFromDate.set(11, 0);
                calendarFromDate.set(12, 0);
                calendarFromDate.set(13, 0);
                calendarFromDate.set(14, 0);
            } catch (Exception e) {
            }
            // The button can appear only once the voucher's start day has arrived: a start day
            // after today hides it. With a non-null status, ACTIVE shows it for use, GIFT and
            // PROCESSING hide it, and NEED_ACTIVE shows it for activation; any other status leaves
            // the button as the layout defines it, and a null status hides it.
            if ((calendarFromDate == null || calendarFromDate.getTimeInMillis() <= zeroHour.getTimeInMillis())
                    && this.mItem.getStatus() != null) {
                if (this.mItem.getStatus().equalsIgnoreCase("ACTIVE")) {
                    this.continueButton.setVisibility(View.VISIBLE);
                    this.continueButton.setText("Sử Dụng");
                } else if (this.mItem.getStatus().equalsIgnoreCase("GIFT") || this.mItem.getStatus().equalsIgnoreCase("PROCESSING")) {
                    this.continueButton.setVisibility(View.GONE);
                } else if (this.mItem.getStatus().equalsIgnoreCase("NEED_ACTIVE")) {
                    this.continueButton.setVisibility(View.VISIBLE);
                    this.continueButton.setText("Kích Hoạt");
                }
            } else {
                this.continueButton.setVisibility(View.GONE);
            }
            // An empty or null detail image leaves the banner as the layout defines it.
            if (this.mItem.getImageDetail() != null && !"".equalsIgnoreCase(this.mItem.getImageDetail())) {
                glide = Glide.with(getActivity()).load(this.mItem.getImageDetail()).centerCrop().fitCenter();
                glide.into(this.mPromotionBanner);
            }
        } else if (this.mItemConfig == null) {
            tvGiftCardTitle.setVisibility(View.GONE);
            tvGiftcardExpireDate.setVisibility(View.GONE);
            tvGiftCardCode.setVisibility(View.GONE);
        } else {
            String fromDate;
            String toDate;
            String rangeDate = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date parDate = sdf.parse(this.mItemConfig.getCreateDate());
                fromDate = new SimpleDateFormat("dd/MM/yyyy").format(parDate);
                parDate = sdf.parse(this.mItemConfig.getExpiredDate());
                toDate = new SimpleDateFormat("dd/MM/yyyy").format(parDate);
                rangeDate = fromDate + " - " + toDate;
            } catch (Exception e) {
                PLog.e("PROMOTION", LogCategory.UI, " - exception = " + e.getMessage());
            }
            tvGiftCardTitle.setText(this.mItemConfig.getTitle());
            tvGiftcardExpireDate.setText(String.format(getResources().getString(R.string.promotion_expire_date), new Object[]{rangeDate}));
            tvGiftCardCode.setVisibility(View.GONE);
            if (this.mItemConfig.getRecomment() != null) {
                if (VERSION.SDK_INT >= VERSION_CODES.N) {
                    tvIntroduce.setText(Html.fromHtml(this.mItemConfig.getRecomment(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvIntroduce.setText(Html.fromHtml(this.mItemConfig.getRecomment()));
                }
            } else {
                tvIntroduce.setText("");
            }
            // The button's visibility is not changed here, so it keeps its layout default and
            // leads to the webview.
            this.continueButton.setText("Chi Tiết");
            if (this.mItemConfig.getImage() != null && !"".equalsIgnoreCase(this.mItemConfig.getImage())) {
                RequestBuilder glide = Glide.with(getContext()).load(this.mItemConfig.getImage());
                glide.into(this.mPromotionBanner);
            }
        }
        // The branch is chosen at tap time, so a voucher activated on this screen (status now
        // ACTIVE) goes to the usage path on the next tap without rebuilding the view.
        this.continueButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (UIV3FragmentPromotionDetail.this.mItem != null) {
                    if (UIV3FragmentPromotionDetail.this.mItem.getStatus() != null && UIV3FragmentPromotionDetail.this.mItem.getStatus().equalsIgnoreCase("NEED_ACTIVE")) {
                        // Activation needs the wallet user id from the session; the task gets
                        // mItem itself, so its status updates land on this fragment's voucher.
                        new ActiveVoucherTask(UIV3FragmentPromotionDetail.this.mItem, SessionManager.getInstance(UIV3FragmentPromotionDetail.this.getContext()).getWalletUserId()).execute(new Void[0]);
                    } else {
                        // The selected voucher is stored in the shared static slot before the
                        // picker opens, so whichever service screen goToHomeItem launches can read
                        // it; the same GiftCard is built again in the post-activation dialog.
                        Constants.GIFT_CARD_SELECT = new GiftCard(UIV3FragmentPromotionDetail.this.mItem.getId(), "", UIV3FragmentPromotionDetail.this.mItem.getTitle(), 1, UIV3FragmentPromotionDetail.this.mItem.getCreateDate(), UIV3FragmentPromotionDetail.this.mItem.getExpiredDate(), UIV3FragmentPromotionDetail.this.mItem.getVoucherValueFixed(), UIV3FragmentPromotionDetail.this.mItem.getTitle(), UIV3FragmentPromotionDetail.this.mItem.getDescription(), UIV3FragmentPromotionDetail.this.mItem.getVoucherValuePercent(), UIV3FragmentPromotionDetail.this.mItem.getVoucherValueMax(), UIV3FragmentPromotionDetail.this.mItem.getVoucherValue());
                        // The picker is fed the voucher's raw service code string, and the chosen
                        // HomeItem comes back through goToHomeItem.
                        SelectServiceForVoucherHelper.showListCategory(UIV3FragmentPromotionDetail.this.getActivity(), UIV3FragmentPromotionDetail.this.mItem.getServiceCode(), new OnClickHomeItem() {
                            public void onClickHomeItem(HomeItem item) {
                                UIV3FragmentPromotionDetail.this.goToHomeItem(item);
                            }
                        });
                    }
                } else if (UIV3FragmentPromotionDetail.this.mItemConfig != null) {
                    // The config's service codes go to the webview fragment as "listServiceId";
                    // the page URL is the config description, or a fixed help page when that is
                    // null.
                    Bundle bundleItem = new Bundle();
                    bundleItem.putString("listServiceId", UIV3FragmentPromotionDetail.this.mItemConfig.getServiceCode());
                    Fragment fragmentPromotion = new FragmentWebview();
                    bundleItem.putString("title", "Khuyến mại");
                    bundleItem.putString("urlRedirect", UIV3FragmentPromotionDetail.this.mItemConfig.getDescription() != null ? UIV3FragmentPromotionDetail.this.mItemConfig.getDescription() : "https://pay.example/bill/help/promotion");
                    fragmentPromotion.setArguments(bundleItem);
                    // The webview replaces the activity's R.id.fragment container and is added to
                    // the back stack so back returns here; commitAllowingStateLoss avoids an
                    // exception if state was already saved, at the cost of the transaction not
                    // being restored.
                    UIV3FragmentPromotionDetail.this.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragmentPromotion).commitAllowingStateLoss();
                }
            }
        });
        return view;
    }

    /**
     * Sends the activation request off the main thread and shows the outcome in a dialog; as an
     * inner class it reaches the fragment's button, mItem and context to update the screen.
     */
    public class ActiveVoucherTask extends AsyncTask<Void, Void, String> {
        private MyVoucherDetail myVoucherDetail;
        private String walletUserId;
        private AwesomeProgressDialog mDialog;

        ActiveVoucherTask(MyVoucherDetail item, String walletId) {
            this.myVoucherDetail = item;
            this.walletUserId = walletId;
        }


        protected String doInBackground(Void... voids) {
            // The request takes an int id, so the voucher id is narrowed to int; the raw response
            // string is returned, and an empty or null string means the call failed.
            return PromotionService.activeVoucher(new ActiveVoucherRequest((int) this.myVoucherDetail.getId(), this.walletUserId));
        }


        /**
         * The progress dialog is created on the main thread before the request starts and is
         * hidden on both completion and cancellation.
         */
        protected void onPreExecute() {
            this.mDialog = new AwesomeProgressDialog(UIV3FragmentPromotionDetail.this.getActivity());
            this.mDialog.show();
        }

        protected void onCancelled() {
            this.mDialog.hide();
        }


        protected void onPostExecute(String s) {
            this.mDialog.hide();
            // An empty response gets the generic system-error dialog with a do-nothing button and
            // stops.
            if (TextUtils.isEmpty(s)) {
                new UIV3AlertDialogOneButton(UIV3FragmentPromotionDetail.this.getContext()).setTitle("Thông Báo").setContent(UIV3FragmentPromotionDetail.this.getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new OnClickListener() {
                    public void onClick(View v) {
                    }
                }).show();
                return;
            }
            try {
                UIV3DialogBuilder buildActive;

                // Outcomes: no parsed object or no error code show the generic error, code "00" is
                // success, and any other code shows the server's description, falling back to the
                // generic text when that is empty.
                ActiveVoucherResponse response = new Gson().fromJson(s, ActiveVoucherResponse.class);
                if (response == null) {
                    new UIV3AlertDialogOneButton(UIV3FragmentPromotionDetail.this.getContext()).setTitle("Thông Báo").setContent(UIV3FragmentPromotionDetail.this.getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new OnClickListener() {
                        public void onClick(View v) {
                        }
                    }).show();
                } else if (TextUtils.isEmpty(response.getErrorCode())) {
                    new UIV3AlertDialogOneButton(UIV3FragmentPromotionDetail.this.getContext()).setTitle("Thông Báo").setContent(UIV3FragmentPromotionDetail.this.getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new OnClickListener() {
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        // Marks every matching voucher in the shared list as ACTIVE so other
                        // screens reading Constants.LIST_MY_VOUCHER see the new status; matching
                        // is by id, so copies stored as separate objects are updated too.
                        for (MyVoucherDetail myVoucherDetail : Constants.LIST_MY_VOUCHER) {
                            if (myVoucherDetail.getId() == this.myVoucherDetail.getId()) {
                                myVoucherDetail.setStatus("ACTIVE");
                            }
                        }
                        // The label changes to the usage text and mItem is marked ACTIVE, so the
                        // next tap takes the usage path; myVoucherDetail and mItem are the same
                        // object here, since the task was built from mItem.
                        UIV3FragmentPromotionDetail.this.continueButton.setText("Sử Dụng");
                        this.myVoucherDetail.setStatus("ACTIVE");
                        UIV3FragmentPromotionDetail.this.mItem.setStatus("ACTIVE");
                        // The success dialog shows the server's message; closing does nothing
                        // more, while the positive button starts the same usage path as the main
                        // button.
                        buildActive = new UIV3AlertDialogTwoButton(UIV3FragmentPromotionDetail.this.getContext()).setTitle(UIV3FragmentPromotionDetail.this.getString(R.string.phone_ban_dialog_title)).setContent(response.getErrorDescription()).setNegativeTitle("Đóng").setPositiveTitle("Sử Dụng Ngay").setNegativeClick(new OnClickListener() {
                            public void onClick(View v) {
                            }
                        }).setPositiveClick(new OnClickListener() {
                            public void onClick(View v) {
                                Constants.GIFT_CARD_SELECT = new GiftCard(UIV3FragmentPromotionDetail.this.mItem.getId(), "", UIV3FragmentPromotionDetail.this.mItem.getTitle(), 1, UIV3FragmentPromotionDetail.this.mItem.getCreateDate(), UIV3FragmentPromotionDetail.this.mItem.getExpiredDate(), UIV3FragmentPromotionDetail.this.mItem.getVoucherValueFixed(), UIV3FragmentPromotionDetail.this.mItem.getTitle(), UIV3FragmentPromotionDetail.this.mItem.getDescription(), UIV3FragmentPromotionDetail.this.mItem.getVoucherValuePercent(), UIV3FragmentPromotionDetail.this.mItem.getVoucherValueMax(), UIV3FragmentPromotionDetail.this.mItem.getVoucherValue());
                                SelectServiceForVoucherHelper.showListCategory(UIV3FragmentPromotionDetail.this.getActivity(), UIV3FragmentPromotionDetail.this.mItem.getServiceCode(), new OnClickHomeItem() {
                                    public void onClickHomeItem(HomeItem item) {
                                        UIV3FragmentPromotionDetail.this.goToHomeItem(item);
                                    }
                                });
                            }
                        });
                    } else {
                        // Failure codes prefer the server's explanation and fall back to the
                        // generic error text only when it is empty.
                        String errorDes = response.getErrorDescription();
                        if (TextUtils.isEmpty(errorDes)) {
                            errorDes = UIV3FragmentPromotionDetail.this.getString(R.string.text_alert_system_error);
                        }
                        buildActive = new UIV3AlertDialogOneButton(UIV3FragmentPromotionDetail.this.getContext()).setTitle("Thông Báo").setContent(errorDes).setButtonTitle("Đã Hiểu").setButtonBackground(R.drawable.bkg_uiv3_one_button_green).setButtonClick(new OnClickListener() {
                            public void onClick(View v) {
                            }
                        });
                    }
                    // Shows whichever dialog the success or failure branch built; the null and
                    // empty-code cases above already showed their own.
                    buildActive.show();
                }
            } catch (Exception exception) {
                new UIV3AlertDialogOneButton(UIV3FragmentPromotionDetail.this.getContext()).setTitle("Thông Báo").setContent(UIV3FragmentPromotionDetail.this.getString(R.string.text_alert_system_error)).setButtonTitle("Đồng Ý").setButtonClick(new OnClickListener() {
                    public void onClick(View v) {
                    }
                }).show();
            }
        }
    }
}
