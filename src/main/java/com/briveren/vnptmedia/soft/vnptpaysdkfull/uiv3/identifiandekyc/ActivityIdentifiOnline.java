/*
 * Entry screen for online identity verification. The main button opens a method-choice sheet from
 * IdentifiedBottomHelper. Accepting in that sheet calls registerEkyc, which checks the network and
 * the login session before starting RegisterEkycTask. That task calls WalletService.registerEkyc
 * on a worker thread, then parses the JSON reply with Gson on the main thread. Any empty,
 * unparsable, error-coded or incomplete reply ends in a one-button alert. Two other rows open the
 * security-info and info screens, and the info screen gets the GOTO_MAX extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.RegisterEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.RegisterEkycResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityIdentifiOnline extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * Id of the option last tapped in the method-choice sheet. It stays 0 until the sheet reports
     * a click.
     */
    private int chooseButtonId = 0;
    /**
     * These registration fields are all reset at the start of each registerEkyc call, so values
     * from an earlier attempt never carry over into a new one.
     */
    private String referenceTransactionId;
    private String dataSign;
    private String dataBase64;
    private String faceDataSign;
    private String faceDataBase64;
    private String dataInfor;
    /**
     * Maps IDG error codes to Vietnamese reason texts and is filled in onCreate. Lookups must use
     * the exact code string, because HashMap keys are case-sensitive.
     */
    private Map<String, String> mapReason = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_online);

        // The 0000000x codes cover general input and validation errors plus an unreachable AI
        // service. The 00010xxx codes cover image format, document classification, OCR of the
        // front and back, and face comparison.
        mapReason.put("IDG-00000001", "Bị rỗng");
        mapReason.put("IDG-00000002", "User không phải là duy nhất trong IDG");
        mapReason.put("IDG-00000003", "Sai định dạng email");
        mapReason.put("IDG-00000004", "Độ dài ký tự không thuộc phạm vi từ 1-255");
        mapReason.put("IDG-00000005", "Kích thước mật khẩu từ 8-50 ký tự");
        mapReason.put("IDG-00000006", "Sai định dạng gồm ký tự viết thường, viết hoa, chữ và số, và ký tự đặc biệt");
        mapReason.put("IDG-00000007", "Sai là định dạng DD/MM/YYYY");
        mapReason.put("IDG-00000050", "Không kết nối được tới service AI");

        mapReason.put("IDG-00010002", "Lỗi dữ liệu ảnh đầu vào không đúng format");
        mapReason.put("IDG-00010003", "Nội dung ảnh đầu vào không hợp lệ");
        mapReason.put("IDG-00010004", "Hệ thống đang bận");

        mapReason.put("IDG-00010101", "Lỗi phân loại giấy tờ");
        mapReason.put("IDG-00010102", "Lỗi dữ liệu ảnh đầu vào phân loại giấy tờ");

        mapReason.put("IDG-00010201", "Lỗi nhận dạng ký tự trên ảnh giấy tờ");
        mapReason.put("IDG-00010202", "Lỗi dữ liệu ảnh đầu vào ocr");

        mapReason.put("IDG-00010301", "Lỗi nhận dạng ký tự trên ảnh giấy tờ mặt trước");
        mapReason.put("IDG-00010302", "Lỗi dữ liệu ảnh đầu vào ocr mặt trước");

        mapReason.put("IDG-00010401", "Lỗi nhận dạng ký tự trên ảnh giấy tờ mặt sau");
        mapReason.put("IDG-00010402", "Lỗi dữ liệu ảnh đầu vào ocr mặt sau");

        mapReason.put("IDG-00010501", "Lỗi so sánh mặt");
        mapReason.put("IDG-00010502", "Lỗi dữ liệu ảnh đầu vào so sánh mặt");

        ImageView img = findViewById(R.id.ivAvatar);
        // Glide loads the local drawable asynchronously and center-crops it to fill the image
        // view.
        Glide.with(this).load(R.drawable.bkg_transfer_level_low).centerCrop().into(img);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        UIV3TextViewCheckPassWord tvAlert = findViewById(R.id.tvAlert);
        tvAlert.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Định danh là xác thực thông tin chủ tài khoản để đảm bảo an toàn cho thanh toán điện tử.");

        final UIV3Button btnIden = findViewById(R.id.btnIden);
        btnIden.setButtonState(true, true);
        btnIden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet reports two separate events. onButtonClick stores the chosen option's
                // id, and onButtonAccept starts registration. A new listener is created on each
                // tap of the main button.
                IdentifiedBottomHelper.showSelectMethodDialog(ActivityIdentifiOnline.this, new IdentifiedBottomHelper.ChoseMethodListenner() {
                    @Override
                    public void onButtonAccept() {
                        registerEkyc();
                    }

                    @Override
                    public void onButtonClick(int id) {
                        chooseButtonId = id;
                    }
                });
            }
        });

        findViewById(R.id.llSecu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityIdentifiOnline.this, ActivityIdentifiSecu.class);
                startActivity(intent);
            }
        });


        findViewById(R.id.llEx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityIdentifiOnline.this, ActivityIdentifiInfo.class);
                // The info screen receives GOTO_MAX set to true, and its handling of that flag
                // happens in that activity.
                intent.putExtra("GOTO_MAX", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Resets the transaction id to null and the other registration fields to empty strings, then
     * applies two checks in order. With no network, it shows the network alert and does nothing
     * else. With a network but no logged-in session, it calls showLogin(100, true) instead of
     * starting the task. The network call runs only when both checks pass.
     */
    private void registerEkyc() {
        referenceTransactionId = null;
        dataInfor = "";
        dataSign = "";
        dataBase64 = "";
        faceDataSign = "";
        faceDataBase64 = "";

        if (NetworkUtil.isAvailable(this)) {
            if (SessionManager.getInstance(this).isLoggedIn())
                new RegisterEkycTask().execute();
            else
                showLogin(100, true);
        } else {
            new UIV3AlertDialogOneButton(this).setTitle("Thông Báo").setContent(getString(R.string.str_network)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    // CALL API REGISTER E-KYC
    private class RegisterEkycTask extends AsyncTask<String, String, String> {
        /**
         * Built when the task object is constructed on the main thread, so each registerEkyc call
         * gets its own dialog. Each call also needs a new task instance, because an AsyncTask can
         * run only once.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityIdentifiOnline.this);

        @Override
        protected void onPreExecute() {
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            WalletService walletService = new WalletService();
            // Runs off the main thread and returns the raw response string. That string is parsed
            // later in onPostExecute on the main thread.
            return walletService.registerEkyc();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // If the task is cancelled, onPostExecute does not run, so the progress dialog is
            // hidden here instead.
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String data) {
            // The progress dialog is hidden first so that any alert below is not covered by the
            // spinner.
            pDialog.hide();
            // A null or empty response is treated as a system error without trying to parse it.
            if (TextUtils.isEmpty(data)) {
                new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            } else {
                try {
                    // Gson throws on malformed JSON, and the catch below turns that into the
                    // generic alert. A null result is handled by the check that follows.
                    RegisterEkycResponse objRegisterEkyc = new Gson().fromJson(data, RegisterEkycResponse.class);

                    if (objRegisterEkyc != null) {
                        // Only the error code "00" counts as success, compared without regard to
                        // case. A null code goes to the error branch.
                        if ((objRegisterEkyc.getErrorCode() != null) && (objRegisterEkyc.getErrorCode().equalsIgnoreCase("00"))) {
                            RegisterEkycResponseData objData = objRegisterEkyc.getData();
                            // Success also requires the data object and all four of its fields to
                            // be non-empty. If any one of them is missing or empty, the generic
                            // system-error alert is shown.
                            if (objData != null && !TextUtils.isEmpty(objData.getTransactionId()) &&
                                    !TextUtils.isEmpty(objData.getTelviRenApiAccessKey()) &&
                                    !TextUtils.isEmpty(objData.getTelviRenTokenId()) &&
                                    !TextUtils.isEmpty(objData.getTelviRenTokenKey())) {
                                // Complete registration data: no dialog is shown
                            } else {
                                new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                            }
                        } else {
                            // The message starts as the generic system error. It is replaced only
                            // when the error code is non-empty and has an entry in
                            // Constants.ERRORS_WALLET. For example, an empty code, or a code with
                            // no entry in that map, keeps the generic text.
                            String strError = getString(R.string.text_alert_system_error);
                            if (!TextUtils.isEmpty(objRegisterEkyc.getErrorCode()))
                                if (Constants.ERRORS_WALLET.get(objRegisterEkyc.getErrorCode()) == null)
                                    strError = getString(R.string.text_alert_system_error);
                                else
                                    strError = Constants.ERRORS_WALLET.get(objRegisterEkyc.getErrorCode());
                            new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(strError).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        }
                    } else {
                        new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or reading the response ends here and
                    // shows the generic alert, so a bad reply does not crash the screen.
                    new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            }
        }
    }

}
