/*
 * Shows a grid of banks and builds the payment or top-up web address for the chosen one, then
 * opens it in WebViewThanhToanNganHangFragment. onInitData reads the screen's arguments, loads the
 * bank list filtered to domestic or international banks, and fills most placeholders of the two
 * URL templates held in fields; a bank tap fills the rest. Domestic-style taps fill local copies
 * and navigate at once. International payment taps only record the bank and fill the field in
 * place, and the pay button opens it once the BaoMat checkbox is ticked. That checkbox is loaded
 * from, and written back to, the server's notification settings.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.GridViewNganHangAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.ListBankModel;
import com.ralrivo.myvinaphone.activities.models.NotificationConfigurationModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MarkReadNotificationModel;
import com.ralrivo.myvinaphone.activities.models.post_model.NotificationConfigPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.TopicNotificationPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to its own BaoMat checkbox so that every change of that box is sent to the server
 * through setLuuThongTin.
 */
public class DanhSachNganHangFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.gridViewNganHang)
    GridView mGridViewNganHang;

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.tvTongCuocContent)
    TextView mTvTongCuoc;

    @BindView(R.id.rlBaoMat)
    RelativeLayout mRlBaoMat;

    @BindView(R.id.checkBoxBaoMat)
    CheckBox mCheckBoxBaoMat;

    @BindView(R.id.tvQuyDinh)
    TextView mTvQuyDinhBaoMat;

    @BindView(R.id.tvRegisterButton)
    TextView mTvThanhToanButton;

    GridViewNganHangAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; initListBank refills it, and the item click listener
     * indexes it by grid position, so both must see the same filtered order.
     */
    ArrayList<ListBankModel> listItem = new ArrayList<>();

    /**
     * Read from the argument key "0"; "0" selects domestic banks, and any other value selects
     * international banks and shows the BaoMat row.
     */
    String checkQuocTe = "";
    String provinceCode = "";
    String invoiceCode = "";
    String bankCode = "";
    String privateKey = "";
    String reNew = "true";
    String amount = "";
    String uuid = "";
    /**
     * Argument "TTNT" chooses the flow: "0" and "2" lead to the top-up URL ("2" adds topup_type),
     * and other values lead to the bill payment URL.
     */
    String thanhToanNapTien = "";
    String msisdn = "";
    String regionId = "";
    String topupType = "";
    String options = "";
    String billMonth = "";

    /**
     * Template for bill payment; each {token} is substituted by String.replace in onInitData or on
     * a bank tap, so a token is filled only once per string.
     */
    String urlThanhToan = "https://api-myvnpt.vnpt.vn/pay/pay_1.0.6.jsp?sandbox=release&province={province}&ma_tt={ma_tt}&bank_code={bank}&cust_key={private_key}&renew={renew}&amount={amount}&region_id={region_id}&province_id={province_id}&options={options}&bill_month={bill_month}&ref_type=MYVNPT_CUSTOMER_ID&ref_id={customer_id}";

    /**
     * Template for top-up; {msisdn}, {amount}, {bank} and {customer_id} are filled only in the tap
     * handler's domestic branch, on local copies.
     */
    String urlNapTien = "https://api-myvnpt.vnpt.vn/pay//topup_2.0.0.jsp?sandbox=release&msisdn={msisdn}&amount={amount}&bank_code={bank}&ref_type=MYVNPT_CUSTOMER_ID&ref_id={customer_id}&cust_key={private_key}";


    APIService apiService;
    /**
     * Set only by an international payment tap; the pay button refuses to continue until it is
     * true.
     */
    boolean isItemClick = false;

    private boolean isFromXacNhan = false;

   /**
    * Marks that the field urlThanhToan has had {bank} filled in place, which tells
    * onClickThanhToan to restore that token afterwards.
    */
   private boolean isFirsttimeClick = false;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_danh_sach_ngan_hang;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Order matters here: the adapter is attached before initListBank fills listItem, and
     * privateKey must be set by checkPhoneStatePermission before its value is copied into the URLs
     * below.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(R.string.tv_ds_ngan_hang);
        mAdapter = new GridViewNganHangAdapter(getMainActivity(), listItem);
        mGridViewNganHang.setAdapter(mAdapter);
        // Runs asynchronously; its response may tick or untick the checkbox after the renew value
        // below has already been fixed from the box's state at this moment.
        getLuuThongTin();
        try {
            // Any exception from here on, such as getArguments() returning null, skips the
            // remaining setup, but the click listener below is still attached after the catch.
            checkPhoneStatePermission(getMainActivity());
            Bundle bundle = getArguments();
            mCheckBoxBaoMat.setOnCheckedChangeListener(this);
            thanhToanNapTien = bundle.getString("TTNT", "");
            msisdn = bundle.getString("TT_SO_THUE_BAO", "");
            provinceCode = bundle.getString("ma_tinh", "");
            regionId = bundle.getString("region", "");
            options = bundle.getString("options", "");
            billMonth = bundle.getString("bill_month", "");
            topupType = bundle.getString("topup_type", "");
            // An empty province argument falls back to "HNI" in the payment URL; the raw province
            // code is still written later into {province_id}.
            if (provinceCode.equals("")) {
                urlThanhToan = urlThanhToan.replace("{province}", "HNI");
            } else {
                urlThanhToan = urlThanhToan.replace("{province}", provinceCode);
            }
            // Only the digits of the amount are displayed, so "150.000" is shown as 150000 through
            // the vnd_unit format.
            mTvTongCuoc.setText(String.format(getString(R.string.vnd_unit), bundle.getString("TT_TIEN", "").replaceAll("[^\\p{Digit}]+", "")));
            amount = bundle.getString("TT_TIEN", "");
            // The screen's own values are filled into the fields here by String.replace. Once a
            // token is replaced, later replace calls for that token change nothing, so the first
            // value written wins.
            urlThanhToan = urlThanhToan.replace("{amount}", amount);

            invoiceCode = bundle.getString("ma_hoa_don", "");
            urlThanhToan = urlThanhToan.replace("{ma_tt}", invoiceCode);

            // privateKey is non-empty only if checkPhoneStatePermission has already set it by this
            // point; otherwise the cust_key parameter is left empty in both templates.
            if (!privateKey.equals("")) {
                urlThanhToan = urlThanhToan.replace("{private_key}", privateKey);
                urlNapTien = urlNapTien.replace("{private_key}", privateKey);
            } else {
                urlThanhToan = urlThanhToan.replace("{private_key}", "");
                urlNapTien = urlNapTien.replace("{private_key}", "");
            }
            // {renew} is fixed here, once: "true" for the domestic list, otherwise the opposite of
            // the checkbox's current state, so a box ticked now gives renew=false.
            checkQuocTe = bundle.getString("0", "");
            if (checkQuocTe.equals("0")) {
                initListBank(false);
                mRlBaoMat.setVisibility(View.GONE);
                urlThanhToan = urlThanhToan.replace("{renew}", "true");
            } else {
                initListBank(true);
                mRlBaoMat.setVisibility(View.VISIBLE);
                if (mCheckBoxBaoMat.isChecked()) {
                    reNew = "false";
                    urlThanhToan = urlThanhToan.replace("{renew}", "false");
                } else {
                    reNew = "true";
                    urlThanhToan = urlThanhToan.replace("{renew}", "true");
                }
            }

            // When "scanqr" is "1", the extra values are appended as raw text to both templates,
            // after any earlier substitutions.
            String sScanQR = bundle.getString("scanqr", "");
            String sMaToCDoc = bundle.getString("matocdoc", "");
            String sSoThang = bundle.getString("sothang", "");
            String sKhuyenMaiID = bundle.getString("ctkm_id", "");
            String sBillNumber = bundle.getString("bill_number", "");
            if (sScanQR.equals("1")) {
                urlThanhToan = urlThanhToan + "&scan_qr=1&matocdoc=" + sMaToCDoc
                        + "&sothang=" + sSoThang + "&ctkm_id=" + sKhuyenMaiID + "&bill_number=" + sBillNumber;
                urlNapTien = urlNapTien + "&scan_qr=1&matocdoc=" + sMaToCDoc
                        + "&sothang=" + sSoThang + "&ctkm_id=" + sKhuyenMaiID + "&bill_number=" + sBillNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tap reads the bank at that grid position from listItem, then takes one of two
        // branches: the international payment branch changes the fields, and the other branch
        // changes only local copies and opens the web page.
        mGridViewNganHang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ListBankModel item = listItem.get(position);
                bankCode = item.getBankCode();
                Log.d("abcd", "BacnkCode():" + bankCode);
                // True only when "TTNT" is "1" or "2" and the international list is shown; an
                // international top-up with "TTNT" "0" falls to the else branch and opens at once.
                if ((thanhToanNapTien.equals("1") && checkQuocTe.equals("1")) || (thanhToanNapTien.equals("2") && checkQuocTe.equals("1"))) {
                    Log.d("abcd", "thanh toan the quoc te");
                    isItemClick = true;
                    // Highlights the tapped bank through the adapter; only this branch shows a
                    // selection, because the other branch leaves the screen straight away.
                    mAdapter.makeAllUnselect(position);
                    mAdapter.notifyDataSetChanged();
                    // These replacements change the field itself, so after this tap the field no
                    // longer holds {bank} and the other filled tokens; onClickThanhToan puts back
                    // only {bank}.
                    urlThanhToan = urlThanhToan.replace("{bank}", bankCode);
                    urlThanhToan = urlThanhToan.replace("{region_id}", regionId);
                    urlThanhToan = urlThanhToan.replace("{province_id}", provinceCode);
                    urlThanhToan = urlThanhToan.replace("{options}", options);
                    urlThanhToan = urlThanhToan.replace("{bill_month}", billMonth);
                    if (AppVNPT.API_CUST_ID != null) {
                        urlThanhToan = urlThanhToan.replace("{customer_id}", AppVNPT.API_CUST_ID);
                        urlNapTien = urlNapTien.replace("{customer_id}", AppVNPT.API_CUST_ID);
                    } else {
                        urlThanhToan = urlThanhToan.replace("{customer_id}", "");
                        urlNapTien = urlNapTien.replace("{customer_id}", "");
                    }
                    // For urlThanhToan, {amount} was already written in onInitData, so these two
                    // replacements leave that URL unchanged.
                    if (amount.contains(".")) {
                        String amountUpdate = amount.replaceAll("[^\\p{Digit}]+", "");
                        urlThanhToan = urlThanhToan.replace("{amount}", amountUpdate);
                    } else {
                        urlThanhToan = urlThanhToan.replace("{amount}", amount);
                    }
                    // Appends to the field urlNapTien, which this branch never sends to the web
                    // page.
                    if (thanhToanNapTien.equals("2")) {
                        urlNapTien = urlNapTien + "&topup_type=" + topupType;
                    }
                    // From here the pay button can open the payment page and then restore {bank}.
                    isFirsttimeClick = true;
                } else {
                    Log.d("abcd", "thanh toan noi dia");
                    // This tap fills its own copy: the fields keep the template for the next bank (after the page's back arrow).
                    String urlThanhToan = DanhSachNganHangFragment.this.urlThanhToan, urlNapTien = DanhSachNganHangFragment.this.urlNapTien;
                    urlThanhToan = urlThanhToan.replace("{bank}", bankCode);
                    urlThanhToan = urlThanhToan.replace("{region_id}", regionId);
                    urlThanhToan = urlThanhToan.replace("{province_id}", provinceCode);
                    urlThanhToan = urlThanhToan.replace("{options}", options);
                    urlThanhToan = urlThanhToan.replace("{bill_month}", billMonth);
                    urlNapTien = urlNapTien.replace("{bank}", bankCode);
                    // The subscriber number is passed through CommonUtils.removeCountryCode before
                    // it goes into the top-up URL.
                    urlNapTien = urlNapTien.replace("{msisdn}", CommonUtils.removeCountryCode(msisdn));
                    // A dotted amount is reduced to digits, so "50.000" gives 50000 in the top-up
                    // URL; an amount without a dot, such as "50,000", goes in unchanged.
                    if (amount.contains(".")) {
                        String amountUpdate = amount.replaceAll("[^\\p{Digit}]+", "");
                        urlThanhToan = urlThanhToan.replace("{amount}", amountUpdate);
                        urlNapTien = urlNapTien.replace("{amount}", amountUpdate);
                    } else {
                        urlThanhToan = urlThanhToan.replace("{amount}", amount);
                        urlNapTien = urlNapTien.replace("{amount}", amount);
                    }
                    if (AppVNPT.API_CUST_ID != null) {
                        urlThanhToan = urlThanhToan.replace("{customer_id}", AppVNPT.API_CUST_ID);
                        urlNapTien = urlNapTien.replace("{customer_id}", AppVNPT.API_CUST_ID);
                    } else {
                        urlThanhToan = urlThanhToan.replace("{customer_id}", "");
                        urlNapTien = urlNapTien.replace("{customer_id}", "");
                    }
                    WebViewThanhToanNganHangFragment webViewFragment = new WebViewThanhToanNganHangFragment();
                    Bundle bundleWeb = new Bundle();

                    // "0" sends the plain top-up URL, "2" sends it with topup_type appended, and
                    // any other value, such as "1", sends the payment URL.
                    if (thanhToanNapTien.equals("0")) {
                        bundleWeb.putString("urlWeb", urlNapTien);
                    } else if (thanhToanNapTien.equals("2")) {
                        urlNapTien = urlNapTien + "&topup_type=" + topupType;
                        bundleWeb.putString("urlWeb", urlNapTien);
                    }
                    else {
                        bundleWeb.putString("urlWeb", urlThanhToan);
                    }
                    webViewFragment.setArguments(bundleWeb);
                    // Unlike the international branch, this path neither checks the BaoMat box nor
                    // sets isItemClick.
                    showNext(webViewFragment, AnimationType.Horizontal, true);
                }
            }
        });
    }

    /**
     * Pay button for the international payment flow only: it needs a bank chosen by the
     * international branch and the BaoMat box ticked, and each missing step shows its own toast.
     */
    @OnClick(R.id.tvRegisterButton)
    void onClickThanhToan() {
        if (isItemClick) {
            if (mCheckBoxBaoMat.isChecked()) {
                WebViewThanhToanNganHangFragment webViewFragment = new WebViewThanhToanNganHangFragment();
                Bundle bundleWeb = new Bundle();

                // The bundle stores the filled string itself, so rewriting the field afterwards
                // does not change the address the web page receives.
                bundleWeb.putString("urlWeb", urlThanhToan);
                webViewFragment.setArguments(bundleWeb);
                showNext(webViewFragment, AnimationType.Horizontal, true);
                // Every occurrence of the bank code's text in the URL is turned back into {bank};
                // for example, bank_code=ABC becomes bank_code={bank}, while region, options and
                // the other tokens stay filled.
                if(isFirsttimeClick){
                    urlThanhToan = urlThanhToan.replace(bankCode, "{bank}");
                }
            } else {
                showToast(getString(R.string.tv_chua_ch0n_dk_pay));
            }
        } else {
            showToast(getString(R.string.tv_request_ngan_hang));
        }

    }
    /**
     * Sets privateKey to the customer ID followed by the device ID, but only while a non-empty
     * session ID exists, then shows the loading indicator for 2500 ms whatever the permission
     * outcome.
     */
    public void checkPhoneStatePermission(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the key is built in the PermissionUtils callback, so whether it
            // exists when onInitData reads it depends on when that callback runs; 992 is the
            // request code passed along.
            PermissionUtils.checkPermission((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    992,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                                privateKey = AppVNPT.API_CUST_ID + getAndroidInfo();
                            }
                        }
                    });
        }
        else {
            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                privateKey = AppVNPT.API_CUST_ID + getAndroidInfo();
            }
        }
        // The delayed hide also covers initListBank, whose own hideLoading runs only on a
        // successful, non-null response.
        showLoading();
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Each return to this screen, for example back from the web page, shows the loading indicator
     * and hides it after 2500 ms through a new Handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);

    }

    /**
     * Sends the checkbox state as "1" or "0" with the current session; the reply body and any
     * failure are ignored, so the UI does not change if the call fails.
     */
    private void setLuuThongTin(boolean isCheck) {
        NotificationConfigPostModel model = new NotificationConfigPostModel();
        model.setSession(AppVNPT.API_SESSION_ID);
        if (isCheck) {
            model.setLuuThanhToan("1");
        } else {
            model.setLuuThanhToan("0");
        }
        apiService.postSetNotifyConfiguration(model).enqueue(new Callback<MarkReadNotificationModel>() {
            @Override
            public void onResponse(Call<MarkReadNotificationModel> call, Response<MarkReadNotificationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MarkReadNotificationModel> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the stored flag: "1" ticks the box and "0" unticks it, while a missing or other value
     * leaves it as it is. If the box changes state and the listener from onInitData is in place,
     * onCheckedChanged sends the same value back to the server.
     */
    private void getLuuThongTin() {
        TopicNotificationPostModel model = new TopicNotificationPostModel();
        model.setSession(AppVNPT.API_SESSION_ID);
        apiService.postNotifyConfiguration(model).enqueue(new Callback<NotificationConfigurationModel>() {
            @Override
            public void onResponse(Call<NotificationConfigurationModel> call, Response<NotificationConfigurationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().getLuuThanhToan() != null) {
                            if (response.body().getResult().getLuuThanhToan().equals("1")) {
                                mCheckBoxBaoMat.setChecked(true);
                            } else if (response.body().getResult().getLuuThanhToan().equals("0")) {
                                mCheckBoxBaoMat.setChecked(false);
                            }

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<NotificationConfigurationModel> call, Throwable t) {

            }
        });
    }

    /**
     * Returns an empty string when READ_PHONE_STATE is not granted; otherwise it returns
     * TelephonyManager.getDeviceId(), which becomes the second part of privateKey.
     */
    public String getAndroidInfo() {
        String address = "";
        TelephonyManager telephonyManager = (TelephonyManager) getMainActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(getMainActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return address;
        }
        address = telephonyManager.getDeviceId();
        return address;
    }

    /**
     * Opens the rules page on top of this screen; the checkbox state is not changed by visiting
     * it.
     */
    @OnClick(R.id.tvQuyDinh)
    void onClickQuyDinh() {
        QuyDinhWebViewFragment quyDinhFragment = new QuyDinhWebViewFragment();
        showNext(quyDinhFragment, AnimationType.Horizontal, true);
    }

    /**
     * Asks the main activity to close this fragment; the URL fields are lost with the instance.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * Empties listItem before the request, so an error or an empty reply leaves the grid empty,
     * and the adapter is not notified until banks are added.
     */
    private void initListBank(boolean isQuocTe) {
        CommonPostModel model = new CommonPostModel();
        showLoading();
        if (listItem.size() > 0) {
            listItem.clear();
        }
        apiService.postListBank(model).enqueue(new Callback<List<ListBankModel>>() {
            @Override
            public void onResponse(Call<List<ListBankModel>> call, Response<List<ListBankModel>> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body() != null && response.body().size() > 0) {
                                // Keeps only banks whose isInternational() matches the requested
                                // list, in the server's order, so grid positions line up with
                                // listItem indices.
                                if (!isQuocTe) {
                                    for (int i = 0; i < response.body().size(); i++) {
                                        if (!response.body().get(i).isInternational()) {
                                            listItem.add(response.body().get(i));
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < response.body().size(); i++) {
                                        if (response.body().get(i).isInternational()) {
                                            listItem.add(response.body().get(i));
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty list hides the loading indicator; an unsuccessful
                                // response, a null body or a network failure leaves it to the
                                // delayed hide.
                                hideLoading();
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<List<ListBankModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Called both by user taps and by getLuuThongTin's setChecked, and each call posts the new
     * state to the server.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            setLuuThongTin(true);

        } else {
            setLuuThongTin(false);

        }
    }
}
