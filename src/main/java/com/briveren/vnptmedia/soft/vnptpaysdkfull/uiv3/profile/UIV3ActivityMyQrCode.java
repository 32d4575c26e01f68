/*
 * Shows the signed-in user's payment QR code with their name, phone, avatar and a chosen amount,
 * and saves the code as a JPEG on external storage. onCreate fills a text template with the phone
 * and the saved amount, then starts a CreateQrCodeTask that renders the bitmap off the main
 * thread. When the task finishes, the bitmap is shown, stored in the shared bitmap field and
 * handed to requestPermission, which saves it at once or after the storage permission is granted.
 * Picking a new amount in the edit screen stores it in the session and runs the same
 * generate-and-save path again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.Manifest;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ActivityMyQrCode extends BaseActivity {
	private String userId = "";
	private String userName = "";
	private String email = "";
	private String phone = "";
	private TextView tvName, tvPhoneNumber;
	private SessionManager mSessionManager;
	private ImageView ivQrCode;
	private CreateQrCodeTask mCreateQrCodeTask;
	/**
	 * PHONE and PRICE are literal placeholders swapped in with replaceAll before encoding; the
	 * field itself is never modified, so each generation starts from the same template.
	 */
	private String textQrCode = "bank:FENBENO|receiver_id:PHONE|transfer_type:MYQRTRANSFER|amount:PRICE";
	private UIV3TextView tvQrMoney;
	/**
	 * Groups thousands with the locale's separator, e.g. 50000 becomes "50,000" in an English
	 * locale; 0 prints as "0".
	 */
	final DecimalFormat amountFormat = new DecimalFormat("###,###");
	private CircleImageView mAvatarLoader;
	private boolean mIsAvatarExist;

	/**
	 * Encodes the text as an 800x800 QR matrix and copies it pixel by pixel into a bitmap, with
	 * set modules black and unset ones white. An IllegalArgumentException from the writer yields
	 * null, while a WriterException propagates to the caller.
	 */
	private Bitmap TextToImageEncode(String Value) throws WriterException {
		BitMatrix bitMatrix;

		int QRcodeWidth = 800;
		try {
			bitMatrix = new MultiFormatWriter().encode(Value, BarcodeFormat.DATA_MATRIX.QR_CODE, QRcodeWidth, QRcodeWidth, null);

		} catch (IllegalArgumentException Illegalargumentexception) {

			return null;
		}
		int bitMatrixWidth = bitMatrix.getWidth();

		int bitMatrixHeight = bitMatrix.getHeight();

		int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

		for (int y = 0; y < bitMatrixHeight; y++) {
			int offset = y * bitMatrixWidth;
			for (int x = 0; x < bitMatrixWidth; x++) {
				// Both colours are looked up from resources on every module, so for an 800x800
				// matrix this runs 640,000 times.
				pixels[offset + x] = bitMatrix.get(x, y) ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white);
			}
		}
		// ARGB_4444 uses 2 bytes per pixel, half the memory of ARGB_8888, which is enough for a
		// two-colour image.
		Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
		bitmap.setPixels(pixels, 0, 800, 0, 0, bitMatrixWidth, bitMatrixHeight);
		return bitmap;
	}

	/**
	 * On API 23 and above without storage permission, this only requests it and returns; the save
	 * then happens in onRequestPermissionsResult. Otherwise it saves the current bitmap field
	 * directly, so that field must already be set.
	 */
	private void requestPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
			requestPermissions(permissions, 786);
			return;
		}
		saveImage(bitmap);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The code is saved once the user allows storage.
		if (requestCode == 786 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			saveImage(bitmap);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1, the edit-amount screen started from btnMoney, is handled, and only
		// when it returns RESULT_OK with data.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1 && data != null) {
				try {
					int amount = data.getIntExtra("amount", 0);

					// With amount 50000, the encoded text ends in "amount:50000" and the label
					// shows "50,000" plus the suffix character.
					String text = textQrCode.replaceAll("PHONE", phone).replaceAll("PRICE", amount + "");
					tvQrMoney.setText(amountFormat.format(amount) + " " + "\u0111");
					// Persisting the amount lets onCreate restore it the next time the screen
					// opens.
					SessionManager.getInstance(this).setQrcodeAmount(amount);
					mCreateQrCodeTask = new CreateQrCodeTask(text.trim());
					mCreateQrCodeTask.execute();
				} catch (Exception ex) {

				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSessionManager = SessionManager.getInstance(this);
		setContentView(R.layout.activity_my_qrcode_uiv3);
		userId = mSessionManager.getWalletUserId();
		userName = mSessionManager.getUsername();
		email = mSessionManager.getEmail();
		phone = mSessionManager.getPhoneNumber();

		UIV3NavigationBar uiv3NavigationBar = (UIV3NavigationBar) findViewById(R.id.nbTitle);
		uiv3NavigationBar.setTittle("QR Của Tôi");
		uiv3NavigationBar.onBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ImageView iv_btn_left = (ImageView) findViewById(R.id.ivBack);
		iv_btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		View btnMoney = findViewById(R.id.btnMoney);
		btnMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UIV3ActivityMyQrCode.this, UIV3MyQrCodeEditAmountActivity.class);
				startActivityForResult(intent, 1);
			}
		});

		tvQrMoney = (UIV3TextView) findViewById(R.id.tvQrMoney);
		int savedAmount = 0;
		// A missing, empty or "0" stored amount all fall through to showing 0, and savedAmount
		// stays 0 for the encoded text.
		if (mSessionManager.getQrcodeAmount() != null && !"".equalsIgnoreCase(mSessionManager.getQrcodeAmount()) && !"0".equalsIgnoreCase(mSessionManager.getQrcodeAmount())) {
			int amount = Integer.parseInt(mSessionManager.getQrcodeAmount());
			savedAmount = amount;
			tvQrMoney.setText(amountFormat.format(amount) + " " + "\u0111");
		} else {
			tvQrMoney.setText(amountFormat.format(0) + " " + "\u0111");
		}

		tvName = (TextView) findViewById(R.id.tvName);
		tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);

		tvName.setText(userName);
		tvPhoneNumber.setText(Utility.convertPhone(phone));
		ivQrCode = (ImageView) findViewById(R.id.ivQrCode);
		try {
				// Starts the first generation; its completion triggers the save path, so the file
				// is written every time the screen opens.
				String text = textQrCode.replaceAll("PHONE", phone).replaceAll("PRICE", savedAmount + "");
				mCreateQrCodeTask = new CreateQrCodeTask(text.trim());
				mCreateQrCodeTask.execute();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		mAvatarLoader = (CircleImageView) findViewById(R.id.profile_image);
		// A non-empty avatar URL is loaded with Glide at 72x72 px. Otherwise a local avatar file
		// named after the wallet user id is tried, and the view keeps its layout image if that
		// decode returns null.
		if (mSessionManager.getAvatarUrl() != null && !mSessionManager.getAvatarUrl().equals("")) {

			Glide.with(this).load(mSessionManager.getAvatarUrl())
					.placeholder(R.drawable.uiv3_avatar)
					.override(72, 72)
					.dontAnimate()
					.into(mAvatarLoader);
			mIsAvatarExist = true;
		} else {
			String walletUserId = mSessionManager.getWalletUserId();
			Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + walletUserId + ".jpg");
			if (bitmap != null) {
				mIsAvatarExist = true;
				mAvatarLoader.setImageBitmap(bitmap);
			}

		}

	}
	/**
	 * Written by onPostExecute and read by requestPermission and onRequestPermissionsResult, so
	 * the permission callback saves whichever bitmap was generated last.
	 */
	Bitmap bitmap;
	/**
	 * Runs the QR encoding in doInBackground and shows a progress dialog for its duration. Any
	 * exception there becomes a null result, which onPostExecute ignores apart from hiding the
	 * dialog.
	 */
	public class CreateQrCodeTask extends AsyncTask<String, String, Bitmap> {
		private AwesomeProgressDialog pDialog;
		private String mTextQr = "";

		CreateQrCodeTask(String mTextQr) {
			super();
			pDialog = new AwesomeProgressDialog(UIV3ActivityMyQrCode.this);
			this.mTextQr = mTextQr;

		}

		@Override
		protected void onPreExecute() {
			pDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... args) {
			try {
				Bitmap QrCode = TextToImageEncode(mTextQr);
				return QrCode;

			} catch (Exception e) {

			}

			return null;

		}

		@Override
		protected void onCancelled() {
			// Clearing the field on both cancel and completion means it refers to a task only
			// while one is running.
			mCreateQrCodeTask = null;
			pDialog.hide();
		}

		@Override
		protected void onPostExecute(final Bitmap bitmap) {
			mCreateQrCodeTask = null;
			pDialog.hide();
			// A null bitmap leaves the previous image and the bitmap field untouched, and nothing
			// is saved.
			if (bitmap != null) {
				ivQrCode.setImageBitmap(bitmap);
				UIV3ActivityMyQrCode.this.bitmap = bitmap;
				// Every successful generation saves, including each amount change, not just the
				// first.
				requestPermission();
			}
		}

	}

	/**
	 * Writes the bitmap as a JPEG at quality 90 to FENBENO/MyQrCode on external storage. Returns
	 * the absolute path, or "" on IOException.
	 */
	public String saveImage(Bitmap myBitmap) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/FENBENO/MyQrCode");
		if (!wallpaperDirectory.exists()) {
			Log.d("dirrrrrr", "" + wallpaperDirectory.mkdirs());
			wallpaperDirectory.mkdirs();
		}

		try {
			// The file name depends only on the phone, so each save overwrites the previous QR
			// image for that user.
			File f = new File(wallpaperDirectory, "myqrcode_" + phone + ".jpg");
			f.createNewFile();

			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			// Registers the file with the media scanner so gallery apps can list it.
			MediaScannerConnection.scanFile(this,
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
