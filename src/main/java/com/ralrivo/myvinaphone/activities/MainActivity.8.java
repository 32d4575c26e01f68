package com.ralrivo.myvinaphone.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.common.customviews.ToolBar;
import com.ralrivo.myvinaphone.activities.eventbus.home.HomeAccount;
import com.ralrivo.myvinaphone.activities.fragments.DangKyDoiSimFragment;
import com.ralrivo.myvinaphone.activities.fragments.NewsListDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewCommon;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.ChangeTabModel;
import com.ralrivo.myvinaphone.activities.models.popup.PopUpPostModel;
import com.ralrivo.myvinaphone.activities.models.popup.PopUpReponseModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen holding the toolbar header, the bottom navigation and the tab pager. It also shows
 * whichever popup the server picks, and it listens for EventBus events on account switches.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,QRCodeScannerCallback, NetworkStateReceiver.NetworkStateReceiverListener,ScrollableFragmentListener {

    @BindView(R.id.headerMain)
    ToolBar mRlHeaderMain;

    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;

    @BindView(R.id.container_pager)
    CustomViewPager container_pager;
    private APIService apiService;

    /**
     * Asks the server which popup to show and displays it. Passing staff=true adds the "sim4G"
     * check type; otherwise no check type is set.
     */
    private void checkShowPopUp(boolean staff) {
        PopUpPostModel popUpPostModel = new PopUpPostModel();
        // Session and MSISDN are sent only when non-null and non-empty; otherwise the model's own
        // defaults go out.
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals(""))
            popUpPostModel.setSession(AppVNPT.API_SESSION_ID);
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals(""))
            popUpPostModel.setMsisdn(AppVNPT.API_MSISDN);
        String version = "";
        try {
            // Dots are stripped from the version name, so "1.2.3" is sent as "123". If the package
            // lookup throws, the version stays "".
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            version = version.replaceAll("\\.", "");
        }
        catch (Exception e){}
        String deviceID = "";
        try {
            // Without READ_PHONE_STATE the method returns here, so no popup request is sent at
            // all.
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return;
            deviceID = WelcomeApplication.getDeviceId(MainActivity.this);
        }
        catch (Exception e){}
        if(staff)
            popUpPostModel.setCheckType("sim4G");
        popUpPostModel.setOs("Android");
        popUpPostModel.setDeviceId(deviceID);
        popUpPostModel.setVersion(version);
        // Subscription type from preferences, sent as "0" when nothing has been stored under
        // "tra_sau".
        popUpPostModel.setSubType(SharePref.read("tra_sau","0"));

        // The call is queued asynchronously; the popup appears later, from the callback.
        apiService.postShowPopUp(popUpPostModel).enqueue(new Callback<PopUpReponseModel>() {
            @Override
            public void onResponse(Call<PopUpReponseModel> call, final Response<PopUpReponseModel> response) {
                // Any exception while reading the body or building a dialog is caught and dropped,
                // so a malformed response shows no popup.
                try {
                    if (response.isSuccessful()) {
                        hideLoadingWithout();
                        // The loading indicator is hidden only on an HTTP success. A popup is
                        // shown only when the body's error field is exactly "0".
                        if (response.body() != null && response.body().getError() != null && response.body().getError().equals("0")) {
                            // Each type below is tested on its own rather than as an else-if
                            // chain. "sim4G", "force_update", "SMART1" and "inform_update" must
                            // match case exactly, while "inform", "PACKAGE" and "ADS" match in any
                            // case.
                            String popupType = response.body().getPopupType();
                            if (popupType.equals("sim4G")) {// đăng ký sim 4G
                                DialogUtils.showDialogBanner(MainActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DangKyDoiSimFragment dangKyDoiSimFragment = new DangKyDoiSimFragment();
                                        addFragmentWithoutBaseFragment(dangKyDoiSimFragment, dangKyDoiSimFragment.getClass().getName());
                                    }
                                }, response.body().getMessage(), 1, null);

                            }
                            if (popupType.equals("force_update")) {//bắt buộc cập nhật
                                DialogUtils.showDialogMessageUpdate(MainActivity.this, getString(R.string.tv_update_version), false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.ralrivo.myvinaphone")));
                                    }
                                }, "");
                            }

                            if (popupType.equals("SMART1")) {
                                DialogUtils.showDialogBanner(MainActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getDetailPackage("10102");
                                        AppVNPT.getInstance().logEvent("ĐĂNG KÝ GÓI SMART0","SMART-OK");
                                    }
                                }, response.body().getMessage(), 2, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppVNPT.getInstance().logEvent("ĐĂNG KÝ GÓI SMART0","SMART-CANCEL");
                                    }
                                });
                            }
                            if (popupType.equalsIgnoreCase("inform")) {
                                DialogUtils.showDialogMessageUpdate(MainActivity.this, response.body().getMessage(), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }, response.body().getTitle());
                            }
                            Log.d("abcd","popupType"+popupType);
                            if (popupType.equalsIgnoreCase("PACKAGE")) {
                                Log.d("abcd",popupType);
                                DialogUtils.showDialogMessageUpdate(MainActivity.this, response.body().getMessage(), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }, getString(R.string.tv_thong_bao));
                            }
                            if (popupType.equalsIgnoreCase("ADS")) {
                                DialogUtils.showPopupBanner(
                                        response.body().getImage(),
                                        MainActivity.this,
                                        response.body().getTitle(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                {
                                                    // The code is read from the response when the banner
                                                    // is tapped. A null code, or any code other than "1"
                                                    // to "8", makes the tap do nothing.
                                                    String popup_code = response.body().getPopup_code();
                                                    if (popup_code != null) {
                                                        switch (popup_code) {
                                                            case "1":
                                                                NewsListDetailFragment newsListDetailFragment = new NewsListDetailFragment();
                                                                addFragment(newsListDetailFragment, AnimationType.Horizontal, true);
                                                                break;
                                                            // Codes "2" and "3" both switch to the first tab.
                                                            case "2":
                                                            case "3":
                                                                EventBus.getDefault().post(new ChangeTabModel(0));
                                                                break;
                                                            case "4":
                                                                EventBus.getDefault().post(new ChangeTabModel(1));
                                                                break;
                                                            case "5":
                                                                FenbeNoSdkManager.getInstance().openThanhToanCuoc(getApplicationContext(), null, null, MainActivity.class);
                                                                break;
                                                            case "6":
                                                                FenbeNoSdkManager.getInstance().napTien(getApplicationContext(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                                                                break;
                                                            case "7":
                                                                WebViewCommon webViewCommon = WebViewCommon.newInstance(response.body().getHyperlink(), "web");
                                                                addFragment(webViewCommon, AnimationType.Horizontal, true);
                                                                break;
                                                            case "8":
                                                                navToTab(3);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            }

                            if (popupType.equals("inform_update")) {
                                DialogUtils.showDialogMessageUpdate(MainActivity.this, getString(R.string.tv_update_version), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id=com.ralrivo.myvinaphone")));
                                    }
                                }, "");
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Network failures are ignored: no popup is shown and no retry is made.
            @Override
            public void onFailure(Call<PopUpReponseModel> call, Throwable t) {
            }
        });
    }

    /**
     * Selects a bottom navigation item by index, e.g. 3 for the fourth item.
     */
    public void navToTab(int tab) {
        bottomNavigation.setCurrentItem(tab);
    }

    public void updateToolbar() {
        mRlHeaderMain.updateInfo(AppVNPT.CARE_PLUS_POINT,AppVNPT.CARE_PLUS_RANK);
    }

    /**
     * Same as updateToolbar, but it also reloads the header's content.
     */
    public void reloadToolbar(){
        mRlHeaderMain.updateInfo(AppVNPT.CARE_PLUS_POINT, AppVNPT.CARE_PLUS_RANK);
        mRlHeaderMain.loadContent();
    }
    public ToolBar getmRlHeaderMain() {
        return mRlHeaderMain;
    }

    /**
     * Delivered only while this activity is registered with the default EventBus.
     */
    @Subscribe
    public void onUpdateHomePage(HomeAccount changeAccountCode) {
        // Only a HomeAccount event titled exactly "switch account" resets the pager to its first
        // page and hides the back button.
        if ("switch account".equals(changeAccountCode.getTitle())) {
            container_pager.setCurrentItem(0);
            mRlHeaderMain.setShowBack(false);
        }
    }

    public class WidgetAction implements View.OnClickListener {
        private int actionId;

        public WidgetAction(int id) {
            actionId = id;

        }

        @Override
        public void onClick(View view) {

        }
    }

    public void changeMenuButtonDrawer(boolean backABUp) {

    }

    public int getContainer() {
        return R.id.container;
    }

    @Override
    public void networkAvailable() {


    }

    /**
     * Uploads an avatar off the main thread. onPostExecute then runs on the main thread, which is
     * why it can show Toasts.
     */
    class UploadAvartar extends AsyncTask<Uri, Void, String> {

        @Override
        protected String doInBackground(Uri... uris) {
            uploadAvatar(uris[0]);
            return  uploadAvatar(uris[0]);
        }

        @Override
        protected void onPostExecute(String url) {
            Log.d("abcd","result:"+url);
            try {
                // The result must be JSON holding "error_code" and "message", plus "avatar_link"
                // on success. A null or non-JSON result, or a missing key, falls through to the
                // failure Toast.
                JSONObject jsonObject = new JSONObject(url);
                String error_code = jsonObject.getString("error_code");
                String message = jsonObject.getString("message");
                if (error_code.equalsIgnoreCase("0")){
                    String avatar_link = jsonObject.getString("avatar_link");
                        // The fully qualified name is needed because this inner class, also named
                        // UploadAvartar, shadows the event class.
                        EventBus.getDefault().post(new com.ralrivo.myvinaphone.activities.eventbus.UploadAvartar(avatar_link));
                    Toast.makeText(MainActivity.this,message,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(MainActivity.this,message,Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                Toast.makeText(MainActivity.this,getResources().getString(R.string.sUpdateAvatarFail),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
