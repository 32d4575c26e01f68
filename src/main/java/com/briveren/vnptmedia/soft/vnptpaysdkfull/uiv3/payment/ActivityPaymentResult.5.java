package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberPackageResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.AutoPayService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityPaymentResult extends BaseActivity {

    /**
     * Holds the running registration task; both onPostExecute and onCancelled set it back to null.
     */
    private RegisterMemberListPackageTask mRegisterMemberListPackageTask;

    // Registers the auto-pay packages in the background and shows the result in a dialog.
    public class RegisterMemberListPackageTask extends AsyncTask<String, String, RegisterMemberPackageResponse> {

        private RegisterMemberListPackageRequest mRegisterMemberPackageRequest;
        /**
         * The progress dialog is bound to the enclosing activity when the task is constructed.
         */
        private AwesomeProgressDialog mDialog = new AwesomeProgressDialog(ActivityPaymentResult.this);

        RegisterMemberListPackageTask(RegisterMemberListPackageRequest mRegisterMemberPackageRequest) {
            this.mRegisterMemberPackageRequest = mRegisterMemberPackageRequest;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected RegisterMemberPackageResponse doInBackground(String... params) {
            new AutoPayService();
            // Blocking network call, kept in doInBackground so it stays off the UI thread.
            String output = AutoPayService.registerMemberListPackageV2(mRegisterMemberPackageRequest);
            RegisterMemberPackageResponse loginResponse;
            // A parse failure yields null, which onPostExecute reports as the busy-system message.
            try {
                Gson gson = new Gson();
                loginResponse = gson.fromJson(output, RegisterMemberPackageResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                loginResponse = null;
            }

            return loginResponse;
        }

        @Override
        protected void onPostExecute(final RegisterMemberPackageResponse response) {
            // Runs on the UI thread once the request ends, so a new task may be started
            // afterwards.
            mRegisterMemberListPackageTask = null;
            mDialog.hide();


            final UIV3AlertDialogOneButton aDialog;
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            //API lỗi
            if (response == null || response.getErrorCode() == null) {
                aDialog = new UIV3AlertDialogOneButton(ActivityPaymentResult.this)
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại!")
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            } else if (response.getErrorCode().equalsIgnoreCase("00")) {
                // Error code "00" is success, compared ignoring case; confirming returns to the
                // previous screen.
                aDialog = new UIV3AlertDialogOneButton(ActivityPaymentResult.this)
                        .setTitle("Đăng Ký Thành Công")
                        .setContent("Bạn đã đăng ký thanh toán tự động thành công.")
                        .setButtonTitle("Đã Hiểu")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_green)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
            } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("900")) {
                // These four codes are treated as an ended session.
                com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(ActivityPaymentResult.this);
                // The login flag is cleared before the dialog appears, so the session stays ended
                // even if the dialog is never confirmed.
                sessionManager.setLogin(false);
                aDialog = new UIV3AlertDialogOneButton(ActivityPaymentResult.this)
                        .setTitle("Thông Báo")
                        .setContent("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.")
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLogin(100, false);
                            }
                        });
            } else {
                // Any other code shows the server's description, or the busy message when it has
                // none.
                aDialog = new UIV3AlertDialogOneButton(ActivityPaymentResult.this)
                        .setTitle("Thông Báo")
                        .setContent((response.getErrorDescription() != null) ? response.getErrorDescription() : message)
                        .setButtonTitle("Đồng Ý")
                        .setButtonBackground(R.drawable.bkg_uiv3_one_button_red)
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }

            // Every branch above assigns aDialog, so exactly one dialog is shown.
            aDialog.show();
        }

        @Override
        protected void onCancelled() {
            // onPostExecute does not run after cancellation, so the same cleanup is repeated here.
            mRegisterMemberListPackageTask = null;
            mDialog.hide();
        }
    }
}
