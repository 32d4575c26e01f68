/*
 * Shows a student's payable items from a partner inquiry and turns the user's selection into a
 * payment request. onCreateView reads the inquiry response and the raw billing string from the
 * arguments, parses the response's options JSON into a Student, fills the header fields, and
 * builds one row per bill through addBillDetail, each with a pre-checked box stored in
 * radioButtons. The check listener will not let the last box be cleared. onClick on the continue
 * button sums the checked items, looking each one up by its index in student.thanh_toan, builds a
 * '#'-separated history string, and hands everything to PaymentMethodFragmentSelection. The order
 * of radioButtons must match the order of the bill list for that index lookup to pick the right
 * bill.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.StudentBill;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class VnEduFragmentDetail extends Fragment implements View.OnClickListener {
    public InquirePartnerResponse inquirePartnerResponse;
    public String billingInquireResponse;
    private TextView tvSchool, tvStudentId, tvStudentName, tvClass;
    private LinearLayout llDetail;
    /**
     * One CheckBox per bill, in the order added, so index i here refers to student.thanh_toan
     * index i in onClick.
     */
    private List<CheckBox> radioButtons;
    public Student student;
    /**
     * The "###,###" pattern groups thousands with the default locale's separator, so 1500000
     * formats as "1,500,000" in a comma-grouping locale.
     */
    DecimalFormat numberFormat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vnedu_detail, container, false);
        // Created before addBillDetail runs, because every amount label is formatted with it.
        numberFormat = new DecimalFormat("###,###");
        if (getArguments() != null) {
            // Both arguments are optional; without them student stays null, the header stays empty
            // and no bill rows are drawn.
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            billingInquireResponse = getArguments().getString("billingInquireResponse");
            if (inquirePartnerResponse != null) {
                if (inquirePartnerResponse.getOptions() != null) {
                    // The options field holds a JSON string that Gson maps onto Student, including
                    // the nested hoc_sinh_info and thanh_toan list.
                    student = new Gson().fromJson(inquirePartnerResponse.getOptions(), Student.class);
                }
            }
        }

        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tvSchool = view.findViewById(R.id.tvSchool);
        tvStudentId = view.findViewById(R.id.tvStudentId);
        tvStudentName = view.findViewById(R.id.tvStudentName);
        tvClass = view.findViewById(R.id.tvClass);
        llDetail = view.findViewById(R.id.llBillDetail);
        // Reset on every view creation so that boxes from an earlier view are not counted in
        // onClick.
        radioButtons = new ArrayList<>();
        if (student != null) {
            if (student.hoc_sinh_info != null) {
                tvSchool.setText(student.hoc_sinh_info.ten_truong);
                tvStudentName.setText(student.hoc_sinh_info.ten_hoc_sinh);
                // The student id label shows the inquiry's payment code rather than a field of
                // hoc_sinh_info.
                tvStudentId.setText(inquirePartnerResponse.getPaymentCode());
                tvClass.setText(student.hoc_sinh_info.ten_lop);
            }
            // Runs even when hoc_sinh_info is missing, so bill rows can appear without header
            // details.
            addBillDetail(student.thanh_toan);
        }

        view.findViewById(R.id.continue_button).setOnClickListener(this);
        return view;
    }

    /**
     * Builds a 42dp horizontal row for each bill and appends it to llDetail. The left part has
     * weight 0.7 and holds the checkbox and the underlined bill name, which opens
     * BillDetailBottomSheetFragment when tapped. The right part has weight 0.3 and holds the
     * formatted amount.
     */
    public void addBillDetail(List<StudentBill> billItems) {
        for (StudentBill studentBill : billItems) {
            // Converts dp to pixels for the device density and truncates the result, so 6dp at
            // density 2.0 gives 12px.
            int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    getResources().getDisplayMetrics());
            int heightPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42,
                    getResources().getDisplayMetrics());
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPixel));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            CheckBox checkBox = new CheckBox(getContext());

            checkBox.setButtonDrawable(R.drawable.custom_checkbox);
            checkBox.setBackgroundResource(R.color.transparent);
            checkBox.setPadding(paddingPixel, 0, 0, 0);
            // Every item starts selected, so pressing continue right away pays all bills.
            checkBox.setChecked(true);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // By the time this runs, the cleared box already reports unchecked. Scanning
                    // all boxes and finding none checked therefore means the user just cleared the
                    // last one.
                    if (isChecked == false) {
                        boolean isChecked1 = false;
                        for (CheckBox checkBox : radioButtons) {
                            if (checkBox.isChecked()) {
                                isChecked1 = true;
                                break;
                            }
                        }
                        // At least one item must stay selected
                        if (!isChecked1) {
                            AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getContext());
                            errorDialog.setButtonText(getContext().getString(R.string.dialog_ok_button))
                                    .setTitle(getContext().getString(R.string.app_name))
                                    .setMessage("Bạn cần chọn ít nhất 01 mục để thanh toán")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            // The box is only re-checked when the user presses OK.
                                            // Until then the selection can be empty, which onClick
                                            // catches separately through its totalAmount check.
                                            buttonView.setChecked(true);
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            });
            radioButtons.add(checkBox);
            AppCompatTextView textView = new CustomTextView(getContext());
            String text = studentBill.ten_thanh_toan;
            SpannableString ss = new SpannableString(text);
            // The colour and underline cover the whole name and mark it as tappable, since tapping
            // opens the bill detail sheet.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Width 0 with weight 0.3 makes the name fill whatever space the checkbox leaves
            // inside linearLayout0.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setText(ss);
            textView.setPadding(paddingPixel, 0, 0, 0);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own loop's studentBill, so every row opens the
                    // sheet for its own bill.
                    BillDetailBottomSheetFragment.newInstance(studentBill).show(getChildFragmentManager(), "");
                }
            });
            LinearLayout linearLayout0 = new LinearLayout(getContext());
            // The weights 0.7 and 0.3 on the two children split the row's full width between the
            // checkbox-and-name group and the amount.
            linearLayout0.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
            linearLayout0.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout0.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout0.addView(checkBox);
            linearLayout0.addView(textView);
            linearLayout0.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.addView(linearLayout0);

            AppCompatTextView textView1 = new CustomTextView(getContext());
            // tong_tien must be an integer string; "250000" shows as "250,000đ". A non-numeric
            // value throws here and stops the rows that follow from being built.
            textView1.setText(numberFormat.format(Integer.parseInt(studentBill.tong_tien)) + "đ");
            textView1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);
            textView1.setPadding(paddingPixel, 0, 0, 0);
            textView1.setLayoutParams(layoutParams);
            textView1.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            linearLayout.addView(textView1);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            llDetail.addView(linearLayout);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.continue_button) {
            StringBuffer ids = new StringBuffer();
            StringBuffer description = new StringBuffer();
            // indexTick marks the first checked row. Only later items get a leading space, so
            // checked items A and B give the description "A, B" and not " A, B".
            int indexTick = 0;
            for (int i = 0; i < radioButtons.size(); i++) {
                if (radioButtons.get(i).isChecked()) {
                    indexTick = i;
                    break;
                }
            }
            int totalAmount = 0;
            for (int i = 0; i < radioButtons.size(); i++) {
                if (radioButtons.get(i).isChecked()) {
                    try {
                        // The amount is parsed before anything is appended, so an item with an
                        // unparsable amount adds no id, no description and no total.
                        int amount = Integer.valueOf(student.thanh_toan.get(i).tong_tien);
                        ids.append(student.thanh_toan.get(i).id);
                        ids.append(",");
                        if (i > indexTick) {
                            description.append(" ");
                        }
                        description.append(student.thanh_toan.get(i).ten_thanh_toan);
                        description.append(",");
                        totalAmount += amount;
                    } catch (Exception ignored) {
                    }

                }
            }

            // This also catches the case where every checked item's amount failed to parse or the
            // amounts summed to zero.
            if (totalAmount <= 0) {
                AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(getContext());
                errorDialog.setButtonText(getContext().getString(R.string.dialog_ok_button))
                        .setTitle(getContext().getString(R.string.app_name))
                        .setMessage("Bạn cần chọn ít nhất 01 mục để thanh toán")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
                return;
            }
            // Drop the trailing commas
            ids.replace(ids.length() - 1, ids.length(), "");
            description.replace(description.length() - 1, description.length(), "");
            // Fields are joined with '#'. Payment code C, school S, student N, checked ids 1 and
            // 2, amounts 200000 and 300000, and names "Fee A" and "Fee B" give
            // "22#C#VNEDU#S#N#1,2#500000#Fee A, Fee B". Missing student info leaves those two
            // fields empty.
            String detail = "22#" + inquirePartnerResponse.getPaymentCode() + "#VNEDU#" + (student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_truong : "") + "#" + (student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_hoc_sinh : "") + "#" + ids + "#" + totalAmount + "#" + description;
            Bundle bundle = new Bundle();
            bundle.putString("serviceType", "32");
            bundle.putString("paymentType", "VNEDU");
            // sumAmount is the same integer total that is written into the history string above.
            bundle.putInt("sumAmount", totalAmount);
            bundle.putInt("channelId", 1);
            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            bundle.putString("billingInquireResponse", billingInquireResponse);
            bundle.putString("historyDetail", detail);
            // Student is passed as a Serializable, so the next screen gets the same parsed data
            // along with the raw inquiry objects.
            bundle.putSerializable("student", student);
            Fragment fragment = new PaymentMethodFragmentSelection();
            fragment.setArguments(bundle);
            // The transaction is added to the back stack so going back returns to this list.
            // commitAllowingStateLoss lets the commit happen even after the activity has saved its
            // state.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
