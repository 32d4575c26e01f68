package com.ralrivo.myvinaphone.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.SparseArrayCompat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDataRemain;
import com.ralrivo.myvinaphone.activities.fragments.WebViewThanhToanNganHangFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.CardCodeInfoModel;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.NapTienDienThoaiCardNumberModel;
import com.ralrivo.myvinaphone.activities.models.SIMInfoModel;
import com.ralrivo.myvinaphone.activities.models.SerialSimCardObject;
import com.ralrivo.myvinaphone.activities.models.post_model.CardCodeInfoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NapTienDienThoaiCardPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OTPFCMPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SIMInfoPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen that turns scanned QR results into SIM-info or card-top-up popups, lets phone fields
 * open the contacts picker, reports lost connectivity and keeps a position-keyed registry of
 * scrollable fragments.
 */
public class MainActivity extends BaseActivity implements
        View.OnClickListener, QRCodeScannerCallback, NetworkStateReceiver.NetworkStateReceiverListener, ScrollableFragmentListener {
    private static final String TAG;

    EditText mEtPhonenumber;
    private PopupWindow mPopupWindow;
    private Dialog notify;
    private APIService apiService;
    public static SparseArrayCompat<ScrollableListener> mScrollableListenerArrays ;

    /**
     * Registers the FCM token and OTP service name for the current session; a null argument leaves
     * that field unset, and neither the response nor a failure is acted on.
     */
    private void initOTPFCM(String fcm_token, String serviceName) {
        OTPFCMPostModel punchClockFAR = new OTPFCMPostModel();
        if (fcm_token != null) {
            punchClockFAR.setFcmToken(fcm_token);
        }
        punchClockFAR.setSession(AppVNPT.API_SESSION_ID);
        if (serviceName != null) {
            punchClockFAR.setOtpService(serviceName);
        }
        Call<CommonModel> call = apiService.postOTPFCM(punchClockFAR);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        CommonModel commonModel = response.body();
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the full-screen top-up popup over a dimmed window, with the card number filled from
     * the QR result.
     */
    private void initPopupDataTheCao(SerialSimCardObject objectQr) {
        // initialize a pop up window type
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.dialog_nap_tien_layout,null);
        // The true focusable flag lets the popup take touches and the back key; dismissing it that
        // way runs the dismiss listener below.
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );
        // setElevation exists only from API 21.
        if(Build.VERSION.SDK_INT>=21){
            mPopupWindow.setElevation(5.0f);
        }
        // The dim is drawn on the decor root's overlay, so every close path must call clearDim or
        // the window stays darkened.
        final ViewGroup root = (ViewGroup) getWindow().getDecorView().getRootView();
        mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);

        //apply dim effect
        applyDim(root, 0.5f);

        mEtPhonenumber = customView.findViewById(R.id.etPhoneNumber);
        EditText mEtCardNumber = customView.findViewById(R.id.etCardNumber);
        TextView mIvAddPaymentDiDong = customView.findViewById(R.id.ivAddPaymentDiDong);
        ImageView mIvCancel = customView.findViewById(R.id.ivCancel);
        TextView mTxtThongBao = customView.findViewById(R.id.tvThongBao);


        // nhap so dien thoai
        setOnSearchContact(mEtPhonenumber, false, 100);
        // Prefills the logged-in number when one is known.
        if(AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")){
            mEtPhonenumber.setText(AppVNPT.API_MSISDN);
        }
        // nhap so the dien thoai
        if (objectQr.getResult() != null) {
            mEtCardNumber.setText(objectQr.getResult());
        }

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);

            }
        });

        // The popup closes and the dim clears whether or not the request below is sent.
        mIvAddPaymentDiDong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called for its toast; whether to send is decided by the length check below.
                onValidateRegister(mEtPhonenumber, mEtCardNumber);
                // Sends only when the phone text is 9 to 13 characters inclusive and the card
                // field is not empty; the number gets the country code before sending.
                if (mEtCardNumber != null && mEtPhonenumber != null && mEtPhonenumber.getText().toString().length() >= 9
                        && mEtPhonenumber.getText().toString().length() <= 13 && mEtCardNumber.getText().toString().length() > 0) {
                    napTheDienThoai(CommonUtils.addCountryCode(mEtPhonenumber.getText().toString()),
                            mEtCardNumber.getText().toString(), mTxtThongBao, FirebaseInstanceId.getInstance().getToken(), AppVNPT.RECHARD_MOBILE_FCM_OTP);
                }
                mPopupWindow.dismiss();
                clearDim(root);

            }
        });

    }


    /**
     * @param edt set onclick danh ba dien thoai
     */
    protected void setOnSearchContact(EditText edt, final boolean isEditTable, int requestCode) {
        if (edt != null) {
            if (isEditTable) {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int DRAWABLE_LEFT = 0;
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Compound drawable index 0 is the left icon, so only a release inside
                            // the icon's width from the left edge opens the picker; it assumes a
                            // left drawable is set.
                            if (event.getX() <= edt.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()) {
                                checkReadContactPermission(MainActivity.this, requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final int DRAWABLE_RIGHT = 2;

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Index 2 is the right icon, and the hit zone is the icon's width
                            // measured back from getRight(); it assumes a right drawable is set.
                            if (event.getX() >= (edt.getRight() - edt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                // Returning true consumes this release so the field does not also
                                // handle it as a normal tap.
                                checkReadContactPermission(MainActivity.this, requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }


    /**
     * Chọn 1 số trong danh bạ điện thoại
     *
     * @param intent
     * @param edt
     */
    private void onPickContactResult(Intent intent, EditText edt) {
        // A null intent, as when the picker is backed out of, leaves the field unchanged.
        if (intent != null) {
            Uri uri = intent.getData();
            // Getting the contact cursor
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                // Only the first row of the picked contact is read.
                if (cursor.moveToNext()) {
                    // Getting id that will provide us the phone number, you can add name et cetera instead.
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // If the user has at least one phone number, we pass the restriction.
                    if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
                        // Query and loop for every phone number of the contact
                        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};
                        // Fetches every phone number stored under the picked contact's id.
                        Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        int urlCur = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // More than one number shows a choice dialog, exactly one is written
                        // straight into the field, and none leaves the field as it was.
                        if (phoneCursor.getCount() > 1) {
                            List<String> listPhone = new ArrayList<>();
                            if (phoneCursor.moveToFirst()) {
                                while (!phoneCursor.isAfterLast()) {
                                    listPhone.add(phoneCursor.getString(urlCur));
                                    phoneCursor.moveToNext();
                                }
                                final CharSequence[] items = listPhone.toArray(new String[listPhone.size()]);
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(R.string.pick_contact_number);
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {

                                        String phoneNumber = items[item].toString();
                                        // Dashes are removed only for a number chosen from the
                                        // list; a single number is written exactly as stored.
                                        phoneNumber = phoneNumber.replace("-", "");
                                        edt.setText(phoneNumber);
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } else if (phoneCursor.moveToNext()) {
                            edt.setText(phoneCursor.getString(urlCur));
                        }
                    } else {
                        Toast.makeText(this, R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            } finally {
                cursor.close();
            }
        }
    }


    /**
     * The permission request uses code 994, while the picker result comes back under the caller's
     * requestCode, for example 100 from the top-up popup.
     */
    public void checkReadContactPermission(Context context, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context
                    , new String[]{Manifest.permission.READ_CONTACTS}
                    , 994
                    , new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, requestCode);
        }
        // The loading overlay is shown whether or not the picker opens and is hidden by a 2500 ms
        // timer, not by the picker's result.
        showLoadingWithout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 2500);
    }

    /**
     * Posts a top-up card for a phone number under the current session; a null token or service
     * name leaves that field unset.
     */
    private void napTheDienThoai(String edt_phone, String edt_ma_the, TextView mTxtThongBao, String fcm_token, String serviceName) {
        NapTienDienThoaiCardPostModel napTienDienThoaiCardPostModel = new NapTienDienThoaiCardPostModel();
        napTienDienThoaiCardPostModel.setCardId(edt_ma_the);
        napTienDienThoaiCardPostModel.setPhoneNumber(edt_phone);
        napTienDienThoaiCardPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        if (fcm_token != null) {
            napTienDienThoaiCardPostModel.setFcmToken(fcm_token);
        }
        if (serviceName != null) {
            napTienDienThoaiCardPostModel.setFcmOtp(serviceName);
        }
        Call<NapTienDienThoaiCardNumberModel> call = apiService.postNapTienTheCao(napTienDienThoaiCardPostModel);
        call.enqueue(new Callback<NapTienDienThoaiCardNumberModel>() {
            @Override
            public void onResponse(Call<NapTienDienThoaiCardNumberModel> call, Response<NapTienDienThoaiCardNumberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // On success, UpdateDataRemain is posted so subscribers can refresh
                        // balances before the server's message dialog appears.
                        if (response.body().toJson() != null) {
                            Log.i(TAG, response.body().toJson());
                            EventBus.getDefault().post(new UpdateDataRemain());
                            DialogUtils.showDialogMessage(MainActivity.this, response.body().getMessage(), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing the result dialog clears the stored OTP service
                                    // name, then registers the token again under
                                    // "mobile_payment_recharge".
                                    AppVNPT.RECHARD_MOBILE_FCM_OTP ="";
                                    String token = FirebaseInstanceId.getInstance().getToken();
                                    initOTPFCM(token, "mobile_payment_recharge");
                                }
                            });


                        }
                    } else {
                        if (response.body() != null && response.body().getMessage() != null) {
                            Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            mTxtThongBao.setText(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<NapTienDienThoaiCardNumberModel> call, Throwable t) {
                try {
                    // A transport failure shows the no-connection text both as a toast and in the
                    // popup's notice label.
                    Toast.makeText(MainActivity.this, getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
                    mTxtThongBao.setText(getString(R.string.tv_khong_co_ket_noi));
                }catch (Exception e){
                }
            }
        });
    }




    /**
     * Looks up SIM details for the scanned serial; an empty serial leaves the field unset and a
     * missing session is sent as "".
     */
    private void initSimInfoQRCode(final SerialSimCardObject objectQr) {
        SIMInfoPostModel simInfoPostModel = new SIMInfoPostModel();
        if (objectQr.getResult() != null && !objectQr.getResult().equals("") ) {
            simInfoPostModel.setSimSn(objectQr.getResult());
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            simInfoPostModel.setSession(AppVNPT.API_SESSION_ID);
        }else{
            simInfoPostModel.setSession("");
        }
        Call<SIMInfoModel> call = apiService.postSimInfoQRCode(simInfoPostModel);
        call.enqueue(new Callback<SIMInfoModel>() {
            @Override
            public void onResponse(Call<SIMInfoModel> call, Response<SIMInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // Error code "0" shows the SIM popup and "401" shows the server's
                            // message; any other code opens the web portal.
                            if (response.body().getErrorCode().equals("0")) {
                                initPopupDataSimThe(objectQr, response.body(), null);
                            } else if (response.body().getErrorCode().equals("401")) {
                                if (response.body().getMessage() != null) {
                                    Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else { // không có dữ liệu
                                Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_sim), Toast.LENGTH_SHORT).show();
                                // The portal fragment is added 500 ms after the toast. A null
                                // body, an unsuccessful HTTP status and a network failure all lead
                                // to the same portal.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WebViewThanhToanNganHangFragment webView = new WebViewThanhToanNganHangFragment();
                                        Bundle args = new Bundle();
                                        args.putString("urlWeb", "https://carrier-portal.example/");
                                        webView.setArguments(args);
                                        MainActivity.this.addFragment(webView, com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
                                    }
                                },500);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_sim), Toast.LENGTH_SHORT).show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    WebViewThanhToanNganHangFragment webView = new WebViewThanhToanNganHangFragment();
                                    Bundle args = new Bundle();
                                    args.putString("urlWeb", "https://carrier-portal.example/");
                                    webView.setArguments(args);
                                    MainActivity.this.addFragment(webView, com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
                                }
                            },500);
                        }
                    } else {
                        Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.text_start_app_explain), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WebViewThanhToanNganHangFragment webView = new WebViewThanhToanNganHangFragment();
                                Bundle args = new Bundle();
                                args.putString("urlWeb", "https://carrier-portal.example/");
                                webView.setArguments(args);
                                MainActivity.this.addFragment(webView, com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
                            }
                        },500);
                    }
                } catch (Exception e) {
                }

            }
            @Override
            public void onFailure(Call<SIMInfoModel> call, Throwable t) {
                try {
                    Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_sim), Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebViewThanhToanNganHangFragment webView = new WebViewThanhToanNganHangFragment();
                            Bundle args = new Bundle();
                            args.putString("urlWeb", "https://carrier-portal.example/");
                            webView.setArguments(args);
                            MainActivity.this.addFragment(webView, com.ralrivo.myvinaphone.activities.utils.enums.AnimationType.Horizontal, true);
                        }
                    },500);
                }catch (Exception e){
                }
            }
        });
    }



    /**
     * Looks up a top-up card for the scanned serial; an empty serial leaves the field unset and a
     * missing session is sent as "".
     */
    private void initCardCodeInfoQRCode(final SerialSimCardObject objectQr) {
        CardCodeInfoPostModel cardCodeInfoPostModel = new CardCodeInfoPostModel();
        if (objectQr.getResult() != null && !objectQr.getResult().equals("")) {
            cardCodeInfoPostModel.setVoucherSerial(objectQr.getResult());
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("") ) {
            cardCodeInfoPostModel.setSession(AppVNPT.API_SESSION_ID);
        }else{
            cardCodeInfoPostModel.setSession("");
        }
        Call<CardCodeInfoModel> call = apiService.postCardCodeQRCode(cardCodeInfoPostModel);
        call.enqueue(new Callback<CardCodeInfoModel>() {
            @Override
            public void onResponse(Call<CardCodeInfoModel> call, Response<CardCodeInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // The loading overlay is hidden for any successful HTTP status, before the
                        // body is checked.
                        hideLoadingWithout();
                        if (response.body() != null) {
                            // Only code "0" fills the popup with card details. Every other
                            // outcome, including failure, still opens it with null data so the
                            // number can be entered by hand.
                            if (response.body().getErrorCode().equals("0")) {
                                initPopupDataSimThe(objectQr, null, response.body());
                            } else if (response.body().getErrorCode().equals("5000")) {
                                initPopupDataSimThe(objectQr, null, null);
                                Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                                initPopupDataSimThe(objectQr, null, null);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();

                            initPopupDataSimThe(objectQr, null, null);
                        }
                    } else {
                        Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.text_start_app_explain), Toast.LENGTH_SHORT).show();
                        initPopupDataSimThe(objectQr, null, null);
                    }
                } catch (Exception e) {
                }

            }
            @Override
            public void onFailure(Call<CardCodeInfoModel> call, Throwable t) {
                try {
                    Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.tv_khong_tim_thay_info_the), Toast.LENGTH_SHORT).show();
                    initPopupDataSimThe(objectQr, null, null);
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Returns true only when both fields pass; otherwise it shows every failed rule in one toast.
     */
    public boolean onValidateRegister(EditText edt_phone, EditText edt_ma_the) {
        String error = "";
        // A phone number is accepted here only at 10 to 12 characters; for example, 9 or 13
        // characters are rejected.
        if (edt_phone.getText().toString().length() <= 9 || edt_phone.getText().toString().length() >= 13) {
            // The empty check keeps a leading newline off the first message, so messages are
            // joined by single newlines.
            if (!TextUtils.isEmpty(error))
                error += "\n" + getString(R.string.phone_number_limit);
            else
                error += getString(R.string.phone_number_limit);
        }
        if (!(edt_ma_the.getText().toString().length() > 0)) {
            if (!TextUtils.isEmpty(error))
                error += "\n" + getString(R.string.card_number_validate);
            else
                error += getString(R.string.card_number_validate);
        }
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(MainActivity.this, error, Toast.LENGTH_LONG).show();
        } else {
            return true;
        }

        return false;
    }

    /**
     * Darkens the whole parent by adding a black drawable to its overlay; dimAmount 0.5 gives
     * alpha (int)(255 * 0.5) = 127.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount){
        Drawable dim = new ColorDrawable(Color.BLACK);
        // Bounds are taken from the parent's size at call time and do not follow later size
        // changes.
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        // Clears every drawable on the overlay, not only the one added by applyDim.
        overlay.clear();
    }

    @Override
    public void networkUnavailable() {
        Toast.makeText(MainActivity.this, getString(R.string.tv_khong_co_ket_noi), Toast.LENGTH_SHORT).show();
    }





    /**
     * Listeners are keyed by fragment position, so a later attach at the same position replaces
     * the earlier one.
     */
    @Override
    public void onFragmentAttached(ScrollableListener listener, int position) {
        // The array is static, so every instance of this activity shares it.
        mScrollableListenerArrays.put(position, listener);
    }

    @Override
    public void onFragmentDetached(ScrollableListener listener, int position) {
        // Removal goes by position alone; the listener argument is not compared.
        mScrollableListenerArrays.remove(position);
    }

    public SparseArrayCompat<ScrollableListener> getScrollableListeners() {
        return mScrollableListenerArrays;
    }

    /**
     * Each call builds a new dialog and replaces the stored reference.
     */
    public void setNotifyRequiredNew(String notifyError){
        notify = new Dialog(MainActivity.this);
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);
        TextView textNotify = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btnLogin);
        textNotify.setText(notifyError);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before LoginActivity starts.
                notify.dismiss();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
        // Being cancelable, it can be closed with back without going to login.
        notify.setCancelable(true);
        notify.show();
    }
}
