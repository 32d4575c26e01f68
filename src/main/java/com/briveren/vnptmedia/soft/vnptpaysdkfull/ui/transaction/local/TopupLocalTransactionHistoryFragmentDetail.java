/*
 * Shows the detail screen for one locally stored top-up or prepaid-card transaction. onCreateView
 * inflates the layout only once and keeps it in mView, so a later call returns the same filled
 * view. It reads a TransactionHistory from the "transactionDetail" argument and splits its
 * '#'-separated detail string into service code, status, option, phone, provider, funding source,
 * fee, promotion, amount and transaction id, then fills the text views. The service code sets a
 * label in mContinueText. The continue button's click handler later switches on that label to open
 * either the card-buying or the top-up screen, then finishes the host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardPrepaidBottomSheetFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TopupLocalTransactionHistoryFragmentDetail extends Fragment {

    private static final String TAG = PrudentialActivity.class.getName();
    private View mView;
    private long mSumAmount = 0;
    private String userId = "", phone = "", active_balance = "";
    private Button mContinueButton;
    private ImageView ivBack;
    private AwesomeProgressDialog mDialog = null;
    /**
     * The "###,###" pattern groups thousands with no fraction digits, so 1500000 formats as
     * "1,500,000".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;
    /**
     * Set while parsing the detail and matched again in the button's click switch. It stays ""
     * when there is no detail or parsing stops before it is set, so the button then shows no text
     * and a click does nothing.
     */
    private String mContinueText = "";
    /**
     * Card fields come from detail positions 10 to 12. They are fields rather than locals because
     * the card panel's click listener reads them later, and an empty serial keeps that panel
     * hidden.
     */
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding run only on the first call. Later calls return the cached view
        // with the texts and listeners from that first pass.
        if (mView == null) {
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment, container, false);

            UIV3NavigationBar mNaBar = mView.findViewById(R.id.nbTitle);
            mNaBar.setTittle("Chi Tiết Giao Dịch");
            mNaBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // A missing arguments bundle or a value of another type throws here. That is caught
            // and treated as no transaction, which leaves every field at its layout default.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex){
                mTransactionDetail = null;
            }

            CustomTextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            CustomTextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            CustomTextView tvTime = mView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = mView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = mView.findViewById(R.id.tvFee);
            CustomTextView tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            CustomTextView tvPromontion = mView.findViewById(R.id.tvPromontion);
            CustomTextView tvTransactoinId = mView.findViewById(R.id.tvTransactoinId);
            CustomTextView tvPhoneNumber = mView.findViewById(R.id.tvPhoneNumber);
            CustomTextView tvSupplier = mView.findViewById(R.id.tvSupplier);
            CustomTextView tvAmount = mView.findViewById(R.id.tvAmount);
            CustomTextView tvPhoneName = mView.findViewById(R.id.tvPhoneName);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);
            LinearLayout lnCardDetail = mView.findViewById(R.id.lnCardDetail);

            if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                // Anything thrown inside this block is swallowed by the matching catch, such as an
                // index past the end of detail or a non-numeric amount. Views set before the
                // failure keep their new values, and later ones stay untouched.
                try {
                    // The limit -1 keeps trailing empty strings, so every position keeps its index
                    // even when the last fields are blank.
                    String[] detail = mTransactionDetail.getDetail().split("#", -1);

                    if (detail.length >= 3) {
                        String serviceCode = detail[0];
                        String status = detail[1];
                        String option = detail[2];
                        String phoneNumber =  detail[3];
                        String provider =  detail[4];
                        String nguonTien =  detail[5];
                        // The fee falls back to "0" when it is empty or has a non-digit, so "" or
                        // "-5" becomes 0. Promotion and amount are parsed with no such fallback.
                        String fee =  !TextUtils.isEmpty(detail[6]) && TextUtils.isDigitsOnly(detail[6]) ? detail[6] : "0";
                        String promotion =  detail[7];
                        String amount =  detail[8];
                        String transactionId =  detail[9];

                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                        tvPhoneNumber.setText(phoneNumber);
                        tvSupplier.setText(Util.getServiceProviderName(provider));
                        tvTransactoinId.setText(transactionId);

                        Context context = ivServiceLogo.getContext();
                        // getIdentifier looks up a drawable by the name that Util returns for the
                        // service code. It yields 0 when no drawable has that name.
                        int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);

                        // Status "0" shows success in green, "-2" or "-45" shows pending in red,
                        // and any other code shows failure in red.
                        if (status.equalsIgnoreCase("0")) {
                            tvStatus.setText("Thành công");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                        } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                            tvStatus.setText("Đang xử lý");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        } else {
                            tvStatus.setText("Thất bại");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        }

                        // Total = amount + fee - promotion. For example, 100000 + 1100 - 5000 =
                        // 96100, shown as "96,100đ".
                        tvSumAmount.setText(nft.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(promotion)) + "đ");

                        tvTime.setText(mTransactionDetail.getCreateDate());

                        tvFee.setText(nft.format(Long.parseLong(fee)) + "đ");
                        tvPromontion.setText(nft.format(Long.parseLong(promotion)) + "đ");
                        tvAmount.setText(nft.format(Long.parseLong(amount)) + "đ");

                        tvNguonTien.setText(nguonTien);

                        // Service code "10" gets the "Mua thêm" label and the card panel. Every
                        // other code gets "Nạp thêm" and hides the panel.
                        if (serviceCode.equalsIgnoreCase("10")) {
                            mContinueText = "Mua thêm";

                            tvPhoneName.setText("Số điện thoại nhận");


                            // The three card fields are read in order inside one try. With only 11
                            // entries, serial is set but pincode and expireDate keep their earlier
                            // values, which start as "".
                            try {
                                serial = detail[10];
                                pincode = detail[11];
                                expireDate = detail[12];
                            } catch (Exception ex) {
                                // card fields are optional
                            }

                            // The card panel is shown only when a serial was found.
                            int visible = !serial.equalsIgnoreCase("") ? View.VISIBLE : View.GONE;
                            lnCardDetail.setVisibility(visible);
                            lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each click builds a one-item card list from the stored
                                    // fields and shows it in a bottom sheet under a fixed tag.
                                    if (!serial.equalsIgnoreCase("")) {
                                        BottomSheetDialogFragment mbottomSheetDialogCardDetailList = null;
                                        ArrayList<CardDetail> allCard = new ArrayList<>();

                                        CardDetail cardDetail = new CardDetail();
                                        cardDetail.setSerial(serial);
                                        cardDetail.setPinCode(pincode);
                                        cardDetail.setExpiredDate(expireDate);
                                        allCard.add(cardDetail);
                                        Bundle arg = new Bundle();
                                        arg.putSerializable("listCards", allCard);
                                        mbottomSheetDialogCardDetailList = new BuyCardPrepaidBottomSheetFragment();
                                        mbottomSheetDialogCardDetailList.setArguments(arg);
                                        mbottomSheetDialogCardDetailList.show(getActivity().getSupportFragmentManager(), "buyCardPrepaidBottomSheetFragment");
                                    }
                                }
                            });
                        } else {
                            mContinueText = "Nạp thêm";

                            tvPhoneName.setText("Số nhận mã thẻ");

                            lnCardDetail.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    // malformed detail is ignored
                }
            }

            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setText(mContinueText);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // This matches the exact label strings assigned above. If either label changes
                    // without this case changing too, no screen opens.
                    switch (mContinueText) {
                        case "Mua thêm":
                            intent = new Intent(getActivity(), UIV3BuyCardActivity.class);
                            break;
                        case "Nạp thêm":
                            intent = new Intent(getActivity(), UIV3TopupActivity.class);
                            break;
                    }

                    if (intent == null) {
                        return;
                    }

                    // The target activity is started with FLAG_ACTIVITY_NEW_TASK, and then the
                    // host activity is finished so Back does not return to this detail.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
        return mView;
    }
}
