/*
 * Shows a payment confirmation screen for either a phone top-up or a bill, chosen by the TTNT
 * argument, plus a popup for recharging with a scratch card. onInitData reads the arguments and
 * fills the views; for TTNT "1" it also runs checkInvoiceData, which replaces soTien and fills the
 * province, region, options and bill month fields. The radio group and the amount dropdown keep
 * soTien and the three amount panels in step with the chosen payment option. Confirming either
 * runs the wallet path, where initViPha01 leads to an OTP dialog and then initViPha02, or passes
 * the amount and target to a bank list screen. The card path runs from onClickNapThe or a QR scan
 * through checkOtpRemain and initPopupDataTheCao to napTheDienThoaiV2, and a successful top-up or
 * card recharge can show a hot package dialog through getListPackHot.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.AutoCompleteTextViewAdapter2;
import com.ralrivo.myvinaphone.activities.adapter.PackageHotAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDataRemain;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.AdvertisementModel;
import com.ralrivo.myvinaphone.activities.models.CheckPhoneViDienTuResponse;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.InvoiceModelNew;
import com.ralrivo.myvinaphone.activities.models.NapTienDienThoaiCardNumberModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.SerialSimCardObject;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha01Model;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha01PayBillModel;
import com.ralrivo.myvinaphone.activities.models.ThanhToanViPha02Model;
import com.ralrivo.myvinaphone.activities.models.napthev2.BasePostModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheRemainV2Response;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheV2PostModel;
import com.ralrivo.myvinaphone.activities.models.napthev2.NapTheV2Response;
import com.ralrivo.myvinaphone.activities.models.post_model.CheckPhoneViDienTuPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.InvoicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NapTienDienThoaiCardPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OTPFCMPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ThanhToanViPha01PostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ThanhToanViPha02PostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;
import com.ralrivo.myvinaphone.activities.widgets.PackageHotDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentXacNhanThanhToanVi extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.rlConfirmXacNhanThanhToan)
    RelativeLayout mRlConfirm;
    @BindView(R.id.tvSoMaKhach)
    TextView mTvMaSoKhach;
    /**
     * An editable field that holds the target subscriber number or bill code; its text is copied
     * into soThueBao on Enter, on confirm in TTNT "0" or "2", and by a contact pick.
     */
    @BindView(R.id.tvTenKhach)
    EditText mTvTenKhach;
    @BindView(R.id.tvHeader)
    TextView mTvHeader;
    @BindView(R.id.tvHeaderAccount)
    TextView mTvHeaderAccount;
    /**
     * Shown only after a bill lookup succeeds, holding the debt sum formatted in the bill unit;
     * the amount entry row is hidden at the same time.
     */
    @BindView(R.id.tvSoTien)
    TextView mTvSoTien;
    @BindView(R.id.rlSoTienIns)
    RelativeLayout mRlSoTienIns;
    @BindView(R.id.tvNgayHanThanhToan)
    TextView mTvNgayHanThanhToan;
    @BindView(R.id.radioGroupThanhToanVi)
    RadioGroup mRdGroupThanhToan;
    @BindView(R.id.rdFenbeNo)
    RadioButton mRdFenbeNo;
    @BindView(R.id.rdNoiDia)
    RadioButton mRdNoiDia;
    @BindView(R.id.rdQuocTe)
    RadioButton mRdQuocTe;
    /**
     * Shows the full amount with a strike-through line inside the rdFenbeNo panel; each place that
     * sets its text adds the STRIKE_THRU flag again on top of the existing paint flags.
     */
    @BindView(R.id.tvGachChietKhau)
    TextView mTvChietKhau;
    /**
     * Holds the amount after a leading slash inside the rdFenbeNo panel.
     */
    @BindView(R.id.soTienFenbeNo)
    TextView mTvSoTienFenbeNo;
    @BindView(R.id.rlThongTinTienVNPT)
    RelativeLayout mRlThongTinVNPT;
    @BindView(R.id.soTienNoiDia)
    TextView mTvTienNoiDia;
    @BindView(R.id.rlThongTinTienNoiDia)
    RelativeLayout mRlThongTinTienNoiDia;
    @BindView(R.id.rlThongTinTienQuocTe)
    RelativeLayout mRlThongTinQuocTe;
    @BindView(R.id.soTienQuocTe)
    TextView mTvTienQuocTe;
    @BindView(R.id.tvQuyDinh)
    TextView mTvQuyDinh;
    @BindView(R.id.tvChinhSachRiengTu)
    TextView mTvChinhSach;
    @BindView(R.id.btnXacNhan)
    Button mBtnXacNhan;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenuNapThe;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.checkBoxBaoMat)
    CheckBox mCbBaoMat;
    @BindView(R.id.rlSoTien)
    RelativeLayout mRlSoTien;
    /**
     * Root layout of the screen, used as the anchor view when the card popup is shown in the
     * centre.
     */
    @BindView(R.id.rootview)
    LinearLayout rootview;
    @BindView(R.id.bannerGiamGia)
    ImageView mIvBanner;
    @BindView(R.id.ivContact)
    ImageView mIvContact;
    /**
     * Amount dropdown; touching it clears both the text and soTien, and picking an item sets
     * soTien to the dotted display value.
     */
    @BindView(R.id.etSoTien)
    InstantAutoComplete mEtSoTien;
    /**
     * Hidden for rdFenbeNo and shown for the two card options by onCheckedChanged.
     */
    @BindView(R.id.tvSoTienTitle)
    TextView mTvSoTienTitle;

    /**
     * Rebuilt with a new list each time the suggestions are set up, so the dropdown always matches
     * the option that is checked.
     */
    AutoCompleteTextViewAdapter2 mAdapter2;
    /**
     * Phone field of the card popup; it stays null until initPopupDataTheCao runs, and a contact
     * pick with request code 100 writes into it.
     */
    EditText mEtPhonenumber;
    /**
     * The card popup that is on screen; replaced each time initPopupDataTheCao runs.
     */
    private PopupWindow mPopupWindow;
    String textHeader;
    String textHeaderAccount;
    String tenKhachHang;
    /**
     * The amount as a string, in whatever form its last source gave it: the TT_TIEN argument, a
     * dotted list value such as "20.000", or the plain invoice sum such as "150000". An empty
     * string means no amount, and onClickXacNhan stops there.
     */
    String soTien;
    String maKhachHang;
    String hanThanhToan;
    /**
     * Province value taken from ma_tinh_chu and sent as the province id of the bill lookup when
     * typeThanhToan is not "1".
     */
    String mProvinceIdNumber = "";
    /**
     * Province code from ma_tinh; when not empty, initViPha01 takes the bill endpoint instead of
     * the top-up one. checkInvoiceData fills it from the lookup result only while it is still
     * empty.
     */
    String mProvinceIdCode = "";
    /**
     * Invoice code from ma_hoa_don; for TTNT "1" with typeThanhToan other than "1" it is the code
     * looked up and shown in the header.
     */
    String mInvoiceNumber = "";
    /**
     * Code last passed to checkInvoiceData, set before the request is sent; it is sent as ma_tt in
     * a wallet bill payment and as ma_hoa_don to the bank list.
     */
    String mInvoiceId = "";
    /**
     * Bill lookup type; "1" makes the lookup use soThueBao as the bill code and "1" as the
     * province id.
     */
    String typeThanhToan = "";
    /**
     * Flow selector: "1" is the bill flow with a lookup and no contact icon, "0" and "2" are
     * number top-up flows; "2" also suppresses the hot package dialog after a wallet top-up or a
     * payment event.
     */
    String thanhToanNapTien = "";
    /**
     * Target subscriber number; on confirm in TTNT "0" or "2" it is replaced by the typed text
     * when that is not empty.
     */
    String soThueBao = "";

    /**
     * Region, options and bill month come from the bill lookup result and are forwarded to the
     * bank list only in the bill flow.
     */
    String regionId = "";
    String options = "";
    String billMonth = "";
    String isNoiDia = "";
    String soTienChietKhau = "";
    String fromType = "";
    String topupType = "";
    /**
     * Both services come from the same factory call; apiServicePay carries the wallet calls and
     * apiService the rest.
     */
    APIService apiService,apiServicePay;
    /**
     * Set when rdQuocTe is chosen, so that a later switch to another option rebuilds the domestic
     * amount list once and clears the flag.
     */
    boolean isClickQuocTe = false;
    /**
     * Set while a looked-up payment code is already in the saved list, which stops it from being
     * added a second time.
     */
    private boolean isCanNotAdd = false;
    private boolean isFirsTime = false;
    /**
     * OTP id and transaction id from the last phase 1 response; initViPha02 receives them as
     * arguments and then clears the fields.
     */
    String mOTPId = "", mTransactionId = "", mMerChantID = "";
    /**
     * When true, onInitData ends by opening the card recharge flow right away.
     */
    boolean OPEN_CARD = false;

    //PackHot
    PackageHotDialog customDialog;
    /**
     * Hot package results; cleared before each fetch and passed whole into the detail screen when
     * a package is tapped.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelPackHot = new ArrayList<>();
    EventBus bus;

    /**
     * OTP typed in the card popup, set when the OTP view reports completion; cleared when a popup
     * opens with a positive total remaining count.
     */
    String otpNapThe = "";
    /**
     * True while no remaining-count request is in flight; onClickNapThe reads it as a guard.
     */
    public boolean isClickNapThe = true;

    /**
     * Supplies the layout resource id for this screen.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_xac_nhan_thanh_toan_vi;
    }

    /**
     * The toolbar back button stays hidden here; the screen's own ivBack closes the fragment
     * instead.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Left empty; onInitData sets the toolbar title text directly.
     */
    @Override
    public void setupActionBar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregisters the event subscriber that onInitData registered, so payment events posted while
     * the screen is stopped are not delivered here.
     */
    @Override
    public void onStop() {
        super.onStop();
        // EventBus refuses a second registration of a subscriber that is still registered, so this
        // call must stay paired with the register call in onInitData.
        EventBus.getDefault().unregister(this);
        Log.d("payment.log", "EventBus unregister");
    }

    /***
     * Recive event from all activities (EventBus)
     * @param message
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Reacts only to the exact text SUCCESS_PAYMENT, with letter case ignored; other text
        // posted on the default bus is ignored.
        if (message.equalsIgnoreCase("SUCCESS_PAYMENT")) {
            // The one-second delay runs on the main thread; TTNT is read when the delay ends, so
            // the check uses the flow that is current at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!thanhToanNapTien.equalsIgnoreCase("2")) {
                        getListPackHot();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Runs the setup in order: register for events, read the arguments, fill the views and banner,
     * then either start the bill lookup or enable the contact icon, and finally build the amount
     * list.
     */
    @Override
    protected void onInitData() {
        // Registered here and unregistered in onStop; SUCCESS_PAYMENT events only reach
        // onMessageEvent while this registration holds.
        EventBus.getDefault().register(this);

        mTvTitleToolbar.setText(R.string.tv_xac_nhan_thong_tin);
        // Two separate handles from the same factory call; the wallet requests use the second.
        apiService = APIUtils.getSOService();
        apiServicePay = APIUtils.getSOService();


        // Any exception while reading arguments or filling views is only printed; fields not yet
        // read keep their initial values, and setup continues below the block.
        try {
            Bundle mBundle = getArguments();
            // Each string has an empty default so a missing key gives "" rather than null, but a
            // null Bundle throws at the first call and ends the block.
            textHeader = mBundle.getString("header", "");
            textHeaderAccount = mBundle.getString("header_acc", "");
            tenKhachHang = mBundle.getString("ten_khach", "");
            soTien = mBundle.getString("TT_TIEN", "");
            fromType = mBundle.getString("from_type", "");
            soThueBao = mBundle.getString("TT_SO_THUE_BAO", "");
            mProvinceIdCode = mBundle.getString("ma_tinh", "");
            mProvinceIdNumber = mBundle.getString("ma_tinh_chu", "");
            mInvoiceNumber = mBundle.getString("ma_hoa_don", "");
            typeThanhToan = mBundle.getString("TYPE_TT", "");
            thanhToanNapTien = mBundle.getString("TTNT", "");
            // The key "0" carries the card choice, "0" for domestic and "1" for international,
            // which is the same key this screen writes for the bank list.
            isNoiDia = mBundle.getString("0", "");
            topupType = mBundle.getString("topup_type", "");
            // Read with a false default, so the card flow only opens at once when the caller sets
            // the flag.
            OPEN_CARD = mBundle.getBoolean(Constants.OPEN_CARD, false);



            // Both the header account line and the editable target field start with the subscriber
            // number; the bill flow replaces them below.
            mTvHeader.setText(textHeader);
            mTvHeaderAccount.setText(soThueBao);
            mTvTenKhach.setText(soThueBao);

            // Enter on key down copies non-empty text into soThueBao and consumes the event; key
            // up and other keys fall through with false.
            mTvTenKhach.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Empty text leaves soThueBao as it was, so clearing the field and
                            // pressing Enter keeps the previous target.
                            if (!mTvTenKhach.getText().toString().equalsIgnoreCase("")) {
                                soThueBao = mTvTenKhach.getText().toString();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });

            // When an amount arrived, the rdFenbeNo panel is filled right away and the confirm box
            // is shown before any radio change.
            if (soTien != null && !soTien.equals("")) {
                soTienChietKhau = String.valueOf(soTien);
                mTvSoTienFenbeNo.setText("/" + String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(soTien))));
                mTvChietKhau.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(soTien)));
                mTvChietKhau.setPaintFlags(mTvChietKhau.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mRlConfirm.setVisibility(View.VISIBLE);
            }

            // The banner loads by its own request, and the screen does not wait for it.
            initImageBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a failure above, so the amount field always gets a value formatted from
        // soTien.
        mEtSoTien.setText(String.format(getString(R.string.d_unit), soTien));
        // Set after the initial view state is filled; setting the listener does not itself call
        // onCheckedChanged for the option already checked.
        mRdGroupThanhToan.setOnCheckedChangeListener(this);

        // TTNT "1" is the bill flow: the contact icon is hidden and the bill code is looked up at
        // once.
        if (thanhToanNapTien.equals("1")) {
            mIvContact.setVisibility(View.GONE);
            // typeThanhToan "1" looks up the subscriber number as the bill code; any other value
            // uses the invoice code argument.
            if (typeThanhToan.equals("1")) {
                checkInvoiceData(soThueBao);
                mTvHeaderAccount.setText(soThueBao);
                mTvTenKhach.setText(soThueBao);
            } else {
                checkInvoiceData(mInvoiceNumber);
                mTvHeaderAccount.setText(mInvoiceNumber);
                mTvTenKhach.setText(mInvoiceNumber);
            }
        } else {
            // In top-up flows the contact icon picks a number with request code 110, which
            // onActivityResult routes to the header and target field.
            mIvContact.setVisibility(View.VISIBLE);
            mIvContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkReadContactPermission(getMainActivity(), 110);
                }
            });
        }

        // Builds the domestic amount list first; onCheckedChanged rebuilds it when the option
        // changes.
        isFirsTime = true;
        setUpAutoCompleteTextViewLoaiKhieuNai(false);

        // The amount title starts hidden because rdFenbeNo is the option shown at first.
        mTvSoTienTitle.setVisibility(View.INVISIBLE);
        // Runs after the views are ready so the card popup can anchor to the root layout.
        if(OPEN_CARD) onClickNapThe();
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Closes this screen through the host activity.
        getMainActivity().finishFragment();
    }

    /**
     * Opens the terms page with an ACTION_VIEW intent in a new task, so any app that handles web
     * links can show it.
     */
    @OnClick(R.id.tvQuyDinh)
    void onClickQuyDinh() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://payment.example/bill/help/dieukhoan"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getMainActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            getMainActivity().startActivity(intent);
        }
    }

    /**
     * Same as the terms link, but for the privacy policy page.
     */
    @OnClick(R.id.tvChinhSachRiengTu)
    void onClickQuyenRiengTu() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://payment.example/bill/help/chinhsachquyenriengtu"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getMainActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            getMainActivity().startActivity(intent);
        }
    }


    /**
     * Confirms the payment: checks the amount, picks up the typed target, then runs either the
     * wallet path or the bank list path depending on the checked option.
     */
    @OnClick(R.id.btnXacNhan)
    void onClickXacNhan() {
        // An empty amount stops here with a toast, before any login or option checks.
        if (soTien.equalsIgnoreCase("")) {
            showToast(getString(R.string.sNotifyChuaNhapThe));
            return;
        }

        // In the two top-up flows the target is read from the field now, so a number typed without
        // pressing Enter still counts.
        if ((thanhToanNapTien.equalsIgnoreCase("0") || thanhToanNapTien.equalsIgnoreCase("2"))) {
            if (!mTvTenKhach.getText().toString().equalsIgnoreCase("")) {
                soThueBao = mTvTenKhach.getText().toString();
            }
        }

        // The rdFenbeNo path needs a session, a logged-in number, the terms checkbox, and a stored
        // token. Without a token it first asks the server whether a wallet account exists.
        if (mRdFenbeNo.isChecked()) {
            //check một số trường hợp trước khi thanh toán
            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {

                if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                    // The terms checkbox is checked only in the wallet path; the bank list path
                    // does not read it.
                    if (!mCbBaoMat.isChecked()) {
                        showToast(getString(R.string.tv_chua_ch0n_dk_pay));
                    } else {
                        // The token is reread from preferences on each confirm, so a refreshed
                        // token saved by a wallet response is used on the next try.
                        AppVNPT.TOKEN_VI_DIEN_TU = SharePref.read("token_vi", "");
                        // The log shows only whether a token exists, never the token itself.
                        Log.d("abcd", "tokenVi():" + (AppVNPT.TOKEN_VI_DIEN_TU.equals("") ? "" : "***"));
                        // With a stored token the server check is skipped and phase 1 starts right
                        // away after validation.
                        if (!AppVNPT.TOKEN_VI_DIEN_TU.equals("")) {
                            //Thực hiện thanh toán
                            if (onValidateSubmit()) {
                                // Passes the logged-in number through removeCountryCode as the
                                // payer, soThueBao as the target, and mInvoiceId so a bill payment
                                // can carry its code.
                                initViPha01(topupType, soTien, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN), soThueBao, AppVNPT.TOKEN_VI_DIEN_TU, mProvinceIdCode, mInvoiceId);
                            }
                        } else {
                            //Check vi
                            CheckPhoneViDienTuPostModel checkPhoneViDienTuPostModel = new CheckPhoneViDienTuPostModel(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                            // Asks the server whether the logged-in number has a wallet; the reply
                            // decides between paying, adding a wallet and the registration web
                            // view.
                            AppVNPT.API_MY_VNPT.postCheckPhoneViDienTuAccount(checkPhoneViDienTuPostModel).enqueue(new Callback<CheckPhoneViDienTuResponse>() {
                                @Override
                                public void onResponse(Call<CheckPhoneViDienTuResponse> call, Response<CheckPhoneViDienTuResponse> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            hideLoading();
                                            if (response.body() != null) {
                                                CheckPhoneViDienTuResponse model = response.body();
                                                // The error code is kept in a shared field before
                                                // the branches below read it.
                                                AppVNPT.API_ERROR_VI = response.body().getErrorCode();
                                                Log.d(TAG, "error_code: " + model.getErrorCode());
                                                // A refreshed token from the reply replaces the one
                                                // in memory; without one, the stored token is
                                                // reloaded.
                                                if (model.getTokenRefresh() != null) {
                                                    AppVNPT.TOKEN_VI_DIEN_TU = model.getTokenRefresh();
                                                } else {
                                                    AppVNPT.TOKEN_VI_DIEN_TU = SharePref.read("token_vi", "");
                                                }

                                                // "08" means no wallet for this number: a toast,
                                                // then the add-wallet screen.
                                                if (AppVNPT.API_ERROR_VI.equals("08")) {
                                                    showToast(getString(R.string.tv_thong_bao_chua_co_vi));
                                                    AddViDienTuFragment Fragment = new AddViDienTuFragment();
                                                    showNextWithoutBase(Fragment, Fragment.getTag());

                                                } else if (AppVNPT.API_ERROR_VI.equals("01")) {
                                                    // For "01" the stored token decides: present means
                                                    // pay now, absent opens registration tagged
                                                    // xacNhanThongTin so the web view knows where it
                                                    // came from.
                                                    if (!SharePref.read("token_vi", "").equals("")) {
                                                        if (onValidateSubmit()) {
                                                            // The check above reads the stored token, but the
                                                            // request sends the in-memory token, which may be
                                                            // the refreshed one from this reply.
                                                            initViPha01(topupType,
                                                                    soTien,
                                                                    CommonUtils.removeCountryCode(AppVNPT.API_MSISDN),
                                                                    soThueBao,
                                                                    AppVNPT.TOKEN_VI_DIEN_TU,
                                                                    mProvinceIdCode,
                                                                    mInvoiceId);
                                                        }
                                                    } else {
                                                        WebViewDangKyViDienTuFragment Fragment = new WebViewDangKyViDienTuFragment();
                                                        Bundle mBundle = new Bundle();
                                                        mBundle.putString("from_type", "xacNhanThongTin");
                                                        Fragment.setArguments(mBundle);
                                                        showNextWithoutBase(Fragment, Fragment.getTag());
                                                    }

                                                } else {
                                                    // Any other code opens registration tagged homevi
                                                    // instead.
                                                    WebViewDangKyViDienTuFragment Fragment = new WebViewDangKyViDienTuFragment();
                                                    Bundle mBundle = new Bundle();
                                                    mBundle.putString("from_type", "homevi");
                                                    Fragment.setArguments(mBundle);
                                                    showNextWithoutBase(Fragment, Fragment.getTag());
                                                }
                                            } else {
                                                // A successful HTTP reply with no body is only
                                                // logged; no message is shown.
                                                Log.d(TAG, "Failed: " + response.errorBody());
                                            }
                                        }
                                    } catch (Exception ignored) {

                                    }

                                }

                                @Override
                                public void onFailure(Call<CheckPhoneViDienTuResponse> call, Throwable t) {
                                    // A network failure is only logged and the loading indicator
                                    // is hidden.
                                    Log.d(TAG, "Failed/" + t.getMessage());
                                    hideLoading();
                                }
                            });
                        }
                    }
                } else {
                    // A session with no logged-in number and no session at all both lead to the
                    // same login prompt.
                    getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
                }
            } else {
                getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
            }
        } else {
            // The card path needs a target in the field before anything else.
            if (mTvTenKhach.getText().toString().equalsIgnoreCase("") || mTvTenKhach.getText().toString() == null) {
                showToast(getString(R.string.sNhapSoDienThoai));
                return;
            }

            // The bank list path needs both a session and a logged-in number.
            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equalsIgnoreCase("")) {

                    //Nội địa quốc tế
                    DanhSachNganHangFragment fragment = new DanhSachNganHangFragment();
                    // Amount, province code, flow and top-up type go to the bank list in every
                    // flow; the keys below depend on TTNT.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("TT_TIEN", soTien);
                    mBundle.putString("ma_tinh", mProvinceIdCode);
                    mBundle.putString("TTNT", thanhToanNapTien);
                    mBundle.putString("topup_type", topupType);

                    // The two top-up flows send the target number and the card choice; they differ
                    // only in the flow value already in the bundle.
                    if (thanhToanNapTien.equals("0")) {
                        AppVNPT.getInstance().sendEventLog("eNapTien_ThanhToan");
                        mBundle.putString("TT_SO_THUE_BAO", soThueBao);
                        // Key "0" gets "0" for domestic or "1" for international; if neither is
                        // checked the key is left out.
                        if (mRdNoiDia.isChecked()) {
                            mBundle.putString("0", "0");
                        } else if (mRdQuocTe.isChecked()) {
                            mBundle.putString("0", "1");
                        }
                    } else if (thanhToanNapTien.equals("2")) {
                        AppVNPT.getInstance().sendEventLog("eNapTien_ThanhToan");
                        mBundle.putString("TT_SO_THUE_BAO", soThueBao);
                        if (mRdNoiDia.isChecked()) {
                            mBundle.putString("0", "0");
                        } else if (mRdQuocTe.isChecked()) {
                            mBundle.putString("0", "1");
                        }
                    } else {
                        // The bill flow sends region, options and bill month from the lookup, and
                        // the invoice code.
                        AppVNPT.getInstance().sendEventLog("eNapTien_NapThe");
                        mBundle.putString("region",regionId);
                        mBundle.putString("options",options);
                        mBundle.putString("bill_month",billMonth);
                        // mInvoiceId is empty only when no lookup ran; then the target number goes
                        // under the invoice key instead.
                        if (!mInvoiceId.equals("")) {
                            mBundle.putString("ma_hoa_don", mInvoiceId);
                        } else {
                            mBundle.putString("ma_hoa_don", soThueBao);
                        }
                        if (mRdNoiDia.isChecked()) {
                            mBundle.putString("0", "0");
                        } else if (mRdQuocTe.isChecked()) {
                            mBundle.putString("0", "1");
                        }
                    }

                    fragment.setArguments(mBundle);
                    // The bank list replaces this screen with a horizontal animation.
                    showNext(fragment, AnimationType.Horizontal, true);
                } else {
                    // Missing login shows the login prompt instead of opening the bank list.
                    getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
                }
            } else {
                getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
            }

        }
    }


    /***
     * setData for autocompletetextview
     * */

    private void setUpAutoCompleteTextViewLoaiKhieuNai(boolean isQuocTe) {
        // International offers three amounts and domestic eight, all written with dot thousands
        // separators as shown in the dropdown.
        final ArrayList<String> listItems = new ArrayList<>();
        if (isQuocTe) {
            listItems.add("100.000");
            listItems.add("200.000");
            listItems.add("500.000");
        } else {

            listItems.add("10.000");
            listItems.add("20.000");
            listItems.add("30.000");
            listItems.add("50.000");
            listItems.add("100.000");
            listItems.add("200.000");
            listItems.add("300.000");
            listItems.add("500.000");
        }

        if (listItems.size() > 0) {
            // A new adapter each call replaces the old suggestion list in the dropdown.
            mAdapter2 = new AutoCompleteTextViewAdapter2(getMainActivity(), R.layout.item_suggestion_list, listItems);
            mEtSoTien.setThreshold(0);
            mEtSoTien.setAdapter(mAdapter2);
            mAdapter2.notifyDataSetChanged();
            // In the bill flow the amount comes from the lookup, so the panels are not redrawn
            // here; the top-up flows redraw the panel for the checked option.
            if (!thanhToanNapTien.equals("1")) {
                // The field is refilled from soTien before the option checks, so a rebuild does
                // not lose the typed amount.
                mEtSoTien.setText(String.format(getString(R.string.d_unit), soTien));
                //xu ly check value cho autocomplete
                if (mRdFenbeNo.isChecked()) {
                    // rdFenbeNo hides all three card panels and shows the confirm box with the
                    // amount.
                    if (soTien != null && !soTien.equalsIgnoreCase("")) {
                        mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                        mRlThongTinTienNoiDia.setVisibility(View.INVISIBLE);
                        mRlThongTinQuocTe.setVisibility(View.INVISIBLE);
                        // Dots are removed before formatting, so "20.000" becomes "20000".
                        String newValue = soTien.replace(".", "");
                        soTienChietKhau = String.valueOf(newValue);
                        mTvSoTienFenbeNo.setText("/" + String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(newValue))));
                        mTvChietKhau.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(newValue)));
                        mTvChietKhau.setPaintFlags(mTvChietKhau.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mRlConfirm.setVisibility(View.VISIBLE);
                        mRlSoTien.setVisibility(View.VISIBLE);
                    }
                } else if (mRdNoiDia.isChecked()) {
                    // Domestic shows its panel with the amount and hides the confirm box.
                    if (soTien != null && !soTien.equalsIgnoreCase("")) {
                        mEtSoTien.setText(String.format(getString(R.string.d_unit), soTien));
                        mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                        mRlThongTinTienNoiDia.setVisibility(View.VISIBLE);
                        mRlThongTinQuocTe.setVisibility(View.INVISIBLE);
                        mTvTienNoiDia.setText(String.format(getString(R.string.d_unit), soTien));
                        mRlConfirm.setVisibility(View.INVISIBLE);
                        mRlSoTien.setVisibility(View.VISIBLE);
                    }
                } else if (mRdQuocTe.isChecked()) {
                    if (soTien != null && !soTien.equalsIgnoreCase("")) {
                        mTvTienQuocTe.setVisibility(View.VISIBLE);
                        // International keeps soTien only if it is one of these plain amounts or
                        // one of the dotted list values, such as "100.000".
                        String[] changeString = {"100000", "200000", "300000", "500000"};
                        List<String> range = Arrays.asList(changeString);
                        // Example: with soTien "30.000", neither list holds it, so soTien and the
                        // field are cleared and the amount label is hidden; "100.000" is kept and
                        // shown.
                        if (range.contains(soTien) || listItems.contains(soTien)) {
                            mTvTienQuocTe.setVisibility(View.VISIBLE);
                            mEtSoTien.setText(String.format(getString(R.string.d_unit), soTien));
                            mTvTienQuocTe.setText(String.format(getString(R.string.d_unit), soTien));

                        } else {
                            // Clearing soTien here means a later confirm stops with the no-amount
                            // toast until an international amount is picked.
                            soTien = "";
                            mEtSoTien.setText("");
                            mTvTienQuocTe.setVisibility(View.GONE);
                        }
                        // The international panel is shown whether or not the amount was kept, and
                        // the confirm box is hidden.
                        mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                        mRlThongTinTienNoiDia.setVisibility(View.INVISIBLE);
                        mRlThongTinQuocTe.setVisibility(View.VISIBLE);
                        mRlConfirm.setVisibility(View.INVISIBLE);
                        mRlSoTien.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        /***
         * CLICK ITEM TỰ ĐỘNG HIỆN PHÍ
         */
        mEtSoTien.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Picking an item hides the keyboard, stores the dotted value in soTien and redraws
            // the panel for the checked option.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                onHideKeyboard();
                // soTien takes the dotted display form from the list, for example "20.000". Only
                // the rdFenbeNo branch derives the dot-free soTienChietKhau. The soTien value
                // itself keeps its dots until a request strips them.
                soTien = listItems.get(position);
                // The field shows the picked value formatted with the amount unit.
                mEtSoTien.setText(String.format(getString(R.string.d_unit), listItems.get(position)));
                // Same drawing as during setup, now for the value just picked.
                if (mRdFenbeNo.isChecked()) {
                    if (soTien != null && !soTien.equalsIgnoreCase("")) {

                        mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                        mRlThongTinTienNoiDia.setVisibility(View.INVISIBLE);
                        mRlThongTinQuocTe.setVisibility(View.INVISIBLE);
                        // Example: picking "50.000" gives "50000" here for the formatted rdFenbeNo
                        // labels.
                        String newValue = soTien.replace(".", "");
                        soTienChietKhau = String.valueOf(newValue);
                        mTvSoTienFenbeNo.setText("/" + String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(newValue))));
                        mTvChietKhau.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(newValue)));
                        mTvChietKhau.setPaintFlags(mTvChietKhau.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mRlConfirm.setVisibility(View.VISIBLE);
                        mRlSoTien.setVisibility(View.VISIBLE);
                    }
                } else if (mRdNoiDia.isChecked()) {
                    // Domestic shows the picked amount in its own panel.
                    if (soTien != null && !soTien.equalsIgnoreCase("")) {
                        mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                        mRlThongTinTienNoiDia.setVisibility(View.VISIBLE);
                        mRlThongTinQuocTe.setVisibility(View.INVISIBLE);
                        mTvTienNoiDia.setText(String.format(getString(R.string.d_unit), soTien));
                        mRlConfirm.setVisibility(View.INVISIBLE);
                        mRlSoTien.setVisibility(View.VISIBLE);

                    }
                } else if (mRdQuocTe.isChecked()) {
                    // International runs the same keep-or-clear test as during setup.
                    if (soTien != null && !soTien.equalsIgnoreCase("")) {
                        mTvTienQuocTe.setVisibility(View.VISIBLE);
                        String[] changeString = {"100000", "200000", "300000", "500000"};
                        List<String> range = Arrays.asList(changeString);
                        if (range.contains(soTien) || listItems.contains(soTien)) {
                            mTvTienQuocTe.setVisibility(View.VISIBLE);
                            mEtSoTien.setText(String.format(getString(R.string.d_unit), soTien));
                            mTvTienQuocTe.setText(String.format(getString(R.string.d_unit), soTien));

                        } else {
                            soTien = "";
                            mEtSoTien.setText("");
                            mTvTienQuocTe.setVisibility(View.GONE);
                        }
                        mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                        mRlThongTinTienNoiDia.setVisibility(View.INVISIBLE);
                        mRlThongTinQuocTe.setVisibility(View.VISIBLE);
                        // Rewrites the label after the test, so a cleared amount leaves the label
                        // formatted from an empty string.
                        mTvTienQuocTe.setText(String.format(getString(R.string.d_unit), soTien));
                        mRlConfirm.setVisibility(View.INVISIBLE);
                        mRlSoTien.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        /**
         * show dropdown khi touch vào autocomplete và up số trong texti
         */
        mEtSoTien.setOnTouchListener(new View.OnTouchListener() {
            // Every touch event clears the amount and shows the dropdown; returning false lets the
            // field handle the touch as usual.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSoTien.setText("");
                // Until a new item is picked, soTien stays empty and a confirm stops at the
                // no-amount toast.
                soTien = "";
                mEtSoTien.showDropDown();
                return false;
            }
        });

    }


    /***
     * API nạp tiền thẻ cào
     * */
    @OnClick(R.id.tvNapThe)
    void onClickNapThe() {
        // No session shows the not-logged-in message; a session without a number shows the
        // subscriber login prompt.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                // isChangeSoPopUp is reset so that a popup opened from this button starts from the
                // logged-in number. isClickNapThe blocks a second remaining-count request until
                // checkOtpRemain sets it back to true, which happens on any HTTP
                // response or on failure.
                isChangeSoPopUp = false;
                if(isClickNapThe){
                    isClickNapThe = false;
                    checkOtpRemain(null);
                }else{
                    // Shown while a remaining-count request is still pending.
                    showToast(getString(R.string.naptheLoading));
                }
            } else {
                getMainActivity().setNotifyRequired(getString(R.string.sDangNhapThueBaoVnp));
            }
        } else {
            getMainActivity().setNotifyRequired(getString(R.string.tv_not_login_yet));
        }
    }

    /**
     * Loads the banner from the ads list for group "5", showing the first result's image; an empty
     * list, missing result or body, error status or failure shows the bundled logo.
     */
    private void initImageBanner() {
        CommonPostModel postModel = new CommonPostModel();
        // The session id is sent only when one exists; without it the request still goes out.
        if (AppVNPT.API_SESSION_ID != null) {
            postModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        postModel.setGroupId("5");

        apiService.postAds(postModel).enqueue(new Callback<AdvertisementModel>() {
            @Override
            public void onResponse(Call<AdvertisementModel> call, Response<AdvertisementModel> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().size() > 0) {
                                    // Only the first ad is used, even when more come back.
                                    ImageUtils.loadImageFromNetFit(getMainActivity(), response.body().getResult().get(0).getImage(), mIvBanner);
                                } else {
                                    ImageUtils.loadImageFromMipmapFit(getMainActivity(), R.mipmap.logo_confirm_pay, mIvBanner);
                                }
                            } else {
                                ImageUtils.loadImageFromMipmapFit(getMainActivity(), R.mipmap.logo_confirm_pay, mIvBanner);
                            }
                        } else {
                            ImageUtils.loadImageFromMipmapFit(getMainActivity(), R.mipmap.logo_confirm_pay, mIvBanner);
                        }
                    } else {
                        ImageUtils.loadImageFromMipmapFit(getMainActivity(), R.mipmap.logo_confirm_pay, mIvBanner);
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onFailure(Call<AdvertisementModel> call, Throwable t) {
                ImageUtils.loadImageFromMipmapFit(getMainActivity(), R.mipmap.logo_confirm_pay, mIvBanner);
            }
        });
    }

    //thanh toán viPha01

    private void initViPha01(String topupType, String amount, String phoneNumber, String targetPhoneNumber, String tokenVi,
                             String provinceIdCode, String mInvoiceNumber) {
        // Builds the phase 1 request; a non-empty province code sends it to the bill endpoint with
        // the invoice code, otherwise initViPha01Case2 sends a top-up.
        Log.d("abcd", "init vi");
        ThanhToanViPha01PostModel viPha01PostModel = new ThanhToanViPha01PostModel();
        // Removes every ".0" in the amount, so "50000.0" becomes "50000"; the same value is passed
        // on to phase 2.
        String realAmount = amount.replace(".0", "");

        // An empty or null top-up type is sent as an empty string.
        if (topupType != null && !topupType.equals("")) {
            viPha01PostModel.setTopypType(topupType);
        } else {
            viPha01PostModel.setTopypType("");
        }

        // An empty amount is left unset on the request.
        if (amount != null && !amount.equals("")) {
            viPha01PostModel.setAmount(realAmount);
        }

        if (phoneNumber != null && !phoneNumber.equals("")) {
            viPha01PostModel.setPhoneNumber(phoneNumber);

        }
        if (tokenVi != null && !tokenVi.equals("")) {
            viPha01PostModel.setTokenVi(tokenVi);
        }
        if (targetPhoneNumber != null && !targetPhoneNumber.equals("")) {
            viPha01PostModel.setTargetPhoneNumber(targetPhoneNumber);
        }
        // With a session the request carries MYVNPT_CUSTOMER_ID as its reference type and the
        // customer id; without one both are sent empty.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            viPha01PostModel.setRefType("MYVNPT_CUSTOMER_ID");
            viPha01PostModel.setRefId(AppVNPT.API_CUST_ID);
        } else {
            viPha01PostModel.setRefType("");
            viPha01PostModel.setRefId("");
        }
        // The invoice code here is the last parameter, which the callers fill from mInvoiceId.
        if (provinceIdCode != null && !provinceIdCode.equals("")) {
            viPha01PostModel.setProvince(provinceIdCode);
            viPha01PostModel.setMa_tt(mInvoiceNumber);
            // The bill branch does not call showLoading itself, but each reply path below calls
            // hideLoading.
            apiServicePay.postKhoiTaoViPha01HoaDon(viPha01PostModel).enqueue(new Callback<ThanhToanViPha01PayBillModel>() {
                @Override
                public void onResponse(Call<ThanhToanViPha01PayBillModel> call, Response<ThanhToanViPha01PayBillModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // A refreshed token in the reply is saved so the next confirm
                                // reads it from preferences.
                                if (response.body().getTokenRefresh() != null && !response.body().getTokenRefresh().equals("")) {
                                    SharePref.write("token_vi", "" + response.body().getTokenRefresh());
                                }
                                if (response.body().getErrorCode() != null) {
                                    Log.d("abcd", "init vi Error code():" + response.body().getErrorCode() + "");
                                    hideLoading();
                                    // Codes "26" and "31" show a dialog whose login button opens
                                    // the payment app through openApp; cancel only closes it.
                                    if (response.body().getErrorCode().equals("26") || response.body().getErrorCode().equals("31")) {
                                        //show popup openApp and download app vidientu
                                        DialogUtils.showDialogBeforeAddWithMessage(getMainActivity(), getString(R.string.pay_error_notify), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getId() == R.id.rlButtonLogin) {
                                                    openApp(getMainActivity(), "fenbeno.vnptmedia.vnpt.com.fenbeno");
                                                }
                                                switch (v.getId()) {
                                                    case R.id.rlButtonCancel:
                                                        break;
                                                }
                                            }
                                        });

                                    } else {
                                        // "00" starts the OTP step; the ids are read only when the
                                        // data model has a transaction id.
                                        if (response.body().getErrorCode().equals("00")) {
                                            if (response.body().getDataModel() != null) {
                                                try {
                                                    if (response.body().getDataModel() != null) {
                                                        if (response.body().getDataModel().getTransactionId() != null) {
                                                            // Stored in fields because the OTP dialog's confirm
                                                            // handler reads them later.
                                                            mOTPId = response.body().getDataModel().getOtpId();
                                                            mTransactionId = response.body().getDataModel().getTransactionId();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // show otp popup
                                            final Dialog dialog = new Dialog(getMainActivity());
                                            // The dialog has no title, cannot be closed with back
                                            // or an outside touch, and dims the screen behind it
                                            // to 0.6.
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setCancelable(false);
                                            dialog.setContentView(R.layout.dialog_alert_enter_otp_vi);
                                            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                            params.dimAmount = 0.6f;
                                            dialog.getWindow().setAttributes(params);
                                            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                            RelativeLayout btnConfirm = dialog.findViewById(R.id.rlButtonConfirm);
                                            RelativeLayout btnCancel = dialog.findViewById(R.id.rlButtonCancel);
                                            EditText etOtp = dialog.findViewById(R.id.etOtp);

                                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // An empty OTP shows a toast and keeps the dialog
                                                    // open; a filled one starts phase 2 and closes the
                                                    // dialog.
                                                    if (!etOtp.getText().toString().equals("")) {
                                                        // The ninth argument is the province code, which
                                                        // makes initViPha02 use the bill endpoint, and the
                                                        // tenth is the invoice code sent as the payment
                                                        // code.
                                                        initViPha02(realAmount, phoneNumber, targetPhoneNumber, tokenVi, mOTPId,
                                                                etOtp.getText().toString(), mTransactionId,
                                                                response.body().getMerChantOrIder(), provinceIdCode, mInvoiceNumber);
                                                        dialog.dismiss();
                                                    } else {
                                                        Toast.makeText(getMainActivity(), getMainActivity().getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                            // The loading indicator is hidden only after the
                                            // dialog is shown.
                                            hideLoading();
                                        } else if (response.body().getErrorCode().equals("60") || response.body().getErrorCode().equals("112")) {
                                            //token vi hết hạn show popup đi đến trang đky vi
                                            Log.d("abcd", "thanh toan pay token het hieu luc");
                                            // Codes "60" and "112" show the server description, if
                                            // any, and open wallet registration tagged
                                            // xacNhanThongTin.
                                            hideLoading();
                                            if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals(""))
                                                showToast(response.body().getErrorDescription());

                                            WebViewDangKyViDienTuFragment Fragment = new WebViewDangKyViDienTuFragment();
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("from_type", "xacNhanThongTin");
                                            Fragment.setArguments(mBundle);
                                            showNext(Fragment, AnimationType.Horizontal, true);
                                        } else {
                                            // Any other code shows the server description when it
                                            // is not empty.
                                            Log.d("abcd", "thanh toan pay loi khac");
                                            hideLoading();
                                            if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals(""))
                                                showToast(response.body().getErrorDescription());
                                        }
                                    }
                                } else {
                                    // A body with a null error code shows the generic payment
                                    // system error dialog.
                                    DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    hideLoading();
                                }
                            } else {
                                // A success status with no body shows the same generic error
                                // dialog.
                                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                hideLoading();
                            }
                        } else {
                            // A non-success HTTP status shows the generic error dialog too.
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            hideLoading();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ThanhToanViPha01PayBillModel> call, Throwable t) {
                    // A network failure shows the generic error dialog and hides the loading
                    // indicator.
                    DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    hideLoading();
                }
            });
        } else {
            // With no province code the call becomes a top-up request through initViPha01Case2.
            initViPha01Case2(amount, phoneNumber, targetPhoneNumber, tokenVi, provinceIdCode, mInvoiceNumber);
        }
    }


    /**
     * Sends the phase 1 top-up request and, on "00", opens the same OTP dialog as the bill path,
     * passing the province code and invoice code on to phase 2.
     */
    private void initViPha01Case2(String amount, String phoneNumber, String targetPhoneNumber, String tokenVi, String provinceIdCode, String mInvoiceNumber) {
        ThanhToanViPha01PostModel viPha01PostModel = new ThanhToanViPha01PostModel();
        // Removes every dot from the amount, so "20.000" becomes "20000", unlike the bill path,
        // which only removes ".0".
        String realAmount = amount.replace(".", "");

        // Reads the topupType field, since this method has no top-up parameter.
        if (topupType != null && !topupType.equals(""))
            viPha01PostModel.setTopypType(topupType);
        else
            viPha01PostModel.setTopypType("");

        if (amount != null && !amount.equals("")) viPha01PostModel.setAmount(realAmount);

        if (phoneNumber != null && !phoneNumber.equals("")) viPha01PostModel.setPhoneNumber(phoneNumber);

        if (tokenVi != null && !tokenVi.equals("")) viPha01PostModel.setTokenVi(tokenVi);

        if (targetPhoneNumber != null && !targetPhoneNumber.equals(""))
            viPha01PostModel.setTargetPhoneNumber(targetPhoneNumber);

        // Same reference rule as the bill path: customer id with a session, empty strings without.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            viPha01PostModel.setRefType("MYVNPT_CUSTOMER_ID");
            viPha01PostModel.setRefId(AppVNPT.API_CUST_ID);
        } else {
            viPha01PostModel.setRefType("");
            viPha01PostModel.setRefId("");
        }

        // Unlike the bill branch, this request shows the loading indicator itself.
        showLoading();
        apiServicePay.postKhoiTaoViPha01(viPha01PostModel).enqueue(new Callback<ThanhToanViPha01Model>() {
            @Override
            public void onResponse(Call<ThanhToanViPha01Model> call, Response<ThanhToanViPha01Model> response) {
                try {
                    Log.i("getStatus", response.code() + "");

                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            // A present error code decides the branch; a missing one falls through
                            // to the response code check below.
                            if (response.body().getErrorCode() != null) {
                                // A refreshed token is saved before the error code is checked, so
                                // it is kept even when the payment fails.
                                if (response.body().getTokenRefresh() != null && !response.body().getTokenRefresh().equals(""))
                                    SharePref.write("token_vi", "" + response.body().getTokenRefresh());
                                //show popup
                                if (response.body().getErrorCode().equals("26") || response.body().getErrorCode().equals("31")) {
                                    // Codes "26" and "31" show the same app prompt as the bill
                                    // path.
                                    hideLoading();
                                    DialogUtils.showDialogBeforeAddWithMessage(getMainActivity(), getString(R.string.pay_error_notify), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getId() == R.id.rlButtonLogin) {
                                                openApp(getMainActivity(), "fenbeno.vnptmedia.vnpt.com.fenbeno");
                                            }
                                            switch (v.getId()) {
                                                case R.id.rlButtonCancel:
                                                    break;
                                            }
                                        }
                                    });
                                } else {
                                    if (response.body().getErrorCode().equals("00")) {
                                        // Here the data arrives as a JSON string rather than a
                                        // model; optString gives "" for a missing key.
                                        if (response.body().getData() != null && !response.body().getData().equals("")) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.body().getData());
                                                mOTPId = jsonObject.optString("otpId");
                                                mTransactionId = jsonObject.optString("transactionId");

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // show otp popup
                                        final Dialog dialog = new Dialog(getMainActivity());
                                        // OTP dialog with the same settings as in the bill path:
                                        // no title, not cancelable, dimmed to 0.6.
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setCancelable(false);
                                        dialog.setContentView(R.layout.dialog_alert_enter_otp_vi);
                                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                        params.dimAmount = 0.6f;
                                        dialog.getWindow().setAttributes(params);
                                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                        RelativeLayout btnConfirm = dialog.findViewById(R.id.rlButtonConfirm);
                                        RelativeLayout btnCancel = dialog.findViewById(R.id.rlButtonCancel);
                                        EditText etOtp = dialog.findViewById(R.id.etOtp);

                                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!etOtp.getText().toString().equals("")) {
                                                    // Passes the dot-free amount and the merchant id
                                                    // read from this reply; an empty province code sends
                                                    // phase 2 to the top-up endpoint.
                                                    initViPha02(realAmount, phoneNumber, targetPhoneNumber, tokenVi, mOTPId,
                                                            etOtp.getText().toString(), mTransactionId, response.body().getMerChantOrIder(),
                                                            provinceIdCode, mInvoiceNumber);
                                                    dialog.dismiss();
                                                } else {
                                                    Toast.makeText(getMainActivity(), getMainActivity().getString(R.string.tv_request_otp), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        btnCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                        hideLoading();
                                    } else if (response.body().getErrorCode().equals("60") || response.body().getErrorCode().equals("112")) {
                                        // Codes "60" and "112" toast the description and open
                                        // wallet registration.
                                        hideLoading();
                                        if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals(""))
                                            showToast(response.body().getErrorDescription());

                                        // forward to resgister vi dien tu page
                                        WebViewDangKyViDienTuFragment Fragment = new WebViewDangKyViDienTuFragment();
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("from_type", "xacNhanThongTin");
                                        Fragment.setArguments(mBundle);
                                        showNext(Fragment, AnimationType.Horizontal, true);
                                    } else {
                                        // Other codes only toast a non-empty description.
                                        hideLoading();
                                        if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals(""))
                                            showToast(response.body().getErrorDescription());
                                    }
                                }
                            } else {
                                // With no error code, a present response code toasts the
                                // description; without both, the generic error dialog is shown.
                                if (response.body().getResponseCode() != null) {
                                    hideLoading();
                                    if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals("")) {
                                        showToast(response.body().getErrorDescription());
                                    }

                                } else {
                                    DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    hideLoading();
                                    Log.i("getERror", "Khác error code");
                                }
                            }
                        } else {
                            // A success status with no body shows the generic error dialog.
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            hideLoading();
                            Log.i("getERror", "Khác response body");

                        }
                    } else {
                        // A non-success status also shows the generic error dialog.
                        DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        hideLoading();
                        Log.i("getERror", "Khác onresponse");

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ThanhToanViPha01Model> call, Throwable t) {
                // The failure message is logged before the generic error dialog is shown.
                Log.i("getERror", "on Failure: " + t.getMessage());
                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_thanh_toan_loi), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                hideLoading();
            }
        });

    }

    /**
     * Sends the OTP for phase 2 and reports the result. The parameter named mInvoiceNumber
     * receives the province code and maTT receives the invoice code, and the province value picks
     * the endpoint.
     */
    private void initViPha02(String amount, String phoneNumber, String targetPhoneNumber, String tokenVi,
                             String otpId, String otpValue, String transactionId, String merchangeId, String mInvoiceNumber, String maTT) {
        // The shared ids are cleared before the request; the values being sent are already in the
        // parameters.
        mOTPId = "";
        mTransactionId = "";

        ThanhToanViPha02PostModel viPha02PostModel = new ThanhToanViPha02PostModel();

        // Each value is set on the request only when it is non-empty, so missing ones stay unset.
        if (amount != null && !amount.equals("")) {
            viPha02PostModel.setAmount(amount);
        }

        if (phoneNumber != null && !phoneNumber.equals("")) {
            viPha02PostModel.setPhoneNumber(phoneNumber);

        }
        if (tokenVi != null && !tokenVi.equals("")) {
            viPha02PostModel.setTokenVi(tokenVi);
        }
        if (otpId != null && !otpId.equals("")) {
            viPha02PostModel.setOtpId(otpId);
        }
        if (otpValue != null && !otpValue.equals("")) {
            viPha02PostModel.setOtpValue(otpValue);
        }
        if (transactionId != null && !transactionId.equals("")) {
            viPha02PostModel.setTransactionId(transactionId);
        }

        if (merchangeId != null && !merchangeId.equals("")) {
            viPha02PostModel.setMerchangeId(merchangeId);
        }

        if (targetPhoneNumber != null && !targetPhoneNumber.equals("")) {
            viPha02PostModel.setTargetPhoneNumber(targetPhoneNumber);
        }
        // The province goes out as an empty string when missing, rather than being left unset.
        if (mInvoiceNumber != null && !mInvoiceNumber.equals("")) {
            viPha02PostModel.setProvince(mInvoiceNumber);
        } else {
            viPha02PostModel.setProvince("");
        }
        // The payment code is also sent as an empty string when missing.
        if (maTT != null && !maTT.equals("")) {
            viPha02PostModel.setPaymentCode(maTT);
        } else {
            viPha02PostModel.setPaymentCode("");
        }

        // A non-empty province selects the bill endpoint; on "00" it only shows the success toast.
        if (mInvoiceNumber != null && !mInvoiceNumber.equals("")) {
            showLoading();
            apiServicePay.postKhoiTaoViPha02HoaDon(viPha02PostModel).enqueue(new Callback<ThanhToanViPha02Model>() {
                @Override
                public void onResponse(Call<ThanhToanViPha02Model> call, Response<ThanhToanViPha02Model> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // A null error code throws here and the exception is swallowed
                                // below.
                                if (response.body().getErrorCode().equals("00")) {
                                    showToast(getString(R.string.tv_thanh_toan_thanh_cong));
                                    hideLoading();
                                } else if (response.body().getErrorCode().equals("60")) {
                                    // Codes "60" and "06" show the description only when it is not
                                    // empty.
                                    hideLoading();
                                    if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals(""))
                                        showToast(response.body().getErrorDescription());
                                } else if (response.body().getErrorCode().equals("06")) {
                                    hideLoading();
                                    if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals(""))
                                        showToast(response.body().getErrorDescription());
                                } else {
                                    // Other codes show the description whenever it is not null,
                                    // even when empty.
                                    if (response.body().getErrorDescription() != null) {
                                        showToast(response.body().getErrorDescription());
                                    }
                                    hideLoading();
                                }
                            } else {
                                // An empty body or a non-success status only hides the loading
                                // indicator.
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ThanhToanViPha02Model> call, Throwable t) {
                    // A failure hides loading, then shows the timeout toast only while the
                    // fragment is attached.
                    hideLoading();
                    if (getMainActivity() != null && isAdded())
                        showToast(getString(R.string.error_time_out));
                }
            });
        } else {
            showLoading();

            // An empty province sends the top-up endpoint, whose success also offers hot packages.
            apiServicePay.postKhoiTaoViPha02(viPha02PostModel).enqueue(new Callback<ThanhToanViPha02Model>() {
                @Override
                public void onResponse(Call<ThanhToanViPha02Model> call, Response<ThanhToanViPha02Model> response) {
                    try {
                        if (response.isSuccessful()) {

                            if (response.body() != null) {
                                // On "00" a success toast is shown, then hot packages unless TTNT
                                // is "2".
                                if (response.body().getErrorCode().equals("00")) {
                                    showToast(getString(R.string.tv_thanh_toan_thanh_cong));
                                    //load popup
                                    if(!thanhToanNapTien.equalsIgnoreCase("2")){
                                        getListPackHot();
                                    }
                                    hideLoading();
                                } else if (response.body().getErrorCode().equals("60")) {
                                    // Error handling matches the bill endpoint above.
                                    hideLoading();
                                    if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals(""))
                                        showToast(response.body().getErrorDescription());
                                } else if (response.body().getErrorCode().equals("06")) {
                                    hideLoading();
                                    if (response.body().getErrorDescription() != null && !response.body().getErrorDescription().equals(""))
                                        showToast(response.body().getErrorDescription());
                                } else {
                                    if (response.body().getErrorDescription() != null) {
                                        showToast(response.body().getErrorDescription());
                                    }
                                    hideLoading();
                                }
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ThanhToanViPha02Model> call, Throwable t) {
                    // Failure handling matches the bill endpoint above.
                    hideLoading();
                    if (getMainActivity() != null && isAdded())
                        showToast(getString(R.string.error_time_out));

                }
            });
        }
    }

    /***
     * PopUp data thẻ cào
     * */
    private void initPopupDataTheCao(final SerialSimCardObject resultModel, NapTheRemainV2Response otpRemainModel) {
        // Resizes the activity window for the keyboard so the popup fields stay visible while
        // typing.
        getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Initialize a new instance of LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.dialog_nap_tien_xac_nhan_vi_layout, null);

        // Full-screen popup; the focusable flag lets its fields take keyboard input.
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );

        // Elevation is set only on API 21 and above, where PopupWindow supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
        // The dim overlay goes on the top of the view hierarchy so it covers the whole screen, not
        // just this fragment.
        final ViewGroup root = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();
        // Shown in the centre of this fragment's root layout.
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // A dim of 0.5 sets the overlay alpha to 127, about half black.
        applyDim(root, 0.5f);
        mEtPhonenumber = customView.findViewById(R.id.etPhoneNumber);
        EditText mEtCardNumber = customView.findViewById(R.id.etCardNumber);
        TextView mBtnAdd = customView.findViewById(R.id.ivAddPaymentDiDong);
        ImageView mIvCancel = customView.findViewById(R.id.ivCancel);
        ImageView mIvScan = customView.findViewById(R.id.ivQrCode);
        TextView tvGetOtp = customView.findViewById(R.id.tvGetOtp);
        LinearLayout llOtpRemain =  customView.findViewById(R.id.llOtpRemain);
        ImageView ivDanhBa =  customView.findViewById(R.id.ivDanhBa);

        // A total remaining count of zero or less shows the OTP row; a positive count hides it and
        // clears any earlier OTP.
        if(otpRemainModel.getTotalRemain() <= 0){
            llOtpRemain.setVisibility(View.VISIBLE);
        }else{
            otpNapThe = "";
            llOtpRemain.setVisibility(View.GONE);
        }

        // The phone field is filled before the text watcher is added, so this prefill does not
        // mark the number as changed.
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            mEtPhonenumber.setText(AppVNPT.API_MSISDN);
        }

        OtpView inputOtp =  customView.findViewById(R.id.inputOtp);

        // otpNapThe is set only once the OTP view reports all its digits.
        inputOtp.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                otpNapThe = otp;

            }
        });

        ivDanhBa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 sends the picked contact to the popup phone field.
                checkReadContactPermission(getMainActivity(), 100);
            }
        });

        // remember the phone number typed into the popup so it can be restored later
        mEtPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including a contact pick, marks the number as changed and remembers it
                // for a popup reopened after a scan.
                isChangeSoPopUp = true;
                sSoDienThoaiPopUp = mEtPhonenumber.getText().toString();
            }
        });

        // A scanned card reopens the popup with its card number and, if the number was changed
        // before, the number typed earlier.
        if (resultModel != null) {
            if (resultModel.getResult() != null) {
                mEtCardNumber.setText(resultModel.getResult());

            }

            // Restoring the number fires the watcher again, so the flag stays set.
            if (isChangeSoPopUp) {
                mEtPhonenumber.setText(sSoDienThoaiPopUp);
            }
        }

        tvGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP always goes to the logged-in number, not to the number typed in the
                // popup.
                sendOTP(AppVNPT.API_MSISDN);
            }
        });

        // Set a dismiss listener for popup window
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // A focusable popup can be closed by back or an outside touch, so the dim is also
            // cleared here.
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        // The cancel icon closes the popup and removes the dim.
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast for a bad length or a missing card, but does not stop the click;
                // the checks below decide whether anything is sent.
                onValidateRegister(mEtPhonenumber, mEtCardNumber);

                if (mEtCardNumber != null && mEtPhonenumber != null) {
                    // The number must be 9 to 13 characters long and the card must be non-empty,
                    // or nothing is sent.
                    if (mEtPhonenumber.getText().toString().length() >= 9 && mEtPhonenumber.getText().toString().length() <= 13) {
                        if (mEtCardNumber.getText().toString().length() > 0) {
                            // An exact string match with the logged-in number; the same number
                            // written in another format counts as another number.
                            if(mEtPhonenumber.getText().toString().equals(AppVNPT.API_MSISDN)){

                                // For the own number, a positive total sends at once; otherwise an
                                // OTP of at least six characters is needed.
                                if(otpRemainModel.getTotalRemain() > 0){
                                    napTheDienThoaiV2(otpNapThe,mEtCardNumber.getText().toString(),mEtPhonenumber.getText().toString());
                                }else{
                                    if(otpNapThe.length() < 6){
                                        showToast(getString(R.string.tv_case_102_check_msisdn));
                                    }else{
                                        napTheDienThoaiV2(otpNapThe,mEtCardNumber.getText().toString(),mEtPhonenumber.getText().toString());
                                    }
                                }

                            }else{
                                // For another number, a positive total sends at once, then a
                                // positive other count needs the OTP, and no counts left shows the
                                // limit toast.
                                if(otpRemainModel.getTotalRemain() > 0){
                                    napTheDienThoaiV2(otpNapThe,mEtCardNumber.getText().toString(),mEtPhonenumber.getText().toString());
                                }else{
                                    if(otpRemainModel.getOtherRemain() > 0){
                                        // Example: total 0, other 2 and an OTP of "12345" gives
                                        // the OTP toast, and nothing is sent.
                                        if(otpNapThe.length() < 6){
                                            showToast(getString(R.string.tv_case_102_check_msisdn));
                                        }else{
                                            napTheDienThoaiV2(otpNapThe,mEtCardNumber.getText().toString(),mEtPhonenumber.getText().toString());
                                        }
                                    }else{
                                        //show otp limit
                                        showToast(getString(R.string.sOtpLimited));
                                    }
                                }
                            }
                        }
                    }
                }
                // The popup closes after every tap, whether or not a request was sent.
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        // Scanning closes the popup; an accepted scan reopens it through checkOtpRemain.
        mIvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCameraPermission(getMainActivity());
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
    }

    /**
     * Posts an FCM token and OTP service name for the current session; the reply is read but not
     * used, and failures are ignored.
     */
    private void initOTPFCM(String token, String otpService) {
        OTPFCMPostModel otpfcmPostModel = new OTPFCMPostModel();
        // Null token or service values are left unset; the session is always sent as it is.
        if (token != null) otpfcmPostModel.setFcmToken(token);
        otpfcmPostModel.setSession(AppVNPT.API_SESSION_ID);
        if (otpService != null) otpfcmPostModel.setOtpService(otpService);

        apiService.postOTPFCM(otpfcmPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });
    }


    /***
     * QR code scanner
     * */

    public void checkCameraPermission(Context mContext) {
        // On API 23 and above the scanner opens only after camera permission is ready; older
        // versions open it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) mContext, new String[]{Manifest.permission.CAMERA},
                    999, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            // The scanner gets the activity as listener, then this fragment's
                            // callback is set, which handles the scanned value.
                            QRCodeFragment startFragment = new QRCodeFragment();
                            startFragment.setOnQRCodeScannerListener(getMainActivity());
                            Bundle startBundle = new Bundle();
                            startBundle.putString("from_main", "menu");
                            // scanCardCord "1" and from_main "menu" are passed to the scanner as
                            // arguments.
                            startBundle.putString("scanCardCord", "1");
                            startFragment.setArguments(startBundle);
                            startFragment.setOnQRCodeScannerListener(new QRCodeScannerCallback() {
                                @Override
                                public void onScannerListener(String value, String type) {
                                    if (value != null) {
                                        try {
                                            // A null detection result, a null value or any
                                            // exception shows the wrong-code toast.
                                            SerialSimCardObject resultModel = CommonUtils.serialSimCardDetection(getMainActivity(), value);
                                            if (resultModel != null) {
                                                // Only results of type "type_qr_card" are accepted.
                                                // Results containing "MYTVSELTCARE" are rejected,
                                                // including a match at index 0. This branch checks
                                                // getResult().
                                                if (!resultModel.getResultType().equals("type_qr_card")) {
                                                    if (getMainActivity() != null) {
                                                        Toast toast = Toast.makeText(getMainActivity(),
                                                                R.string.tv_qr_code_wrong,
                                                                Toast.LENGTH_LONG);
                                                        toast.show();
                                                    }
                                                } else if (resultModel.getResult().indexOf("MYTVSELTCARE") >= 0) {
                                                    if (getMainActivity() != null) {
                                                        Toast toast = Toast.makeText(getMainActivity(),
                                                                R.string.tv_qr_code_wrong,
                                                                Toast.LENGTH_LONG);
                                                        toast.show();
                                                    }
                                                } else {
                                                    final SerialSimCardObject finalResultModel = resultModel;
                                                    // Waits 500 ms before fetching the remaining counts
                                                    // and reopening the popup with the scanned card.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            checkOtpRemain(finalResultModel);
                                                        }
                                                    }, 500);
                                                }
                                            } else {
                                                // A value with no detection result also gets the
                                                // wrong-code toast.
                                                showToast(getString(R.string.tv_qr_code_wrong));
                                            }
                                        } catch (Exception e) {
                                            showToast(getString(R.string.tv_qr_code_wrong));
                                        }
                                    } else {
                                        showToast(getString(R.string.tv_qr_code_wrong));
                                    }
                                }
                            });
                            showNext(startFragment, AnimationType.Horizontal, true);
                        }
                    });
        } else {
            // Pre-API 23 path with the same scanner setup and handling.
            QRCodeFragment startFragment = new QRCodeFragment();
            startFragment.setOnQRCodeScannerListener(getMainActivity());
            Bundle startBundle = new Bundle();
            startBundle.putString("from_main", "menu");
            startBundle.putString("scanCardCord", "1");
            startFragment.setArguments(startBundle);
            startFragment.setOnQRCodeScannerListener(new QRCodeScannerCallback() {
                @Override
                public void onScannerListener(String value, String type) {
                    Log.d("ScanQR", "scan inside 2");

                    if (value != null) {
                        try {
                            SerialSimCardObject resultModel = CommonUtils.serialSimCardDetection(getMainActivity(), value);
                            if (resultModel != null) {
                                // Here the marker check reads getInputString() and matches only
                                // when the marker is past index 0.
                                if (!resultModel.getResultType().equals("type_qr_card")) {
                                    if (getMainActivity() != null) {
                                        Toast toast = Toast.makeText(getMainActivity(),
                                                R.string.tv_qr_code_wrong,
                                                Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                } else if (resultModel.getInputString().indexOf("MYTVSELTCARE") > 0) {
                                    if (getMainActivity() != null) {
                                        Toast toast = Toast.makeText(getMainActivity(),
                                                R.string.tv_qr_code_wrong,
                                                Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                } else {
                                    final SerialSimCardObject finalResultModel = resultModel;
                                    // Same 500 ms delay before reopening the popup with the
                                    // scanned card.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            checkOtpRemain(finalResultModel);
                                        }
                                    }, 500);
                                }
                            } else {
                                showToast(getMainActivity().getResources().getString(R.string.tv_qr_code_wrong));
                            }
                        } catch (Exception e) {
                            showToast(getString(R.string.tv_qr_code_wrong));
                        }
                    } else {
                        showToast(getMainActivity().getResources().getString(R.string.tv_qr_code_wrong));
                    }
                }
            });
            showNext(startFragment, AnimationType.Horizontal, true);
        }
        // A loading indicator shows for 2.5 seconds after the scanner is opened, whatever the
        // permission result.
        showLoading();
        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);

    }


    /***
     * dummp view on background when popup.
     * */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        // Black drawable sized to the parent's current size, so it covers only what is laid out
        // when it is called.
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // The alpha is 255 times the amount, truncated: 0.5 gives 127.
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        // Each call adds another layer, so two calls without clearDim darken the screen more.
        overlay.add(dim);
    }

    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        // Clears every drawable in the overlay, not only the dim added by applyDim.
        overlay.clear();
    }

    /**
     * Do some thing when click Drawable of a EditText
     *
     * @param edt            EditText
     * @param isDrawableLeft check EditText's drawableLeft, otherwise its drawableRight
     */
    protected void setOnSearchContact(final EditText edt, final boolean isDrawableLeft, final int type) {
        // A null field is ignored; otherwise a touch listener replaces any earlier one.
        if (edt != null) {
            if (isDrawableLeft) {
                edt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Acts only on finger up, so a drag that ends elsewhere does not open
                        // contacts.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // A touch hits the left drawable when x is within its width from the
                            // left edge.
                            if (event.getX() <= (edt.getCompoundDrawables()[0].getBounds().width())) {
                                checkReadContactPermission(getMainActivity(), type);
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
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Example: width 600 with a 48-pixel right drawable means x of 552 or
                            // more opens contacts.
                            if (event.getX() >= (edt.getWidth() - edt.getCompoundDrawables()[2].getBounds().width())) {
                                checkReadContactPermission(getMainActivity(), type);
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
     * Reads the picked contact's phone numbers into the card popup field: several numbers give a
     * chooser, one number is used directly.
     */
    private void onPickContactResult(Intent data, final EditText edt) {
        Log.d("abcd", "on pick concact result nap the");
        if (data != null) {
            Uri uri = data.getData();
            // Queries the picked contact URI; the cursor is closed in the finally block.
            Cursor cursor = getMainActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                // Only the first row is read; an empty cursor does nothing.
                if (cursor.moveToNext()) {

                    // The contact id is used below to look up that contact's phone rows.
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    // get the user's phone number
                    if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {

                        //Query and loop for every phone number of the contact
                        final String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.TYPE};
                        // Phone rows are selected by contact id; the cursor is closed after use
                        // unless an exception comes first.
                        Cursor phoneCursor = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);

                        final int columnIndex = phoneCursor.getColumnIndex(projection[0]);
                        // More than one number shows a chooser; exactly one is used directly, and
                        // zero does nothing.
                        if (phoneCursor.getCount() > 1) {
                            final List<String> mListPhoneNumber = new ArrayList<>();
                            String selectedPhoneNumber;
                            if (phoneCursor.moveToFirst()) {
                                while (!phoneCursor.isAfterLast()) {

                                    selectedPhoneNumber = phoneCursor.getString(columnIndex);
                                    mListPhoneNumber.add(selectedPhoneNumber);
                                    phoneCursor.moveToNext();
                                }

                                final CharSequence[] items = mListPhoneNumber.toArray(new String[mListPhoneNumber.size()]);
                                new AlertDialog.Builder(getMainActivity())
                                        .setTitle(R.string.pick_contact_number)
                                        .setItems(items, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Chosen numbers only lose dashes, so spaces and a
                                                // leading plus are kept.
                                                String selectedPhoneNumber = items[which].toString().replace("-", "");
                                                // Stored so a popup reopened after a scan restores
                                                // this number.
                                                sSoDienThoaiPopUp = selectedPhoneNumber;
                                                getMainActivity().getWindow()
                                                        .setSoftInputMode(
                                                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                edt.setText(selectedPhoneNumber);
                                            }
                                        }).create().show();
                            }
                        } else {
                            if (phoneCursor.moveToNext()) {
                                String number = phoneCursor.getString(columnIndex);
                                sSoDienThoaiPopUp = number;
                                // A single number is used as stored, with no cleanup.
                                getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                edt.setText(number);
                            }
                        }
                        phoneCursor.close();
                    } else {
                        // Contacts without a phone number only show a toast.
                        Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                    }

                }

            } catch (Exception e) {
                // Any error is logged and the cursor is still closed.
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                // The contact cursor is closed here.
                cursor.close();
            }
        }

    }

    /**
     * Fills the header account line and the target field from a picked contact and stores it in
     * soThueBao, keeping digits only.
     */
    private void onPickContactResult(Intent data, final TextView edtIdNumber, final TextView edtCustomerName) {
        if (data != null) {
            Uri uri = data.getData();
            Cursor cursor = getMainActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor.moveToNext()) {

                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    // get the user's phone number
                    if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {

                        //Query and loop for every phone number of the contact
                        final String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.TYPE};
                        Cursor phoneCursor = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);

                        final int columnIndex = phoneCursor.getColumnIndex(projection[0]);
                        if (phoneCursor.getCount() > 1) {
                            final List<String> mListPhoneNumber = new ArrayList<>();
                            String selectedPhoneNumber;
                            if (phoneCursor.moveToFirst()) {
                                while (!phoneCursor.isAfterLast()) {

                                    selectedPhoneNumber = phoneCursor.getString(columnIndex);
                                    mListPhoneNumber.add(selectedPhoneNumber);
                                    phoneCursor.moveToNext();
                                }

                                final CharSequence[] items = mListPhoneNumber.toArray(new String[mListPhoneNumber.size()]);
                                new AlertDialog.Builder(getMainActivity())
                                        .setTitle(R.string.pick_contact_number)
                                        .setItems(items, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // All non-digits are removed: "+84 91-234" becomes
                                                // "8491234".
                                                String selectedPhoneNumber = items[which].toString().replaceAll("[^\\p{Digit}]+", "");
                                                edtIdNumber.setText(selectedPhoneNumber);
                                                edtCustomerName.setText(selectedPhoneNumber);
                                                // soThueBao is set only after a choice is made in
                                                // the dialog.
                                                soThueBao = selectedPhoneNumber;
                                            }
                                        }).create().show();
                            }
                        } else {
                            if (phoneCursor.moveToNext()) {
                                String number = phoneCursor.getString(columnIndex);
                                // A single number gets the same digit-only cleanup.
                                soThueBao = number.replaceAll("[^\\p{Digit}]+", "");
                                edtIdNumber.setText(number.replaceAll("[^\\p{Digit}]+", ""));
                                edtCustomerName.setText(number.replaceAll("[^\\p{Digit}]+", ""));
                            }
                        }
                        phoneCursor.close();
                    } else {
                        Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                    }

                }

            } catch (Exception e) {
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                // Closed in finally so an error does not leave the cursor open.
                cursor.close();
            }
        }

    }

    /**
     * Check permission READ CONTACT
     */
    public void checkReadContactPermission(Context mContext, final int type) {
        // On API 23 and above the picker opens only after contact permission; the type is used as
        // the request code that onActivityResult switches on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) mContext, new String[]{Manifest.permission.READ_CONTACTS},
                    994, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult.
                            startActivityForResult(i, type);

                        }
                    });
        } else {
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(i, type);
        }
        // A loading indicator shows for 2.5 seconds whatever the outcome.
        showLoading();
        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);

    }

    public boolean onValidateRegister(EditText edtPhone, EditText edtCardNumber) {
        // Messages are joined with newlines, so a bad phone and an empty card give two lines in
        // one toast.
        String valueMessage = "";

        // Lengths under 9 or over 13 add the phone message, so 9 to 13 characters pass silently.
        if (edtPhone.getText().toString().length() < 9 || edtPhone.getText().toString().length() > 13) {
            if (!TextUtils.isEmpty(valueMessage)) {
                valueMessage += "\n" + getString(R.string.phone_number_limit);
            } else {
                valueMessage += getString(R.string.phone_number_limit);
            }
        }
        // An empty card number adds the card message.
        if (edtCardNumber.getText().toString().length() == 0) {
            if (!TextUtils.isEmpty(valueMessage)) {
                valueMessage += "\n" + getString(R.string.card_number_validate);
            } else {
                valueMessage += getString(R.string.card_number_validate);
            }
        }


        // Any message means failure and a toast; no message returns true.
        if (!TextUtils.isEmpty(valueMessage)) {
            showToast(valueMessage);
            return false;
        }

        return true;
    }

    /**
     * Sends a card recharge through the older endpoint with optional FCM token and OTP.
     */
    private void napTheDienThoai(String forPhoneNumber, String cardNumber, String fcmToken, String fcmOTP) {
        showLoading();
        NapTienDienThoaiCardPostModel napTienDienThoaiCardPostModel = new NapTienDienThoaiCardPostModel();
        napTienDienThoaiCardPostModel.setCardId(cardNumber);
        napTienDienThoaiCardPostModel.setPhoneNumber(forPhoneNumber);
        napTienDienThoaiCardPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        // The token and OTP are set only when not null.
        if (fcmToken != null) {
            napTienDienThoaiCardPostModel.setFcmToken(fcmToken);
        }
        if (fcmOTP != null) {
            napTienDienThoaiCardPostModel.setFcmOtp(fcmOTP);
        }

        apiService.postNapTienTheCao(napTienDienThoaiCardPostModel).enqueue(new Callback<NapTienDienThoaiCardNumberModel>() {
            @Override
            public void onResponse(Call<NapTienDienThoaiCardNumberModel> call, Response<NapTienDienThoaiCardNumberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // Any successful HTTP reply posts UpdateDataRemain, whatever the body
                        // says.
                        EventBus.getDefault().post(new UpdateDataRemain());
                        if (response.body().toJson() != null) {
                            // Shows the server message; its button clears the shared FCM OTP.
                            DialogUtils.showDialogMessage(getMainActivity(), response.body().getMessage(), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppVNPT.RECHARD_MOBILE_FCM_OTP = "";
                                }
                            });
                        }

                    } else {
                        // A non-success status shows the system-busy toast.
                        hideLoading();
                        showToast(getString(R.string.tv_system_busy));
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<NapTienDienThoaiCardNumberModel> call, Throwable t) {
                hideLoading();
                // The timeout toast shows only while the fragment is attached.
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Checks the amount, target and wallet token; each gap adds a line, and all three together
     * give one toast with three lines.
     */
    public boolean onValidateSubmit() {
        String valueMessage = "";

        // Throws on a null soTien; the empty string is the only value it treats as missing.
        if (soTien.equals("")) {
            if (!TextUtils.isEmpty(valueMessage)) {
                valueMessage += "\n" + getContext().getString(R.string.tv_so_tien_canh_bao);
            } else {
                valueMessage += getContext().getString(R.string.tv_so_tien_canh_bao);
            }
        }

        if (soThueBao.equals("")) {
            if (!TextUtils.isEmpty(valueMessage)) {
                valueMessage += "\n" + getContext().getString(R.string.tv_nhap_so);
            } else {
                valueMessage += getContext().getString(R.string.tv_nhap_so);
            }
        }

        // Reads the shared token set in onClickXacNhan or by the wallet check.
        if (AppVNPT.TOKEN_VI_DIEN_TU.equals("")) {
            if (!TextUtils.isEmpty(valueMessage)) {
                valueMessage += "\n" + getContext().getString(R.string.tv_thong_bao_chua_co_vi);
            } else {
                valueMessage += getContext().getString(R.string.tv_thong_bao_chua_co_vi);
            }
        }

        if (!TextUtils.isEmpty(valueMessage)) {
            // A long toast, unlike the short toasts used for single messages elsewhere.
            Toast.makeText(getMainActivity(), valueMessage, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    private void checkInvoiceData(final String maHoaDon) {
        // Set before the request, so the code is kept even when the lookup fails.
        mInvoiceId = maHoaDon;
        showLoading();
        InvoicePostModel _CheckInvoicePostModel = new InvoicePostModel();
        // Holds this lookup's result for the first save into preferences.
        final ArrayList<InvoiceModelNew> listTemp = new ArrayList<>();
        listTemp.clear();
        _CheckInvoicePostModel.setBillCode(maHoaDon);
        // typeThanhToan "1" sends province id "1"; otherwise mProvinceIdNumber is sent only when
        // not empty.
        if (typeThanhToan.equals("1")) {
            _CheckInvoicePostModel.setProvinceId("1");
        } else {
            if (!mProvinceIdNumber.equals(""))
                _CheckInvoicePostModel.setProvinceId(mProvinceIdNumber);
        }

        onHideKeyboard();
        // Looks up the current debt for the code; the branches below fill the screen, save the
        // code and handle the no-debt and failure cases.
        apiService.postCurrentDebtInvoiceNew(_CheckInvoicePostModel).enqueue(new Callback<InvoiceModelNew>() {
            @Override
            public void onResponse(Call<InvoiceModelNew> call, Response<InvoiceModelNew> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().toJson() != null) {
                            // "0" means success; "8" and "08" mean the lookup failed; any other
                            // code means there is no debt to pay.
                            if (response.body().getErrorCode().equals("0")) {

                                InvoiceModelNew resultModel = response.body();
                                hideLoading();
                                if (resultModel.getResult() != null) {

                                    if (resultModel.getSum() != null) {
                                        // BigDecimal avoids exponent form: a sum of "1.5E+5"
                                        // becomes "150000".
                                        String convertSum = new BigDecimal(resultModel.getSum()).toPlainString();
                                        mTvSoTien.setText(String.format(getMainActivity().getString(R.string.vnd_unit), String.valueOf(convertSum)));
                                        mTvSoTien.setVisibility(View.VISIBLE);
                                        mRlSoTienIns.setVisibility(View.GONE);
                                        // soTien now holds the plain sum, replacing any argument
                                        // amount.
                                        soTien = new BigDecimal(resultModel.getSum()).toPlainString();
                                    }

                                    // An empty customer name leaves the code itself in the target
                                    // field.
                                    if (resultModel.getCustomerName() != null && !resultModel.getCustomerName().equals("")) {
                                        mTvTenKhach.setText(resultModel.getCustomerName());
                                    } else {
                                        mTvTenKhach.setText(maHoaDon);
                                    }

                                    // Redraws the rdFenbeNo panel with the new amount and shows
                                    // the confirm box.
                                    if (soTien != null && !soTien.equals("")) {
                                        soTienChietKhau = String.valueOf(soTien);
                                        mTvSoTienFenbeNo.setText("/" + String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(soTien))));
                                        mTvChietKhau.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(soTien)));
                                        mTvChietKhau.setPaintFlags(mTvChietKhau.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        mRlConfirm.setVisibility(View.VISIBLE);
                                    }

                                    Log.d("abcd", "provinceId" + mProvinceIdCode);
                                    Log.d("abcd", "provinceId" + resultModel.getProvinceId());
                                    // The payment code is set on the result so saved entries can
                                    // be compared by it.
                                    resultModel.setMaThanhToan(maHoaDon);

                                    // The province code from the lookup is taken only when none
                                    // came from the arguments.
                                    if (mProvinceIdCode != null && mProvinceIdCode.equals("") && resultModel.getProvinceId() != null && !resultModel.getProvinceId().equals(""))
                                        mProvinceIdCode = resultModel.getProvinceId();

                                    // Kept for the bank list bundle in the bill flow.
                                    regionId = resultModel.getRegionId();
                                    options = resultModel.getOptions();
                                    billMonth = resultModel.getBillMonth();

                                    listTemp.add(resultModel);

                                    //Save the payment code to SharePref
                                    if (SharePref.loadListThanhToan() != null && SharePref.loadListThanhToan().size() > 0) {
                                        // Marks the code as already saved when any stored entry
                                        // has the same payment code.
                                        for (int i = 0; i < SharePref.loadListThanhToan().size(); i++) {
                                            if (SharePref.loadListThanhToan().get(i).getMaThanhToan().equals(resultModel.getMaThanhToan())) {
                                                isCanNotAdd = true;
                                                break;
                                            }
                                        }
                                        // The result is appended only when no match was found.
                                        if (!isCanNotAdd) {
                                            isCanNotAdd = false;
                                            SharePref.addMaThanhToan(resultModel);
                                        }
                                    } else {
                                        // With no saved list, a new list holding only this result
                                        // is stored.
                                        SharePref.storeArrayListThanhToan(listTemp);
                                    }
                                } else {
                                    hideLoading();
                                }
                            } else if (!response.body().getErrorCode().equals("8") && !response.body().getErrorCode().equals("08")) {
                                // No debt: the confirm button is hidden and a dialog naming the
                                // code closes the screen when tapped.
                                mBtnXacNhan.setVisibility(View.GONE);

                                hideLoading();
                                DialogUtils.showDialogMessage(getMainActivity(), String.format(getActivity().getString(R.string.tv_message_het_no_tra_cuu_hoa_don),
                                        maHoaDon), false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getMainActivity().finishFragment();
                                    }
                                });
                            } else {
                                // Lookup failure: the confirm button is hidden and the failure
                                // dialog closes the screen when tapped.
                                mBtnXacNhan.setVisibility(View.GONE);

                                hideLoading();
                                DialogUtils.showDialogMessage(getMainActivity(), getActivity().getString(R.string.tv_message_fail_tra_cuu_hoa_don),
                                        false, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getMainActivity().finishFragment();
                                            }
                                        });
                            }

                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onFailure(Call<InvoiceModelNew> call, Throwable t) {
                // The timeout toast shows only while the fragment is attached.
                if (getMainActivity() != null && isAdded())
                    showToast(getString(R.string.error_time_out));
                hideLoading();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each option rebuilds the suggestions and then redraws its own amount panel. Only
        // rdFenbeNo shows the struck-through discount box.
        if (checkedId == R.id.rdFenbeNo) {//VNPT Pay
            // Rebuilds the domestic list; an empty soTien leaves the panels as they were.
            setUpAutoCompleteTextViewLoaiKhieuNai(false);
            if (soTien != null && !soTien.equalsIgnoreCase("")) {
                // Outside the bill flow, coming from rdQuocTe rebuilds the domestic list once more
                // and clears the flag.
                if (!thanhToanNapTien.equals("1")) {
                    isFirsTime = true;
                    if (isClickQuocTe) {
                        isClickQuocTe = false;
                        setUpAutoCompleteTextViewLoaiKhieuNai(false);
                    }
                }
                mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                mRlThongTinTienNoiDia.setVisibility(View.INVISIBLE);
                mRlThongTinQuocTe.setVisibility(View.INVISIBLE);
                // The amount is used as it is, without the dot removal done in the dropdown
                // handler.
                soTienChietKhau = String.valueOf(soTien);
                mTvSoTienFenbeNo.setText("/" + String.format(getString(R.string.d_unit), CommonUtils.numberFormat(String.valueOf(soTien))));
                mTvChietKhau.setText(String.format(getString(R.string.d_unit), CommonUtils.numberFormat(soTien)));
                mTvChietKhau.setPaintFlags(mTvChietKhau.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mRlConfirm.setVisibility(View.VISIBLE);
                mRlSoTien.setVisibility(View.VISIBLE);
                // The amount title is hidden for rdFenbeNo and shown for the card options.
                mTvSoTienTitle.setVisibility(View.INVISIBLE);
            }
        } else if (checkedId == R.id.rdNoiDia) {//Nội Địa
            // Domestic uses the same list and rebuild rule as rdFenbeNo.
            setUpAutoCompleteTextViewLoaiKhieuNai(false);
            if (soTien != null && !soTien.equalsIgnoreCase("")) {
                if (!thanhToanNapTien.equals("1")) {
                    isFirsTime = true;
                    if (isClickQuocTe) {
                        setUpAutoCompleteTextViewLoaiKhieuNai(false);
                        isClickQuocTe = false;
                    }
                }
                mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                mRlThongTinTienNoiDia.setVisibility(View.VISIBLE);
                mRlThongTinQuocTe.setVisibility(View.INVISIBLE);
                // Shows the amount in the domestic panel and hides the confirm box.
                mTvTienNoiDia.setText(String.format(getString(R.string.d_unit), soTien));
                mRlConfirm.setVisibility(View.INVISIBLE);
                mRlSoTien.setVisibility(View.VISIBLE);
                // The amount title is shown for card options.
                mTvSoTienTitle.setVisibility(View.VISIBLE);
            }
        } else if (checkedId == R.id.rdQuocTe) {// Quốc tế
            // The flag is set first so a later switch back rebuilds the domestic list.
            isClickQuocTe = true;
            // This rebuild may clear soTien: for example "50.000" is not an international amount,
            // so the block below is skipped.
            setUpAutoCompleteTextViewLoaiKhieuNai(true);
            if (soTien != null && !soTien.equalsIgnoreCase("")) {
                if (!thanhToanNapTien.equals("1")) {
                    isFirsTime = true;
                    // In top-up flows the list is built a second time with the same values.
                    setUpAutoCompleteTextViewLoaiKhieuNai(true);
                }
                mRlThongTinVNPT.setVisibility(View.INVISIBLE);
                mRlThongTinTienNoiDia.setVisibility(View.INVISIBLE);
                mRlThongTinQuocTe.setVisibility(View.VISIBLE);
                // Shows the kept amount in the international panel.
                mTvTienQuocTe.setText(String.format(getString(R.string.d_unit), soTien));
                mRlConfirm.setVisibility(View.INVISIBLE);
                mRlSoTien.setVisibility(View.VISIBLE);
                mTvSoTienTitle.setVisibility(View.VISIBLE);

            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The loading indicator shows for 2.5 seconds each time the screen resumes.
        showLoading();
        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
        // Resizes the window for the keyboard again on resume, in case another screen changed it.
        getMainActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("abcd", "vao reactivity result nap the");
        // Cancelled picks are ignored; only RESULT_OK is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 100 comes from the popup contact icon and fills the popup phone field.
                case 100:
                    onPickContactResult(data, mEtPhonenumber);
                    break;
                // 110 comes from the screen contact icon and fills the header line and the target
                // field.
                case 110:
                    onPickContactResult(data, mTvHeaderAccount, mTvTenKhach);
                    break;
            }


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void sendOTP(String phoneNumber) {
        // Uses the loading variant without a second argument, and hides it with the matching call.
        showLoadingWithout();
        // Requests an OTP for the given number with the recharge OTP service name.
        SendOTPModel sendOTPModel = new SendOTPModel(phoneNumber, "mobile_payment_recharge_v2");
        AppVNPT.API_MY_VNPT.postSendOTP(sendOTPModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        SendOTPResponse model = response.body();
                        Log.d(TAG, "error_code: " + model.getErrorCode());
                        model.getErrorCode();
                        if (getMainActivity() != null) {
                            // Shows the server message as it is, whatever its error code.
                            Toast.makeText(getMainActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A non-success status shows the system-busy toast.
                        Log.d(TAG, "Failed: " + response.errorBody());
                        if (getMainActivity() != null) {
                            Toast.makeText(getMainActivity(), R.string.tv_he_thong_ban, Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideLoadingWithout();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                // A failure only hides the loading indicator, without a message.
                hideLoadingWithout();
            }
        });
    }

    //Api check otpRemain for topup
    private void checkOtpRemain(final SerialSimCardObject resultModel) {
        // Sends the logged-in number and session to get the remaining recharge counts.
        showLoadingWithout();
        BasePostModel basePostModel = new BasePostModel();
        basePostModel.setMsisdn(AppVNPT.API_MSISDN);
        basePostModel.setSession(AppVNPT.API_SESSION_ID);
        AppVNPT.API_MY_VNPT.postNaptheV2Remain(basePostModel).enqueue(new Callback<NapTheRemainV2Response>() {
            @Override
            public void onResponse(Call<NapTheRemainV2Response> call, Response<NapTheRemainV2Response> response) {
                try {
                    if (response.isSuccessful()) {
                        // The guard from onClickNapThe is released here when the HTTP call
                        // succeeds, and in the branch below for a non-2xx response.
                        isClickNapThe = true;
                        if (response.body().getErrorCode().equals("0")) {
                            // Error code "0" opens the popup with the counts; resultModel is null
                            // from the button and the scanned card from a scan.
                            initPopupDataTheCao(resultModel,response.body());
                        }else{
                            // Other codes show the server message, and no popup opens.
                            showToast(response.body().getMessage());
                        }
                    } else {
                        isClickNapThe = true;
                        Log.d(TAG, "Failed: " + response.errorBody());
                        if (getMainActivity() != null) {
                            Toast.makeText(getMainActivity(), R.string.tv_he_thong_ban, Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideLoadingWithout();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<NapTheRemainV2Response> call, Throwable t) {
                // Failure also releases the guard, so the button works again.
                isClickNapThe = true;
                hideLoadingWithout();
            }
        });
    }


    /**
     * Set when the popup phone number is edited; onClickNapThe resets it.
     */
    boolean isChangeSoPopUp = false;
    /**
     * The last number typed or picked in the popup, restored when a scan reopens it.
     */
    String sSoDienThoaiPopUp = "";
    /**
     * Recharges a scratch card for a target number, with the logged-in number as sender and the
     * OTP, which may be empty when counts remain.
     */
    private void napTheDienThoaiV2(String otp, String ma_the , String for_phone_number) {
        showLoading();
        NapTheV2PostModel napTheV2PostModel = new NapTheV2PostModel();
        napTheV2PostModel.setCardId(ma_the);
        napTheV2PostModel.setMsisdn(AppVNPT.API_MSISDN);
        // Sends otpNapThe even when it is empty; the popup decides when an OTP is needed.
        napTheV2PostModel.setOtp(otp);
        napTheV2PostModel.setSession(AppVNPT.API_SESSION_ID);
        napTheV2PostModel.setForMsisdn(for_phone_number);

        apiService.postNaptheV2(napTheV2PostModel).enqueue(new Callback<NapTheV2Response>() {
            @Override
            public void onResponse(Call<NapTheV2Response> call, Response<NapTheV2Response> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // Posted on any successful HTTP reply so other screens can refresh their
                        // remaining data.
                        EventBus.getDefault().post(new UpdateDataRemain());
                        if (response.body() != null) {
                            // Error code "0" shows hot packages; other codes show the server
                            // message in a dialog.
                            if(response.body().getErrorCode().equalsIgnoreCase("0")){
                                getListPackHot();
                            }else{
                                DialogUtils.showDialogMessage(getMainActivity(), response.body().getMessage(), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        }

                    } else {
                        // A non-success status shows the system-busy toast.
                        hideLoading();
                        showToast(getString(R.string.tv_system_busy));
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<NapTheV2Response> call, Throwable t) {
                hideLoading();
                // The timeout toast shows only while attached.
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * list goi cuoc hot
     */
    public void getListPackHot() {
        // The session comes from preferences, and the number from the shared field.
        String mSessionId = SharePref.read("login_session", "");
        String mPhoneNumber = AppVNPT.API_MSISDN;
        // Nothing is requested without a logged-in number.
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            // The list is cleared before the request so results from an earlier fetch are not
            // shown again.
            if (mModelPackHot != null) {
                mModelPackHot.clear();
            }
            ServiceDetailListPostModel postModel = new ServiceDetailListPostModel();
            if (mSessionId != null && !mSessionId.equals("")) {
                postModel.setSession(mSessionId);
            }
            if (mPhoneNumber != null && !mPhoneNumber.equals("")) {
                postModel.setMsisdn(mPhoneNumber);
            }

            apiService.postListGoiCuocHot(postModel).enqueue(new Callback<ServiceDetailListModel>() {
                @Override
                public void onResponse(@NonNull Call<ServiceDetailListModel> call, @NonNull Response<ServiceDetailListModel> response) {

                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResult() != null) {
                                // Results are appended, and the dialog opens only when at least
                                // one came back.
                                mModelPackHot.addAll(response.body().getResult());

                                if (mModelPackHot.size() > 0) {
                                    PackageHotAdapter module = new PackageHotAdapter(getMainActivity(), mModelPackHot);

                                    //callback click popup show
                                    module.setOnItemClickListener(new PackageHotAdapter.ClickListener() {
                                        @Override
                                        public void onItemClick(int position, View v) {
                                            // The detail screen gets the whole list, the tapped
                                            // position, the tab count and section 99.
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("numberTab", mModelPackHot.size());

                                            bundle.putSerializable("detail_item_service", mModelPackHot);

                                            bundle.putInt("item_position_service", position);
                                            bundle.putInt("section_code", 99);
                                            ServiceDetailItemFragment fragment = new ServiceDetailItemFragment();

                                            fragment.setArguments(bundle);
                                            ((MainActivity) getContext()).addFragment(fragment, AnimationType.Horizontal, true);
                                            // customDialog is assigned below before the dialog
                                            // shows, so it is set by the time an item is tapped.
                                            customDialog.dismiss();
                                        }
                                    });

                                    customDialog = new PackageHotDialog(getActivity(), module);
                                    Log.d("payment.log", "xac nhan vi");
                                    customDialog.show();
                                    // The dialog is sized to full width and content height after
                                    // it is shown.
                                    customDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                            WindowManager.LayoutParams.WRAP_CONTENT);
                                }

                            }

                        } else {
                            // A non-success status clears the list and no dialog opens.
                            mModelPackHot.clear();
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFailure(@NonNull Call<ServiceDetailListModel> call, @NonNull Throwable t) {
                    // A failure shows the timeout toast while attached and hides loading.
                    if (isAdded())
                        showToast(getString(R.string.error_time_out));
                    hideLoading();
                }
            });

        }
    }


    /***
     * Mở app bằng intent
     */
    public void openApp(Context context, String packageName) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // The launch intent is null when the package is not installed.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        // When the app is missing, the store app is tried first, then a web store page through the
        // fragment.
        if (intent == null) {
            // Bring user to the market or let them choose an app?
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The store link names the package so the store opens its page.
                intent.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // Started from the fragment rather than the passed context.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            // An installed app is launched in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
