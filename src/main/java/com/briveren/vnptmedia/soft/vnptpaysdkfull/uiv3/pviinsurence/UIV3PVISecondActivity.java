/*
 * Collects the three inputs of a PVI insurance fee quote: the number of participants, the insured
 * amount and the policy start date. Once all three are set, it asks PVIService for the fee and
 * opens UIV3PVIThirdActivity with the result. Each drop-down box opens its own chooser, and each
 * choice writes an activity field (currentNumberPerson, currentMoney, time) and calls
 * checkEnableButton. Pressing continue while online fixes packageMoney and moneyValue from
 * currentMoney and runs GetFeeTask, whose onPostExecute reads those fields and time back when
 * building the next screen's extras.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rey.material.app.DatePickerDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.FeeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PVIService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3PVISecondActivity extends AppCompatActivity {
    private UIV3Button button;
    private UIV3NavigationBar navigationBar;
    private RelativeLayout moneyContainer;
    private UIV3DropDownBox numberDropBox, timeDropBox, moneyDropBox;
    private ImageView imageMoney1;
    private ImageView imageMoney2;
    private RelativeLayout moneyItem1Container, moneyItem2Container;
    /**
     * Chosen amount option: 0 while nothing is picked, 1 for the 30,000,000 item and 2 for the
     * 50,000,000 item; only the two item click listeners change it.
     */
    private int currentMoney = 0;
    private int currentNumberPerson = 1;
    /**
     * Set only when continue is pressed, to 1 or 2 following currentMoney; onPostExecute picks the
     * per-person fee from it, so it must be set before GetFeeTask is started.
     */
    private int packageMoney = -1;
    /**
     * Amount string sent to the fee service and passed on as the moneyValue extra; empty until
     * continue is pressed.
     */
    private String moneyValue = "";
    /**
     * Start date in epoch milliseconds; it stays -1 until a date is picked, which keeps the
     * continue button disabled through the time <= 0 check.
     */
    private long time = -1;
    private AwesomeProgressDialog mDialog;
    DatePickerDialog datePickerDialog;
    /**
     * Builds a fresh dialog on each call, limited to the span from the current moment to 200 years
     * ahead and opened on the current date.
     */
    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 200);
        datePickerDialog.dateRange(now.getTimeInMillis(), c.getTimeInMillis());
        datePickerDialog.positiveAction("Chọn");
        datePickerDialog.positiveActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = datePickerDialog.getCalendar();
                // Sets hour, minute and second to zero so the stored start time is the beginning
                // of the picked day rather than the moment of picking; this call leaves the
                // millisecond field untouched.
                cal.set(datePickerDialog.getYear(), datePickerDialog.getMonth(), datePickerDialog.getDay(),
                        0, 0, 0);
                // Order matters: updateTime must store the time before checkEnableButton runs its
                // time <= 0 check.
                updateTime(cal.getTimeInMillis());
                checkEnableButton();
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.negativeAction("Hủy bỏ");
        datePickerDialog.negativeActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.date(now.getTimeInMillis());
        datePickerDialog.show();
    }
    /**
     * Enables the button only when all three boxes have non-empty text and a start date is stored;
     * any null or empty text, or time still at -1, disables it. Returns the same result.
     */
    public boolean checkEnableButton() {
        boolean status = (numberDropBox.getText() == null || numberDropBox.getText().isEmpty()) ||
                moneyDropBox.getText() == null || moneyDropBox.getText().isEmpty() ||
                timeDropBox.getText() == null || timeDropBox.getText().isEmpty() || time <= 0 ?
                false : true;
        if (status == true) {
            button.setButtonState(true, true);
        } else {
            button.setButtonState(false, false);
        }
        return status;
    }
    /**
     * Toggles the inline amount list; the arrow sits at 90 degrees while the list is closed and at
     * -90 while it is open, the same closed angle the item listeners restore.
     */
    public void moneyclick() {
        if (moneyContainer.getVisibility() == View.VISIBLE) {
            moneyContainer.setVisibility(View.GONE);
            moneyDropBox.getImageView().setRotation(90);
        } else {
            moneyContainer.setVisibility(View.VISIBLE);
            moneyDropBox.getImageView().setRotation(-90);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status-bar icons for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_pvisecond);
        mDialog = new AwesomeProgressDialog(this);
        moneyContainer = findViewById(R.id.chose_money_box);
        // The amount list starts closed, so the first tap on the amount box opens it.
        moneyContainer.setVisibility(View.GONE);
        imageMoney1 = findViewById(R.id.image_money_1);
        imageMoney2 = findViewById(R.id.image_money_2);
        moneyItem1Container = findViewById(R.id.money1_container);
        moneyItem2Container = findViewById(R.id.money2_container);
        button = findViewById(R.id.button_continue);
        // Disabled until checkEnableButton finds every input filled.
        button.setButtonState(false, false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start getfee
                if (NetworkUtil.isAvailable(UIV3PVISecondActivity.this) ) {
                    // The count is the value last set through the picker, which starts at 1.
                    int number = currentNumberPerson;
                    String money;
                    // Any value other than 2, including 0, selects the 30,000,000 package; only 2
                    // selects 50,000,000.
                    if (currentMoney==1|| currentMoney != 2) {
                        packageMoney = 1;
                        money = "30000000";
                    } else {
                        packageMoney = 2;
                        money = "50000000";
                    }
                    moneyValue = money;
                    // The third argument is the feeType passed on to PVIService.getFeePVI.
                    new GetFeeTask(moneyValue, number, 1).execute();
                } else {
                    // Without a connection no request is made; the dialog's button listener is
                    // empty.
                    new UIV3AlertDialogOneButton(UIV3PVISecondActivity.this)
                            .setTitle("Thông Báo")
                            .setContent(getResources().getString(R.string.str_network))
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) { }
                            }).setButtonTitle("Đã Hiểu")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_blue)
                            .show();
                }
            }
        });
        moneyItem1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check marks are swapped only when switching from none or from the other item;
                // currentMoney, the box text and the closed list are set on every tap, including a
                // repeat tap on this item.
                if (currentMoney == 0 || currentMoney == 2) {
                    imageMoney1.setVisibility(View.VISIBLE);
                    imageMoney2.setVisibility(View.GONE);
                }
                currentMoney = 1;

                moneyContainer.setVisibility(View.GONE);
                moneyDropBox.setTextContent("30,000,000 đ");
                moneyDropBox.getImageView().setRotation(90);
                checkEnableButton();

            }
        });
        moneyItem2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first item, the whole update is inside the check: a tap while this
                // item is already chosen changes nothing and leaves the list open.
                if (currentMoney == 0 || currentMoney == 1) {
                    currentMoney = 2;
                    imageMoney2.setVisibility(View.VISIBLE);
                    imageMoney1.setVisibility(View.GONE);
                    moneyContainer.setVisibility(View.GONE);
                    moneyDropBox.setTextContent("50,000,000 đ");
                    moneyDropBox.getImageView().setRotation(90);
                    checkEnableButton();
                }
            }
        });
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Tính Phí");
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        numberDropBox = findViewById(R.id.number_box);
        numberDropBox.setTextTittle("Số người tham gia");
        numberDropBox.setTextContent("Nhập số người tham gia");
        numberDropBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show select number
                showNumberPickerDialog();
            }
        });
        moneyDropBox = findViewById(R.id.money_box);
        moneyDropBox.setTextTittle("Số tiền bảo hiểm");
        moneyDropBox.setTextContent("Nhập số tiền bảo hiểm");

        timeDropBox = findViewById(R.id.time_box);
        numberDropBox.setTextTittle("Số người tham gia");
        numberDropBox.setTextContent("Nhập số người tham gia");
        moneyDropBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show list money
                moneyclick();
            }
        });
        timeDropBox.setTextTittle("Thời gian bắt đầu hiệu lực đơn bảo hiểm");
        timeDropBox.setTextContent("Thời gian bắt đầu hiệu lực đơn bảo hiểm");
        timeDropBox.setImageResource(R.drawable.ic_uiv3_calendar);
        timeDropBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show time picker
                showDatePicker();
            }
        });
        // The calendar icon is kept upright, unlike the arrow that moneyclick and the item
        // listeners rotate.
        timeDropBox.getImageView().setRotation(0);
    }

    /**
     * Each call builds a new dialog offering 0 to 20. The listener writes every change straight to
     * currentNumberPerson and the box text, so there is no confirm step, and 0 can be chosen.
     */
    public void showNumberPickerDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.uiv3_pvi_number_picker_dialog, null);
        NumberPicker picker = dialogView.findViewById(R.id.number_picker);
        picker.setMinValue(0);
        picker.setMaxValue(20);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                currentNumberPerson = newVal;
                numberDropBox.setTextContent(currentNumberPerson + "");
            }
        });
        // Opens on the last chosen count, 1 at first.
        picker.setValue(currentNumberPerson);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Runs the fee request off the main thread and parses its JSON into FeeResult; a JSON syntax
     * error becomes null, which onPostExecute reports as a connection problem.
     */
    public class GetFeeTask extends AsyncTask<Void, Void, FeeResult> {

        private int total;
        private int feeType;
        private String valueMoney;

        GetFeeTask(String valueMoney, int total, int feeType) {
            this.valueMoney = valueMoney;
            this.total = total;
            this.feeType = feeType;
        }

        @Override
        protected FeeResult doInBackground(Void... voids) {
            // The constructor arguments are the only inputs to the request; packageMoney and time
            // are read later, on the main thread.
            String jsonResult = PVIService.getFeePVI(valueMoney, total, feeType);
            Gson gson = new Gson();
            FeeResult result;
            try {
                result = gson.fromJson(jsonResult, FeeResult.class);
            } catch (JsonSyntaxException e) {
                result = null;
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            // Hides the progress dialog on cancellation, since AsyncTask does not call
            // onPostExecute in that case.
            mDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            // Does not call show again while the dialog is already visible.
            if (mDialog == null || mDialog.isShowing())
                return;
            mDialog.show();
        }

        @Override
        protected void onPostExecute(FeeResult feeResult) {
            mDialog.hide();

            // Only error code 00, compared without regard to case, counts as success.
            if (feeResult != null && feeResult.getErrorCode().equalsIgnoreCase("00")) {
                // The totalFee extra is computed locally: 66,000 per person for package 1 and
                // 110,000 otherwise, times the count. For 3 people on package 2 that is 330,000.
                // The server's own fee is passed separately as realFee.
                int fee = packageMoney == 1 ? 66000 : 110000;
                Intent intent = new Intent(UIV3PVISecondActivity.this, UIV3PVIThirdActivity.class);
                intent.putExtra("numberUser", total);
                intent.putExtra("moneyValue", moneyValue);
                intent.putExtra("totalFee", fee * total);
                intent.putExtra("realFee", feeResult.getFeeValue());
                intent.putExtra("timeStart", time);
                startActivity(intent);
            } else {

                // A parsed reply with another code shows the text mapped to that code in
                // Constants.ERRORS_WALLET, or a generic busy message when the code has no entry.
                if (feeResult != null) {
                    new AwesomeErrorDialog(UIV3PVISecondActivity.this).setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_WALLET.get(feeResult.getErrorCode()) == null ?
                                    "Hệ thống đang bận, vui lòng thử lại!" :
                                    Constants.ERRORS_WALLET.get(feeResult.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                } else {
                    // Reached when the reply failed to parse or produced no object.
                    new AwesomeErrorDialog(UIV3PVISecondActivity.this).setButtonText("Bỏ qua")
                            .setMessage("Vui lòng kiểm tra lại đường truyền!")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            }).show();
                }
            }
        }
    }
    /**
     * Ignores values of zero or less and shows the date as dd/MM/yyyy in the default time zone.
     * The field is stored only after the text is set, so an exception while formatting leaves the
     * previous time in place.
     */
    public void updateTime(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat sdt = new SimpleDateFormat("dd/MM/yyyy");
                timeDropBox.setTextContent(sdt.format(new Date(time)));
                this.time = time;
            }catch (Exception ignored) {}
        }
    }
}
