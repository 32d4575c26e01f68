/*
 * Shows a promotion image whose URL arrives in the launching intent, lets the user share a
 * snapshot of the screen's root layout, and sends logged-in users on to QRPromotionActivity. The
 * collect button, onActivityResult and onLoginSucces all end in the same step: if SessionManager
 * reports a session, start QRPromotionActivity with FROM_SUCCESS set to true and finish this
 * screen. When the user is not logged in, the button calls showLogin with request code 100, and
 * the outcome comes back through one of the other two paths. Sharing first writes a PNG into the
 * app cache and, on any exception, retries with a JPEG in a public storage folder.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

import java.io.File;
import java.io.FileOutputStream;

public class ActivityPostCard extends BaseActivity {
    private View rlRoot, llButton, ivBack;
    /**
     * Created in onCreate before the image load starts; shown there and hidden by whichever Glide
     * callback runs first.
     */
    AwesomeProgressDialog progressDialog;
    /**
     * Handles only request code 100, the code the collect button passes to showLogin. If the
     * session is still absent, nothing happens and the user stays on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100 && resultCode==Activity.RESULT_OK){
            if(SessionManager.getInstance(ActivityPostCard.this).isLoggedIn()){

                Intent intent = new Intent(ActivityPostCard.this, QRPromotionActivity.class);
                intent.putExtra("FROM_SUCCESS", true);
                startActivity(intent);
                finish();
            }
        }
    }
    @Override
    public boolean isSetFlag() {
        return true;
    }
    /**
     * Finishes directly without calling super, so no inherited back handling runs; the ivBack icon
     * also ends up here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setFullScreenActivityMode(this);
        progressDialog = new AwesomeProgressDialog(ActivityPostCard.this);
        setContentView(R.layout.activity_postcard);
        // rlRoot is the view whose drawing cache becomes the shared image in both share attempts.
        rlRoot = findViewById(R.id.rlRoot);
        llButton = findViewById(R.id.llButton);
        ivBack = findViewById(R.id.ivBack);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        UIV3Button btn = (UIV3Button)findViewById(R.id.btnQr);
        btn.setButtonState(true,true,R.drawable.qr_promotion_button_collect_background, R.drawable.qr_promotion_button_collect_background_disable);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same navigation as onActivityResult and onLoginSucces; a logged-out user is sent
                // to login instead.
                if(SessionManager.getInstance(ActivityPostCard.this).isLoggedIn()){

                    Intent intent = new Intent(ActivityPostCard.this, QRPromotionActivity.class);
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    finish();
                }
                else{
                    showLogin(100, true);
                }
            }
        });

        findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the storage permission the handler only requests it with code 2, and
                // this class does not resume the share afterwards, so the user must tap share
                // again.
                if(Utility.checkPermissions(ActivityPostCard.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    FileOutputStream fOut;
                    try {
                        // Save bitmap to cache folder and get uri for photo
                        File cachePath = new File(getCacheDir(), "images");
                        cachePath.mkdirs(); // don't forget to make the directory
                        // The file name is fixed, so each successful share overwrites the previous
                        // cached image.
                        File file = new File(cachePath, "shared_image.png");
                        fOut = new FileOutputStream(file);
                        try {
                            rlRoot.setDrawingCacheEnabled(true);
                            // The copy keeps the pixels usable after the drawing cache is
                            // disabled; if getDrawingCache returns null, copy throws a
                            // NullPointerException, which sends control to the fallback below.
                            Bitmap bitmap = rlRoot.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
                            // PNG is lossless, so Android ignores the quality value of 90 for this
                            // format.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                            fOut.flush();
                        } finally {
                            // Closing in finally releases the stream even when compress or flush
                            // throws.
                            fOut.close();
                        }
                        rlRoot.setDrawingCacheEnabled(false);

                        // FileProvider throws IllegalArgumentException if the authority or the
                        // cache path is not configured for it, which also leads to the fallback.
                        Uri bmpUri = FileProvider.getUriForFile(ActivityPostCard.this,"fenbeno.vnptmedia.vnpt.com.fenbeno.file_provider", file);
                        // Create Share intent
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        // Lets the receiving app read the content URI without holding storage
                        // permission itself.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setType("image/png");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        try {


                            Intent share2 = new Intent(android.content.Intent.ACTION_SEND);
                            File imagePath;
                            FileOutputStream fOut2 = null;
                            rlRoot.setDrawingCacheEnabled(true);
                            // The fallback writes into a public folder under external storage
                            // instead of the app cache.
                            File mediaStorageDir = Environment.getExternalStoragePublicDirectory("PayApp/Avatar");

                            // These exceptions are caught by the catch below, which ends the share
                            // with a message to the user.
                            if (mediaStorageDir == null) {
                                throw new IllegalStateException("Failed to get external storage public directory");
                            }
                            if (!mediaStorageDir.exists()) {
                                if (!mediaStorageDir.mkdirs()) {
                                    throw new IllegalStateException("Unable to create directory: " + mediaStorageDir.getAbsolutePath());
                                }
                            } else {
                                if (!mediaStorageDir.isDirectory())
                                    throw new IllegalStateException(mediaStorageDir.getAbsolutePath() + " already exists and is not a directory");
                            }
                            // A millisecond timestamp gives each fallback share a new file, for
                            // example 1700000000000.jpg, so earlier images are kept rather than
                            // overwritten.
                            String timeStamp2 = "" + System.currentTimeMillis();
                            imagePath = new File(mediaStorageDir, timeStamp2 + ".jpg");

                            fOut2 = new FileOutputStream(imagePath);
                            try {
                                rlRoot.setDrawingCacheEnabled(true);
                                Bitmap bitmap2 = rlRoot.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
                                // Unlike the first attempt, this one writes JPEG at quality 90,
                                // which is lossy, and matches the .jpg name and image/jpg type.
                                bitmap2.compress(Bitmap.CompressFormat.JPEG, 90, fOut2);
                            } finally {
                                fOut2.close();
                            }

                            // Drawing cache is turned off only after the stream is closed without
                            // error; if compress throws, control jumps to the catch below.
                            rlRoot.setDrawingCacheEnabled(false);
                            startActivity(Utility.createTakePictureIntent(ActivityPostCard.this, imagePath));

                            // Here the authority is built from getPackageName() plus
                            // ".file_provider", while the first attempt passes a literal authority
                            // string.
                            String FILE_PROVIDER_AUTHORITY = getPackageName() + ".file_provider";
                            share2.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ActivityPostCard.this, FILE_PROVIDER_AUTHORITY, imagePath));
                            // Create Share intent
                            share2.setType("image/jpg");
                            share2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // A chooser lets the user pick the target app each time rather than
                            // reusing a default handler.
                            startActivity(Intent.createChooser(share2, "Share Image"));
                        }catch (Exception ee){
                            // Any failure in the fallback shows a short toast and is not rethrown,
                            // so the screen stays open.
                            Toast.makeText(ActivityPostCard.this, "Không chia sẻ được hình ảnh", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else{
                    Utility.requestPermission(ActivityPostCard.this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},2);

                }
            }
        });

        // The image URL comes from the DATA_QR_PROMOTIONS extra; the progress dialog stays visible
        // until one of the listener callbacks below runs.
        String url = getIntent().getStringExtra("DATA_QR_PROMOTIONS");
        ImageView imgPromotion = findViewById(R.id.ivPic);
        progressDialog.show();
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressDialog.hide();
                // Returning false lets Glide go on with its default handling of the failure on the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressDialog.hide();
                // Returning false lets Glide set the loaded drawable into imgPromotion as usual.
                return false;
            }
        }).into(imgPromotion);

    }

    /**
     * Login callback with the same navigation as the other two paths; useCase is not read.
     */
    @Override
    public void onLoginSucces(int useCase) {
        if(SessionManager.getInstance(ActivityPostCard.this).isLoggedIn()){

            Intent intent = new Intent(ActivityPostCard.this, QRPromotionActivity.class);
            intent.putExtra("FROM_SUCCESS", true);
            startActivity(intent);
            finish();
        }

    }
}
