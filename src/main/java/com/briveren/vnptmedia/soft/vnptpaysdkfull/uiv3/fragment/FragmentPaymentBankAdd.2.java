package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Form that validates card or account details for the selected bank and, when valid, starts
 * InitLocalWithCardTaskV2 for the transaction passed in the activity intent.
 */
public class FragmentPaymentBankAdd extends Fragment {

    private List<Input> inputList;
    private UIV3PaymentConfirmButton mContinueButton;
    /**
     * mEdittextInput and mInvalidInput are parallel: the error label for an input sits at the same
     * index.
     */
    private UIV3EditTextBox[] mEdittextInput;
    private CustomTextView[] mInvalidInput;

    private String cardId = "";
    private String cardType;
    private String mCmnd = "";
    private String merchantOrderId = "";
    private String paymentType = "";
    private String transactionId = "";
    private String bank = "";
    private String serviceType = "";
    private String receivePhone = "";
    private String supplierName = "";
    private String supplierValue = "";
    private String provinceId = "";
    private String type;

    private long sum = 0L;
    private long price = 0L, iFee = 0L;

    private InquireResponse inquireResponse = null;
    private InquirePartnerResponse inquirePartnerResponse = null;
    private OlalaData olalaData;
    private CreateOrderRequest mCreateOrderRequest = null;
    private CreateOrderFilmRequest mCreateOrderFilmRequest = null;

    private OutboundObject outboundObject;
    private InboundObject inboundObject;
    private SearchFlyRequest searchFlyRequest;
    private String departTime, returnTime;

    private int count = -1;
    private int discountAmount = 0;
    private MyTvNetIntent mMyTvNetIntent = null;
    private BookingBusSuccess mBookingBusSuccess = null;
    private CreateTransactionResponse createTransactionResponse;
    private BillDetail billDetail;
    private WaterCompany waterCompany;
    private VnTripGetUrlRedirectResponse urlRedirectResponse;

    private InquirePartnerElectricResponse mInquirePartnerElectricResponse, mInquirePartnerWaterResponse;
    private String customerId = "";
    private QrVnPayContent mQrContent;
    private CheckQrCodeHccResponse hccResponse;
    private Student student;
    /**
     * Only dataSeachTrain is initialised to "". billingInquireResponse and historyDetail start as
     * null.
     */
    private String billingInquireResponse,historyDetail, dataSeachTrain = "";
    private String mPaymentSelected = "";
    private void attemptCheckCard() {

        // Clicks are disabled before validation starts.
        mContinueButton.setClickable(false);
        // Errors left from a previous attempt are hidden first. A position of -1 means the form
        // has no such field.
        if (mCardIdPostion != -1 )
            mInvalidInput[mCardIdPostion].setVisibility(View.GONE);
        if (mCardNamePosition != -1)
            mInvalidInput[mCardNamePosition].setVisibility(View.GONE);

        if (mExpireDatePosition != -1)
            mInvalidInput[mExpireDatePosition].setVisibility(View.GONE);

        String mExpiredDate = "";
        if (mExpireDatePosition != -1)
            mExpiredDate = mEdittextInput[mExpireDatePosition].getContent().toString();

        // cardId is a field, so without a card-number field it keeps its previous value, "" at
        // first.
        if (mCardIdPostion != -1)
            cardId = mEdittextInput[mCardIdPostion].getContent().toString();


        String cardName = "";
        if (mCardNamePosition != -1)
            cardName = mEdittextInput[mCardNamePosition].getContent().toString();

        if(mCMNDPosition!=-1){
            // A null holder ID is stored as "" so the later Unicode2Nosign call gets a non-null
            // string.
            mCmnd = mEdittextInput[mCMNDPosition].getContent().toString() == null ? "" : mEdittextInput[mCMNDPosition].getContent().toString();
        }

        if (mCardIdPostion == -1) {
            boolean cancel = false;
            View focusView = null;
            // && binds tighter than ||, so this reads as "the name is non-empty and has at least 3
            // characters, or the form has no name field". The else branch is reached only when a
            // name field exists, so indexing by mCardNamePosition there is in range.
            if(!TextUtils.isEmpty(cardName) && cardName.length() >= 3 || mCardNamePosition == -1){

                if ((bank.equalsIgnoreCase("VIETINBANK") ||
                        bank.equalsIgnoreCase("MB") ||
                        bank.equalsIgnoreCase("SHB")) &&
                        mExpireDatePosition != -1) {
                    // This repeats the expiry check below without the slash test. When the name is
                    // valid, both run and set the same message.
                    if (TextUtils.isEmpty(mExpiredDate)) {
                        mInvalidInput[mExpireDatePosition].setText(getString(R.string.error_field_required));
                        focusView = mInvalidInput[mExpireDatePosition];
                        cancel = true;
                        mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    } else if (mExpiredDate.length() != 5) {
                        mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                        focusView = mInvalidInput[mExpireDatePosition];
                        mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                        cancel = true;
                    }
                }
            }else {
                mInvalidInput[mCardNamePosition].setText(getString(R.string.error_field_required));
                focusView = mInvalidInput[mCardNamePosition];
                cancel = true;
                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);

            }

            /**
             * Kiem tra ngay het han (ca khi ten chu the loi)
             */
            if ((bank.equalsIgnoreCase("SHB") ||
                    bank.equalsIgnoreCase("MB") ||
                    bank.equalsIgnoreCase("VIETINBANK"))
                    && mExpireDatePosition != -1) {
                // An accepted expiry is exactly 5 characters containing a slash, for example
                // "12/27". The month and year values are not range-checked.
                if (TextUtils.isEmpty(mExpiredDate)) {
                    mInvalidInput[mExpireDatePosition].setText(getString(R.string.error_field_required));
                    focusView = mInvalidInput[mExpireDatePosition];
                    cancel = true;
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                } else if (mExpiredDate.length() != 5) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                } else if (!mExpiredDate.contains("/")) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }
            }

            // Each failing check overwrites focusView, so the expiry field, checked last, takes
            // focus over the name field. Every path that sets cancel also sets focusView, so it is
            // not null here.
            if (cancel) {
                focusView.requestFocus();
            } else {
                try {
                    if (supplierValue != null && (supplierValue.equalsIgnoreCase("VP") ||
                            supplierValue.equalsIgnoreCase("MB") ||
                            supplierValue.equalsIgnoreCase("VT") ||
                            supplierValue.equalsIgnoreCase("BL") ||
                            supplierValue.equalsIgnoreCase("VG")||
                            supplierValue.equalsIgnoreCase("VC")||
                            supplierValue.equalsIgnoreCase("OC")||
                            supplierValue.equalsIgnoreCase("GC")||
                            supplierValue.equalsIgnoreCase("GA")||
                            supplierValue.equalsIgnoreCase("VNM"))) {

                    }
                } catch (Exception e) {
                    // ignored
                }

                // Dashes, spaces and colons are removed from the formatted time so the fields are
                // sent joined together.
                String mTimeStamp = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                // The request is built only when a transaction response was received; otherwise
                // valid input leads to no call. cardId fills two parameters. Name, number and ID
                // go through Unicode2Nosign.convert, trim and upper case, while the expiry date
                // goes as typed. "" + cardType gives the text "null" when cardType is absent.
                if (createTransactionResponse != null) {
                    InitLocalWithCardRequestV2 requestV2 = new InitLocalWithCardRequestV2(true, "" + createTransactionResponse.getMerchantOrderId(),
                            "" + cardType, Unicode2Nosign.convert(cardName).trim().toUpperCase(), Unicode2Nosign.convert(cardId).trim().toUpperCase(),
                            Unicode2Nosign.convert(cardId).trim().toUpperCase(), Unicode2Nosign.convert(mCmnd).trim().toUpperCase(), mExpiredDate, mTimeStamp, "");
                    InitLocalWithCardTaskV2 initLocalWithCardTaskV1 = new InitLocalWithCardTaskV2(requestV2);
                    initLocalWithCardTaskV1.execute();
                }
            }
        } else {
            boolean cancel = false;
            View focusView = null;

            /** Kiem tra so the **/
            if (TextUtils.isEmpty(cardId)) {
                cancel = true;
                mInvalidInput[mCardIdPostion].setText(getString(R.string.error_field_required));
            } else if (mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số thẻ")) {
                /**
                 * Kiem tra do dai va prefix BIN cua so the theo ngan hang
                 */
                switch (bank) {
                    // The hint text decides the rule: the switch runs only for the "Nhập số thẻ"
                    // hint. Only length and BIN prefix are checked; for example, SHB needs 16
                    // characters starting with "970443". The switch is case-sensitive, unlike the
                    // equalsIgnoreCase checks, so a bank spelled differently, or not listed,
                    // accepts any non-empty value. bank is never null, so the switch cannot throw.
                    case "VIB": {
                        if(cardId.length()!=19||!cardId.startsWith("970441")){
                            cancel = true;
                        }
                        break;
                    }
                    case "SHB": {
                        if(cardId.length()!=16||!cardId.startsWith("970443")){
                            cancel = true;
                        }
                        break;
                    }
                    case "VIETINBANK": {
                        if(cardId.length()!=16||!cardId.startsWith("970415")){
                            cancel = true;
                        }
                        break;
                    }
                    case "VIETCOMBANK": {
                        if(cardId.length()!=19||!cardId.startsWith("970436")){
                            cancel = true;
                        }
                        break;
                    }

                    case "BIDV": {
                        if(cardId.length()!=16||!cardId.startsWith("970418")){
                            cancel = true;
                        }
                        break;
                    }
                    case "SCB": {
                        if(cardId.length()!=16||!cardId.startsWith("970429")){
                            cancel = true;
                        }
                        break;
                    }
                    case "SACOMBANK": {
                        if(cardId.length()!=16||!cardId.startsWith("970403")){
                            cancel = true;
                        }
                        break;
                    }
                    // MB accepts either of two prefixes, still with exactly 16 characters.
                    case "MB": {
                        if(cardId.length()!=16||
                                (!(cardId.startsWith("970422")||cardId.startsWith("970406")))){
                            cancel = true;
                        }
                        break;
                    }
                }
            }else if(mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số tài khoản")){
                // With the "Nhập số tài khoản" hint, only VIB is checked: exactly 15 characters,
                // matched case-sensitively.
                if(bank.equals("VIB")){
                    if(cardId.length()!=15){
                        cancel = true;
                    }
                }
            }

            if (cancel) {
                focusView = mInvalidInput[mCardIdPostion];
                // An empty value gets the required-style message built from the lowercased hint. A
                // non-empty wrong value gets a bank-specific format message, and VIB has separate
                // messages for card and account hints.
                if (TextUtils.isEmpty(cardId)) {
                    mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank1), mEdittextInput[mCardIdPostion].getHint().toString().toLowerCase()));
                }else{
                    if(bank.equalsIgnoreCase("VIB")){
                        if(mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số thẻ"))
                            mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank_vib), mEdittextInput[mCardIdPostion].getHint()));
                        else if(mEdittextInput[mCardIdPostion].getHint().toString().equalsIgnoreCase("Nhập số tài khoản"))
                            mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank_vib1), mEdittextInput[mCardIdPostion].getHint()));
                    }else{
                        mInvalidInput[mCardIdPostion].setText(String.format(getString(R.string.invalid_add_bank), mEdittextInput[mCardIdPostion].getHint()));
                    }
                }

                mInvalidInput[mCardIdPostion].setVisibility(View.VISIBLE);
            }
            /**
             * Kiem tra ten chu the
             */
            if (!cancel && (TextUtils.isEmpty(cardName) || cardName.length() < 3) && mCardNamePosition != -1) {
                // This runs only when the card number passed, so the number and name errors are
                // never both shown. The expiry check below runs regardless.
                if (TextUtils.isEmpty(cardName)) {
                    mInvalidInput[mCardNamePosition].setText(getString(R.string.error_field_required));
                } else if (cardName.length() < 3) {
                    mInvalidInput[mCardNamePosition].setText("Tên chủ thẻ phải có ít nhất 3 ký tự");
                }
                focusView = mInvalidInput[mCardNamePosition];
                cancel = true;
                mInvalidInput[mCardNamePosition].setVisibility(View.VISIBLE);
            }

            /**
             * Kiem tra ngay het han
             */
            if ((bank.equalsIgnoreCase("SHB") ||
                 bank.equalsIgnoreCase("MB") ||
                    bank.equalsIgnoreCase("VIETINBANK"))
                    && mExpireDatePosition != -1) {
                if (TextUtils.isEmpty(mExpiredDate)) {
                    mInvalidInput[mExpireDatePosition].setText(getString(R.string.error_field_required));
                    focusView = mInvalidInput[mExpireDatePosition];
                    cancel = true;
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                } else if (mExpiredDate.length() != 5) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                } else if (!mExpiredDate.contains("/")) {
                    mInvalidInput[mExpireDatePosition].setText("Yêu cầu nhập đúng định dạng MM/YY");
                    focusView = mInvalidInput[mExpireDatePosition];
                    mInvalidInput[mExpireDatePosition].setVisibility(View.VISIBLE);
                    cancel = true;
                }
            }

            // The expiry error, checked last, wins focus over a name or card-number error. Every
            // path that sets cancel also sets focusView.
            if (cancel) {
                // Focus the field with the error
                focusView.requestFocus();
            } else {
                try {
                    if (supplierValue != null && (supplierValue.equalsIgnoreCase("VP") ||
                            supplierValue.equalsIgnoreCase("MB") ||
                            supplierValue.equalsIgnoreCase("VT") ||
                            supplierValue.equalsIgnoreCase("BL") ||
                            supplierValue.equalsIgnoreCase("VG")) ||
                            supplierValue.equalsIgnoreCase("VC")||
                            supplierValue.equalsIgnoreCase("OC")||
                            supplierValue.equalsIgnoreCase("GC")||
                            supplierValue.equalsIgnoreCase("GA")||
                            supplierValue.equalsIgnoreCase("VNM")) {


                    }
                } catch (Exception e) {
                    // ignored
                }
                String mTimeStamp = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                // Same request as in the branch without a card-number field. It is sent only when
                // createTransactionResponse is set, and the expiry is passed unchanged.
                if (createTransactionResponse != null) {
                    InitLocalWithCardRequestV2 requestV2 = new InitLocalWithCardRequestV2(true, "" + createTransactionResponse.getMerchantOrderId(),
                            "" + cardType, Unicode2Nosign.convert(cardName).trim().toUpperCase(), Unicode2Nosign.convert(cardId).trim().toUpperCase(),
                            Unicode2Nosign.convert(cardId).trim().toUpperCase(), Unicode2Nosign.convert(mCmnd).trim().toUpperCase(), mExpiredDate, mTimeStamp, "");
                    InitLocalWithCardTaskV2 initLocalWithCardTaskV1 = new InitLocalWithCardTaskV2(requestV2);
                    initLocalWithCardTaskV1.execute();
                }
            }
        }

    }

    /**
     * Index of each field in both arrays, or -1 when the form lacks that field. Every array access
     * below is guarded by this.
     */
    private int mCardIdPostion = -1;
    private int mCardNamePosition = -1;
    private int mExpireDatePosition = -1;
    private int mCMNDPosition = -1;

    private void getIntentData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without fragment arguments, inputList and cardType stay null.
            inputList = (List<Input>) bundle.getSerializable("listInput");
            cardType = (String) bundle.getSerializable("cardType");
        }
        Intent intentData = getActivity().getIntent();
        try {
            type = (String) intentData.getExtras().getSerializable("type");
            paymentType = (String) intentData.getExtras().getSerializable("paymentType");
            sum = intentData.getLongExtra("sumAmount", 0);
            receivePhone = intentData.getStringExtra("receivePhone");
            merchantOrderId = (String) intentData.getExtras().getSerializable("merchantOrderId");
            transactionId = (String) intentData.getExtras().getSerializable("transactionId");
            // A null bank becomes "" so the string checks and the switch in attemptCheckCard never
            // dereference null.
            bank = (String) intentData.getExtras().getSerializable("bank") == null ? "" : (String) intentData.getExtras().getSerializable("bank");
            serviceType = (String) intentData.getExtras().getSerializable("serviceType");
            inquireResponse = (InquireResponse) intentData.getExtras().getSerializable("inquireResponse");
            inquirePartnerResponse = (InquirePartnerResponse) intentData.getExtras().getSerializable("inquirePartnerResponse");
            olalaData = (OlalaData) intentData.getExtras().getSerializable("olala");
            mCreateOrderRequest = (CreateOrderRequest) intentData.getExtras().getSerializable("createOrderRequest");
            mCreateOrderFilmRequest = (CreateOrderFilmRequest) intentData.getExtras().getSerializable("createOrderFilmRequest");
            count = intentData.getIntExtra("count", 0);
            // getIntExtra returns the default 0 when the extra was stored as a long, so price must
            // be put as an int. count also defaults to 0 here, replacing the field's -1.
            price = intentData.getIntExtra("price", 0);
            supplierName = (String) intentData.getExtras().getSerializable("supplierName");
            supplierValue = (String) intentData.getExtras().getSerializable("supplierValue");
            provinceId = (String) intentData.getExtras().getSerializable("provinceId");


            outboundObject = (OutboundObject) intentData.getExtras().getSerializable("outboundObject");
            inboundObject = (InboundObject) intentData.getExtras().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) intentData.getExtras().getSerializable("searchFlyRequest");
            departTime = (String) intentData.getExtras().getSerializable("departTime");
            returnTime = (String) intentData.getExtras().getSerializable("returnTime");

            mMyTvNetIntent = (MyTvNetIntent) intentData.getExtras().getSerializable("mytvnetIntent");
            mBookingBusSuccess = (BookingBusSuccess) intentData.getExtras().getSerializable("bookingBusSuccess");
            waterCompany = (WaterCompany) intentData.getExtras().getSerializable("waterCompany");
            mInquirePartnerWaterResponse = (InquirePartnerElectricResponse) intentData.getExtras().getSerializable("inquirePartnerWaterResponse");
            customerId = intentData.getExtras().getString("customerId");
        } catch (Exception e) {
            // Any failure above, such as no extras or a cast mismatch, returns here. Reads made
            // before the failure keep their values, but billDetail, createTransactionResponse and
            // the rest stay unset, and then attemptCheckCard submits nothing.
            return;
        }

        // A bad billDetail extra is caught on its own so it cannot skip the reads below.
        try {
            billDetail = (BillDetail) intentData.getExtras().getSerializable("billDetail");
        } catch (Exception e) {
            // ignored, continue reading the remaining extras
        }

        try {
            createTransactionResponse = (CreateTransactionResponse) intentData.getExtras().getSerializable("createTransactionResponse");
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) intentData.getExtras().getSerializable("urlRedirectResponse");
            mInquirePartnerElectricResponse = (InquirePartnerElectricResponse) intentData.getExtras().getSerializable("inquirePartnerElectricResponse");
            mQrContent = (QrVnPayContent) intentData.getExtras().getSerializable("qrContent");
            hccResponse =  (CheckQrCodeHccResponse) intentData.getExtras().getSerializable("checkQrCodeResponse");
            // If paymentType is null, this throws into the catch and skips the paymentSelected
            // block. The five reads above are already assigned by then.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                inquirePartnerResponse = (InquirePartnerResponse) intentData.getExtras().getSerializable("inquirePartnerResponse");
                student = (Student) intentData.getExtras().getSerializable("student");
                historyDetail = (String) intentData.getExtras().getSerializable("historyDetail");
                billingInquireResponse = (String) intentData.getExtras().getSerializable("billingInquireResponse");
            }
            else if (paymentType.equalsIgnoreCase("VIMO"))
            {
                historyDetail = (String) intentData.getExtras().getSerializable("historyDetail");
                dataSeachTrain = (String) intentData.getExtras().getSerializable("dataSeachTrain");
            }
            if (intentData.getExtras().getString( "paymentSelected")!=null){
                mPaymentSelected = intentData.getExtras().getString("paymentSelected");
                // fee and discountAmount are read only when paymentSelected is present. fee is
                // read as an int and widened to long, and is 0 when absent.
                iFee = (long) intentData.getExtras().getInt( "fee");
                discountAmount = (int) intentData.getExtras().getInt( "discountAmount");
            }

        } catch (Exception e) {
            // ignored
        }
    }
}
