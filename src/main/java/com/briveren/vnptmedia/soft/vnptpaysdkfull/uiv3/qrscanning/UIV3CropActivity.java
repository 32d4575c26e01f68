/*
 * Lets the user crop an image given by the SOURCE_URI extra and returns the result as a JPEG file
 * path. Both the toolbar action and the continue button show a progress dialog and request an
 * asynchronous crop from CropImageView. Its completion listener passes the bitmap to the
 * SaveBitmap task, which writes the file off the main thread. Its onPostExecute then either shows
 * an error dialog or sets RESULT_OK with the path in the PATH extra and finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3CropActivity extends BaseActivity {


    CropImageView cropImageView;
    String dest;
    private AwesomeProgressDialog awesomeProgressDialog;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        awesomeProgressDialog = new AwesomeProgressDialog(this);
        // The launching intent must carry extras, with SOURCE_URI as a parcelable Uri and DESC_URI
        // as a String.
        Uri source = getIntent().getExtras().getParcelable("SOURCE_URI");
        dest = getIntent().getExtras().getString("DESC_URI");

        View ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTextViewActionBar = findViewById(R.id.text_tittle);
        mTextViewActionBar.setText("Cắt ảnh");

        View btnNext = findViewById(R.id.linear_right);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awesomeProgressDialog.show();
                cropImageView.getCroppedImageAsync();
            }
        });
        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setImageUriAsync(source);
        // With both options off, the image does not zoom in as the crop window shrinks, and the
        // window cannot be resized with two fingers.
        cropImageView.setAutoZoomEnabled(false);
        cropImageView.setMultiTouchEnabled(false);
        // Called once getCroppedImageAsync finishes; the progress dialog stays up until SaveBitmap
        // hides it.
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                new SaveBitmap(result.getBitmap()).execute();
            }
        });

        UIV3Button btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setButtonState(true, true);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awesomeProgressDialog.show();
                cropImageView.getCroppedImageAsync();
            }
        });

    }

    /**
     * Compresses the cropped bitmap and writes it to a new temp file in doInBackground, then
     * reports the result on the main thread. A null path means a step failed.
     */
    class SaveBitmap extends AsyncTask<Void, Void, String> {

        private Bitmap bitmap;

        public SaveBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting. The whole image is encoded in memory
                // before the file is opened.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                File file = Utility.createTempImageFile(UIV3CropActivity.this);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    fos.write(out.toByteArray());
                    fos.close();
                } catch (Exception exx) {
                    // On a write failure the stream is closed if it was opened, and null is
                    // returned, which onPostExecute treats as an error.
                    if (fos != null) {
                        fos.close();
                    }
                    return null;
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            awesomeProgressDialog.hide();
            new UIV3AlertDialogOneButton(UIV3CropActivity.this)
                    .setTitle("Thông Báo")
                    .setContent("Có lỗi khi cắt ảnh, vui lòng thử lại.")
                    .setButtonTitle("Đã hiểu")
                    .setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onResume();
                        }
                    })
                    .show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String path) {
            awesomeProgressDialog.hide();
            // TextUtils.isEmpty covers both the null returned on failure and an empty string.
            if (TextUtils.isEmpty(path)) {
                new UIV3AlertDialogOneButton(UIV3CropActivity.this)
                        .setTitle("Thông Báo")
                        .setContent("Không lấy được thông tin ảnh.")
                        .setButtonTitle("Đã hiểu")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onResume();
                            }
                        })
                        .show();
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("PATH", path);
                // The caller receives the saved file's absolute path under PATH with RESULT_OK.
                // The activity ends only on this branch, so a failure keeps the user on the crop
                // screen to try again.
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }
}
