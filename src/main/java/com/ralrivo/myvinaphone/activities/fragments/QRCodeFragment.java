/*
 * Scans QR codes with a camera scanner and sends each decoded text down one of three paths. The
 * first is a payment path for texts with a marker after their first character, when the fragment's
 * arguments enable it. The second hands the raw text to a registered callback when SIM-card
 * scanning is enabled. Otherwise the text is converted by CommonUtils and passed to the callback.
 * Payment parsing uses repeated tag-length-value walks: each reads a two-character tag, a
 * two-digit length and that many value characters, then continues with the remainder. The scanner
 * is built in onViewCreated and must exist before onResume starts it and onPause releases it.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.application.QrVnPayContent;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.databinding.FragmentHomeQrcodeBinding;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

public class QRCodeFragment extends BaseFragment {

    /**
     * Bound to the already-inflated view in onViewCreated, so it is null until then.
     */
    private FragmentHomeQrcodeBinding binding;

    /**
     * Created in onViewCreated; onResume and onPause dereference it, so they rely on the view
     * having been created first.
     */
    private CodeScanner mCodeScanner;
    /**
     * Only the value "1" enables the raw pass-through branch, and only when the payment branch was
     * not taken.
     */
    private String isScanSimCode = "";

    /**
     * Read at decode time, not when the view is created, so it may be registered before or after
     * the view exists; when null, the two non-payment branches do nothing.
     */
    QRCodeScannerCallback callback;

    /**
     * Replaces any earlier listener; only one callback is kept.
     */
    public void setOnQRCodeScannerListener(QRCodeScannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Must equal "1" for the payment branch; it falls back to "0" when the argument key is absent.
     */
    private String scanMyTv = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every view creation, so returning to the scanner logs the event again.
        AppVNPT.getInstance().sendEventLog("So_luot_mo_QR_scanner", "onClick", 1);

        binding = FragmentHomeQrcodeBinding.bind(view);

        binding.ivClose.setOnClickListener(v -> getMainActivity().onBackPressed());

        // If getArguments returns null, the getString call throws NullPointerException, which is
        // caught here; both flags then keep their "" initial values, so neither the payment branch
        // nor the pass-through branch can match.
        try {
            String KEY_GETPARAMS = "scanCardCord";
            String KEY_MYTV = "isCheckMyTv";
            Bundle bundle = getArguments();
            isScanSimCode = bundle.getString(KEY_GETPARAMS, "");
            scanMyTv = bundle.getString(KEY_MYTV, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The scanner is tied to the activity and the layout's scanner view; decoding results
        // arrive through the callback set next.
        mCodeScanner = new CodeScanner(getMainActivity(), binding.scannerView);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                // Popping the back stack and touching the activity's navigation and the listener
                // are done on the UI thread.
                getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The scanner closes itself before any branch runs, so every decoded
                        // result, including ones later rejected as invalid, leaves this screen.
                        getActivity().getSupportFragmentManager().popBackStack();
                        ((MainActivity) getContext()).showHideBottomNavigation(true);
                        String content = result.getText();
                        Log.d("abcd", "scanmyTv():" + content);
                        String details = "";
                        // A null or empty result only closes the scanner and restores navigation.
                        if (content != null && !content.equalsIgnoreCase("")) {
                            // indexOf greater than 0 means the marker must come after the first
                            // character; text that begins with the marker falls through to the
                            // other branches.
                            if (content.indexOf("MYTVSELTCARE") > 0 && scanMyTv.equals("1")) {
                                //MYTVSELTCARE
                                details = content;
                                QrVnPayContent qrVnPayContent = new QrVnPayContent();
                                qrVnPayContent.setQrInfo(content);

                                // The marker is 12 characters long and sits at index 1 or later,
                                // so content has at least 13 characters and this cut cannot go out
                                // of range.
                                String temp = details.substring(12);
                                String GUID_MERCHANT = "";

                                // Characters 2 and 3 of the remainder are the two-digit length of
                                // its first field; for example "2630..." gives "30", so the field
                                // is the 4-character header plus 30 characters, 34 in all. A
                                // remainder shorter than 4 gives "", which parseInt rejects and
                                // the catch below turns into an early return.
                                String lenTemp = temp.length() >= 4 ? temp.substring(2, 4) : "";
                                GUID_MERCHANT = "";
                                String VNP_MERCHANT_ID = "";
                                String merchant = "";
                                try {
                                    Integer.parseInt(lenTemp);
                                    // A declared length longer than the remaining text is clipped
                                    // to what is left rather than failing.
                                    if (Integer.parseInt(lenTemp) + 4 <= temp.length()) {
                                        GUID_MERCHANT = temp.substring(0, Integer.parseInt(lenTemp) + 4);
                                    } else {
                                        GUID_MERCHANT = temp.substring(0, temp.length());
                                    }

                                    // Any exception in this try, whether from parsing the length
                                    // or from getMerchantProvider on a field shorter than 6
                                    // characters, abandons the scan with only a log entry.
                                    merchant = getMerchantProvider(String.valueOf(GUID_MERCHANT));
                                } catch (Exception e) {
                                    Log.e("TAG", "Mã QR code không hợp lệ!");
                                    return;
                                }

                                // A null result means the field does not start with tag 26
                                // followed by sub-tag 00; an empty one means no tag-26 value was
                                // read.
                                if (TextUtils.isEmpty(merchant)) {
                                    Log.e("TAG", "Mã QR code không hợp lệ!");
                                    return;
                                }

                                // getVnPayMerchant runs first and records sub-tag 00 as the guid
                                // merchant; that value is copied before the fenbeno parse can
                                // change it, and it must be non-empty for payment to start.
                                try {
                                    //vnpay
                                    getVnPayMerchant(qrVnPayContent, GUID_MERCHANT);
                                    VNP_MERCHANT_ID = qrVnPayContent.getGuidMerchant();
                                    // Only a merchant value that contains "fenbeno" somewhere
                                    // after its first character gets the full parse below. Only
                                    // that branch marks the content as MyTV.
                                    if (merchant.indexOf("fenbeno") > 0) {
                                        // Re-walks the same field; its sub-tag 01 overwrites any
                                        // vnpay merchant id set by the earlier walk, which stored
                                        // every sub-tag other than 00, 26 and 01.
                                        getFenbeNoMerchant(qrVnPayContent, GUID_MERCHANT);
                                        qrVnPayContent.setQrCode(content);
                                        // Parses the full scanned text at top level, not just the
                                        // merchant field, filling amount, moreInfor and the other
                                        // fields.
                                        getHCCQrContent(qrVnPayContent, content);
                                        String moreInfo = qrVnPayContent.getMoreInfor();
                                        // A moreInfor containing '#' needs at least five parts;
                                        // for example "a#b#cd" splits into 3 and is rejected,
                                        // while text without '#' passes. A null moreInfor throws
                                        // here and is rejected by the catch.
                                        if (moreInfo.contains("#") && moreInfo.split("#").length < 5) {
                                            Log.e("TAG", "Mã QR code không hợp lệ!");
                                            return;
                                        }
                                        qrVnPayContent.setMyTV(true);
                                        qrVnPayContent.setForHCC(false);
                                        // The parsed number is discarded; the call only makes a
                                        // non-numeric amount throw NumberFormatException, so
                                        // "50000" passes while "50.000" is rejected by the catch.
                                        if (!TextUtils.isEmpty(qrVnPayContent.getAmount()))
                                            Long.valueOf(qrVnPayContent.getAmount());
                                    }
                                } catch (Exception e) {
                                    Log.e("TAG", "Mã QR code không hợp lệ!");
                                    return;
                                }

                                // Payment starts only if the marker is still present, the guid
                                // merchant is non-empty and isMyTV was set in the fenbeno branch.
                                // The SDK receives the raw scanned text, not the parsed object.
                                if (details.indexOf("MYTVSELTCARE") > 0 && (!VNP_MERCHANT_ID.equals("")) && qrVnPayContent.isMyTV()) {
                                    // The activity and the MainActivity class are handed to the
                                    // SDK along with the unmodified text.
                                    FenbeNoSdkManager.getInstance().thanhToanQR(getMainActivity(), details, MainActivity.class);
                                }
                            } else if (isScanSimCode != null && isScanSimCode.equals("1")) {
                                Log.d("qrscan", "onScannerListener");
                                if (callback != null) {
                                    callback.onScannerListener(result.getText(), result.getText());
                                }
                            } else if (callback != null) {
                                // Both values are derived by CommonUtils from the same decoded
                                // text.
                                String info = CommonUtils.actionQR(result.getText());
                                String provincecode = CommonUtils.actionQRProvince(result.getText());
                                callback.onScannerListener(info, provincecode);
                            }
                        }

                    }
                });
            }
        });
        // Tapping the preview area calls startPreview again.
        binding.scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCodeScanner.startPreview();
            }
        });
    }

    @Override
    public void onResume() {
        // The preview starts before the base class resumes; the bottom navigation is hidden while
        // the scanner is visible.
        mCodeScanner.startPreview();
        super.onResume();
        ((MainActivity) getContext()).showHideBottomNavigation(false);
    }

    @Override
    public void onPause() {
        // Camera resources are freed on every pause, so the next onResume must start the preview
        // again.
        mCodeScanner.releaseResources();
        super.onPause();
        ((MainActivity) getContext()).showHideBottomNavigation(true);

    }

    @Override
    public void onDestroyView() {
        // Restores the bottom navigation even when the view is torn down without a decode.
        super.onDestroyView();
        ((MainActivity) getContext()).showHideBottomNavigation(true);
    }

    /**
     * No data to load; all setup happens in onViewCreated.
     */
    @Override
    protected void onInitData() {
    }

    @Override
    public int getFrameContainer() {
        // Layout resource id handed to the base class; onViewCreated binds to a view built from
        // it.
        return R.layout.fragment_home_qrcode;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        // The close icon wired in onViewCreated is the screen's own exit.
        return false;
    }

    /**
     * Returns the whole value of the tag-26 field, sub-tags included, so the caller can search it
     * for a provider name. Inputs shorter than 6 characters make the guard's substring throw, and
     * the caller's catch handles that. For example "2608" + "0004abcd" yields "0004abcd".
     */
    private String getMerchantProvider(String content) {
        if (content == null || content.equals("") || !content.substring(0, 2).equals("26") || !content.substring(4, 6).equals("00"))
            return null;
        String tag = "";
        String len = "";
        String value = "";
        String merchant = "";
        int count = 0;
        if (!TextUtils.isEmpty(content)) {
            // Keeps looping while text remains or while no tag-26 field has been read yet; other
            // tags are skipped, and a later tag 26 would replace an earlier value.
            while (!content.trim().isEmpty() || count == 0) {
                try {
                    tag = content.substring(0, 2);
                    String rest = content.substring(2);
                    len = rest.substring(0, 2);
                    value = rest.substring(2);

                    String data;
                    // The declared length is clipped to the remaining characters, so a short field
                    // yields what is left and the next step ends the walk.
                    if (Integer.parseInt(len) <= value.length()) {
                        data = value.substring(0, Integer.parseInt(len));
                    } else {
                        data = value.substring(0, value.length());
                    }
                    switch (tag) {
                        case "26":
                            count = 1;
                            Log.e("===QrDebug", ">>>>>>>>>>>>>getMerchantProvider: " + data);
                            merchant = data;
                            break;
                    }
                } catch (Exception e) {
                    value = "";
                }

                // Skips past the current value to the next tag; when an exception cleared value,
                // the short-circuit skips parseInt and the text is treated as used up.
                if (!value.equalsIgnoreCase("") && value.length() >= Integer.parseInt(len)) {
                    content = value.substring(Integer.parseInt(len));
                } else {
                    content = "";
                }
            }
        }
        return merchant;
    }

    /**
     * Walks the sub-fields inside a tag-26 field. For example "2620" + "0007abcdefg" + "0105xxxxx"
     * sets the guid merchant to "abcdefg" and skips sub-tag 01; the two sub-fields total 11 + 9 =
     * 20 characters, matching the declared "20".
     */
    private void getVnPayMerchant(QrVnPayContent qr, String content) {
        if (content == null || content.equals("") || !content.substring(0, 2).equals("26") || !content.substring(4, 6).equals("00"))
            return;
        String tag = "";
        String len = "";
        String value = "";
        if (TextUtils.isEmpty(content))
            return;
        // Drops the 4-character "26"+length header so the walk starts at the first sub-tag.
        content = content.substring(4);

        while (!content.trim().isEmpty()) {
            try {
                tag = content.substring(0, 2);
                String rest = content.substring(2);
                len = rest.substring(0, 2);
                value = rest.substring(2);

                String data;
                if (Integer.parseInt(len) <= value.length()) {
                    data = value.substring(0, Integer.parseInt(len));
                } else {
                    data = value.substring(0, value.length());
                }
                // Tags 26 and 01 are skipped; every other tag overwrites the vnpay merchant id, so
                // the last such sub-field wins.
                switch (tag) {
                    case "00":
                        qr.setGuidMerchant(data);
                        break;
                    case "26":
                        break;
                    case "01":
                        break;
                    default:
                        qr.setVnpayMerchantId(data);
                }
            } catch (Exception e) {
                value = "";
            }

            // Advancing works as in getMerchantProvider; a declared length past the end or a parse
            // failure ends the walk.
            if (!value.equalsIgnoreCase("") && value.length() >= Integer.parseInt(len)) {
                content = value.substring(Integer.parseInt(len));
            } else {
                content = "";
            }
        }
    }

    /**
     * Same walk as getVnPayMerchant over the same field, but it sets the vnpay merchant id only
     * from sub-tag 01 and ignores unlisted tags. If sub-tag 01 is missing, the value from the
     * earlier walk stays.
     */
    private void getFenbeNoMerchant(QrVnPayContent qr, String content) {
        Log.e("===QrDebug", ">>>>>>>>>>>>>getFenbeNoMerchant>>>>>>>>>>>>> ");
        if (content == null || content.equals("") || !content.substring(0, 2).equals("26") || !content.substring(4, 6).equals("00"))
            return;
        String tag = "";
        String len = "";
        String value = "";
        if (TextUtils.isEmpty(content))
            return;
        // Skips the outer tag and its length so the guard's sub-tag 00 is read first.
        content = content.substring(4);

        while (!content.trim().isEmpty()) {
            try {
                tag = content.substring(0, 2);
                String rest = content.substring(2);
                len = rest.substring(0, 2);
                value = rest.substring(2);

                String data;
                if (Integer.parseInt(len) <= value.length()) {
                    data = value.substring(0, Integer.parseInt(len));
                } else {
                    data = value.substring(0, value.length());
                }

                // Unlike the top-level walks, unlisted tags here do not clear value, so the walk
                // continues past them.
                switch (tag) {
                    case "00":
                        qr.setGuidMerchant(data);
                        Log.e("===QrDebug", ">>>>>>>>>>>>>setGuidMerchant: " + data);
                        break;
                    case "26":
                        break;
                    case "01":
                        qr.setVnpayMerchantId(data);
                        Log.e("===QrDebug", ">>>>>>>>>>>>>setVnpayMerchantId: " + data);
                        break;
                }
            } catch (Exception e) {
                value = "";
            }

            if (!value.equalsIgnoreCase("") && value.length() >= Integer.parseInt(len)) {
                content = value.substring(Integer.parseInt(len));
            } else {
                content = "";
            }
        }
    }

    /**
     * Walks the whole scanned text as top-level tag-length-value fields and fills the shared
     * object, handing tags 62, 80 and 81 to the nested parsers. If the length read fails after the
     * tag was read, the switch still runs with empty data, so that field is set to "" and the walk
     * then ends.
     */
    private QrVnPayContent getHCCQrContent(QrVnPayContent qr, String content) {
        Log.e("===QrDebug", ">>>>>>>>>>>>>getHCCQrContent>>>>>>>>>>>>> ");
        String tag = "";
        String len = "";
        String value = "";

        System.out.println("===content: " + content);
        boolean isOk = true;
        // Each pass consumes one field; the loop ends when the text runs out, value is cleared or
        // the tag-62 parse reports false.
        while (!content.trim().isEmpty()) {
            String data = "";
            try {
                tag = content.substring(0, 2);
                String rest = content.substring(2);
                len = rest.substring(0, 2);
                value = rest.substring(2);

                if (Integer.parseInt(len) <= value.length()) {
                    data = value.substring(0, Integer.parseInt(len));
                } else {
                    data = value.substring(0, value.length());
                }
            } catch (Exception e) {
                value = "";
            }

            // Unknown tags stop the parsing
            switch (tag) {
                case "00":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>version: " + data);
                    qr.setVersion(data);
                    break;
                case "01":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>method: " + data);
                    qr.setMethod(data);
                    break;
                case "26":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>merchant: " + data);
                    break;

                case "52":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>merchantId: " + data);
                    qr.setMerchantValue(data);
                    break;
                case "53":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>currentcy: " + data);
                    qr.setCurrency(data);
                    break;
                case "54":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>currentcy: " + data);
                    qr.setAmount(data);
                    break;
                case "58":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>country: " + data);
                    qr.setCountry(data);
                    break;
                case "59":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>merchantName: " + data);
                    qr.setMerchantName(data);
                    break;
                case "60":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>province: " + data);
                    qr.setProvince(data);
                    break;
                case "61":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>postalCode: " + data);
                    qr.setPostalCode(data);
                    break;
                // The type is set to "62" itself, and the field's value is parsed into bill,
                // phone, store and other sub-fields.
                case "62":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>moreInfo: " + data);
                    qr.setType(tag);
                    isOk = getHCCMoreInfo(qr, data);
                    break;
                case "63":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>crc: " + data);
                    qr.setCrc(data);
                    break;
                // The raw term text is stored, then its sub-fields are parsed into guid, QR type,
                // terms and dates; the result of getVnptType is not used.
                case "80":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>term: " + data);
                    qr.setTerm(data);
                    getVnptType(qr, data);
                    break;
                // Sub-tag 00 of this field becomes moreInfor, which the caller checks for
                // '#'-separated parts; for example "8110" + "0006a#b#cd" gives moreInfor "a#b#cd".
                case "81":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>additionInformation: " + data);
                    qr.setAdditionInfor(data);
                    getVnptMoreInfor(qr, data);
                    break;
                default:
                    value = "";
                    break;
            }

            // The loop is left before advancing, so content keeps the remaining text; as shown,
            // getHCCMoreInfo returns true.
            if (!isOk) {
                break;
            }

            // Any unknown tag already cleared value in the default case, so this sets content to
            // "" and the walk stops there.
            if (!value.equalsIgnoreCase("") && value.length() >= Integer.parseInt(len)) {
                content = value.substring(Integer.parseInt(len));
            } else {
                content = "";
            }
        }
        return qr;
    }

    /**
     * Parses sub-tags 00 to 04 of the tag-80 field; the first unknown tag or a parse failure
     * clears value and ends the walk. It returns true on every path.
     */
    private boolean getVnptType(QrVnPayContent qr, String content) {
        Log.e("===QrDebug", ">>>>>>>>>>>>>getMoreInfo: " + content);
        String tag = "";
        String len = "";
        String value = "";

        while (!content.trim().isEmpty()) {
            String data = "";
            try {
                tag = content.substring(0, 2);
                String rest = content.substring(2);
                len = rest.substring(0, 2);
                value = rest.substring(2);

                if (Integer.parseInt(len) <= value.length()) {
                    data = value.substring(0, Integer.parseInt(len));
                } else {
                    data = value.substring(0, value.length());
                }
            } catch (Exception e) {
                value = "";
            }

            // A failed read on the first pass leaves tag as "", which falls to the default and
            // stops the walk.
            switch (tag) {
                case "00":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>guid: " + data);
                    qr.setGuid(data);
                    break;
                case "01":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>vnptqrtype: " + data);
                    qr.setVnptQrType(data);
                    break;
                case "02":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>qrterm: " + data);
                    qr.setQrTerm(data);
                    break;
                case "03":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>paymentterm: " + data);
                    qr.setPaymentTerm(data);
                    break;
                case "04":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>startendterm: " + data);
                    qr.setStartEndDate(data);
                    break;
                default:
                    value = "";
                    break;
            }

            if (!value.equalsIgnoreCase("") && value.length() >= Integer.parseInt(len)) {
                content = value.substring(Integer.parseInt(len));
            } else {
                content = "";
            }
        }
        return true;
    }

    /**
     * Extracts only sub-tag 00 of the tag-81 field as moreInfor; any other tag stops the walk, so
     * a later sub-tag 00 is not reached. It returns true on every path.
     */
    private boolean getVnptMoreInfor(QrVnPayContent qr, String content) {
        Log.e("===QrDebug", ">>>>>>>>>>>>>getMoreInfo: " + content);
        String tag = "";
        String len = "";
        String value = "";

        while (!content.trim().isEmpty()) {
            String data = "";
            try {
                tag = content.substring(0, 2);
                String rest = content.substring(2);
                len = rest.substring(0, 2);
                value = rest.substring(2);

                if (Integer.parseInt(len) <= value.length()) {
                    data = value.substring(0, Integer.parseInt(len));
                } else {
                    data = value.substring(0, value.length());
                }
            } catch (Exception e) {
                value = "";
            }

            // A repeated sub-tag 00 overwrites the earlier moreInfor.
            switch (tag) {
                case "00":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>setMoreInfor: " + data);
                    qr.setMoreInfor(data);
                    break;
                default:
                    value = "";
                    break;
            }

            if (!value.equalsIgnoreCase("") && value.length() >= Integer.parseInt(len)) {
                content = value.substring(Integer.parseInt(len));
            } else {
                content = "";
            }
        }
        return true;
    }

    /**
     * Parses sub-tags 01 to 09 and 50 of the tag-62 field into the shared object, and an unknown
     * tag stops the walk. It returns true on every path, so the caller's early break is not taken.
     */
    private boolean getHCCMoreInfo(QrVnPayContent qr, String content) {
        Log.e("===QrDebug", ">>>>>>>>>>>>>getMoreInfo: ");
        String tag = "";
        String len = "";
        String value = "";

        while (!content.trim().isEmpty()) {
            String data = "";
            try {
                tag = content.substring(0, 2);
                String rest = content.substring(2);
                len = rest.substring(0, 2);
                value = rest.substring(2);

                if (Integer.parseInt(len) <= value.length()) {
                    data = value.substring(0, Integer.parseInt(len));
                } else {
                    data = value.substring(0, value.length());
                }
            } catch (Exception e) {
                value = "";
            }

            // Each listed tag maps to one setter, and a repeated tag overwrites its earlier value.
            switch (tag) {
                case "01":
                    qr.setBillNumber(data);
                    break;
                case "02":
                    qr.setPhone(data);
                    break;
                case "03":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>setStoreLabel: " + data);
                    qr.setStoreLabel(data);
                    break;
                case "04":
                    qr.setLoyaltyNumber(data);
                    break;
                case "05":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>setStorePreference: " + data);
                    qr.setPreference(data);
                    break;
                case "06":
                    qr.setCustomerId(data);
                    break;
                // Sub-tag 07 is stored through setTerminalLabel.
                case "07":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>buyCode: " + data);
                    qr.setTerminalLabel(data);
                    break;
                case "08":
                    Log.e("===QrDebug", ">>>>>>>>>>>>>purpose: " + data);
                    qr.setPurpose(data);
                    break;
                case "09":
                    qr.setAdditionData(data);
                    break;
                case "50":
                    qr.setProductId(data);
                    break;
                default:
                    value = "";
                    break;
            }

            if (!value.equalsIgnoreCase("") && value.length() >= Integer.parseInt(len)) {
                content = value.substring(Integer.parseInt(len));
            } else {
                content = "";
            }
        }
        return true;
    }
}
