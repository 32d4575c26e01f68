/*
 * Shows the detail screen for a PVI transaction. The first onCreateView call inflates the layout,
 * wires the back controls, reads the TransactionHistory argument and fills the common amount,
 * status, fee and promotion views. It then decodes the '#'-separated detail string. That string
 * carries a person-or-hospital flag, two amounts, a total text and a JSON record, which Gson turns
 * into a PviTransactionDetail. The holder data is copied into a PersonalInforPVI or
 * HospitalInforSubPVI and from there into the views. The inflated view is cached in mView, so
 * later calls return it without repeating the work, and a continue button leaves for the home
 * activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.HospitalInforSubPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class PVITransactionHistoryFragmentDetail extends Fragment {

    private final static String TAG = PrudentialActivity.class.getName();

    /**
     * These holder and amount views are looked up once, on the first onCreateView call, and are
     * written only from the detail block.
     */
    TextView tvTotal, tvValue, tvFeePVI, tvTimeStart, tvName, tvBirthday, tvGen, tvId, tvAddress, tvEmail, tvPhone;

    TextView tvTitleSub;
    LinearLayout llContent;
    View llID;

    private long mSumAmount = 0;
    private Button mContinueButton;
    /**
     * Holds the inflated layout across onCreateView calls; non-null means the binding has already
     * run.
     */
    private View mView;

    private AwesomeProgressDialog mDialog = null;


    /**
     * Formats the common amounts. The detail block builds its own "#,###" formatter, which also
     * groups by three digits.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    private TransactionHistory mTransactionDetail = null;

    private ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    int marginInDp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Everything from here up to the continue button runs only on the first call for this
        // fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment_pvi, container, false);
            UIV3NavigationBar navigationBar = mView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Chi Tiết Giao Dịch");

            navigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // Any failure while reading the argument leaves mTransactionDetail null. That skips
            // all transaction binding, but the rest of the screen is still built.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ex) {

            }

            CustomTextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            CustomTextView tvTime = mView.findViewById(R.id.tvTime);
            CustomTextView tvStatus = mView.findViewById(R.id.tvStatus);
            CustomTextView tvFee = mView.findViewById(R.id.tvFee);
            CustomTextView tvSource = mView.findViewById(R.id.tvNguonTien);
            CustomTextView tvPromotion = mView.findViewById(R.id.tvPromontion);
            CustomTextView tvTransactionId = mView.findViewById(R.id.tvTransactoinId);

            TextView tvNumberTitle = mView.findViewById(R.id.tvNumberTitle);
            View llTransactionId = mView.findViewById(R.id.llTransactionId);
            TextView tvMainTitle = mView.findViewById(R.id.tvMainTitle);
            CustomTextView tvType = mView.findViewById(R.id.tvType);

            tvTotal = mView.findViewById(R.id.tvTotal);
            tvValue = mView.findViewById(R.id.tvValue);
            tvFeePVI = mView.findViewById(R.id.tvFeePVI);
            tvTimeStart = mView.findViewById(R.id.tvTimeStart);

            llID = mView.findViewById(R.id.llID);
            tvName = mView.findViewById(R.id.tvName);
            tvBirthday = mView.findViewById(R.id.tvBirthday);
            tvGen = mView.findViewById(R.id.tvGen);
            tvId = mView.findViewById(R.id.tvId);
            tvAddress = mView.findViewById(R.id.tvAddress);
            tvEmail = mView.findViewById(R.id.tvEmail);
            tvPhone = mView.findViewById(R.id.tvPhone);

            llContent = mView.findViewById(R.id.llContent);
            tvTitleSub = mView.findViewById(R.id.tvTitleSub);

            // Converts 12dp to pixels and truncates with the int cast; at density 1.5 this gives
            // 18.
            marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
                    .getDisplayMetrics());

            if (mTransactionDetail != null) {

                // The final amount must be an integer string here; a null or non-numeric
                // value throws out of onCreateView.
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
                tvTime.setText(mTransactionDetail.getCreateDate());

                // The status must be non-null. "0" is success in green; "-2", "-45" and "-85" show
                // the processing label; anything else shows failure. Both non-success cases are
                // red.
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else {
                    if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-85"))
                        tvStatus.setText("Đang xử lý");
                    else
                        tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }



                // A null or non-numeric fee throws inside this try, so tvFee keeps its layout
                // text. The next step then replaces a "0" fee with the free label in green,
                // overriding the formatted zero written here.
                try {
                    tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
                } catch (Exception ex) {

                }

                try {
                    if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                } catch (Exception ex) {

                }

                // The promotion amount comes first. The discount amount is used only when
                // promotion ends up 0; for example, an unparsable promotion and discount "10000"
                // show "10,000đ".
                long promotion = 0;
                if (mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        promotion = Long.parseLong(mTransactionDetail.getPromotionAmount());
                    }catch (Exception ex){
                        promotion=0;
                    }
                }

                if(promotion==0&&mTransactionDetail.getDiscountAmount()!=null&&!mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")){
                    try{
                        promotion = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    }catch (Exception ex){
                        promotion=0;
                    }
                }

                tvPromotion.setText(nft.format(promotion) + "đ");
                tvSource.setText("Ví VNPT Pay");

                if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    try {
                        // A plain split drops trailing empty fields, which shifts the length
                        // checks below: "a#b#" gives two fields, not three.
                        String[] detailArr = mTransactionDetail.getDetail().split("#");

                        // Fields used are 2 (layout choice), 5 (shown in tvFeePVI), 6 (shown in
                        // tvValue), 7 (total text) and 8 (JSON parsed into PviTransactionDetail).
                        // Indexes up to 8 are read, so the block runs only with nine or more
                        // fields. The JSON sits between '#' separators, so it must not
                        // contain '#'.
                        if (detailArr.length >= 9) {
                            String personorhospital = detailArr[2];
                            String strFeePVI = detailArr[6];
                            String strCountPVI = detailArr[5];
                            String totalPrice = detailArr[7];
                            String product = detailArr[8];
                            PviTransactionDetail mPviTransaction = new Gson().fromJson(product, PviTransactionDetail.class);
                            String start = "";
                            DecimalFormat formatter = new DecimalFormat("#,###");
                            // Flag "1" selects the personal layout. Any other value, including
                            // empty, takes the hospital branch with its alternate titles.
                            if (personorhospital.equalsIgnoreCase("1")) {
                                //Personal
                                Long fee = Long.valueOf(strCountPVI);
                                // Field 5 is parsed up front. A non-numeric value throws here, and
                                // the outer catch stops binding before any holder data is shown.
                                tvType.setText(R.string.history_title_pvi_person);
                                PersonalInforPVI mPacketMain = new PersonalInforPVI();
                                mPacketMain.isMain = true;
                                mPacketMain.name = mPviTransaction.FULL_NAME;
                                mPacketMain.email = mPviTransaction.EMAIL;
                                mPacketMain.phone = mPviTransaction.PHONE;
                                // SEX must be an integer string, or Integer.valueOf throws and
                                // binding stops. A value of 1 is shown as "Nam" and every other
                                // value as "Nữ".
                                mPacketMain.gender = Integer.valueOf(mPviTransaction.SEX);
                                String b = mPviTransaction.BIRTH_DAY;
                                // Inserts slashes after the second and fourth characters, so
                                // "01021990" becomes "01/02/1990". A value shorter than four
                                // characters throws and ends the block.
                                b = b.substring(0, 2) + "/" + b.substring(2, 4) + "/" + b.substring(4);
                                mPacketMain.strBirthday = b;

                                mPacketMain.id = mPviTransaction.PASSPORT;
                                mPacketMain.address = mPviTransaction.ADDRESS;

                                // Only the main holder is shown, so both branches hide the
                                // sub-title and the llContent container.
                                tvTitleSub.setVisibility(View.GONE);
                                llContent.setVisibility(View.GONE);
                                tvName.setText(mPacketMain.name);
                                tvBirthday.setText(mPacketMain.strBirthday);
                                tvGen.setText(mPacketMain.gender == 1 ? "Nam" : "Nữ");
                                // An empty or null PASSPORT hides the whole ID row instead of
                                // showing a blank value.
                                if (TextUtils.isEmpty(mPacketMain.id)) {
                                    llID.setVisibility(View.GONE);
                                } else {
                                    tvId.setText(mPacketMain.id);
                                }
                                tvAddress.setText(mPacketMain.address);
                                tvEmail.setText(mPacketMain.email);
                                tvPhone.setText(mPacketMain.phone);
                                start = mPviTransaction.START_TIME;
                                // START_TIME gets the same slash formatting and is shown after the
                                // branch, at the shared tvTimeStart line.
                                start = start.substring(0, 2) + "/" + start.substring(2, 4) + "/" + start.substring(4);
                                tvTotal.setText(totalPrice);
                                // Field 6 goes to tvValue and field 5 to tvFeePVI, both as plain
                                // integers; "250000" shows "250,000đ".
                                Long price = Long.valueOf(strFeePVI);
                                tvValue.setText(formatter.format(price) + "đ");
                                tvFeePVI.setText(formatter.format(fee) + "đ");

                            } else {
                                tvNumberTitle.setText(R.string.accident_pvi_title_history);
                                tvType.setText(R.string.history_title_pvi_hospital);
                                tvMainTitle.setText(R.string.infor_owner);
                                tvTitleSub.setText(R.string.history_sub_title);

                                // The hospital branch fills a HospitalInforSubPVI through the
                                // PersonalInforPVI type, copying the same holder fields as the
                                // personal branch.
                                PersonalInforPVI mPacketMain = new HospitalInforSubPVI();
                                mPacketMain.isMain = true;
                                mPacketMain.name = mPviTransaction.FULL_NAME;
                                mPacketMain.email = mPviTransaction.EMAIL;
                                mPacketMain.phone = mPviTransaction.PHONE;
                                mPacketMain.gender = Integer.valueOf(mPviTransaction.SEX);
                                String b = mPviTransaction.BIRTH_DAY;
                                b = b.substring(0, 2) + "/" + b.substring(2, 4) + "/" + b.substring(4);
                                mPacketMain.strBirthday = b;

                                mPacketMain.id = mPviTransaction.PASSPORT;
                                mPacketMain.address = mPviTransaction.ADDRESS;

                                tvTitleSub.setVisibility(View.GONE);
                                llContent.setVisibility(View.GONE);
                                tvName.setText(mPacketMain.name);
                                tvBirthday.setText(mPacketMain.strBirthday);
                                tvGen.setText(mPacketMain.gender == 1 ? "Nam" : "Nữ");
                                if (TextUtils.isEmpty(mPacketMain.id)) {
                                    llID.setVisibility(View.GONE);
                                } else {
                                    tvId.setText(mPacketMain.id);
                                }
                                tvAddress.setText(mPacketMain.address);
                                tvEmail.setText(mPacketMain.email);
                                tvPhone.setText(mPacketMain.phone);

                                start = mPviTransaction.START_TIME;
                                start = start.substring(0, 2) + "/" + start.substring(2, 4) + "/" + start.substring(4);
                                tvTotal.setText(totalPrice);

                                Long price = Long.valueOf(strFeePVI);
                                // Unlike the personal branch, the value here carries the
                                // per-person suffix "đ/người".
                                tvValue.setText(formatter.format(price) + "đ/người");
                                Long fee = Long.valueOf(strCountPVI);
                                tvFeePVI.setText(formatter.format(fee) + "đ");

                            }

                            // Runs after either branch. An exception earlier in the block skips it
                            // and leaves tvTimeStart at its layout text.
                            tvTimeStart.setText(start);

                        }

                        // This check also runs when the block above was skipped for having too few
                        // fields. With ten or more fields the last one is the transaction id; for
                        // example, ten fields show detailArr[9]. Nine or fewer hide the row. An
                        // exception above skips this check, so the row keeps its layout
                        // visibility.
                        if (detailArr.length > 9) {
                            String transactionId = detailArr[detailArr.length - 1];
                            llTransactionId.setVisibility(View.VISIBLE);
                            tvTransactionId.setText(transactionId);

                        } else {
                            llTransactionId.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            // Wired whether or not a transaction was loaded.
            mContinueButton = (Button) mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the home activity with FLAG_ACTIVITY_NEW_TASK and then finishes the
                    // host activity that holds this fragment.
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

        }

        // Returns the cached view, so a later call hands back the same instance that is already
        // bound.
        return mView;
    }
}
