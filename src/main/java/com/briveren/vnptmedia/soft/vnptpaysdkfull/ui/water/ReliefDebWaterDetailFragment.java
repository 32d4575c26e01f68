/*
 * Shows the result of a water-bill inquiry and passes it on to payment method selection.
 * onCreateView reads the inquiry response, the optional company and the customer id from the
 * arguments, fills the header fields, lets addTime append one row per bill to llDetail, and
 * computes totalSum. The Continue click records the payment code through attemptInsertSql, then
 * opens PaymentMethodFragmentSelection with the response, the total and the company. mWaterCompany
 * is shared state: when no company is passed in, addTime or onCreateView looks it up by the
 * response's service provider code, and that result decides both which rows are checked and which
 * bills are summed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.InsertSqliteTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomButton;

import java.text.DecimalFormat;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ReliefDebWaterDetailFragment extends Fragment {

    /**
     * Canonical class name, used as the tag for every PLog call in this class.
     */
    private static String TAG = ReliefDebWaterDetailFragment.class.getCanonicalName();
    private LinearLayout llDetail;
    private InquirePartnerElectricResponse mInquirePartnerWaterResponse;
    private CustomTextView customerTitle;
    private CustomTextView customerName;
    private CustomTextView waterBillDate;
    private CustomTextView waterCompanyName;
    private CustomTextView tvSumAmount;
    private CustomButton mContinue;
    private CustomTextView tvAccountId;
    DecimalFormat nft;
    private BillDetail billDetail;
    /**
     * Set on the first insert and never cleared, so each fragment instance performs at most one
     * insert.
     */
    private InsertSqliteTask mInsertSqliteTask = null;
    private String customerId = "";
    private WaterCompany mWaterCompany;


    public ReliefDebWaterDetailFragment() {
    }

    /**
     * Shown in tvSumAmount and passed on as sumAmount; holds the value computed by the most recent
     * onCreateView.
     */
    int totalSum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.relief_debt_water_detail_fragment, container, false);
        // Groups digits by thousands with no fraction part; shared by the total and by every row
        // that addTime builds.
        nft = new DecimalFormat("###,###");
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the host activity's back handling; when hosted by WaterActivity,
                // that pops the fragment back stack first.
                getActivity().onBackPressed();
            }
        });
        if (getArguments() != null) {
            // getString returns null when the key is absent, which replaces the empty default; the
            // null check further down handles that case.
            customerId = getArguments().getString("customerId");
        }

        llDetail = (LinearLayout) rootView.findViewById(R.id.llDetail);
        customerTitle = (CustomTextView) rootView.findViewById(R.id.customerTitle);
        tvAccountId = (CustomTextView) rootView.findViewById(R.id.tvAccountId);
        waterCompanyName = (CustomTextView) rootView.findViewById(R.id.waterCompanyName);
        customerName = (CustomTextView) rootView.findViewById(R.id.customerName);
        waterBillDate = (CustomTextView) rootView.findViewById(R.id.waterBillDate);
        tvSumAmount = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);

        // Reset because onCreateView runs again whenever this fragment's view is recreated, for
        // example on return from the back stack, and the type "2" loop adds into this field.
        totalSum = 0;
        if (getArguments() != null) {
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) this.getArguments().getSerializable("response");
            mWaterCompany = (WaterCompany) this.getArguments().getSerializable("waterCompany");
            if (mWaterCompany != null) {
                customerTitle.setText(mWaterCompany.getCompanySearchQuery());
                waterCompanyName.setText(mWaterCompany.getCompanyName());
            }
            if (mInquirePartnerWaterResponse != null) {
                tvAccountId.setText(customerId != null ? customerId : "");
                customerName.setText(mInquirePartnerWaterResponse.getNameCustomer());
                if (mInquirePartnerWaterResponse.getBillDetails() != null && mInquirePartnerWaterResponse.getBillDetails().size() > 0) {
                    // Runs before the company lookup below, so addTime may already fill
                    // mWaterCompany from the service provider code. Rows go into the freshly
                    // inflated llDetail, so recreating the view does not duplicate them.
                    addTime(mInquirePartnerWaterResponse.getBillDetails());
                    // The first bill supplies the month shown in the header and, for companies of
                    // any type other than "2", the only amount that is summed.
                    billDetail = mInquirePartnerWaterResponse.getBillDetails().get(0);
                    if (billDetail != null) {
                        waterBillDate.setText("Tháng " + billDetail.getPeriodMonth());

                        // Compares the response's service provider code with each company code,
                        // ignoring case. The first match wins and stays in the field for the
                        // Continue click; if none matches, mWaterCompany stays null and the
                        // single-bill rule applies.
                        if (mWaterCompany == null) {
                            for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                                if (company.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                                    mWaterCompany = company;
                                    break;
                                }
                            }
                        }

                        // Company type "2" collects every bill; any other or unknown type collects
                        // only the first. Example: bills "150000" and "200000" give 350000, shown
                        // as "350,000đ", for type "2", and 150000, shown as "150,000đ", otherwise.
                        // The grouping sign follows the default locale. Empty amounts are skipped;
                        // each other amount must parse as an int here.
                        if (mWaterCompany != null && mWaterCompany.getCompanyType() != null && mWaterCompany.getCompanyType().equalsIgnoreCase("2")) {
                            for (BillDetail billDetail : mInquirePartnerWaterResponse.getBillDetails()) {
                                if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                                    totalSum += Integer.parseInt(billDetail.getPeriodAmount());
                                }
                            }
                        } else {
                            totalSum = TextUtils.isEmpty(billDetail.getPeriodAmount()) ? 0 : Integer.parseInt(billDetail.getPeriodAmount());
                        }
                        tvSumAmount.setText(nft.format(totalSum) + "đ");
                    }

                }
            }

        }
        mContinue = (CustomButton) rootView.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception inside this handler is logged, and navigation is then skipped.
                try {
                    if (mInquirePartnerWaterResponse != null) {
                        // The payment code is stored as the order number, with "VNPT" as the
                        // partner and an empty reference.
                        attemptInsertSql("VNPT", mInquirePartnerWaterResponse.getPaymentCode(), "");
                    }
                    Bundle bundle = new Bundle();
                    Fragment fragment = new PaymentMethodFragmentSelection();
                    if (mInquirePartnerWaterResponse != null) {
                        // Repackages the inquiry fields into the generic InquirePartnerResponse
                        // that the payment screen reads; the full water response is also passed
                        // under its own key.
                        bundle.putSerializable("inquirePartnerResponse", new InquirePartnerResponse(mInquirePartnerWaterResponse.getResponseCode(),
                                mInquirePartnerWaterResponse.getDescription(),
                                mInquirePartnerWaterResponse.getSecureCodeCode(),
                                mInquirePartnerWaterResponse.getTransResponseId(),
                                mInquirePartnerWaterResponse.getTransRequestId(),
                                mInquirePartnerWaterResponse.getOptions(),
                                mInquirePartnerWaterResponse.getServiceId(),
                                mInquirePartnerWaterResponse.getPaymentCode(),
                                mInquirePartnerWaterResponse.getBillAmount()));

                        bundle.putSerializable("inquirePartnerWaterResponse", mInquirePartnerWaterResponse);
                        bundle.putString("serviceType", mInquirePartnerWaterResponse.getServiceId());
                        bundle.putString("customerId", customerId);
                    }
                    // Put even when there is no response, in which case the payment screen
                    // receives 0.
                    bundle.putInt("sumAmount", totalSum);
                    if (mWaterCompany != null) {
                        // The company code is passed on under the key provinceId.
                        bundle.putString("provinceId", mWaterCompany.getCompanyCode());
                        bundle.putSerializable("waterCompany", mWaterCompany);
                    }
                    bundle.putString("paymentType", "WATER");
                    fragment.setArguments(bundle);
                    // Added to the back stack so that back returns to this screen;
                    // commitAllowingStateLoss lets the commit proceed even after the activity's
                    // state has been saved.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.UI, "continue== " + e.getMessage());
                }
            }
        });

        return rootView;
    }

    /**
     * Creates and runs one InsertSqliteTask with the given partner, order number and reference
     * plus the company code, or an empty code when no company is known. A second call returns at
     * once because the task field is already set.
     */
    private void attemptInsertSql(String partner, String orderNo, String referenceInfo) {
        if (mInsertSqliteTask != null) {
            return;
        }
        String companyCode = mWaterCompany == null ? "" : mWaterCompany.getCompanyCode();
        mInsertSqliteTask = new InsertSqliteTask(partner, orderNo, referenceInfo, getActivity(), companyCode);
        try {
            // get() waits on what execute returns; exceptions from running or waiting are logged
            // here and do not stop the caller from navigating.
            mInsertSqliteTask.execute(new String[0]).get();

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "insertSqlLite== " + e.getMessage());
        }
    }

    /**
     * Builds one row for each bill whose amount is not empty: a disabled check box, the "Tháng"
     * month label in gray, and the formatted amount. The check box mirrors the summing rule in
     * onCreateView: every row is checked for company type "2", otherwise only the bill at index 0
     * is checked. Example: three bills from a company of another type give rows that are checked,
     * unchecked, unchecked. If the first bill's amount is empty, that bill gets no row, so no row
     * is checked and the total is 0.
     */
    private void addTime(List<BillDetail> mBillDetails) {
        // Counts every bill, including skipped ones, so the first-bill check follows the position
        // in the list, not the position of the row.
        int index = -1;
        for (BillDetail billDetail : mBillDetails) {
            index++;
            if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                try {
                    // An amount that does not parse throws here, and the empty catch below drops
                    // that row without notice.
                    int sum = Integer.valueOf(billDetail.getPeriodAmount());
                    // 6 dp converted to pixels for the current display; used as the left padding
                    // of the check box, the label and the amount.
                    int margin6 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                    // Row height of 36 dp, converted to pixels.
                    int height48 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());

                    LinearLayout layoutMain = new LinearLayout(getContext());
                    layoutMain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height48));
                    layoutMain.setOrientation(LinearLayout.HORIZONTAL);

                    CheckBox checkBox = new CheckBox(getContext());
                    checkBox.setButtonDrawable(R.drawable.custom_checkbox);
                    checkBox.setBackgroundResource(R.color.transparent);
                    checkBox.setPadding(margin6, 0, 0, 0);
                    checkBox.setChecked(true);
                    checkBox.setScaleX(0.7f);
                    checkBox.setScaleY(0.7f);

                    // The same lookup as in onCreateView, done here because this method runs
                    // first.
                    if (mWaterCompany == null) {
                        for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                            if (company.getCompanyCode().equalsIgnoreCase(mInquirePartnerWaterResponse.getServiceProviderCode())) {
                                mWaterCompany = company;
                                break;
                            }
                        }
                    }
                    if ((mWaterCompany == null || mWaterCompany.getCompanyType() == null || !mWaterCompany.getCompanyType().equalsIgnoreCase("2")) && index != 0) {
                        checkBox.setChecked(false);
                    }
                    // Disabled so the user cannot change which bills are paid; the checked state
                    // only displays the summing rule.
                    checkBox.setEnabled(false);


                    AppCompatTextView textView = new CustomTextView(getContext());
                    String labelStr = "Tháng " + billDetail.getPeriodMonth();
                    SpannableString spannableString = new SpannableString(labelStr);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Within the title block, the label takes the space left beside the check box;
                    // the block itself takes 0.7 of the row width and the amount takes 0.3.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
                    textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    textView.setText(spannableString);
                    textView.setPadding(margin6, 0, 0, 0);

                    LinearLayout linearLayoutTitle = new LinearLayout(getContext());
                    linearLayoutTitle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
                    linearLayoutTitle.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayoutTitle.setGravity(Gravity.CENTER_VERTICAL);

                    linearLayoutTitle.addView(checkBox);
                    linearLayoutTitle.addView(textView);
                    linearLayoutTitle.setGravity(Gravity.CENTER_VERTICAL);
                    layoutMain.addView(linearLayoutTitle);

                    AppCompatTextView sumText = new CustomTextView(getContext());
                    String money = nft.format(sum) + "đ";
                    sumText.setText(money);
                    sumText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);
                    sumText.setPadding(margin6, 0, 0, 0);
                    sumText.setLayoutParams(layoutParams2);
                    sumText.setTextAppearance(getContext(), R.style.TextAppearance_WaterAmount);
                    sumText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                    layoutMain.addView(sumText);
                    layoutMain.setGravity(Gravity.CENTER_VERTICAL);

                    llDetail.addView(layoutMain);

                } catch (Exception e) {

                }
            }
        }

    }
}
