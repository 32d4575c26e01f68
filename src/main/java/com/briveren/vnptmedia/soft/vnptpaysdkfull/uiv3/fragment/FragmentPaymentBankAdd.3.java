package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import java.text.DecimalFormat;

public class FragmentPaymentBankAdd extends Fragment {

    private int mCardIdPostion = -1;
    private int mCardNamePosition = -1;
    private int mExpireDatePosition = -1;
    private int mCMNDPosition = -1;

    private boolean valid = false;

    private UIV3EditTextBox[] mEdittextInput;
    private UIV3PaymentConfirmButton mContinueButton;

    private String paymentType = "";
    private String bank = "";
    private long sum = 0;
    private long iFee = 0;
    private int discountAmount = 0;
    final DecimalFormat nft = new DecimalFormat("###,###");

    // ---------------------------- Method validattion Card ------------------------------------------//

    private boolean isValid() {
        // The validation rule is chosen by the field's hint text, so changing that hint text
        // changes which check runs. If the hint or the bank matches no case, the method returns
        // whatever the field held from the last call (false at first).
        if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số thẻ")) {
            switch (bank) {
                // Card number must be 16 digits
                case "SEABANK":
                case "SACOMBANK":
                case "MB":
                case "SCB":
                case "SHB":
                case "VIB":
                case "BIDV":
                case "VIETINBANK":
                    // Only the length is checked here, so a 16-character entry passes whatever its
                    // characters are.
                    if (!(mEdittextInput[mCardIdPostion].getContent().length() == 16)) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    break;
            }
        } else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số tài khoản")) {
            switch (bank) {
                // Account number must not be empty
                case "SEABANK":
                case "MSB":
                case "SCB":
                case "SHB":
                case "VIB":
                case "BIDV":
                case "VIETCOMBANK":
                case "VIETBANK":
                    if (TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    break;
            }
        } else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập tên đăng nhập")) {
            if (TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())) {
                valid = false;
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void paymentFail(String reason) {
        Intent ii = new Intent(getActivity(), ActivityPaymentResult.class);
        ii.putExtra("paymentResult", false);
        ii.putExtra("paymentType", paymentType);
        ii.putExtra("reason", reason);
        // The result screen starts as the root of a fresh task, so Back cannot return to this
        // form.
        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ii);
    }

    private void setButtonContinue() {
        if (mCardIdPostion != -1) {
            if (!TextUtils.isEmpty(mEdittextInput[mCardIdPostion].getContent().toString())) {
                boolean flagBank = false;
                // VIETINBANK and MB skip isValid(). They need only a non-empty card field plus an
                // expiry date, and the button stays disabled when no expiry field exists.
                if (bank != null && (bank.equalsIgnoreCase("VIETINBANK") || bank.equalsIgnoreCase("MB"))) {
                    if (mExpireDatePosition != -1) {
                        if (TextUtils.isEmpty(mEdittextInput[mExpireDatePosition].getContent().toString())) {
                            setButtonState(false);
                        } else if (bank.equalsIgnoreCase("MB") && (mEdittextInput[mExpireDatePosition].getContent().toString().length() != 5 || !mEdittextInput[mExpireDatePosition].getContent().toString().contains("/"))) {
                            setButtonState(false);
                        } else {
                            setButtonState(true);
                            flagBank = true;
                        }
                    } else {
                        setButtonState(false);
                    }
                } else {
                    if (!isValid()) {
                        setButtonState(false);
                    } else {
                        setButtonState(true);
                        flagBank = true;
                    }
                }
                // flagBank makes each later check run only after the earlier ones passed. Clearing
                // it here skips the ID check, so the button stays disabled.
                if (mCardNamePosition != -1 && flagBank) {
                    if (!TextUtils.isEmpty(mEdittextInput[mCardNamePosition].getContent())) {
                        setButtonState(true);
                    } else {
                        setButtonState(false);
                        flagBank = false;
                    }
                }
                if (mCMNDPosition != -1 && flagBank) {
                    // Kiểm tra CMND / CCCD
                    if (!TextUtils.isEmpty(mEdittextInput[mCMNDPosition].getContent()) && mEdittextInput[mCMNDPosition].getContent().length() >= 8) {
                        setButtonState(true);
                    } else {
                        setButtonState(false);
                    }
                }
            } else {
                setButtonState(false);
            }
        } else {
            setButtonState(false);
        }
    }

    private void setButtonState(boolean state) {
        // For example, 100000 + 2000 - 5000 gives 97000, which is shown with grouping as "97,000
        // đ". The separator follows the default locale.
        long sumTotal = sum + iFee - discountAmount;
        // Each state change installs a new listener that runs the card check.
        mContinueButton.setData("Thanh Toán", nft.format(sumTotal) + " đ",state, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptCheckCard();
            }
        });
    }

    /**
     * Ghi lịch sử giao dịch
     */
    public long addTransactionHistory(String transactionId){
          // Returns the row id that the wrapper reports. It is logged at error level.
          long rowId=new TransactionHistoryWrapper(getActivity()).addTransactionHistory(transactionId);
          Log.e("txhistory","===========: "+rowId);
        return rowId;
    }
}
