/*
 * Shows the second step of a student fee payment: it reads a partner inquiry response, a raw
 * billing string and a customer id from the fragment arguments, parses the inquiry's options JSON
 * into a Student, and adds one selectable row per bill to a vertical container. Checkbox callbacks
 * keep totalMoney and countCheck in step with the selected rows and refresh the confirm button's
 * amount through updateMoney. Pressing the button runs continuePayment, which reads the rows and
 * the Student's bill list by the same index, joins the selected ids and names, and opens the
 * payment method screen with the total and a '#'-separated history string. The view is built once
 * and cached, so bills are added only on the first onCreateView.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3StudentBillDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3StudentBillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VnEduFragmentStepTwo extends Fragment {
    private View rootView;
    /**
     * Rows in the same order as the bill list passed to addBillDetail, so index i here matches
     * student.thanh_toan index i in continuePayment.
     */
    private List<UIV3StudentBillDetail> studentBillDetails;
    private UIV3TextViewCheckPassWord tvAlert;
    UIV3PaymentConfirmButton uiv3PaymentConfirmButton;
    private LinearLayout llDetail;
    private String customerId;

    public InquirePartnerResponse inquirePartnerResponse;
    public String billingInquireResponse;
    public Student student;

    /**
     * Groups thousands with the locale's separator, for example 150000 becomes "150,000" in an
     * English locale; no pattern digit is after a decimal point, so no fraction is shown.
     */
    DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Running sum of tong_tien over the currently selected rows; it is only added to, never reset,
     * so each call to addBillDetail adds to what is already there.
     */
    private int totalMoney = 0;

    public UIV3VnEduFragmentStepTwo() {
    }

    /**
     * Needs onCreateView to have found llDetail and the confirm button first, because it adds rows
     * to llDetail and ends with updateMoney.
     */
    public void addBillDetail(List<StudentBill> studentBills) {
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int paddingTopAndBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        studentBillDetails = new ArrayList<>();
        int position = -1;
        for (StudentBill studentBill : studentBills) {
            position++;
            // Every bill counts as selected when its row is added, so totalMoney starts at the
            // full sum; for bills of "100000" and "50000" it becomes 150000 with countCheck 2.
            totalMoney += Integer.valueOf(studentBill.tong_tien);
            countCheck++;
            final UIV3StudentBillDetail studentBillDetail = new UIV3StudentBillDetail(getContext());
            studentBillDetail.setData(position, studentBill, new UIV3StudentBillDetail.OnBillClick() {
                @Override
                public void onCheckClick(StudentBill billData, boolean isCheck, int pos) {
                    if (!isCheck) {
                        // Unchecking the last selected row is refused: totals stay as they are and
                        // the dialog's button re-checks the row at pos.
                        if (countCheck <= 1) {
                            UIV3AlertDialogOneButton uiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(getContext());
                            uiv3AlertDialogOneButton.setTitle("Thông Báo").setContent("Bạn cần chọn ít nhất 01 mục để thanh toán").setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // At least one bill must stay selected, so restore the check
                                    studentBillDetails.get(pos).setCheck();
                                }
                            }).show();
                            return;
                        }
                        // For a valid uncheck, the bill's amount and one count are removed;
                        // checking adds them back, so totalMoney always equals the sum over
                        // checked rows.
                        totalMoney -= Integer.valueOf(billData.tong_tien);
                        countCheck--;
                    } else {
                        totalMoney += Integer.valueOf(billData.tong_tien);
                        countCheck++;
                    }
                    updateMoney();
                }

                @Override
                public void onDetailClick(StudentBill studentBill) {
                    UIV3StudentBillDetailFragment.newInstance(studentBill).show(getChildFragmentManager(), "");
                }

            }, true, true, true);
            // A fixed-height transparent view that spaces one bill row from the next.
            View space = new View(getContext());
            int imageSize = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageSize));
            space.setBackgroundColor(getResources().getColor(R.color.transparent));
            llDetail.addView(studentBillDetail);
            llDetail.addView(space);
            studentBillDetails.add(studentBillDetail);
        }
        updateMoney();
    }

    /**
     * Number of rows currently checked; it is kept at one or more by the guard in onCheckClick.
     */
    private int countCheck = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so coming back to this fragment does not add the
        // bill rows a second time or double totalMoney.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vnedu_step_two_uiv3, container, false);
            UIV3NavigationBar uiv3NavigationBar = rootView.findViewById(R.id.nbTitle);
            uiv3NavigationBar.setTittle("Thu Học Phí");
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            SessionManager sessionManager = new SessionManager(getContext());
            // Looks up the image of the entry whose service code matches in the cached config
            // JSON; if parsing or lookup fails, the avatar keeps whatever the layout sets.
            if (sessionManager.getConfigService() != null && !sessionManager.getConfigService().equalsIgnoreCase("")) {
                try {
                    ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                    configServiceResponse = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
                    List<ServiceGroup> serviceGroups = configServiceResponse.getListServiceGroup();
                    if (serviceGroups != null && !serviceGroups.isEmpty()) {
                        for (ServiceGroup serviceGroup : serviceGroups) {
                            List<ServiceConfig> serviceConfigs = serviceGroup.getListService();
                            for (ServiceConfig serviceConfig : serviceConfigs) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("VNEDU")) {
                                    String img = serviceConfig.getImgUrl();
                                    Glide.with(getContext()).load(img).into(ivAvatar);
                                    // This break leaves only the inner loop, so the remaining
                                    // service groups are still searched.
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }
            TextView tvID = rootView.findViewById(R.id.tvID);
            TextView tvName = rootView.findViewById(R.id.tvName);
            TextView tvSName = rootView.findViewById(R.id.tvSName);
            TextView tvClass = rootView.findViewById(R.id.tvClass);

            uiv3PaymentConfirmButton = rootView.findViewById(R.id.btnNext);
            tvAlert = rootView.findViewById(R.id.tvAlert);
            tvAlert.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Khách hàng có thể chọn thanh toán 1 hoặc nhiều hạng mục cần thanh toán");
            llDetail = rootView.findViewById(R.id.llDetail);
            if (getArguments() != null) {
                if (getArguments() != null) {
                    inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                    billingInquireResponse = getArguments().getString("billingInquireResponse");
                    if (inquirePartnerResponse != null)
                        if (inquirePartnerResponse.getOptions() != null) {
                            // The Student, bill list included, comes from the inquiry's options
                            // JSON; if options is null, no student is set and no bill rows or
                            // totals are shown.
                            student = new Gson().fromJson(inquirePartnerResponse.getOptions(), Student.class);
                        }
                    customerId = getArguments().getString("customerId");
                }
                if (student != null) {
                    if (student.hoc_sinh_info != null) {
                        tvSName.setText(student.hoc_sinh_info.ten_truong);
                        tvName.setText(student.hoc_sinh_info.ten_hoc_sinh);
                        tvID.setText(inquirePartnerResponse.getPaymentCode());
                        tvClass.setText(student.hoc_sinh_info.ten_lop);
                    }
                    // student.thanh_toan is the list that continuePayment later indexes, which
                    // keeps the rows and bills lined up.
                    addBillDetail(student.thanh_toan);
                }
            }
        }
        return rootView;
    }

    /**
     * Shows totalMoney with a "đ" suffix on the confirm button and attaches the click handler
     * again on each call.
     */
    public void updateMoney() {
        String money;
        money = moneyFormat.format(totalMoney) + " đ";

        uiv3PaymentConfirmButton.setDataWithInquire("Xác Nhận Và Tiếp Tục", money, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continuePayment();
            }
        });
    }

    private void continuePayment() {
        int sumAmount = 0, firstIndex = 0;
        StringBuffer idBuffer = new StringBuffer();
        StringBuffer descBuffer = new StringBuffer();
        // Index of the first selected bill; its name is not prefixed with a space
        for (int i = 0; i < studentBillDetails.size(); i++) {
            // If no row is checked, firstIndex stays 0 and the zero-sum check below stops the
            // flow.
            if (studentBillDetails.get(i).isChecked()) {
                firstIndex = i;
                break;
            }
        }
        // Example: rows A(id 7, 100) unchecked, B(id 8, 200) and C(id 9, 300) checked give
        // firstIndex 1, ids "8,9,", names "B, C," and sumAmount 500.
        for (int i = 0; i < studentBillDetails.size(); i++) {
            if (studentBillDetails.get(i).isChecked()) {
                try {
                    // The amount is parsed first, so a bill whose tong_tien is not a number is
                    // skipped whole and adds nothing to ids, names or sumAmount.
                    int itemMoney = Integer.valueOf(student.thanh_toan.get(i).tong_tien);
                    idBuffer.append(student.thanh_toan.get(i).id).append(",");
                    if (i > firstIndex)
                        descBuffer.append(" ");
                    descBuffer.append(student.thanh_toan.get(i).ten_thanh_toan).append(",");
                    sumAmount += itemMoney;

                } catch (Exception ex) {

                }
            }
        }
        // A zero sum means nothing usable was selected, so the total is not sent on and the
        // trailing-comma trimming below never runs on an empty buffer.
        if (sumAmount <= 0) {
            UIV3AlertDialogOneButton uiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(getContext());
            uiv3AlertDialogOneButton.setTitle("Thông Báo").setContent("Bạn cần chọn ít nhất 01 mục để thanh toán").setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
            return;
        }
        // Drops the trailing comma left by each append, turning "8,9," into "8,9".
        String id = idBuffer.substring(0, idBuffer.length() - 1);
        String description = descBuffer.substring(0, descBuffer.length() - 1);
        // Joins the payment code, school, student name, ids, total and names with '#'; a missing
        // hoc_sinh_info leaves those two fields empty but keeps their separators.
        String historyDetail = "22" + "#" + inquirePartnerResponse.getPaymentCode() + "#" + "VNEDU" + "#"
                + (student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_truong : "") + "#"
                + (student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_hoc_sinh : "") + "#" + id + "#" + sumAmount + "#" + description;

        // Hands the total, the inquiry and billing data, the history string, the student and the
        // customer id to the payment method screen as intent extras.
        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
        intent.putExtra("serviceType", "32");
        intent.putExtra("paymentType", "VNEDU");
        intent.putExtra("sumAmount", sumAmount);
        intent.putExtra("channelId", 1);
        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
        intent.putExtra("billingInquireResponse", billingInquireResponse);
        intent.putExtra("historyDetail", historyDetail);
        intent.putExtra("student", student);
        intent.putExtra("customerId", customerId);

        startActivity(intent);

    }


}
