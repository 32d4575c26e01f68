/*
 * Scans QR codes from the camera or from a cropped gallery image and sorts each decoded string by
 * markers and tag-length-value fields. It then launches the matching payment, bill, TV, transfer,
 * event or link flow. Camera decodes arrive through the ZXing result callback, and gallery images
 * through the pick, crop and ImageProcessTask chain; both end in the private handleResult(String).
 * The TLV helpers fill a QrVnPayContent, QrContent or QrInfo in place, and the last part of
 * handleResult routes on what they set. Network work runs in AsyncTask subclasses that finish by
 * showing a dialog or starting a screen, and many dialog buttons call onResume() to restart the
 * camera.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv.GetPackageDetailTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SendVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SendVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetProductInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductInfoData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceTransactionDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3DialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode.CameraSelectorDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode.FormatSelectorDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode.MessageDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.MerchantListWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3QrCodeBillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode.QrCodeEventActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityInputOtpForQrPromotion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityPaymentQrPromotionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Encryption;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.UIV3ZXingScannerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.zxing.ZXingScannerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Full-screen QR scanner. Every decoded string, whether from the camera or from a cropped gallery
 * image, goes through handleResult(String), which picks a flow from markers in the text: wallet
 * transfer, event, TV package, bill inquiry, merchant payment, or a plain link. When the activity
 * is opened with FROM_QR_PROMOTION true, only codes containing "FENBENO" or "MYQRTRANSFER" are
 * accepted, and a transfer code sends a promotion gift instead of opening the transfer screen.
 */
public class UIV3QRScanningHome extends BaseActivity implements MessageDialogFragment.MessageDialogListener,
        UIV3ZXingScannerView.ResultHandler, FormatSelectorDialogFragment.FormatSelectorDialogListener,
        CameraSelectorDialogFragment.CameraSelectorDialogListener, BaseController.RequestListener {
    /**
     * Positions in ZXingScannerView.ALL_FORMATS that the scanner decodes. setupFormats treats null
     * or empty as every format and fills the list with 0 up to size minus one.
     */
    private ArrayList<Integer> mSelectedIndices;
    private RelativeLayout qrScanContainer;
    /**
     * Camera chosen through onCameraSelected or restored from saved state. -1 is the starting
     * value and is passed unchanged to startCamera.
     */
    private int mCameraId = -1;
    private UIV3ZXingScannerView uiv3ZXingScannerView;
    private View squareView;
    /**
     * Kept here because onResume restarts the camera and then applies both flags again, so the
     * user's choice survives each stop and start.
     */
    private boolean mFlash;
    private boolean mAutoFocus;
    private LinearLayout linearUseImageGallery;
    private ImageView imageFlashButton;
    private ImageView imageFlashAnimation;
    private ImageView imageClose;
    private ImageView imageLocaltion;
    private UIV3TextView textFlash;
    private RelativeLayout scanningBarContainer;
    private View scanningBar;
    /**
     * The downward sweep of the scanning bar. It is started on its own in onCreate and is also one
     * of the six animators in animationSet.
     */
    private ObjectAnimator animator = null;
    private AnimatorSet animationSet;
    private InquireTask mInquireTask = null;
    private GetListProductTask mGetListProductTask = null;
    /**
     * Inquiry id from the last bill inquiry that returned bill lines. It is sent to the bill
     * payment screen.
     */
    private String billingInquireResponse = "";
    private static final String TAG = UIV3FullScannerFragment.class.getName();
    private AwesomeProgressDialog awesomeProgressDialog;
    private getProvinceTask mGetProvince;
    private String mAvatarImagePath = null;
    /**
     * Static, so every instance of this screen shares them. The transfer branch of handleResult
     * clears both and refills them from each code. continueRequest, handleQRPromotion and the
     * promotion tasks read them later, after a login round trip or a network reply.
     */
    private static String phoneNumber = "";
    private static String amount = "";

    private SessionManager sessionManager;
    /**
     * State of the checkbox in the explanation dialog. It starts checked, and its final value is
     * saved with setShowQrExplain when the dialog's button is pressed.
     */
    private boolean dialogCheck = true;
    private WalletUserController mWalletController;
    /**
     * Set from the FROM_QR_PROMOTION extra. When true, handleResult rejects codes lacking both
     * accepted markers, and a transfer code goes to handleQRPromotion instead of the transfer
     * screen.
     */
    private boolean isQrPromotion;
    /**
     * Read from LIXI_TYPE with 2 as the default. onComplete treats 0 as a wallet transfer of
     * promotionData, 1 as a GIFT voucher whose id is promotionData, and 2 as a POSTCARD voucher.
     */
    private int promotionType;
    /**
     * name comes from the checkPhone reply and is shown on the result screens. qrContentEvent
     * keeps the raw event code so openActivityEvent can still pass it after a login round trip.
     */
    private String name, qrContentEvent;
    /**
     * Read from LIXI_DATA only for promotion types 0 and 1. For type 0 it is an amount string; for
     * type 1 it is a voucher id.
     */
    private String promotionData;
    /**
     * Transfer note built in onComplete for promotion type 0. The OTP screen and the result
     * screens reuse it.
     */
    private String description;
    private String voucherId;
    /**
     * Amount parsed from promotionData for promotion type 0. It is narrowed to int wherever a
     * screen takes sumAmount.
     */
    private long sum;
    /**
     * Keys of the intent extras read in onCreate. A caller that opens this screen in promotion
     * mode puts its values under these same strings.
     */
    public static String FROM_QR_PROMOTION = "FROM_QR_PROMOTION";
    public static String LIXI_TYPE = "LIXI_TYPE";
    public static String LIXI_DATA = "LIXI_DATA";
    public static String VOUCHERCONFIG_ID = "VOUCHERCONFIG_ID";
    /**
     * Fetches package details for a TV code. GetListProductTask.onPostExecute creates and starts
     * it.
     */
    private GetPackageDetailTask mGetPackageDetailTask;

    /**
     * Returns the view's top-left corner in screen pixels, read through View.getLocationOnScreen
     * into a two-element array.
     */
    public static Point getLocationOnScreen(View myView) {
        int[] location = new int[2];
        myView.getLocationOnScreen(location);
        return new Point(location[0], location[1]);
    }


    /**
     * Stopping before starting lets dialog buttons call onResume() directly to restart scanning
     * after a result. The handler is set again so results keep reaching handleResult(Result), and
     * flash and focus are applied from the fields after each start.
     */
    @Override
    public void onResume() {
        super.onResume();
        uiv3ZXingScannerView.stopCamera();
        uiv3ZXingScannerView.setResultHandler(this);
        uiv3ZXingScannerView.startCamera(mCameraId);
        uiv3ZXingScannerView.setFlash(mFlash);
        uiv3ZXingScannerView.setAutoFocus(mAutoFocus);
    }

    /**
     * The camera is released whenever the screen stops being visible; onResume opens it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        uiv3ZXingScannerView.stopCamera();
    }

    /**
     * Listeners are removed first because the end listener restarts animationSet. cancel() ends
     * the set, and with the listener still attached that end would start the loop again.
     */
    @Override
    public void onDestroy() {
        animationSet.removeAllListeners();
        animationSet.cancel();
        super.onDestroy();
    }

    /**
     * Applies the flash state to the camera and mirrors it in the controls. Off shows the turn-on
     * hint, the inactive icon, a full-size halo at alpha 0.4 and a dimmed scan square. On shows
     * the turn-off hint, the active icon, a slightly smaller opaque halo and a scan square at
     * alpha 1. Each halo change animates over 300 ms.
     */
    public void setFlashClick(boolean mFlag) {
        uiv3ZXingScannerView.setFlash(mFlag);
        float alphaValue = 1f;
        if (!mFlag) {
            textFlash.setText("Ấn để mở đèn Flash");
            alphaValue = 0.4f;
            imageFlashButton.setImageResource(R.drawable.ic_flash_deactive);
            imageFlashAnimation.animate().scaleX(1f).scaleY(1f).alpha(0.4f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            textFlash.setText("Ấn để tắt đèn Flash");
            imageFlashButton.setImageResource(R.drawable.ic_flash_active);
            imageFlashAnimation.animate().scaleX(0.8666667f).scaleY(0.8666667f).alpha(1f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        squareView.setAlpha(alphaValue);
    }

    /**
     * Sorts one decoded string and acts on it. The first part picks a branch by marker: the long
     * TV marker, then the two bank or carrier markers. Otherwise it tries the TV-box, transfer,
     * event and short TV markers before falling back to the generic merchant template or an
     * encrypted bill code. Each branch fills vnPayContent, qrResponse or tmpString, or starts a
     * screen or task itself; on bad data it shows the invalid-code dialog and returns. The final
     * part routes on those variables.
     */
    private void handleResult(String qrCode) {
        new QrContent();
        QrVnPayContent vnPayContent = new QrVnPayContent();
        String sContent = qrCode;
        Log.e("-----Qr", qrCode);
        Pattern pattern = Pattern.compile("^(.*)01[0-9][0-9]HCC(.*)$");
        Pattern pattern1 = Pattern.compile("^(.*)01[0-9][0-9]hcc(.*)$");

        // Outside promotion mode every code passes this gate. In promotion mode only non-empty
        // codes containing one of the two accepted markers go on; the rest get the short invalid
        // dialog at the end.
        if ((!isQrPromotion) || (!TextUtils.isEmpty(qrCode) && (qrCode.contains("FENBENO") || qrCode.contains("MYQRTRANSFER")))) {
            if (qrCode != null && !qrCode.equalsIgnoreCase("")) {
                // qrResponse starts as an empty object. The bill inquiry at the end runs only when
                // it is still non-null and has a customer id. Parse failures set it to null, and
                // that is what lets the link fallback run.
                QrResponse qrResponse = new QrResponse();
                QrInfo content03 = new QrInfo();
                MyTvNetIntent myTVIntent = new MyTvNetIntent();
                // Receives the merchant guid from the template parsers. Empty means the code is
                // not a merchant template, which sends the final routing to bill inquiry or link
                // handling.
                String tmpString = "";
                // indexOf(...) > 0 requires the marker to appear after the first character. A code
                // that starts with the marker falls through to the later branches.
                if (qrCode.indexOf("MYTVSELTCARE") > 0) {
                    // Skips exactly 12 characters, the size of two six-character leading fields.
                    // For a code starting 000201010212, rawdata begins at the third field, and
                    // characters 2 to 4 of rawdata are that field's two-digit length.
                    String rawdata = qrCode.substring(12);//01030202110129421604tttt
                    String tagLength = rawdata.substring(2, 4);
                    String data;
                    String tagValue;
                    try {
                        Integer.parseInt(tagLength);
                        // data is the third field including its tag and length. For rawdata that
                        // starts with 2630 followed by 30 value characters, tagLength 30 gives
                        // substring(0, 34). A non-numeric length, or a cut past the end of
                        // rawdata, throws and lands in the catch below.
                        data = rawdata.substring(0, Integer.parseInt(tagLength) <= qrCode.length() ? Integer.parseInt(tagLength) + 4 : qrCode.length());
                        // Returns the value of that field. It returns null when data does not
                        // begin with tag 26 followed by sub-tag 00, and throws when data is too
                        // short to test.
                        tagValue = getMerchantProvider(String.valueOf(data));
                    } catch (Exception ex) {
                        new UIV3AlertDialogOneButton(this)
                                .setTitle("Mã QR không đúng")
                                .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                .setButtonTitle("Đã hiểu")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each invalid-code dialog's button calls onResume(),
                                        // which restarts the camera so the next code can be
                                        // scanned.
                                        onResume();
                                    }
                                }).show();
                        return;
                    }

                    // TextUtils.isEmpty covers both null and empty, so a third field that is not a
                    // 26 template is rejected here.
                    if (TextUtils.isEmpty(tagValue)) {
                        new UIV3AlertDialogOneButton(this)
                                .setTitle("Mã QR không đúng")
                                .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                .setButtonTitle("Đã hiểu")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onResume();
                                    }
                                }).show();
                        return;
                    }
                    try {
                        // Fills guidMerchant from the template. getFenbeNoMerchant below may
                        // overwrite it and also sets the merchant id from sub-tag 01.
                        getVnPayMerchant(vnPayContent, data);
                        tmpString = vnPayContent.getGuidMerchant();

                        // Only a template whose value holds the lowercase provider marker after
                        // its first character is parsed further. Otherwise isMyTV stays false and
                        // the final routing does nothing more for this code.
                        if (tagValue.indexOf("fenbeno") > 0) {
                            getFenbeNoMerchant(vnPayContent, data);

                            vnPayContent.setQrCode(qrCode);
                            // Walks the whole code with the provider parser, which also reads the
                            // templates 80 and 81, so moreInfor and the QR type come from the code
                            // itself.
                            getHCCQrContent(vnPayContent, qrCode);

                            // Java's split drops trailing empty parts. a#b#c#d#e gives 5 parts and
                            // passes; a#b#c#d# gives 4 and a#b#c gives 3, and both are rejected. A
                            // moreInfor without any # is not checked.
                            String moreInfor = vnPayContent.getMoreInfor();
                            if (moreInfor.contains("#")) {
                                if (moreInfor.split("#").length < 5) {
                                    new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                            .setTitle("Mã QR không đúng")
                                            .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                            .setButtonTitle("Đã hiểu")
                                            .setButtonClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    onResume();
                                                }
                                            }).show();
                                    return;
                                }
                            }
                            // The final routing reads these flags. isMyTV opens the detail screen
                            // with QR_MYTV, and forHCC false keeps the code off the IS_HCC path.
                            vnPayContent.setMyTV(true);
                            vnPayContent.setForHCC(false);
                            // Long.valueOf throws on a non-numeric amount, and the catch below
                            // turns that into the invalid-code dialog. This local variable shadows
                            // the static amount field, which stays unchanged.
                            Long amount = 0L;
                            if (!TextUtils.isEmpty(vnPayContent.getAmount())) {
                                amount = Long.valueOf(vnPayContent.getAmount());
                            }
                        }

                    } catch (Exception e) {
                        new UIV3AlertDialogOneButton(this)
                                .setTitle("Mã QR không đúng")
                                .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                .setButtonTitle("Đã hiểu")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onResume();
                                    }
                                }).show();
                        return;
                    }
                } else if ((qrCode.indexOf("VIETINBANK") > 0) || (qrCode.indexOf("VINAPHONE") > 0)) {

                    // Bill codes carrying either of the two bank or carrier markers after the
                    // first character. The service type sent with the inquiry is 1 by default and
                    // 2 when the code contains the mobile-charge phrase. tmpString stays empty, so
                    // the final routing starts InquireTask.
                    String type = "1";
                    try {
                        if (qrCode.indexOf("CUOC MANG DI DONG") > 0) {
                            type = "2";
                        }
                        // getQrContent walks the top-level fields and keeps field 62 whole.
                        // getQrInfo then walks 62's sub-fields to get the consumer id (06) and the
                        // terminal id (07).
                        QrContent content = getQrContent(qrCode);
                        if (content != null) {
                            String moreInfo = content.getMoreInfo();
                            if (moreInfo != null && (!moreInfo.equalsIgnoreCase(""))) {
                                content03 = getQrInfo(moreInfo);
                            }
                        }

                    } catch (Exception ex) {
                        // Any parse failure sets qrResponse to null. The customer-id check below
                        // is then skipped, and the final routing falls through to the invalid-code
                        // dialog or the link dialog.
                        Log.e("-----LOI: ", ex.getMessage());
                        qrResponse = null;
                    }
                    // content03 is never null here, so the copy always runs: consumer id becomes
                    // the customer id and terminal id the province id. The try keeps a null
                    // qrResponse from throwing out of the method.
                    if (content03 != null) {
                        try {
                            qrResponse.setCustomerId(content03.getConsumerId());
                            qrResponse.setProvinceId(content03.getTerminalId());
                            qrResponse.setServiceId(type);
                        } catch (Exception ex) {

                        }
                    }

                    // A bill code that yields no customer id cannot be inquired.
                    if (qrResponse != null && qrResponse.getCustomerId() == null) {
                        new UIV3AlertDialogOneButton(this)
                                .setTitle("Mã QR không đúng")
                                .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                .setButtonTitle("Đã hiểu")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onResume();
                                    }
                                }).show();
                        return;
                    }

                } else {
                    // A code naming the TV box opens the TV service screen directly. qrResponse
                    // gets no customer id and tmpString stays empty, so the final routing does
                    // nothing more.
                    if (qrCode.indexOf("FENBENO") >= 0 && qrCode.indexOf("MYTVNETBOX") >= 0) {
                        TvServiceItem serviceItem = new TvServiceItem(R.drawable.mytv, "Truyền hình MyTV Net");
                        Intent intent = new Intent(this, TvServiceDetailActivity.class);
                        intent.putExtra("tvServiceItem", serviceItem);
                        startActivity(intent);
                    } else if (qrCode.indexOf("FENBENO") >= 0 && qrCode.indexOf("MYQRTRANSFER") >= 0) {
                        // values from an earlier scan must not carry over into this one
                        phoneNumber = "";
                        amount = "";
                        // Reads pipe-separated key:value pairs. For
                        // FENBENO|MYQRTRANSFER|receiver_id:0123456789|amount:50000, phoneNumber
                        // becomes 0123456789 and amount becomes 50000. Keys match
                        // case-insensitively, and other pairs are ignored.
                        String[] arrayParam = qrCode.split("\\|");
                        if (arrayParam != null && arrayParam.length > 0) {
                            for (String strElemment : arrayParam) {
                                if (strElemment.contains(":")) {
                                    String[] arrayParam1 = strElemment.split(":");
                                    // split(":") cuts at every colon, so a value containing a
                                    // colon keeps only its first piece. A pair with nothing after
                                    // the colon yields one element and is skipped.
                                    if (arrayParam1 != null && arrayParam1.length >= 2) {
                                        try {
                                            if (arrayParam1[0].equalsIgnoreCase("receiver_id")) {
                                                phoneNumber = arrayParam1[1];
                                            } else if (arrayParam1[0].equalsIgnoreCase("amount")) {
                                                amount = arrayParam1[1];
                                            }

                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                            }
                        }

                        // The receiver must be exactly 10 characters long. A missing receiver_id
                        // leaves phoneNumber empty and is rejected the same way.
                        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 10) {
                            new UIV3AlertDialogOneButton(this)
                                    .setTitle("Mã QR không đúng")
                                    .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                    .setButtonTitle("Đã hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();
                                        }
                                    }).show();
                            return;
                        }
                        // A logged-in user goes straight on. Otherwise the login screen opens with
                        // request code 11, and continueRequest repeats this step from
                        // onActivityResult using the static fields.
                        if (SessionManager.getInstance(this).isLoggedIn()) {
                            if (!isQrPromotion) {
                                Intent intent = new Intent(this, ActivityMoneyTransfer.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("receiver_id", phoneNumber);
                                intent.putExtra("amount", amount);
                                startActivity(intent);
                            } else {
                                // In promotion mode the code does not lead to a plain transfer.
                                // The receiver is checked first, and the gift is sent from
                                // onComplete.
                                handleQRPromotion();
                            }
                        } else {
                            // Skipping leaves the screen as it is. Accepting opens the login
                            // screen with request code 11.
                            new UIV3AlertDialogTwoButton(this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intentLogin = new Intent(UIV3QRScanningHome.this, LoginInputPhoneWithFragment.class);
                                    intentLogin.putExtra("action", "LOGIN_V3");
                                    startActivityForResult(intentLogin, 11);
                                }
                            })
                                    .show();
                        }
                    } else if (qrCode.indexOf("QREVENT") >= 0) {
                        // An event code may demand login with login_req:1. Any other value, or no
                        // such pair, lets the event screen open without login. The raw code is
                        // kept for openActivityEvent.
                        qrContentEvent = qrCode;
                        int loginReq = 0;
                        String[] arrayParam = qrCode.split("\\|");
                        if (arrayParam != null && arrayParam.length > 0) {
                            for (String strElemment : arrayParam) {
                                if (strElemment.contains(":")) {
                                    String[] arrayParam1 = strElemment.split(":");
                                    if (arrayParam1 != null && arrayParam1.length >= 2) {
                                        try {
                                            if (arrayParam1[0].equalsIgnoreCase("login_req")) {
                                                if (arrayParam1[1].equalsIgnoreCase("1")) {
                                                    loginReq = 1;
                                                } else {
                                                    loginReq = 0;
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                            }
                        }
                        if (loginReq == 0 || SessionManager.getInstance(UIV3QRScanningHome.this).isLoggedIn()) {
                            openActivityEvent();
                        } else {
                            new UIV3AlertDialogTwoButton(this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).setPositiveClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intentLogin = new Intent(UIV3QRScanningHome.this, LoginInputPhoneWithFragment.class);
                                    intentLogin.putExtra("action", "LOGIN_V3");
                                    // Request code 124 leads back to openActivityEvent from
                                    // onActivityResult once the login screen returns RESULT_OK.
                                    startActivityForResult(intentLogin, 124);
                                }
                            })
                                    .show();
                        }
                    } else if (qrCode.indexOf("MYTV") > 0) {
                        // Short TV marker after the first character. Field 62's sub-fields give
                        // the consumer, product, day count and price, and GetListProductTask
                        // checks them against the service. The QrInfo starts non-null and
                        // getQrMyTV returns a new one, so the task always starts, even when
                        // parsing failed and only an empty QrInfo remains.
                        QrInfo content = new QrInfo();
                        try {
                            qrCode.indexOf("CUOC MANG DI DONG");
                            QrContent mytvContent = getQrContent(qrCode);
                            if (mytvContent != null) {
                                String moreInfo = mytvContent.getMoreInfo();
                                if (moreInfo != null && (!moreInfo.equalsIgnoreCase(""))) {
                                    content = getQrMyTV(moreInfo);
                                }
                            }

                        } catch (Exception ex) {
                            Log.e("-----LOI: ", ex.getMessage());

                            qrResponse = null;
                        }
                        if (content != null) {
                            try {
                                mGetListProductTask = new GetListProductTask(content);
                                mGetListProductTask.execute();
                            } catch (Exception ex) {

                            }
                        }
                    } else {
                        // Codes shorter than 30 characters are rejected before the fixed
                        // 12-character skip below.
                        if (qrCode.length() < 30) {
                            new UIV3AlertDialogOneButton(this)
                                    .setTitle("Mã QR không đúng")
                                    .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                    .setButtonTitle("Đã hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();
                                        }
                                    }).show();
                            return;
                        }
                        // Same third-field extraction as in the long-marker branch: skip 12
                        // characters, read the two-digit length at offset 2 of the rest, and keep
                        // that length plus 4 characters.
                        String rawdata = qrCode.substring(12);//01030202110129421604tttt
                        String tagLength = rawdata.substring(2, 4);
                        String data;
                        String tagValue;
                        try {
                            Integer.parseInt(tagLength);
                            data = rawdata.substring(0, Integer.parseInt(tagLength) <= qrCode.length() ? Integer.parseInt(tagLength) + 4 : qrCode.length());
                            tagValue = getMerchantProvider(String.valueOf(data));
                        } catch (Exception ex) {
                            new UIV3AlertDialogOneButton(this)
                                    .setTitle("Mã QR không đúng")
                                    .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                    .setButtonTitle("Đã hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();
                                        }
                                    }).show();
                            return;
                        }

                        if (TextUtils.isEmpty(tagValue)) {

                            new UIV3AlertDialogOneButton(this)
                                    .setTitle("Mã QR không đúng")
                                    .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                    .setButtonTitle("Đã hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();
                                        }
                                    }).show();
                            return;
                        }
                        try {
                            getVnPayMerchant(vnPayContent, data);
                            tmpString = vnPayContent.getGuidMerchant();
                            // A non-empty guid means a merchant template. It is parsed as a
                            // payment code, or as a provider code when the lowercase provider
                            // marker is present. An empty guid sends the code to the encrypted
                            // bill path instead.
                            if (!tmpString.equals("")) {
                                // Any one of the three markers, found after the first character of
                                // the template, selects the generic payment parser. A parse
                                // failure there rejects the code.
                                if (tagValue.indexOf("VNPAY") > 0 || tagValue.indexOf("908405") > 0 || tagValue.indexOf("A000000775") > 0) {
                                    vnPayContent.setQrCode(qrCode);
                                    try {
                                        // Reads the top-level fields into vnPayContent. The final
                                        // routing then requires method 11 or 12 and rejects type
                                        // 6205 with filter type 02.
                                        getVnPayQrContent(vnPayContent, qrCode);
                                    } catch (Exception ex) {
                                        Log.e("-----LOI: ", ex.getMessage());
                                        qrResponse = null;
                                        new UIV3AlertDialogOneButton(this)
                                                .setTitle("Mã QR không đúng")
                                                .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                                .setButtonTitle("Đã hiểu")
                                                .setButtonClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        onResume();
                                                    }
                                                }).show();
                                        return;
                                    }

                                } else if (tagValue.indexOf("fenbeno") > 0) {
                                    // Provider codes: the template fills the guid and merchant id,
                                    // and the whole code is walked for the amount, the QR type and
                                    // moreInfor.
                                    try {
                                        getFenbeNoMerchant(vnPayContent, data);

                                        vnPayContent.setQrCode(qrCode);
                                        getHCCQrContent(vnPayContent, qrCode);
                                        // forHCC makes the final routing open the detail screen
                                        // with IS_HCC true, skipping the method check applied to
                                        // payment codes.
                                        vnPayContent.setForHCC(true);
                                        Long amount = 0L;
                                        if (!TextUtils.isEmpty(vnPayContent.getAmount())) {
                                            amount = Long.valueOf(vnPayContent.getAmount());
                                        }

                                        // The QR type comes from sub-field 01 of field 80 through
                                        // getVnptType. A code without it is rejected.
                                        if (TextUtils.isEmpty(vnPayContent.getVnptQrType())) {
                                            new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                                    .setTitle("Mã QR không đúng")
                                                    .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                                    .setButtonTitle("Đã hiểu")
                                                    .setButtonClick(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            onResume();
                                                        }
                                                    }).show();
                                            return;
                                        }
                                    } catch (Exception ex) {
                                        Log.e("-----LOI: ", ex.getMessage());
                                        new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                                .setTitle("Mã QR không đúng")
                                                .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                                .setButtonTitle("Đã hiểu")
                                                .setButtonClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        onResume();
                                                    }
                                                }).show();
                                        return;
                                    }
                                }
                            } else {
                                // Decrypts the whole code and splits it at pipes. It needs at
                                // least four fields: customer id, province id, channel id and
                                // service id.
                                String contentEncryp = Encryption.decryp(qrCode);
                                Log.e("-----QrEncryp ", contentEncryp);
                                ObjectMapper mapper = new ObjectMapper();

                                String[] arrayInfo = contentEncryp.trim().split("\\|");
                                // For C1|P1|CH1|NA the service id becomes empty, so NA is never
                                // sent. Fewer than four fields set qrResponse to null, which leads
                                // to the invalid-code dialog or the link dialog.
                                if (arrayInfo.length < 4) {
                                    qrResponse = null;
                                } else {
                                    try {
                                        qrResponse.setCustomerId(arrayInfo[0]);
                                        qrResponse.setProvinceId(arrayInfo[1]);
                                        qrResponse.setChannelId(arrayInfo[2]);

                                        String tmpProvideId = arrayInfo[3];
                                        qrResponse.setServiceId(tmpProvideId.equalsIgnoreCase("NA") ? "" : arrayInfo[3]);
                                    } catch (Exception ex) {
                                        Log.e("-----LOI: ", ex.getMessage());
                                    }

                                }
                            }
                        } catch (Exception e) {
                            new UIV3AlertDialogOneButton(this)
                                    .setTitle("Mã QR không đúng")
                                    .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                    .setButtonTitle("Đã hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();
                                        }
                                    }).show();
                            return;
                        }
                    }
                }
                // Final routing. A long-marker code opens the detail screen only when a guid was
                // read and isMyTV was set in its branch. Any other code with the short TV marker
                // after its first character does nothing more here. Its branch already started a
                // screen or task, and a long-marker code that failed this test also contains the
                // short marker.
                if (qrCode.indexOf("MYTVSELTCARE") > 0 && (!tmpString.equals("")) && vnPayContent.isMyTV()) {
                    Intent intent = new Intent(this, UIV3QrDetailActivity.class);
                    intent.putExtra("qrContent", vnPayContent);
                    intent.putExtra("QR_MYTV", true);
                    intent.putExtra("IS_HCC", false);
                    startActivity(intent);
                } else if (qrCode.indexOf("MYTV") > 0) {

                } else if (tmpString.equals("")) {
                    // No merchant guid was read. A qrResponse with a customer id starts the bill
                    // inquiry. One without a customer id, as the transfer, event and TV-box
                    // branches leave it, ends here because those branches have already acted.
                    if (qrResponse != null) {
                        if (qrResponse.getCustomerId() != null) {
                            // The inquiry is sent with an empty date; InquireTask reports every
                            // outcome in its own dialogs.
                            mInquireTask = new InquireTask(qrResponse.getProvinceId(), qrResponse.getCustomerId(), qrResponse.getServiceId(), "");
                            mInquireTask.execute();
                        }
                    } else if ((!sContent.contains("http")) && (!sContent.contains("www"))) {
                        // Reached only when a parse set qrResponse to null. Text without http or
                        // www is reported as an invalid code.
                        new UIV3AlertDialogOneButton(this)
                                .setTitle("Mã QR không đúng")
                                .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                .setButtonTitle("Đã hiểu")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onResume();
                                    }
                                }).show();
                    } else {
                        Log.e("-----vao: ", "ddđ");
                        UIV3DialogBuilder contentDialog = null;
                        try {

                            // Util.pullLinks extracts links from the text, and the first one is
                            // offered. If none is found, the text is still kept when it begins
                            // with http or www; otherwise it is cleared and the invalid-code
                            // dialog is shown.
                            ArrayList listLink = Util.pullLinks(qrCode);

                            if (listLink.size() > 0) {
                                sContent = listLink.get(0).toString();
                            } else if (!qrCode.startsWith("http") && !qrCode.startsWith("www")) {
                                sContent = "";
                            }

                        } catch (Exception e) {
                            sContent = "";
                        }

                        if (!sContent.equalsIgnoreCase("")) {

                            Log.e("-----finalSContent ", sContent);
                            String finalSContent = sContent;

                            // Shows the link. The user can open it with an ACTION_VIEW intent, or
                            // skip it and resume scanning.
                            contentDialog = new UIV3AlertDialogTwoButton(this)
                                    .setTitle("Text QR Code")
                                    .setContent(sContent)
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle("Mở link")
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();

                                        }
                                    }).setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalSContent));
                                            startActivity(browserIntent);

                                        }
                                    });
                        } else {
                            contentDialog = new UIV3AlertDialogOneButton(this)
                                    .setTitle("Mã QR không đúng")
                                    .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                    .setButtonTitle("Đã hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();
                                        }
                                    });
                        }
                        contentDialog.show();
                    }
                } else {
                    // A merchant guid was read. Provider codes go to the detail screen with
                    // IS_HCC; payment codes must first pass the type and method checks.
                    Intent intent = null;
                    if (vnPayContent.isForHCC()) {
                        intent = new Intent(this, UIV3QrDetailActivity.class);
                        intent.putExtra("qrContent", vnPayContent);
                        intent.putExtra("IS_HCC", true);
                    } else {
                        // Filter type 02 makes getMoreInfo stop right after appending 05, so the
                        // type is exactly 6205; such codes are refused here.
                        if (vnPayContent.getType().equals("6205") && vnPayContent.getFilterType().equalsIgnoreCase("02")) {
                            new UIV3AlertDialogOneButton(this)
                                    .setTitle("Mã QR không đúng")
                                    .setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.")
                                    .setButtonTitle("Đã hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();
                                        }
                                    }).show();
                            return;
                        }
                        // Only methods 11 and 12 open the detail screen. Any other method returns
                        // with no dialog and no navigation.
                        if (vnPayContent.getMethod().equals("11") || vnPayContent.getMethod().equals("12")) {
                            intent = new Intent(this, UIV3QrDetailActivity.class);
                            intent.putExtra("qrContent", vnPayContent);
                        } else {
                            return;

                        }
                    }
                    startActivity(intent);
                }
            }
        } else {
            // Promotion mode rejects codes lacking both accepted markers with a short invalid-code
            // dialog.
            new UIV3AlertDialogOneButton(this)
                    .setTitle("Thông Báo")
                    .setContent("QR không hợp lệ.")
                    .setButtonTitle("Đã hiểu")
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onResume();
                        }
                    }).show();
        }
    }

    /**
     * The reply arrives in onComplete or onError. The progress dialog opened here is closed in
     * onComplete or onError.
     */
    private void handleQRPromotion() {

        showProgressDialog(true);
        // Asks whether the receiver read from the code has a wallet. The reply arrives in
        // onComplete or onError.
        mWalletController.checkPhone(phoneNumber, WalletUser.CHECK_PHONE_NUMBER_FOR_LOGIN);
    }

    /**
     * Opens the event screen with the raw code stored in qrContentEvent. It runs directly after
     * the scan, or after a login round trip.
     */
    private void openActivityEvent() {
        Intent intent = new Intent(this, QrCodeEventActivity.class);
        intent.putExtra("QR_CONTENT", qrContentEvent);
        startActivity(intent);

    }

    /**
     * Walks top-level tag-length-value fields into data in place; the return value is the same
     * object. Each pass reads a two-character tag and a two-digit length, takes up to that many
     * characters as the value, and then drops them. The walk stops on an unknown tag, on a method
     * other than 11 or 12, when getMoreInfo returns false, or when the remainder is shorter than
     * the declared length.
     */
    private QrVnPayContent getVnPayQrContent(QrVnPayContent data, String content) {
        Log.e("===QrParser", "VNPayQrContent   ------------------");
        System.out.println("===content: " + content);
        String fieldName = "";
        String lengthValue = "";
        boolean valueCheck = true;
        while ((!content.trim().isEmpty()) && valueCheck) {

            String value = "";
            try {
                // Example: for 000201010212 the first pass reads tag 00, length 02 and value 01,
                // leaving 010212. The second pass reads tag 01, length 02 and value 12.
                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                // The value is clamped to what remains, so a short last field still yields its
                // partial value before the walk ends.
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
            } catch (Exception ex) {
                content = "";
            }
            switch (fieldName) {
                case "00":
                    Log.e("===QrParser", ">>>>>>>>>>>>>version: " + value);
                    data.setVersion(value);
                    break;
                case "01":
                    Log.e("===QrParser", ">>>>>>>>>>>>>method: " + value);
                    data.setMethod(value);
                    // Methods other than 11 and 12 end the walk and leave later fields unset; the
                    // final routing refuses them anyway.
                    if (!value.equals("11") && !value.equals("12")) {
                        content = "";
                    }
                    break;
                case "26":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchant: " + value);
                    break;
                case "52":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchantId: " + value);
                    data.setMerchantValue(value);
                    break;
                case "53":
                    Log.e("===QrParser", ">>>>>>>>>>>>>currentcy: " + value);
                    data.setCurrency(value);
                    break;
                case "54":
                    Log.e("===QrParser", ">>>>>>>>>>>>>currentcy: " + value);
                    data.setAmount(value);
                    break;
                case "58":
                    Log.e("===QrParser", ">>>>>>>>>>>>>country: " + value);
                    data.setCountry(value);
                    break;
                case "59":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchantName: " + value);
                    data.setMerchantName(value);
                    break;
                case "60":
                    Log.e("===QrParser", ">>>>>>>>>>>>>province: " + value);
                    data.setProvince(value);
                    break;
                case "61":
                    Log.e("===QrParser", ">>>>>>>>>>>>>postalCode: " + value);
                    data.setPostalCode(value);
                    break;
                case "62":
                    Log.e("===QrParser", ">>>>>>>>>>>>>moreInfo: " + value);
                    data.setType("62");
                    // Field 62 sets the type to 62, and getMoreInfo may append 05 or 06. When it
                    // returns false for a filter type other than 01, this outer walk ends too.
                    valueCheck = getMoreInfo(data, value);
                    break;
                case "63":
                    Log.e("===QrParser", ">>>>>>>>>>>>>crc: " + value);
                    data.setCrc(value);
                    break;
                case "80":
                    Log.e("===QrParser", ">>>>>>>>>>>>>term: " + value);
                    data.setTerm(value);
                    break;
                default:
                    content = "";
                    break;

            }

            // Drops the value just read. A remainder shorter than the declared length ends the
            // walk instead of throwing.
            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }

        return data;
    }

    /**
     * Same walk as getVnPayQrContent, used for provider codes, with three differences. Any method
     * is accepted. Field 62 goes to getHCCMoreInfo, which never stops the walk. The templates 80
     * and 81 are parsed into the QR type and terms and into moreInfor.
     */
    private QrVnPayContent getHCCQrContent(QrVnPayContent data, String content) {
        Log.e("===QrParser", ">>>>>>>>>>>>>getHCCQrContent>>>>>>>>>>>>> ");
        System.out.println("===content: " + content);
        String fieldName = "";
        String lengthValue = "";
        boolean valueCheck = true;
        while ((!content.trim().isEmpty()) && valueCheck) {

            String value = "";
            try {
                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
            } catch (Exception ex) {
                content = "";
            }
            switch (fieldName) {
                case "00":
                    Log.e("===QrParser", ">>>>>>>>>>>>>version: " + value);
                    data.setVersion(value);
                    break;
                case "01":
                    Log.e("===QrParser", ">>>>>>>>>>>>>method: " + value);
                    data.setMethod(value);
                    break;
                case "26":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchant: " + value);
                    break;
                case "52":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchantId: " + value);
                    data.setMerchantValue(value);
                    break;
                case "53":
                    Log.e("===QrParser", ">>>>>>>>>>>>>currentcy: " + value);
                    data.setCurrency(value);
                    break;
                case "54":
                    Log.e("===QrParser", ">>>>>>>>>>>>>currentcy: " + value);
                    data.setAmount(value);
                    break;
                case "58":
                    Log.e("===QrParser", ">>>>>>>>>>>>>country: " + value);
                    data.setCountry(value);
                    break;
                case "59":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchantName: " + value);
                    data.setMerchantName(value);
                    break;
                case "60":
                    Log.e("===QrParser", ">>>>>>>>>>>>>province: " + value);
                    data.setProvince(value);
                    break;
                case "61":
                    Log.e("===QrParser", ">>>>>>>>>>>>>postalCode: " + value);
                    data.setPostalCode(value);
                    break;
                case "62":
                    Log.e("===QrParser", ">>>>>>>>>>>>>moreInfo: " + value);
                    data.setType("62");
                    valueCheck = getHCCMoreInfo(data, value);
                    break;
                case "63":
                    Log.e("===QrParser", ">>>>>>>>>>>>>crc: " + value);
                    data.setCrc(value);
                    break;
                case "80":
                    Log.e("===QrParser", ">>>>>>>>>>>>>term: " + value);
                    data.setTerm(value);
                    // Field 80 is kept whole as term and is also split into guid, QR type, QR
                    // term, payment term and start-end date.
                    getVnptType(data, value);
                    break;
                case "81":
                    Log.e("===QrParser", ">>>>>>>>>>>>>additionInformation: " + value);
                    data.setAdditionInfor(value);
                    // Field 81 is kept whole, and its sub-field 00 becomes moreInfor, the
                    // #-separated text that the long-marker branch checks.
                    getVnptMoreInfor(data, value);
                    break;
                default:
                    content = "";
                    break;
            }

            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }

        return data;
    }

    /**
     * Walks field 62's sub-fields for provider codes: bill number, phone, store label, loyalty
     * number, preference, customer id, terminal label, purpose, additional data and product id
     * (50). An unknown sub-tag ends the walk, and the result is always true.
     */
    private boolean getHCCMoreInfo(QrVnPayContent data, String content) {
        Log.e("===QrParser", ">>>>>>>>>>>>>getMoreInfo: ");
        String fieldName = "";
        String lengthValue = "";
        while (!content.trim().isEmpty()) {
            String value = "";
            try {
                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
            } catch (Exception ex) {
                content = "";
            }
            switch (fieldName) {
                case "01":
                    data.setBillNumber(value);
                    break;
                case "02":
                    data.setPhone(value);
                    break;
                case "03":
                    Log.e("===QrParser", ">>>>>>>>>>>>>setStoreLabel: " + value);
                    data.setStoreLabel(value);
                    break;
                case "04":
                    data.setLoyaltyNumber(value);
                    break;
                case "05":
                    Log.e("===QrParser", ">>>>>>>>>>>>>setStorePreference: " + value);
                    data.setPreference(value);
                    break;
                case "06":
                    data.setCustomerId(value);
                    break;
                case "07":
                    Log.e("===QrParser", ">>>>>>>>>>>>>buyCode: " + value);
                    data.setTerminalLabel(value);
                    break;
                case "08":
                    Log.e("===QrParser", ">>>>>>>>>>>>>purpose: " + value);
                    data.setPurpose(value);
                    break;
                case "09":
                    data.setAdditionData(value);
                    break;
                case "50":
                    data.setProductId(value);
                    break;
                default:
                    content = "";
                    break;
            }
            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }
        return true;
    }

    /**
     * Reads sub-field 00 of field 81 into moreInfor. The first sub-tag other than 00 ends the
     * walk, and the method always returns true.
     */
    private boolean getVnptMoreInfor(QrVnPayContent data, String content) {
        Log.e("===QrParser", ">>>>>>>>>>>>>getMoreInfo: " + content);
        String fieldName = "";
        String lengthValue = "";
        while (!content.trim().isEmpty()) {
            String value = "";
            try {
                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
            } catch (Exception ex) {
                content = "";
            }
            if (fieldName.equals("00")) {
                Log.e("===QrParser", ">>>>>>>>>>>>>setMoreInfor: " + value);
                data.setMoreInfor(value);
            } else {
                content = "";
            }
            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }
        return true;
    }

    /**
     * Splits field 80 into guid (00), QR type (01), QR term (02), payment term (03) and start-end
     * date (04). Any other sub-tag ends the walk, and the method always returns true.
     */
    private boolean getVnptType(QrVnPayContent data, String content) {
        Log.e("===QrParser", ">>>>>>>>>>>>>getMoreInfo: " + content);
        String fieldName = "";
        String lengthValue = "";
        while (!content.trim().isEmpty()) {
            String value = "";
            try {
                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
            } catch (Exception ex) {
                content = "";
            }
            switch (fieldName) {
                case "00":
                    Log.e("===QrParser", ">>>>>>>>>>>>>guid: " + value);
                    data.setGuid(value);
                    break;
                case "01":
                    Log.e("===QrParser", ">>>>>>>>>>>>>vnptqrtype: " + value);
                    data.setVnptQrType(value);
                    break;
                case "02":
                    Log.e("===QrParser", ">>>>>>>>>>>>>qrterm: " + value);
                    data.setQrTerm(value);
                    break;
                case "03":
                    Log.e("===QrParser", ">>>>>>>>>>>>>paymentterm: " + value);
                    data.setPaymentTerm(value);
                    break;
                case "04":
                    Log.e("===QrParser", ">>>>>>>>>>>>>startendterm: " + value);
                    data.setStartEndDate(value);
                    break;
                default:
                    content = "";
                    break;
            }
            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }
        return true;
    }

    /**
     * Reads a bill code's field-62 sub-fields into a new QrInfo: bill number 01, consumer id 06,
     * terminal id 07 and purpose 08. Sub-field 03 is only logged.
     */
    private QrInfo getQrInfo(String content) {
        QrInfo data = new QrInfo();

        String fieldName = "";
        String lengthValue = "";
        while (!content.trim().isEmpty()) {
            String value = "";
            try {

                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
            } catch (Exception ex) {
                content = "";
            }
            switch (fieldName) {
                case "01":
                    Log.e("===QrParser", ">>>>>>>>>>>>>billNumber: " + value);
                    data.setBillNumber(value);
                    break;
                case "03":
                    Log.e("===QrParser", ">>>>>>>>>>>>>tag03: " + value);
                    break;
                case "06":
                    Log.e("===QrParser", ">>>>>>>>>>>>>ConsumerID: " + value);
                    data.setConsumerId(value);
                    break;
                case "07":
                    Log.e("===QrParser", ">>>>>>>>>>>>>TerminalID: " + value);
                    data.setTerminalId(value);
                    break;
                case "08":
                    Log.e("===QrParser", ">>>>>>>>>>>>>Purpose: " + value);
                    data.setPurpose(value);
                    break;

                // Unknown sub-tags are skipped without ending the walk, because this default case
                // leaves content untouched.
                default:
                    break;
            }

            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }
        return data;
    }

    /**
     * Reads a TV code's field-62 sub-fields into a new QrInfo. Besides the bill fields it keeps
     * product id 50, member key 51, day count 52, price 53 and package name 54, which
     * GetListProductTask compares with the service data. Unknown sub-tags are skipped.
     */
    private QrInfo getQrMyTV(String content) {
        QrInfo data = new QrInfo();
        String fieldName = "";
        String lengthValue = "";
        while (!content.trim().isEmpty()) {
            String value = "";
            try {

                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
                Log.e("===QrParser", ">>>>>>>>>>TAG: " + fieldName);
            } catch (Exception ex) {
                Log.e("===QrParser", ">>>>>>>>>>EXXX: " + fieldName);
                content = "";
            }
            switch (fieldName) {
                case "01":
                    Log.e("===QrParser", ">>>>>>>>>>>>>billNumber: " + value);
                    data.setBillNumber(value);
                    break;
                case "06":
                    Log.e("===QrParser", ">>>>>>>>>>>>>ConsumerID: " + value);
                    data.setConsumerId(value);//thue bao
                    break;
                case "07":
                    Log.e("===QrParser", ">>>>>>>>>>>>>TerminalID: " + value);
                    data.setTerminalId(value);//merchant
                    break;
                case "08":
                    Log.e("===QrParser", ">>>>>>>>>>>>>Purpose: " + value);
                    data.setPurpose(value);// tem QR
                    break;
                case "50":
                    Log.e("===QrParser", ">>>>>>>>>>>MaGoiCuoc: " + value);
                    data.setProductId(value);
                    break;
                case "51":
                    Log.e("===QrParser", ">>>>>>>>>>MaGoi: " + value);
                    data.setMemberKey(value);
                    break;
                case "52":
                    Log.e("===QrParser", ">>>>>>>>>>NgaySuDung: " + value);
                    data.setDayOfUse(value);
                    break;
                case "53":
                    Log.e("===QrParser", ">>>>>>>>>>GiaGoi: " + value);
                    data.setPrice(value);
                    break;
                case "54":
                    Log.e("===QrParser", ">>>>>>>>>>TenGoi: " + value);
                    data.setPackageName(value);
                    break;
                default:
                    break;
            }
            Log.e("===QrParser", ">>>>>>>>>>Content: " + content);
            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }
        return data;
    }

    /**
     * Reads a payment code's field-62 sub-fields into data and returns whether the outer walk may
     * go on. Sub-fields 05 and 06 append their tags to the type, so a code with both ends up with
     * type 620506.
     */
    private boolean getMoreInfo(QrVnPayContent data, String content) {
        Log.e("===QrParser", ">>>>>>>>>>>>>getMoreInfo: ");
        boolean valueCheck = true;
        String fieldName = "";
        String lengthValue = "";
        while ((!content.trim().isEmpty()) && valueCheck) {
            String value = "";
            try {

                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
            } catch (Exception ex) {
                content = "";
            }
            switch (fieldName) {
                case "01":
                    data.setBillNumber(value);
                    break;
                case "03":
                    Log.e("===QrParser", ">>>>>>>>>>>>>version: " + value);
                    data.setStoreLabel(value);
                    break;
                case "05":
                    String billInfo = "";
                    String filterType = "";

                    // Sub-field 05 starts with a two-character filter type. With 01, the rest is a
                    // 10-character expiry followed by the bill id: value 01ABCDEFGHIJ123 gives
                    // expiry ABCDEFGHIJ and bill id 123, stored as both bill id and bill number. A
                    // value too short for these cuts throws StringIndexOutOfBoundsException, which
                    // handleResult turns into the invalid-code dialog.
                    data.setType(data.getType() + "05");
                    filterType = value.substring(0, 2);
                    data.setFilterType(filterType);
                    if (filterType.equalsIgnoreCase("01")) {
                        billInfo = value.substring(2);
                        String expDate = billInfo.substring(0, 10);
                        String billId = billInfo.substring(10);
                        data.setBillIds(billId);
                        data.setBillNumber(billId);
                        data.setPaymentDate(expDate);
                        valueCheck = true;
                    } else {
                        // Any filter type other than 01 stops this walk and, through the return
                        // value, the outer walk as well.
                        valueCheck = false;
                    }
                    break;
                case "06":
                    Log.e("===QrParser", ">>>>>>>>>>>>>method: " + value);
                    data.setConsumerId(value);
                    // The type gains 06 after whatever is already there, for example 62 becomes
                    // 6206 and 6205 becomes 620506.
                    data.setType(data.getType() + "06");
                    break;
                case "07":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchant: " + value);
                    data.setTerminalLabel(value);
                    break;
                case "08":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchantId: " + value);
                    data.setPurpose(value);
                    break;
                default:
                    content = "";
                    break;
            }
            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }
        return valueCheck;
    }

    /**
     * Walks a bill code's top-level fields into a new QrContent and keeps field 62 whole as
     * moreInfo for getQrInfo or getQrMyTV. Field 26 is stored as the merchant. Any unlisted tag
     * ends the walk with the fields read so far.
     */
    private QrContent getQrContent(String content) {
        Log.e("===QrParser", "getQrContent   ------------------");
        String fieldName = "";
        String lengthValue = "";
        QrContent data = new QrContent();
        System.out.println("===content: " + content);
        while (!content.trim().isEmpty()) {
            String value = "";
            try {
                fieldName = content.substring(0, 2);
                content = content.substring(2);
                lengthValue = content.substring(0, 2);
                content = content.substring(2);
                int iValue = Integer.parseInt(lengthValue);
                value = content.substring(0, iValue <= content.length() ? iValue : content.length());
            } catch (Exception ex) {
                content = "";
            }
            switch (fieldName) {
                case "00":
                    Log.e("===QrParser", ">>>>>>>>>>>>>version: " + value);
                    data.setVersion(value);
                    break;
                case "01":
                    Log.e("===QrParser", ">>>>>>>>>>>>>method: " + value);
                    data.setMethod(value);
                    break;
                case "26":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchant: " + value);
                    data.setMerchant(value);
                    break;
                case "52":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchantId: " + value);
                    data.setMerchantValue(value);
                    break;
                case "53":
                    Log.e("===QrParser", ">>>>>>>>>>>>>currentcy: " + value);
                    data.setCurrency(value);
                    break;
                case "58":
                    Log.e("===QrParser", ">>>>>>>>>>>>>country: " + value);
                    data.setContry(value);
                    break;
                case "59":
                    Log.e("===QrParser", ">>>>>>>>>>>>>merchantName: " + value);
                    data.setMerchantName(value);
                    break;
                case "60":
                    Log.e("===QrParser", ">>>>>>>>>>>>>province: " + value);
                    data.setProvince(value);
                    break;
                case "61":
                    Log.e("===QrParser", ">>>>>>>>>>>>>postalCode: " + value);
                    data.setPostalCode(value);
                    break;
                case "62":
                    Log.e("===QrParser", ">>>>>>>>>>>>>moreInfo: " + value);
                    data.setMoreInfo(value);
                    break;
                case "63":
                    Log.e("===QrParser", ">>>>>>>>>>>>>crc: " + value);
                    data.setCrc(value);
                    break;
                default:
                    content = "";
                    break;
            }
            if (content.equalsIgnoreCase("")
                    || content.length() < Integer.parseInt(lengthValue)) {
                content = "";
            } else {
                content = content.substring(Integer.parseInt(lengthValue));
            }
        }
        return data;
    }

    /**
     * Parses the merchant template extracted by handleResult. It acts only when the text starts
     * with tag 26 and the first sub-tag, at offset 4, is 00. It then skips the four header
     * characters and walks the sub-fields: 00 sets guidMerchant, 01 and 26 are ignored, and any
     * other sets the merchant id, so the last such sub-field wins.
     */
    private void getVnPayMerchant(QrVnPayContent data, String content) {
        // Example: 26260010ABCDEFGHIJ0108MERCH001 passes the guard, with 26 at offset 0 and 00 at
        // offset 4. After 2626 is skipped, the walk reads 00 with length 10 as the guid, then 01
        // with length 08, which this method ignores. Text shorter than six characters throws from
        // the guard.
        if (content != null && (!content.equals("")) && (content.substring(0, 2).equals("26")) && (content.substring(4, 6).equals("00"))) {
            if (!TextUtils.isEmpty(content)) {
                content = content.substring(4);
                String fieldName = "";
                String lengthValue = "";
                while ((!content.trim().isEmpty())) {
                    String value = "";
                    try {
                        fieldName = content.substring(0, 2);
                        content = content.substring(2);
                        lengthValue = content.substring(0, 2);
                        content = content.substring(2);
                        int iValue = Integer.parseInt(lengthValue);
                        value = content.substring(0, iValue <= content.length() ? iValue : content.length());
                        switch (fieldName) {
                            case "26":
                            case "01":
                                break;
                            case "00":
                                data.setGuidMerchant(value);
                                break;
                            default:
                                data.setVnpayMerchantId(value);
                                break;
                        }
                    } catch (Exception ex) {
                        content = "";
                    }

                    if (content.equalsIgnoreCase("")
                            || content.length() < Integer.parseInt(lengthValue)) {
                        content = "";
                    } else {
                        content = content.substring(Integer.parseInt(lengthValue));
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Same guard and walk as getVnPayMerchant, used for provider templates. Here sub-field 01 is
     * the merchant id, and every sub-tag other than 00 and 01 is ignored.
     */
    private void getFenbeNoMerchant(QrVnPayContent data, String content) {
        Log.e("===QrParser", ">>>>>>>>>>>>>getFenbeNoMerchant>>>>>>>>>>>>> ");
        if (content != null && (!content.equals("")) && (content.substring(0, 2).equals("26")) && (content.substring(4, 6).equals("00"))) {
            if (!TextUtils.isEmpty(content)) {
                content = content.substring(4);
                String fieldName = "";
                String lengthValue = "";
                while ((!content.trim().isEmpty())) {
                    String value = "";
                    try {
                        fieldName = content.substring(0, 2);
                        content = content.substring(2);
                        lengthValue = content.substring(0, 2);
                        content = content.substring(2);
                        int iValue = Integer.parseInt(lengthValue);
                        value = content.substring(0, iValue <= content.length() ? iValue : content.length());
                        switch (fieldName) {
                            case "01":
                                data.setVnpayMerchantId(value);
                                Log.e("===QrParser", ">>>>>>>>>>>>>setVnpayMerchantId: " + value);
                                break;
                            case "00":
                                data.setGuidMerchant(value);
                                Log.e("===QrParser", ">>>>>>>>>>>>>setGuidMerchant: " + value);
                                break;
                        }
                    } catch (Exception ex) {
                        content = "";
                    }

                    if (content.equalsIgnoreCase("")
                            || content.length() < Integer.parseInt(lengthValue)) {
                        content = "";
                    } else {
                        content = content.substring(Integer.parseInt(lengthValue));
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Returns the whole value of the outer 26 field so markers can be searched inside it. For
     * 26260010ABCDEFGHIJ0108MERCH001 the result is 0010ABCDEFGHIJ0108MERCH001. It returns null
     * when the guard fails, and text shorter than six characters throws.
     */
    private String getMerchantProvider(String content) {

        if (content != null && (!content.equals("")) && (content.substring(0, 2).equals("26")) && (content.substring(4, 6).equals("00"))) {
            if (!TextUtils.isEmpty(content)) {
                String fieldName = "";
                String lengthValue = "";
                String strValue = "";
                boolean isReturn = false;
                // The guard makes the first tag read 26, which sets isReturn on the first pass, so
                // the loop ends once the content is used up.
                while ((!content.trim().isEmpty()) || (isReturn == false)) {
                    String value = "";
                    try {
                        fieldName = content.substring(0, 2);
                        content = content.substring(2);
                        lengthValue = content.substring(0, 2);
                        content = content.substring(2);
                        int iValue = Integer.parseInt(lengthValue);
                        value = content.substring(0, iValue <= content.length() ? iValue : content.length());
                        switch (fieldName) {
                            case "26":
                                isReturn = true;
                                Log.e("===QrParser", ">>>>>>>>>>>>>getMerchantProvider: " + value);
                                strValue = value;
                                break;
                        }
                    } catch (Exception ex) {
                        content = "";
                    }

                    if (content.equalsIgnoreCase("")
                            || content.length() < Integer.parseInt(lengthValue)) {
                        content = "";
                    } else {
                        content = content.substring(Integer.parseInt(lengthValue));
                    }
                }
                return strValue;
            } else {
                return "";
            }
        } else {
            return null;
        }
    }


    /**
     * Builds the decoder's format list from mSelectedIndices. With no selection it selects
     * everything, for example indices 0, 1 and 2 when ALL_FORMATS has three entries. The null
     * check lets this run before the scanner view exists.
     */
    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        if (mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<Integer>();
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }

        for (int index : mSelectedIndices) {
            formats.add(ZXingScannerView.ALL_FORMATS.get(index));
        }
        if (uiv3ZXingScannerView != null) {
            uiv3ZXingScannerView.setFormats(formats);
        }
    }

    /**
     * Stores the indices chosen in the format dialog and applies them at once.
     */
    @Override
    public void onFormatsSaved(ArrayList<Integer> selectedIndices) {
        this.mSelectedIndices = selectedIndices;
        setupFormats();
    }

    /**
     * Reads the promotion extras and shows the explanation dialog unless it was turned off. Then
     * it adds the scanner view to its container, restores camera settings, wires the flash, close
     * and gallery controls, and starts the looping scan-bar animation. The scanner view must exist
     * before setupFormats and before onResume, which uses it without a null check.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // dark status bar icons
        getWindow().getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_qrscanning_home);
        sessionManager = SessionManager.getInstance(this);
        awesomeProgressDialog = new AwesomeProgressDialog(this);
        mWalletController = new WalletUserController((this));
        mWalletController.setRequestListener(this);
        if(getIntent() != null){
            isQrPromotion = getIntent().getBooleanExtra(FROM_QR_PROMOTION, false);
            if(isQrPromotion) {
                // The type defaults to 2, the postcard voucher that needs no LIXI_DATA; only types
                // 0 and 1 read that extra.
                promotionType = getIntent().getIntExtra(LIXI_TYPE, 2);
                voucherId = getIntent().getStringExtra(VOUCHERCONFIG_ID);
                if(promotionType == 0 || promotionType == 1) {
                    promotionData = getIntent().getStringExtra(LIXI_DATA);
                }
            }
        }
        // The explanation dialog appears unless an earlier press of its button saved the checkbox
        // as checked.
        if (!sessionManager.getShowQrExplain()) {
            showAlertDialog();
        }
        qrScanContainer = (RelativeLayout) findViewById(R.id.qrscan_container);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Created in code and sized to fill its container.
        uiv3ZXingScannerView = new UIV3ZXingScannerView(this);
        uiv3ZXingScannerView.setLayoutParams(params);
        qrScanContainer.addView(uiv3ZXingScannerView);
        squareView = findViewById(R.id.view_square);
        squareView.setAlpha(0.4f);
        // Restores saved flash, focus, formats and camera when the activity is recreated.
        // Otherwise flash is off, autofocus is on, all formats are selected and the camera id is
        // -1.
        if (state != null) {
            mFlash = state.getBoolean("FLASH_STATE", false);
            mAutoFocus = state.getBoolean("AUTO_FOCUS_STATE", true);
            mSelectedIndices = state.getIntegerArrayList("SELECTED_FORMATS");
            mCameraId = state.getInt("CAMERA_ID", -1);
        } else {
            mFlash = false;
            mAutoFocus = true;
            mSelectedIndices = null;
            mCameraId = -1;
        }
        // Formats are set here, before onResume starts the camera.
        setupFormats();
        imageFlashAnimation = (ImageView) findViewById(R.id.image_flash_anim);
        imageFlashAnimation.setAlpha(0.4f);
        imageFlashButton = (ImageView) findViewById(R.id.image_flash_button);
        imageFlashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flash state and updates both the camera and the controls.
                mFlash = !mFlash ? true : false;
                setFlashClick(mFlash);
            }
        });
        imageClose = (ImageView) findViewById(R.id.image_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLocaltion = (ImageView) findViewById(R.id.image_localtion);
        // Hidden here. Its click handler opens the merchant list in a web view with a fixed
        // address and title.
        imageLocaltion.setVisibility(View.GONE);
        imageLocaltion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIV3QRScanningHome.this, MerchantListWebviewActivity.class);
                intent.putExtra("URL", "https://payments.example/bill/list/qrmerchant");
                intent.putExtra("TITLE", "Danh sách Nhà cung cấp");
                startActivity(intent);
            }
        });
        if (isQrPromotion) {
            imageLocaltion.setVisibility(View.GONE);
        }
        textFlash = (UIV3TextView) findViewById(R.id.text_flash);
        imageFlashButton.setImageResource(R.drawable.ic_flash_deactive);
        textFlash.setText("Ấn để mở đèn Flash");

        scanningBar = findViewById(R.id.scanning_bar);
        scanningBarContainer = (RelativeLayout) findViewById(R.id.scanning_bar_container);
        Point point = getLocationOnScreen(scanningBarContainer);
        int topMargin = scanningBarContainer.getTop();
        int height = scanningBarContainer.getHeight();
        // One cycle of the scan bar lasts 2000 ms. The bar moves down 230 dp over the first second
        // and back over the next. Its alpha fades in from 50 to 500 ms, out from 500 to 950 ms, in
        // from 1050 to 1500 ms, and out from 1500 to 1950 ms.
        animator = ObjectAnimator.ofFloat(scanningBar, "translationY", ScreenSizeUtils.dpToPx(230, this));
        animator.setDuration(1000);
        animator.start();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(scanningBar, "translationY", 0);
        animator1.setDuration(1000);
        animator1.setStartDelay(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(scanningBar, "alpha", 0, 1);
        animator2.setDuration(450);
        animator2.setStartDelay(50);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(scanningBar, "alpha", 1, 0);
        animator3.setDuration(450);
        animator3.setStartDelay(500);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(scanningBar, "alpha", 0, 1);
        animator4.setDuration(450);
        animator4.setStartDelay(1050);

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(scanningBar, "alpha", 1, 0);
        animator5.setDuration(450);
        animator5.setStartDelay(1500);

        animationSet = new AnimatorSet();
        animationSet.playTogether(animator2, animator, animator3, animator4, animator5, animator1);
        // Restarting on end makes the set loop forever; onDestroy removes this listener before
        // cancelling.
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationSet.start();
            }
        });
        animationSet.start();

        linearUseImageGallery = (LinearLayout) findViewById(R.id.use_image_container);
        linearUseImageGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image picker when storage permission is held. Otherwise the permission
                // is requested with code 2, the same code later used for the pick result.
                if (Utility.checkPermissions(UIV3QRScanningHome.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    try {
                        final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, uri);
                        // The pick result returns with code 2 and goes to cropImage. The crop
                        // result returns with code 69 and goes to ImageProcessTask.
                        startActivityForResult(galleryIntent, 2);
                    } catch (ActivityNotFoundException e) {
                        PLog.e(TAG, PLog.LogCategory.COMMON, this.getClass().getSimpleName() + e.getMessage(), e);
                    }
                } else {
                    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    Utility.requestPermission(UIV3QRScanningHome.this, permission, 2);
                }
            }
        });

    }

    /**
     * Camera decode callback. It plays the default notification sound, ignoring any failure so the
     * code is still handled, then passes the text on.
     */
    @Override
    public void handleResult(Result rawResult) {
        try {

            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {

        }
        handleResult(rawResult.getText());
    }

    /**
     * Resumes the transfer step after a login started with request code 11, using the static
     * phoneNumber and amount from the scan. In promotion mode it runs the gift flow; otherwise it
     * opens the transfer screen.
     */
    private void continueRequest(int requestCode) {
        if (requestCode == 11) {
            if (isQrPromotion) {
                handleQRPromotion();
            } else {
                Intent intent = new Intent(this, ActivityMoneyTransfer.class);
                intent.putExtra("type", 0);
                intent.putExtra("receiver_id", phoneNumber);
                intent.putExtra("amount", amount);
                startActivity(intent);
            }
        }
    }


    /**
     * Only RESULT_OK results are handled. Code 69 is the crop result holding a file path, 2 is the
     * gallery pick, 11 is the login before a transfer, and 124 is the login before an event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 69) {

                try {
                    String path = data.getStringExtra("PATH");
                    // The path from the crop screen is decoded off the main thread. A missing data
                    // intent throws here and shows the image error dialog.
                    new ImageProcessTask(path, null).execute();
                } catch (Exception e) {
                    new UIV3AlertDialogOneButton(this)
                            .setTitle("Thông Báo")
                            .setContent("Không lấy được thông tin ảnh.")
                            .setButtonTitle("Đã hiểu")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onResume();
                                }
                            }).show();
                }

            } else if (requestCode == 2) {
                Uri uri = data.getData();
                cropImage(uri);

            } else if (requestCode == 11) {
                // If the user is still not logged in after the login screen returns, this screen
                // closes.
                if (SessionManager.getInstance(UIV3QRScanningHome.this).isLoggedIn()) {
                    continueRequest(requestCode);
                } else {
                    finish();
                }
            } else if (requestCode == 124) {
                // The event screen opens without checking the login state again.
                openActivityEvent();
            }
        }
    }

    private void cropImage(Uri uri) {
        Intent intent = new Intent(this, UIV3CropActivity.class);
        intent.putExtra("SOURCE_URI", uri);
        startActivityForResult(intent, 69);
    }

    /**
     * Decodes a QR code from an image file, or from a content URI when the path is empty, on a
     * background thread. It shows a progress dialog meanwhile and hands the text to
     * handleResult(String) on the main thread.
     */
    class ImageProcessTask extends AsyncTask<String, String, String> {

        private String filePath;
        private Uri uri;

        public ImageProcessTask(String filePath, Uri uri) {
            this.filePath = filePath;
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            awesomeProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            Bitmap bitmap = null;
            try {
                if (TextUtils.isEmpty(filePath))
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                else {
                    File file = new File(filePath);
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
                // Any failure while loading or decoding leaves result null, which onPostExecute
                // reports as no code found.
                result = scanQRImage(bitmap);
            } catch (Exception e) {

            }
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            awesomeProgressDialog.hide();
            // A null or empty result shows the no-code dialog, whose button restarts the camera.
            if (TextUtils.isEmpty(result)) {
                new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống không nhận diện được mã QR nào trong ảnh của bạn, vui lòng thử lại.")
                        .setButtonTitle("Đã hiểu")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onResume();
                            }
                        }).show();
            } else {
                handleResult(result);
            }
        }

    }

    /**
     * Switches to the chosen camera and applies flash and focus again. The id is kept so onResume
     * reopens the same camera.
     */
    @Override
    public void onCameraSelected(int cameraId) {
        mCameraId = cameraId;
        uiv3ZXingScannerView.startCamera(cameraId);
        uiv3ZXingScannerView.setFlash(mFlash);
        uiv3ZXingScannerView.setAutoFocus(mAutoFocus);
    }

    /**
     * Decodes one barcode from a bitmap with ZXing. The ARGB pixels become an RGBLuminanceSource,
     * a HybridBinarizer turns it into a BinaryBitmap, and MultiFormatReader decodes it. Returns
     * the text, or null when no code is found or decoding fails.
     */
    public String scanQRImage(Bitmap imgPath) {
        String contents = "";
        // Holds one int per pixel, so a 1000 by 1000 image needs 1,000,000 ints, about 4 MB.
        int[] intArray = new int[imgPath.getWidth() * imgPath.getHeight()];
        //copy pixel data from the Bitmap into the 'intArray' array
        imgPath.getPixels(intArray, 0, imgPath.getWidth(), 0, 0, imgPath.getWidth(), imgPath.getHeight());

        LuminanceSource source = new RGBLuminanceSource(imgPath.getWidth(), imgPath.getHeight(), intArray);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new MultiFormatReader();
        try {
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            Result result = reader.decode(bitmap);
            contents = result.getText();
        } catch (Exception e) {
            Log.e("QrTest", "Error decoding barcode", e);
            contents = null;
        }

        Log.e("QRRESULT===", "" + contents);
        return contents;
    }

    /**
     * Reply to the checkPhone call from handleQRPromotion. With error code 00 the receiver's name
     * is stored and the gift is sent: promotion type 0 validates a wallet transfer of
     * promotionData, and other types send a voucher. Any other code ends here with no dialog. An
     * exception while building the request is reported through onError as INVALID_RESPONSE with no
     * response.
     */
    @Override
    public void onComplete(int method, Url url, Response response) {
        showProgressDialog(false);
        if (response != null) {
            try {
                if (response.getErrorCode().equals("00")) {
                    name = response.getData().optString("name");
                    if (promotionType == 0) {
                        Transaction mTransaction = new Transaction();
                        String fullName = SessionManager.getInstance(this).getUsername();
                        // The note names the sender by full name, or by phone number when no name
                        // is stored, followed by a fixed suffix.
                        description = (fullName == null || fullName.equalsIgnoreCase("")) ? SessionManager.getInstance(this).getPhoneNumber() + " tang qua thang 3" : fullName + " tang qua thang 3";
                        // The current time in milliseconds serves as the transaction id sent with
                        // the validation.
                        mTransaction.setTransactionId(System.currentTimeMillis() + "");
                        mTransaction.setAccount(phoneNumber);
                        mTransaction.setDescription(description);
                        // promotionData must hold a whole number for type 0. A non-numeric or
                        // missing value throws NumberFormatException, which the catch below sends
                        // to onError.
                        sum = Long.valueOf(promotionData);
                        mTransaction.setAmount(sum);
                        mTransaction.setFeePaid("1");
                        mTransaction.setType("0");
                        mTransaction.setSendWalletId(SessionManager.getInstance(this).getWalletId());
                        mTransaction.setSendWalletUserId(Long.parseLong(SessionManager.getInstance(this).getWalletUserId()));
                        mTransaction.setReceiveWalletId(0L);
                        mTransaction.setReceiveWalletUserId(0L);
                        mTransaction.setOtpTransferId("");
                        mTransaction.setOtpValue("");
                        ValidateTransferWalletTask connectTask = new ValidateTransferWalletTask(mTransaction);
                        connectTask.execute();
                    } else {
                        SendVoucherRequest request = new SendVoucherRequest();
                        if(promotionType == 1) {
                            request.setAction("GIFT");
                            request.setVoucherId(promotionData);
                        } else if(promotionType == 2){
                            request.setAction("POSTCARD");
                            request.setVoucherId("");
                        }

                        // The voucher config id comes from the launching intent, and the sender's
                        // wallet ids come from the session.
                        request.setVoucherConfigId(voucherId);
                        request.setPhoneReceiver(phoneNumber);
                        request.setWalletIdSender(sessionManager.getWalletId()+"");
                        request.setWalletUserIdSender(sessionManager.getWalletUserId()+"");

                        SendVoucherTask task = new SendVoucherTask(request, promotionType);
                        task.execute();
                    }
                }
            } catch (Exception e) {
                onError(method, BaseController.Error.INVALID_RESPONSE, null);
            }
        }
    }

    /**
     * Error reply to checkPhone; onComplete also calls it when building the request fails. Code 03
     * means the receiver has no wallet, and its button closes this screen. Other codes show the
     * mapped wallet message, or a generic system error, and restart the camera.
     */
    @Override
    public void onError(int method, BaseController.Error error, Response response) {
        showProgressDialog(false);
        UIV3DialogBuilder builder;
        if (response != null) {
            PLog.d(TAG, PLog.LogCategory.UI, "errorCode = " + response.getErrorCode());
            if (response.getErrorCode().equals("03")) {
                builder = new UIV3AlertDialogOneButton(this)
                        .setTitle("Thông Báo")
                        .setContent("Số điện thoại nhận tiền chưa đăng ký ví điện tử VNPT Pay")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
            } else {
                builder = new UIV3AlertDialogOneButton(this)
                        .setTitle("Thông Báo")
                        .setContent(Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : Constants.ERRORS_WALLET.get(response.getErrorCode()))
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onResume();
                            }
                        });
            }
        } else {
            builder = new UIV3AlertDialogOneButton(this)
                    .setTitle("Thông Báo")
                    .setContent(getString(R.string.text_alert_system_error))
                    .setButtonTitle("Đồng Ý")
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onResume();
                        }
                    });
        }
        builder.show();
    }

    /**
     * Fetches the province list as raw text on a background thread. getProVince reads that text
     * through get(), so the parse in onPostExecute has no effect on what getProVince returns.
     */
    private class getProvinceTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            try {
                result = Common.getListProvince();
            } catch (Exception ex) {

            }

            Log.e("------OUT", result);
            return result;
        }

        @Override
        protected void onPostExecute(String strRes) {
            if (strRes != null & !"".equalsIgnoreCase(strRes)) {
                ObjectMapper mapper = new ObjectMapper();
                ProvinceResponse response = null;
                try {
                    response = new Gson().fromJson(strRes, ProvinceResponse.class);

                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
            }
        }
    }

    /**
     * Runs getProvinceTask on the thread pool and waits for it with get(), blocking the calling
     * thread; InquireTask calls it from doInBackground. It parses the reply with Jackson and
     * returns the province whose id matches, ignoring case. When the reply is empty, fails or has
     * no match, it returns an empty Province rather than null.
     */
    public Province getProVince(String provinceId) {
        Province province = new Province();
        mGetProvince = new getProvinceTask();
        String strRes = "";
        try {
            strRes = mGetProvince.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();

            if (strRes != null & !"".equalsIgnoreCase(strRes)) {
                ObjectMapper mapper = new ObjectMapper();
                ProvinceResponse response = null;

                // ProvinceResponse names its fields for Jackson (RESPONSE_CODE, PROVINCES)
                response = mapper.readValue(strRes, ProvinceResponse.class);

                if (response.getResponseCode().equalsIgnoreCase("00")) {
                    if (response.getProvincesList() != null && response.getProvincesList().size() > 0) {
                        List<Province> provinceList = response.getProvincesList();

                        // The loop does not stop at a match, so when ids repeat, the last matching
                        // entry is returned.
                        for (int i = 0; i < provinceList.size(); i++) {
                            if (provinceList.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                province = provinceList.get(i);

                            }
                        }


                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("-----LOI: ", e.getMessage());
        }

        return province;
    }

    /**
     * Sends a bill inquiry for one customer. On success it opens the bill payment screen with the
     * bills, the total and the province name. Failures and empty results end in a dialog whose
     * button restarts the camera.
     */
    public class InquireTask extends AsyncTask<String, String, String> {
        private final String mCustomerId;

        private final String mProvinId;
        private final String mServiceId;
        private final String mDate;
        private Province mProvince;

        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(UIV3QRScanningHome.this);

        /**
         * Null or empty arguments become empty strings and the others are trimmed, so the request
         * never receives null.
         */
        public InquireTask(String provinceId, String customerId, String serviceId, String date) {
            mProvinId = provinceId == null || provinceId.isEmpty() ? "" : provinceId.trim();
            mServiceId = serviceId == null || serviceId.isEmpty() ? "" : serviceId.trim();
            mCustomerId = customerId == null || customerId.isEmpty() ? "" : customerId.trim();
            mDate = date == null || date.isEmpty() ? "" : date.trim();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            // The date given to the constructor is not sent; the inquiry always uses an empty
            // date.
            result = Common.inquireToCoreAppWithMNP(mCustomerId, mProvinId, mServiceId, "");
            Log.e("------OUT", result);
            if (!TextUtils.isEmpty(result)) {
                // The province is looked up only when the inquiry returned something. The lookup
                // runs on this background thread, so its blocking wait stays off the main thread.
                mProvince = getProVince(mProvinId);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {

            pDialog.show();
            super.onPreExecute();

        }


        @Override
        protected void onCancelled() {
            mInquireTask = null;
            pDialog.hide();
        }

        /**
         * Runs on the main thread. Every outcome except opening the payment screen ends in the
         * single dialog shown at the end.
         */
        @Override
        protected void onPostExecute(String strRes) {
            pDialog.hide();
            UIV3DialogBuilder dialog;
            if (strRes == null | "".equalsIgnoreCase(strRes)) {
                dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                        .setTitle("Thông Báo")
                        .setContent("Không tìm thấy dữ liệu")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onResume();
                            }
                        });
            } else {
                InquireResponse response = null;
                InquireResponseV2 responseV2 = null;
                try {
                    // A reply that is not valid JSON leaves responseV2 null and shows the
                    // not-found dialog with a red button.
                    responseV2 = new Gson().fromJson(strRes, InquireResponseV2.class);

                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (responseV2 == null) {
                    dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                            .setTitle("Thông Báo")
                            .setContent("Không tìm thấy dữ liệu")
                            .setButtonTitle("Đồng Ý")
                            .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onResume();
                                }
                            });
                } else if (responseV2.getResponseCode() != null && (responseV2.getResponseCode().equalsIgnoreCase("00"))) {
                    Type listType = new TypeToken<List<BillDetailV2>>() {
                    }.getType();

                    // billDetails arrives as JSON. It is parsed into BillDetailV2 items, which are
                    // copied field by field into BillDetail objects that then replace it on the
                    // response.
                    List<BillDetailV2> lst = (List<BillDetailV2>) new Gson().fromJson(responseV2.billDetails, listType);
                    List<BillDetail> lstBillDetail = new ArrayList<>();
                    if (lst != null) {
                        for (BillDetailV2 information : lst) {
                            BillDetail billDetail = new BillDetail();
                            billDetail.setBillAmount(information.getBillAmout());
                            billDetail.setBillMonth(information.getBillMonth());
                            billDetail.setServiceId(information.getServiceId());
                            billDetail.setServiceName(information.getServiceName());
                            lstBillDetail.add(billDetail);
                        }
                    }
                    responseV2.setBillDetails(lstBillDetail);
                    if (responseV2.getBillDetails() != null) {
                        if (responseV2.getBillDetails().size() > 0) {
                            pDialog.hide();

                            // Bills exist, so the inquiry id is kept and an InquireResponse is
                            // assembled for the payment screen.
                            billingInquireResponse = responseV2.getInquireId();
                            response = new InquireResponse();
                            response.setBillAmount(responseV2.getBillAmount());
                            response.setCustomerId(responseV2.getPaymentCode());
                            response.setCustomerName(responseV2.getNameCustomer());
                            response.setCustomerAddress(responseV2.getAddressCustomer());
                            response.setBillDetailList(responseV2.getBillDetails());
                            response.setInquireResponseV2(responseV2);
                            response.setRegionId(responseV2.getRegionId());

                            Province province = mProvince;
                            // The display name is the province name after a fixed prefix, or the
                            // prefix alone when the province has no name.
                            if (province != null) {
                                String provinceName = province.getProvinceName() != null ? "VNPT " + province.getProvinceName() : "VNPT";
                                Intent intent = new Intent(UIV3QRScanningHome.this, UIV3QrCodeBillPaymentActivity.class);
                                // The customer id sent on is always the scanned one; it replaces
                                // an empty or different id in the reply.
                                if (TextUtils.isEmpty(response.getCustomerId()) || !response.getCustomerId().equalsIgnoreCase(mCustomerId))
                                    response.setCustomerId(mCustomerId);
                                intent.putExtra("inquireResponse", response);
                                intent.putExtra("billingInquireResponse", billingInquireResponse);
                                intent.putExtra("customerId", mCustomerId);
                                intent.putExtra("provinceId", mProvinId);
                                intent.putExtra("isFromQR", true);
                                // One special province id gets a fixed display name instead of the
                                // looked-up one.
                                if ("VNP".equalsIgnoreCase(mProvinId)) {
                                    intent.putExtra("provinceName", "Vinaphone");
                                } else {
                                    intent.putExtra("provinceName", provinceName);
                                }
                                intent.putExtra("serviceType", mServiceId);
                                intent.putExtra("paymentType", "BILLVNPT");
                                // The total is the sum of the bill lines; for example, 150000 and
                                // 200000 give 350000. Without lines it is the reply's bill amount.
                                // A non-numeric amount throws NumberFormatException here.
                                long paymentAmount = 0;
                                if (response.getBillDetailList() != null && response.getBillDetailList().size() > 0) {
                                    for (int i = 0; i < response.getBillDetailList().size(); i++) {
                                        paymentAmount += Long.parseLong(response.getBillDetailList().get(i).getBillAmount());
                                    }
                                } else {
                                    paymentAmount = Long.parseLong(response.getBillAmount());
                                }
                                // The total is narrowed to int for the extra. Only the low 32 bits
                                // are kept, so amounts above 2147483647 do not pass through
                                // unchanged.
                                intent.putExtra("sumAmount", (int) paymentAmount);
                                startActivity(intent);

                                return;
                            } else {
                                dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                        .setTitle("Thông Báo")
                                        .setContent("Đơn vị thanh toán chưa được hỗ trợ")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onResume();
                                            }
                                        });
                            }
                        } else {
                            dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                    .setTitle("Thông Báo")
                                    .setContent("Khách hàng không còn nợ")
                                    .setButtonTitle("Đồng Ý")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onResume();
                                        }
                                    });
                        }
                    } else {
                        dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                .setTitle("Thông Báo")
                                .setContent("Không tìm thấy dữ liệu")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onResume();
                                    }
                                });
                    }
                } else if (responseV2.getResponseCode() != null && responseV2.getResponseCode().equalsIgnoreCase("08")) {
                    // Code 08 is shown as no debt, the same message as an empty bill list.
                    dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                            .setTitle("Thông Báo")
                            .setContent("Khách hàng không còn nợ")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onResume();
                                }
                            });
                } else {
                    // Any other code shows the collection error text for that code, or a
                    // customer-not-found message when none is mapped.
                    dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                            .setTitle("Thông Báo")
                            .setContent(Constants.ERRORS_COLLECTION.get(responseV2.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : Constants.ERRORS_COLLECTION.get(responseV2.getResponseCode()))
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onResume();
                                }
                            });
                }
            }
            dialog.show();
        }


    }

    /**
     * Sends a GIFT or POSTCARD voucher to the scanned receiver. On code 00 it opens the promotion
     * result screen; otherwise it shows the reply's error description or a generic error.
     */
    public class SendVoucherTask extends AsyncTask<String, String, SendVoucherResponse> {
        private AwesomeProgressDialog pDialog;
        SendVoucherRequest request;
        int type;

        SendVoucherTask(SendVoucherRequest request, int type) {
            this.request = request;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            pDialog = new AwesomeProgressDialog(UIV3QRScanningHome.this);
            pDialog.show();
        }

        @Override
        protected SendVoucherResponse doInBackground(String... strings) {
            PromotionService promotionService = new PromotionService();
            String result = promotionService.sendVoucher(request);
            SendVoucherResponse response;
            try {
                // A reply that fails to parse becomes null and is reported as a system error.
                response = new Gson().fromJson(result, SendVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(SendVoucherResponse response) {
            pDialog.hide();
            UIV3DialogBuilder dialog;
            if (response != null && response.errorCode != null) {
                if (response.errorCode.equalsIgnoreCase("00")) {
                    // CLEAR_TOP brings an existing result screen to the top instead of stacking
                    // another one.
                    Intent intent = new Intent(UIV3QRScanningHome.this, ActivityPaymentQrPromotionResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("receiveAccount", phoneNumber);
                    intent.putExtra("content", description);
                    intent.putExtra("name", name);
                    intent.putExtra("type", type);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("contact", new UIV3Contacts("", name, phoneNumber));
                    intent.putExtra("QR_PROMOTION_TYPE", promotionType);
                    startActivity(intent);
                    return;
                }
                String errorDescription = response.errorDescription;
                dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                        .setTitle("Thông Báo")
                        .setContent(TextUtils.isEmpty(errorDescription) ? getString(R.string.text_alert_system_error) : errorDescription)
                        .setButtonTitle("Đã hiểu")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onResume();
                            }
                        });
            } else {
                dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                        .setTitle("Thông Báo")
                        .setContent(getString(R.string.text_alert_system_error))
                        .setButtonTitle("Đã hiểu")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onResume();
                            }
                        });
            }
            dialog.show();
        }
    }

    /**
     * Validates the promotion wallet transfer. On success it opens the OTP screen when the server
     * returns an OTP id; otherwise it updates the stored balance and opens the result screen.
     * Session errors log the user out, listed errors show the support message, and other errors
     * show the mapped wallet message.
     */
    public class ValidateTransferWalletTask extends AsyncTask<String, String, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result> {
        private final Transaction mTransaction;
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(UIV3QRScanningHome.this);


        ValidateTransferWalletTask(Transaction transaction) {
            mTransaction = transaction;
        }

        @Override
        protected com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result doInBackground(String... params) {
            WalletService walletService = new WalletService();
            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result response = walletService.validateTransfer(mTransaction);
            Log.e("------OUTValidteTrans", "".toLowerCase());
            return response;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onCancelled() {
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(final com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result response) {
            pDialog.hide();
            Intent intent = null;
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode() != null
                        && response.getErrorCode().equalsIgnoreCase("00")) {
                    // An OTP id that is null, empty or the text null means no OTP is required.
                    if (response.getOtpId() != null
                            && (!"".equalsIgnoreCase(response.getOtpId()))
                            && !response.getOtpId().equals("null")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("transaction", mTransaction);
                        bundle.putString("phoneNumber", SessionManager.getInstance(UIV3QRScanningHome.this).getPhoneNumber());
                        bundle.putString("otpId", response.getOtpId());
                        // Amounts are narrowed to int for the screens, and the bundle carries the
                        // transaction itself for the OTP step.
                        bundle.putInt("sumAmount", (int) sum);
                        bundle.putInt("count", 0);
                        bundle.putInt("price", 0);
                        bundle.putString("supplierName", "");
                        bundle.putString("supplierValue", "");
                        bundle.putString("content", description);
                        bundle.putSerializable("receivePhone", phoneNumber);
                        bundle.putString("paymentType", "WALLET");
                        bundle.putString("provinceId", "");
                        bundle.putString("name", name);
                        bundle.putSerializable("contact", new UIV3Contacts("", name, phoneNumber));
                        bundle.putInt("type", 0);
                        bundle.putBoolean("IS_QR_PROMOTION", true);
                        bundle.putInt("QR_PROMOTION_TYPE", promotionType);
                        intent = new Intent(UIV3QRScanningHome.this, ActivityInputOtpForQrPromotion.class);
                        intent.putExtra("bundle", bundle);
                    } else {
                        try {
                            // A failure to update the balance is ignored, so the result screen
                            // still opens.
                            Utility.updateMoney(response.getData());
                        } catch (Exception ex) {

                        }
                        intent = new Intent(UIV3QRScanningHome.this, ActivityPaymentQrPromotionResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("sumAmount", (int) sum);
                        intent.putExtra("sendAccount", SessionManager.getInstance(UIV3QRScanningHome.this).getPhoneNumber());
                        intent.putExtra("receiveAccount", phoneNumber);
                        intent.putExtra("content", description);
                        intent.putExtra("name", name);
                        intent.putExtra("type", 0);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("contact", new UIV3Contacts("", name, phoneNumber));
                        intent.putExtra("QR_PROMOTION_TYPE", promotionType);
                        intent.putExtra("remainBalance", SessionManager.getInstance(UIV3QRScanningHome.this).getBalanceNoPrepaid());
                    }
                    startActivity(intent);
                    return;

                } else {
                    // Codes 112, 111 and 900 clear the login flag and hand over to
                    // Utility.retryTimeOut without opening a result screen.
                    if (response.getErrorCode().equalsIgnoreCase("112")
                            || response.getErrorCode().equalsIgnoreCase("111")
                            || response.getErrorCode().equalsIgnoreCase("900")) {

                        SessionManager.getInstance(UIV3QRScanningHome.this).setLogin(false);
                        Utility.retryTimeOut(UIV3QRScanningHome.this, response.getErrorCode());
                        return;
                    } else if (response != null && response.getErrorCode() != null
                            && (response.getErrorCode().equalsIgnoreCase("51")
                            || response.getErrorCode().equalsIgnoreCase("93")
                            || response.getErrorCode().equalsIgnoreCase("98"))) {

                        // Codes 51, 93 and 98 open the failure screen with the customer-support
                        // reason string.
                        intent = new Intent(UIV3QRScanningHome.this, ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", 0);
                        intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                        startActivity(intent);
                        return;

                    } else {
                        intent = new Intent(UIV3QRScanningHome.this, ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("reason", Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ? getString(R.string.text_alert_system_error) : Constants.ERRORS_WALLET.get(response.getErrorCode()));
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", 0);
                    }
                }

            } else {
                intent = new Intent(UIV3QRScanningHome.this, ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("reason", getString(R.string.text_alert_system_error));
                intent.putExtra("typeTransfer", "TRANSFER");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", 0);
            }
            // Only the generic failure intents reach this point, because the success paths and the
            // 51, 93 and 98 path return earlier. These intents carry the promotion flag.
            intent.putExtra("IS_QR_PROMOTION", isQrPromotion);
            startActivity(intent);
        }

    }

    /**
     * Looks up the subscriber's products for a TV code and picks the one named in the code. It
     * then fetches that product's packages and opens the purchase screen only when a package's day
     * count and price match the code exactly.
     */
    public class GetListProductTask extends AsyncTask<String, String, List<ProductData>> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(UIV3QRScanningHome.this);
        private QrInfo mQrInfo;

        GetListProductTask(QrInfo qrInfo) {
            mQrInfo = qrInfo;
        }

        @Override
        protected List<ProductData> doInBackground(String... strings) {
            // The request carries fixed method, version and partner values together with the
            // consumer id from the code. A failed parse leaves the empty list.
            GetListProductRequest request = new GetListProductRequest("get_list_product", "1.0.6", "2380", mQrInfo.getConsumerId(), "40", "");
            List<ProductData> lstData = new ArrayList<>();
            String strResult = TvServiceCommon.getListProducts(request);
            Log.e("===Result", strResult);
            if (strResult != null && !"".equalsIgnoreCase(strResult)) {
                GetListProductResponse getListProductResponse = null;
                try {
                    getListProductResponse = new Gson().fromJson(strResult, GetListProductResponse.class);
                    if (getListProductResponse != null && getListProductResponse.getGetProductListResponse() != null) {
                        lstData = getListProductResponse.getGetProductListResponse().getData();
                    }
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }

            }
            return lstData;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();

        }

        @Override
        protected void onCancelled() {
            mGetListProductTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(List<ProductData> product) {
            mGetListProductTask = null;
            pDialog.hide();
            MyTvNetIntent intent = new MyTvNetIntent();
            ProductData packageDataItem = new ProductData();
            UIV3DialogBuilder dialog = null;
            // A null list, which happens when the reply's data is null, and an empty list both
            // show the subscriber-not-found dialog.
            if (product == null) {
                dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                        .setTitle("Thông Báo")
                        .setContent("Không tìm thấy thông tin thuê bao.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onResume();
                            }
                        });
            } else {

                if (product != null && product.size() > 0) {
                    for (ProductData packageItem : product) {
                        // Finds the product whose id equals the code's product id, ignoring case.
                        // Without a match, the details below are requested without a product id
                        // taken from the list.
                        if (packageItem.getProduct_id().equalsIgnoreCase(mQrInfo.getProductId())) {
                            packageDataItem = new ProductData(packageItem.getProduct_id(), packageItem.getProduct_name(), packageItem.getProduct_type(),
                                    packageItem.getStatus(), packageItem.getExpiredate(), packageItem.getIs_free());
                            intent.setPackageName(packageItem.getProduct_name());
                            intent.setProductId(packageItem.getProduct_id());
                            intent.setDayOfUse(mQrInfo.getDayOfUse());
                            intent.setPrice(mQrInfo.getPrice());
                            intent.setMemberId(mQrInfo.getConsumerId());
                            intent.setAccountName(mQrInfo.getConsumerId());
                            intent.setProductType(packageItem.getProduct_type() + "");
                            intent.setMemberKey(mQrInfo.getConsumerId());
                            intent.setExpiredDate(packageItem.getExpiredate());
                            intent.setBillNumber(mQrInfo.getBillNumber());
                            break;
                        }
                    }

                    GetProductInfoRequest getProductInfoRequest = new GetProductInfoRequest("get_product_info", "1.0.6", "2380", "40",
                            intent.getProductId(), intent.getProductType(), "");
                    ProductData finalProductDataItem = packageDataItem;
                    mGetPackageDetailTask = new GetPackageDetailTask(UIV3QRScanningHome.this, getProductInfoRequest, new GetPackageDetailTask.GetPackageDetailListener() {
                        // Runs with the package reply. A missing reply, missing data, or no
                        // package with the code's day count ends in a dialog whose button restarts
                        // the camera.
                        @Override
                        public void getPackageDetailOnComplete(GetProductInfoResponse response) {
                            UIV3DialogBuilder dialog = null;
                            ProductPackage pack = null;
                            if (response != null && response.getGetProductInfoResponse() != null) {
                                if (response.getGetProductInfoResponse().getData() != null) {
                                    ProductInfoData productInfoData = response.getGetProductInfoResponse().getData();
                                    if (productInfoData.getsPackage() != null && productInfoData.getsPackage().size() > 0) {
                                        for (ProductPackage productPackage : productInfoData.getsPackage()) {
                                            // Day counts and prices are compared as strings, so
                                            // 50000 and 050000 do not match.
                                            if (productPackage.getPackageDays().equalsIgnoreCase(intent.getDayOfUse())) {
                                                pack = new ProductPackage(productPackage.getPackageId(), productPackage.getPackageName(),
                                                        productPackage.getPackageDays(), productPackage.getPackagePrice());
                                                break;
                                            }
                                        }
                                    }
                                    if (pack != null) {
                                        // A matching price opens the purchase screen with the
                                        // package, product and customer data and returns without a
                                        // dialog. A different price gets its own dialog.
                                        if (pack.getPackagePrice().equalsIgnoreCase(intent.getPrice())) {

                                            Intent in = new Intent(UIV3QRScanningHome.this, TvServiceTransactionDetailActivity.class);
                                            TvServiceItem serviceItem = new TvServiceItem(0, "MYTV");
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("productPackage", pack);
                                            bundle.putSerializable("packageDataItem", finalProductDataItem);
                                            bundle.putString("customerId", mQrInfo.getConsumerId());
                                            bundle.putString("memberId", intent.getMemberId());
                                            bundle.putString("memberKey", intent.getMemberKey());
                                            bundle.putString("productId", intent.getProductId());
                                            bundle.putString("productType", intent.getProductType());
                                            bundle.putString("expiredDate", intent.getExpiredDate());
                                            bundle.putString("billNumber", mQrInfo.getBillNumber());
                                            in.putExtra("fromQrCode", true);
                                            in.putExtra("BUNDLE", bundle);
                                            in.putExtra("serviceItem", serviceItem);
                                            startActivity(in);
                                            return;
                                        } else {
                                            dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                                    .setTitle("Thông Báo")
                                                    .setContent("Giá tiền trên QR không khớp với giá tiền của dịch vụ. Bạn vui lòng kiểm tra lại.")
                                                    .setButtonTitle("Đồng Ý")
                                                    .setButtonClick(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            onResume();
                                                        }
                                                    });
                                        }
                                    } else {
                                        dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                                .setTitle("Thông Báo")
                                                .setContent("Số ngày trên QR không khớp với giá tiền của dịch vụ. Bạn vui lòng kiểm tra lại.")
                                                .setButtonTitle("Đồng Ý")
                                                .setButtonClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        onResume();
                                                    }
                                                });
                                    }

                                } else {

                                    dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                            .setTitle("Thông Báo")
                                            .setContent("Không tìm thấy thông tin thuê bao.")
                                            .setButtonTitle("Đồng Ý")
                                            .setButtonClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    onResume();
                                                }
                                            });
                                }
                            } else {
                                dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                                        .setTitle("Thông Báo")
                                        .setContent("Không tìm thấy thông tin thuê bao.")
                                        .setButtonTitle("Đồng Ý")
                                        .setButtonClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onResume();
                                            }
                                        });
                            }
                            dialog.show();
                        }
                    });
                    mGetPackageDetailTask.execute();
                    // The detail task shows its own dialogs, so this method returns before the
                    // shared dialog.show().
                    return;
                } else {
                    dialog = new UIV3AlertDialogOneButton(UIV3QRScanningHome.this)
                            .setTitle("Thông Báo")
                            .setContent("Không tìm thấy thông tin thuê bao.")
                            .setButtonTitle("Đồng Ý")
                            .setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onResume();
                                }
                            });
                }
            }
            dialog.show();


        }
    }

    /**
     * Explains QR scanning. The checkbox starts from dialogCheck and toggles on each tap. Pressing
     * the button saves the choice, and a checked box stops onCreate from showing the dialog again.
     */
    public void showAlertDialog() {
        AlertDialog.Builder dialogConfirm = new AlertDialog.Builder(this);
        View toastView = LayoutInflater.from(this).inflate(R.layout.uiv3_layout_qrexplain_dialog, null);
        ImageView imageCheck = toastView.findViewById(R.id.image_check_box);

        RelativeLayout container = toastView.findViewById(R.id.check_container);
        UIV3Button buttonOk = toastView.findViewById(R.id.button_continue);

        buttonOk.setButtonState(true, true);
        buttonOk.setBackground(getDrawable(R.drawable.bkg_uiv3_one_button_green));

        imageCheck.setImageResource(dialogCheck ? R.drawable.ic_uiv3_check_ok : R.drawable.ic_uiv3_uncheck);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCheck) {
                    dialogCheck = false;
                    imageCheck.setImageResource(R.drawable.ic_uiv3_uncheck);
                } else {
                    dialogCheck = true;
                    imageCheck.setImageResource(R.drawable.ic_uiv3_check_ok);
                }
            }
        });
        dialogConfirm.setView(toastView);
        AlertDialog dialog = dialogConfirm.show();

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The choice is saved only here. Closing the dialog any other way leaves the
                // stored setting as it was.
                sessionManager.setShowQrExplain(dialogCheck);
            }
        });
    }
}
