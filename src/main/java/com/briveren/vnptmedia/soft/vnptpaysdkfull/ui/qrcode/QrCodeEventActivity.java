/*
 * Redeems a promotion gift from a scanned QR code. onCreate splits the "QR_CONTENT" extra into
 * key:value segments to get the campaign id, expiry, code and image address, and takes the phone
 * number from the session when a user is logged in. onResume loads the image once with Glide while
 * a spinner shows. The continue button starts ReceiveGiftTask, which shows a progress dialog,
 * sends the values to PromotionService.receiveGift off the main thread, then parses the JSON reply
 * with Gson and shows a dialog. Only error code "00" leads on to a fresh home screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.QrCodeEventResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class QrCodeEventActivity extends BaseActivity {

    private AwesomeProgressDialog pDialog;
    private String ctkmId;
    private String expireDate;
    private String qrContent;
    private String code;
    private String imageUrl;
    /**
     * Stays empty when no user is logged in, and the task then sends an empty phone number.
     */
    private String phoneNumber = "";
    private String tokenRefresh = "";
    /**
     * Set on the first onResume so the image is requested once, not on every return to the screen.
     */
    private boolean isLoad = false;
    ImageView itemImage;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_event);

        SessionManager sessionManager = SessionManager.getInstance(this);

        if (sessionManager.isLoggedIn()) {
            phoneNumber = sessionManager.getPhoneNumber();
            tokenRefresh = sessionManager.getTokenKey();
        }
        pDialog = new AwesomeProgressDialog(this);

        qrContent = getIntent().getStringExtra("QR_CONTENT");
        // split takes a regular expression, so the pipe is escaped; unescaped, it would match the
        // empty string and split between every character.
        String[] rs = qrContent.split("\\|");
        if (rs != null && rs.length > 0) {
            for (String tmp : rs) {
                // Segments without a colon are skipped, as are keys other than the four handled
                // here.
                if (tmp.contains(":")) {

                    // The check looks for "image" anywhere in the segment, and the address is
                    // everything after the first colon, so "image:x:y" gives "x:y" with its inner
                    // colon kept.
                    if (tmp.contains("image")) {
                        imageUrl = tmp.substring(tmp.indexOf(":") + 1);
                    } else {
                        // Other values keep only the text between the first and second colon, so
                        // "code:AB:C" gives code "AB". Keys match regardless of case, and a
                        // repeated key keeps the last value.
                        String[] info = tmp.split(":");
                        if (info.length >= 2) {
                            try {
                                if (info[0].equalsIgnoreCase("ctkm_id")) {
                                    ctkmId = info[1];
                                } else if (info[0].equalsIgnoreCase("expire_date")) {
                                    expireDate = info[1];
                                } else if (info[0].equalsIgnoreCase("code")) {
                                    code = info[1];
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        }


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        itemImage = (ImageView) findViewById(R.id.itemImage);
        progress = (ProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);

        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task runs on every tap, taking the field values as they are at that
                // moment.
                new ReceiveGiftTask(phoneNumber, ctkmId, expireDate, qrContent, code).execute();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLoad) {
            isLoad = true;

            // The placeholder shows while loading and the error drawable shows on failure;
            // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk.
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.bkg_default_qr_code_loading)
                    .placeholder(R.drawable.bkg_default_qr_code_loading)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The spinner is hidden on both failure and success; returning false
                            // in either callback lets Glide still put the error drawable or the
                            // image into the view.
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .into(itemImage);
        }
    }


    /**
     * Non-static inner task, so it can use the activity's progress dialog and start activities
     * from it. Its own fields shadow the activity fields with the copies passed to the
     * constructor.
     */
    public class ReceiveGiftTask extends AsyncTask<String, String, String> {

        private String phoneNumber;
        private String ctkmId;
        private String expireDate;
        private String qrContent;
        private String code;

        public ReceiveGiftTask(String phoneNumber, String ctkmId, String expireDate, String qrContent, String code) {

            this.phoneNumber = phoneNumber;
            this.ctkmId = ctkmId;
            this.expireDate = expireDate;
            this.qrContent = qrContent;
            this.code = code;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The raw response text is returned as is; it is parsed on the main thread in
            // onPostExecute.
            String doublePart = PromotionService.receiveGift(phoneNumber, ctkmId, expireDate, qrContent, code);
            return doublePart;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Hides the progress dialog when the task is cancelled, since onPostExecute does not
            // run in that case.
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String s) {
            // An empty reply, an unparseable reply or a missing error code each show the busy
            // message. Code "00" shows the server description with a button that goes home, and
            // any other code shows the description with a button that only closes.
            pDialog.hide();
            if (!TextUtils.isEmpty(s)) {

                try {
                    Gson gs = new Gson();
                    QrCodeEventResponse qrCodeEventResponse = gs.fromJson(s, QrCodeEventResponse.class);
                    if (qrCodeEventResponse.getErrorCode() != null) {
                        // The error code comparison ignores case.
                        if (qrCodeEventResponse.getErrorCode().equalsIgnoreCase("00")) {//request success

                            String message = "";
                            message = qrCodeEventResponse.getErrorDescription();
                            // An empty description falls back to the busy message, in this branch
                            // and in the other-code branch.
                            if (TextUtils.isEmpty(message)) {
                                message = "Hệ thống đang bận, vui lòng thử lại.";
                            }
                            new AwesomeErrorDialog(QrCodeEventActivity.this)
                                    .setTitle("Thông Báo")
                                    .setButtonText("Đóng")
                                    .setMessage(message)
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            Intent mainIntent = new Intent(QrCodeEventActivity.this, ActivityHome.class);
                                            // The home screen starts as the only activity of a new
                                            // task with NEED_REFRESH_MONEY set to true, and this
                                            // activity is then finished.
                                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            mainIntent.putExtra("NEED_REFRESH_MONEY", true);
                                            startActivity(mainIntent);
                                            finish();
                                        }
                                    })
                                    .show();

                        } else {

                            String message = "";
                            message = qrCodeEventResponse.getErrorDescription();
                            if (TextUtils.isEmpty(message)) {
                                message = "Hệ thống đang bận, vui lòng thử lại.";
                            }
                            new AwesomeErrorDialog(QrCodeEventActivity.this)
                                    .setTitle("Thông Báo")
                                    .setButtonText("Đóng")
                                    .setMessage(message)
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        new AwesomeErrorDialog(QrCodeEventActivity.this)
                                .setTitle("Thông Báo")
                                .setButtonText("Đóng")
                                .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                                .setErrorButtonClick(new Closure() {
                                    @Override
                                    public void exec() {
                                    }
                                })
                                .show();
                    }

                } catch (Exception ex) {
                    // Any exception while parsing or reading the reply, including a JSON syntax
                    // error, ends here with the busy message.
                    new AwesomeErrorDialog(QrCodeEventActivity.this)
                            .setTitle("Thông Báo")
                            .setButtonText("Đóng")
                            .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();

                }
            } else {
                try {
                    // This dialog has no title, unlike the others, and the try swallows any
                    // failure to show it.
                    new AwesomeErrorDialog(QrCodeEventActivity.this)
                            .setButtonText("Đóng")
                            .setMessage("Hệ thống đang bận, vui lòng thử lại.")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .show();
                } catch (Exception ex) {

                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole request.
            pDialog.show();
        }
    }
}
