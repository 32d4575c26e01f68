/*
 * Shows the signed-in user's name, phone, avatar and a QR code whose payload names the phone as
 * receiver and carries an amount kept in the session. Tapping lnSave opens
 * MyQrCodeEditAmountActivity with request code 1. Its result updates the amount label, stores the
 * amount in the session and regenerates the code. CreateQrCodeTask encodes the payload off the
 * main thread behind a progress dialog, shows the bitmap and keeps it in the bitmap field. Each
 * generated code is then written as a JPEG to external storage, after asking for write permission
 * where needed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class MyQrCodeFragment extends Fragment {

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";

    private boolean mIsAvatarExist;

    private CircleImageView mAvatarLoader;

    private LinearLayout lnSave;

    private TextView tvAmount;
    private TextView tvName;
    private TextView tvPhoneNumber;

    /**
     * Payload template. PHONE and PRICE are replaced with the session phone and the amount, so an
     * amount of 50000 ends the text with "amount:50000"; with no stored amount, PRICE becomes 0.
     */
    private String textQrCode = "bank:FENBENO|receiver_id:PHONE|transfer_type:MYQRTRANSFER|amount:PRICE";

    /**
     * Groups thousands for the label; 50000 shows as "50,000" in an English locale before " VNĐ"
     * is appended.
     */
    final DecimalFormat amountFormat = new DecimalFormat("###,###");

    private CreateQrCodeTask mCreateQrCodeTask;
    private ImageView ivQrCode;
    private SessionManager mSessionManager;
    /**
     * Last generated QR bitmap. onPostExecute sets it before calling requestPermission, and the
     * permission callback reads it again, so a delayed save uses the latest code.
     */
    Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionManager = SessionManager.getInstance(getActivity());
        userId = mSessionManager.getWalletUserId();
        userName = mSessionManager.getUsername();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_qrcode_fragment, container, false);

        ImageView ivBack = (ImageView)view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        lnSave = (LinearLayout) view.findViewById(R.id.lnSave);
        lnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),MyQrCodeEditAmountActivity.class);
                startActivityForResult(intent,1);
            }
        });

        tvAmount = (TextView) view.findViewById(R.id.tvAmount);


        // The label shows an amount only for a stored value that is non-null, non-empty and not
        // "0"; anything else shows the prompt text.
        if (SessionManager.getInstance(getContext()).getQrcodeAmount() != null && !"".equalsIgnoreCase(SessionManager.getInstance(getContext()).getQrcodeAmount()) && !"0".equalsIgnoreCase(SessionManager.getInstance(getContext()).getQrcodeAmount())) {
            int amount = Integer.parseInt(SessionManager.getInstance(getContext()).getQrcodeAmount());
            tvAmount.setText(amountFormat.format(amount)+" VNĐ");
        } else {
            tvAmount.setText("Nhập số tiền muốn nhận");
        }

        tvName = (TextView) view.findViewById(R.id.tvName);
        tvPhoneNumber = (TextView) view.findViewById(R.id.tvPhoneNumber);

        tvName.setText(userName);
        tvPhoneNumber.setText(phone);

        ivQrCode = (ImageView)view.findViewById(R.id.ivQrCode);
        try{
            // Builds the code on every view creation, with an unset amount encoded as 0. Parse
            // failures are caught and logged, and then no code is drawn.
            String storedAmount = SessionManager.getInstance(getContext()).getQrcodeAmount();
            int qrAmount = 0;
            if (storedAmount != null && !"".equalsIgnoreCase(storedAmount.trim())) {
                qrAmount = Integer.parseInt(storedAmount.trim());
            }
            String textQrCodeFinal = textQrCode.replaceAll("PHONE",phone).replaceAll("PRICE",qrAmount+"");
            mCreateQrCodeTask = new CreateQrCodeTask(textQrCodeFinal.trim());
            mCreateQrCodeTask.execute();
        }catch (Exception e){
            e.printStackTrace();
        }

        mAvatarLoader = (CircleImageView) view.findViewById(R.id.profile_image);
        if(SessionManager.getInstance(getActivity()).getAvatarUrl() != null
                && !SessionManager.getInstance(getActivity()).getAvatarUrl().equals("")){
            Glide.with(getActivity())
                    .load(SessionManager.getInstance(getActivity()).getAvatarUrl()).placeholder(R.drawable.uiv3_avatar).override(72, 72).dontAnimate()
                    .into(mAvatarLoader);
            mIsAvatarExist = true;
        }else{
            // Without an avatar URL, a JPEG named after the wallet user id is tried from external
            // storage; if it cannot be decoded, the layout's own image stays.
            String wallet_user_id = SessionManager.getInstance(getActivity()).getWalletUserId();
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/"+ wallet_user_id + ".jpg");
            if(bitmap != null){
                mIsAvatarExist = true;
                mAvatarLoader.setImageBitmap(bitmap);
            }
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results from the amount screen (request code 1) are used. A missing
        // "amount" extra reads as 0, which is then shown, stored and encoded like any other value.
        if(resultCode == Activity.RESULT_OK && requestCode == 1){
            if(data != null){
                try {
                    int amount = data.getIntExtra("amount",0);
                    String textQrCodeFinal = textQrCode.replaceAll("PHONE",phone).replaceAll("PRICE",amount+"");
                    tvAmount.setText(amountFormat.format(amount)+" VNĐ");
                    // Stored in the session, so the next onCreateView shows and encodes the same
                    // amount.
                    SessionManager.getInstance(getContext()).setQrcodeAmount(amount);
                    mCreateQrCodeTask = new CreateQrCodeTask(textQrCodeFinal.trim());
                    mCreateQrCodeTask.execute();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Saves the code at once when write permission is held; otherwise, on API 23 and above, asks
     * for it (code 786) and saves from the permission callback once it is granted.
     */
    private void requestPermission(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
            return;
        }
        saveImage(bitmap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves only when the first requested permission was granted; a denial leaves the code on
        // screen unsaved.
        if (requestCode == 786 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage(bitmap);
        }
    }

    // Implementation of AsyncTask used to create QR code
    public class CreateQrCodeTask extends AsyncTask<String, String, Bitmap> {
        private String mTextQr = "";
        /**
         * Built with the fragment's activity when the task is constructed, shown in onPreExecute
         * and hidden on completion or cancellation.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());

        CreateQrCodeTask(String textQr) {
            this.mTextQr = textQr;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Any encoding failure is caught and returned as null, which onPostExecute treats as
            // nothing to show.
            Bitmap bitmap = null;
            try {
                bitmap = TextToImageEncode(this.mTextQr);
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        protected void onCancelled() {
            mCreateQrCodeTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Clearing the field marks no task as running. The code is shown and saved only when
            // encoding produced a bitmap.
            mCreateQrCodeTask = null;
            pDialog.hide();

            if (bitmap != null) {
                ivQrCode.setImageBitmap(bitmap);
                MyQrCodeFragment.this.bitmap = bitmap;
                // Every successful generation, including the one at view creation, leads to a save
                // attempt.
                requestPermission();
            }
        }
    }

    /**
     * Encodes the text as an 800×800 QR matrix and copies it into a bitmap, using black for set
     * modules and white for the rest. Text the writer rejects with IllegalArgumentException yields
     * null, while a WriterException passes to the caller, where doInBackground catches it.
     */
    private Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(Value,
                    BarcodeFormat.DATA_MATRIX.QR_CODE,
                    800, 800, null
            );
        } catch (IllegalArgumentException Illegalargumentexception) {
            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        // Pixels are filled row by row at index y·width + x, so row 2 of an 800-wide matrix starts
        // at index 1600.
        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.black) : getResources().getColor(R.color.white);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, 800, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory and writes it to
     * FENBENO/MyQrCode/myqrcode_<phone>.jpg in external storage. It then asks the media scanner to
     * index the file. The name depends only on the phone, so each save replaces the previous code.
     * Returns the absolute path, or an empty string when an IOException occurs.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/FENBENO/MyQrCode");
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            Log.d("dirrrrrr", "" + wallpaperDirectory.mkdirs());
            wallpaperDirectory.mkdirs();
        }

        try {

            File f = new File(wallpaperDirectory, "myqrcode" + "_" + phone + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            MediaScannerConnection.scanFile(getContext(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

}
