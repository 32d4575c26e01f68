/*
 * Shows the details of one wallet transaction, taken from the "transactionDetail" argument, and
 * offers a button to repeat that kind of transaction. onCreateView builds the screen only once per
 * fragment instance and caches the inflated view in mView. It fills the amount, status, fee and
 * discount rows from the TransactionHistory, then splits its '#'-separated detail string into
 * service, phone, supplier and transaction id. For category "10" the detail string also carries
 * card data, which a bottom sheet shows on tap. The continue button's label is chosen from the
 * description and the detail category, and the click handler uses that same label to decide which
 * activity to open.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TopupTransactionHistoryFragmentDetail extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();

    private ImageView ivBack;
    private Button    mContinueButton;

    private View                        mView                               = null;
    private long                        mSumAmount                         = 0;
    private String                      userId                                   = "";
    private String                      phone                                    = "";
    private String                      active_balance                           = "";
    private AwesomeProgressDialog mDialog = null;
    /**
     * Groups digits with the default locale's grouping separator, so 1500000 formats as
     * "1,500,000" where that separator is a comma.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;
    /**
     * Holds the label set on the continue button; the click handler switches on this exact string,
     * so labels and targets must stay in step.
     */
    private String mContinueText = "";
    /**
     * These card values come from detail positions 4 to 6 for category "10". They are fields so
     * the click listener can read them after onCreateView returns, and they stay empty when those
     * positions are missing.
     */
    private String serial = "";
    private String pincode = "";
    private String expireDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session values are read once when the fragment is created, not again when the view is
        // reused.
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Reusing mView keeps the filled screen when the fragment's view is requested again, for
        // example on return from the back stack. All setup below runs only on the first call.
        if (mView == null) {

            mView = inflater.inflate(R.layout.transaction_history_detail_fragment, container, false);


            UIV3NavigationBar nb = (UIV3NavigationBar) mView.findViewById(R.id.nbTitle);
            nb.setTittle("Chi Tiết Giao Dịch");
            // Both the navigation bar's back action and ivBack hand off to the host activity's
            // back handling.
            nb.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });


            ivBack = (ImageView) mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // Missing arguments or a value of the wrong type are swallowed here.
            // mTransactionDetail then stays null, every row keeps its layout default and the
            // button gets an empty label.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {

            }
            CustomTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
            CustomTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
            CustomTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
            CustomTextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
            CustomTextView tvPromontion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
            CustomTextView tvTransactoinId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
            CustomTextView tvPhoneNumber = (CustomTextView) mView.findViewById(R.id.tvPhoneNumber);
            CustomTextView tvSupplier = (CustomTextView) mView.findViewById(R.id.tvSupplier);
            CustomTextView tvAmount = (CustomTextView) mView.findViewById(R.id.tvAmount);
            CustomTextView tvPhoneName = (CustomTextView) mView.findViewById(R.id.tvPhoneName);
            ImageView ivServiceLogo = (ImageView) mView.findViewById(R.id.ivServiceLogo);
            LinearLayout lnCardDetail = (LinearLayout) mView.findViewById(R.id.lnCardDetail);
            LinearLayout lnMenhGia = (LinearLayout) mView.findViewById(R.id.lnMenhGia);
            if (mTransactionDetail != null) {
                // The header shows getFinalAmount, while the amount row further down shows
                // getAmount. Both are strings of whole units parsed as long before grouping, so
                // "20000" shows as "20,000đ" where the separator is a comma.
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
                tvTime.setText(mTransactionDetail.getCreateDate());
                // Status "0" is shown as success in green. "-2" and "-45" are shown as processing,
                // and any other value as failed; both of these use red.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else {
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                            mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                    } else {
                        tvStatus.setText("Thất bại");
                    }

                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }

                // The fee is first shown formatted, and a null or unparseable fee leaves the
                // layout text. A fee of exactly "0" is then replaced by the green free label.
                try {
                    tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
                } catch (Exception e) {

                }
                try {
                    if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("")) {
                        if (mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                            tvFee.setText("Miễn phí");
                            tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                        }
                    }
                } catch (Exception e) {

                }

                // Promotion amount wins, and discount amount is used only when the promotion is
                // empty, unparseable or zero. For example, promotion "" and discount "5000" give
                // 5000, while promotion "2000" gives 2000 and ignores the discount.
                long discounts = 0;
                if (mTransactionDetail.getPromotionAmount() != null &&
                        !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        discounts = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    } catch (Exception e) {

                    }
                }
                if (discounts == 0) {
                    if (mTransactionDetail.getDiscountAmount() != null &&
                            !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                        try {
                            discounts = Long.parseLong(mTransactionDetail.getDiscountAmount());
                        } catch (Exception e) {

                        }
                    }
                }
                tvPromontion.setText(nft.format(discounts) + "đ");

                try{
                    // The face-value row is hidden for every transaction shown here.
                    lnMenhGia.setVisibility(View.GONE);
                } catch (Exception e){

                }


                tvAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getAmount())) + "đ");
                tvNguonTien.setText("Ví VNPT Pay");
                // The detail string splits on '#' into category code, phone, supplier code,
                // optional transaction id and, for category "10", serial, pin and expiry. With
                // fewer than three parts none of these rows are filled. For example, "3#P#S" fills
                // service, phone and supplier and leaves the id empty.
                if (mTransactionDetail.getDetail() != null &&
                        !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {

                    try {
                        String[] details = mTransactionDetail.getDetail().split("#");
                        if (details.length >= 3) {
                            String supplier = details[2];
                            // This local phone shadows the session phone field read in onCreate.
                            String phone = details[1];
                            String cateCode = details[0];
                            String trans_id = details.length > 3 ? details[3] : "";
                            tvServiceName.setText(Constants.LIST_SERVICES.get(cateCode));
                            tvPhoneNumber.setText(phone);
                            try {
                                // The supplier code is first resolved directly to a provider name.
                                // If that gives an empty string, it is mapped through
                                // Util.getSupplierValue and resolved again.
                                String operator = Util.getServiceProviderName(supplier);
                                if (!operator.equalsIgnoreCase("")) {
                                    tvSupplier.setText(operator);
                                } else {
                                    tvSupplier.setText(Util.getServiceProviderName(Util.getSupplierValue(supplier)));
                                }
                            } catch (Exception e) {

                            }

                            tvTransactoinId.setText(trans_id);

                            Context context = ivServiceLogo.getContext();
                            String id = Util.getDrawableByService(cateCode);

                            // getIdentifier looks the drawable name up at runtime and returns 0
                            // when no such drawable exists. The same id is set as both image and
                            // background.
                            int resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
                            ivServiceLogo.setImageResource(resId);
                            ivServiceLogo.setBackgroundResource(resId);

                            // Card data is read only for category "10". A missing position throws
                            // inside the try and leaves the remaining card fields unchanged, so a
                            // short detail can give a serial without a pin.
                            if (cateCode.equalsIgnoreCase("10")) {
                                try {
                                    serial = details[4];
                                    pincode = details[5];
                                    expireDate = details[6];
                                } catch (Exception e) {

                                }

                                lnCardDetail.setVisibility(View.VISIBLE);
                                lnCardDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping does nothing until a serial was read. Otherwise
                                        // the single card is wrapped in a one-item list passed to
                                        // the bottom sheet under "listCards".
                                        if (!serial.equalsIgnoreCase("")) {
                                            ArrayList<CardDetail> listCards = new ArrayList<CardDetail>();
                                            CardDetail cardDetail = new CardDetail();
                                            cardDetail.setSerial(serial);
                                            cardDetail.setPinCode(pincode);
                                            cardDetail.setExpiredDate(expireDate);
                                            listCards.add(cardDetail);

                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("listCards", listCards);

                                            BottomSheetDialogFragment bottomSheetDialogFragment = new BuyCardPrepaidBottomSheetFragment();
                                            bottomSheetDialogFragment.setArguments(bundle);
                                            bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(),
                                                    "buyCardPrepaidBottomSheetFragment");
                                        }
                                    }
                                });
                            }else {
                                lnCardDetail.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {

                    }
                }
            }
            // The description picks a label and the row caption first: "Topup" gives the top-up
            // label and "Mua ma the" gives the buy-card label.
            if (mTransactionDetail != null) {
                if (mTransactionDetail.getDescription().contains("Topup")) {
                    mContinueText = "Nạp thêm";
                    tvPhoneName.setText("Số điện thoại nhận");
                } else if (mTransactionDetail.getDescription().contains("Mua ma the")) {
                    mContinueText = "Mua thêm";
                    tvPhoneName.setText("Số nhận mã thẻ");
                }

                // The detail category then overrides the description: "3" selects the top-up label
                // and "10" the buy-card label. Any other code keeps the description-based choice.
                if (mTransactionDetail.getDetail() != null &&
                        !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {

                    try {
                        String[] details = mTransactionDetail.getDetail().split("#");
                        if (details[0].equalsIgnoreCase("3")) {
                            mContinueText = "Nạp thêm";
                        }else if (details[0].equalsIgnoreCase("10")) {
                            mContinueText = "Mua thêm";
                        }
                    } catch (Exception e) {

                    }
                }
            }




            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            mContinueButton.setText(mContinueText);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // The label decides the target activity, and any other text, including the
                    // empty default, makes the click do nothing.
                    switch (mContinueText){
                        case "Mua thêm":
                            intent = new Intent(getActivity(), UIV3BuyCardActivity.class);
                            break;
                        case "Nạp thêm":
                            intent = new Intent(getActivity(), UIV3TopupActivity.class);
                            break;
                        default:
                            return;
                    }
                    // The new screen starts with FLAG_ACTIVITY_NEW_TASK and the host activity is
                    // finished, so going back from the new screen does not land on this detail.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

        }

        return mView;
    }

}
