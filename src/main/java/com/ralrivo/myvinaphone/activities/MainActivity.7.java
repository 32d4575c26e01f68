package com.ralrivo.myvinaphone.activities;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.eventbus.CountNotification;
import com.ralrivo.myvinaphone.activities.eventbus.UploadAvartar;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailItemFragment;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.AboutResponse;
import com.ralrivo.myvinaphone.activities.models.ChangeTabModel;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DangKyHuyIRRXModel;
import com.ralrivo.myvinaphone.activities.models.EZComResponseModel;
import com.ralrivo.myvinaphone.activities.models.RankVinaphonePlusModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.detail_service.ServiceDetailIPackageItemModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ChangeSIMEZcomPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.DangKyHuyIRRXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailItemPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.UpdateFCMTokenModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.CustomViewPager;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen hosts the paged content in container_pager. Its network calls run
 * asynchronously, and most response handlers swallow any exception.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener , QRCodeScannerCallback ,
        NetworkStateReceiver.NetworkStateReceiverListener , ScrollableFragmentListener{
    private static final String TAG;
    private static Boolean back_from_menu;
    private APIService apiService;
    @BindView(R.id.container_pager)
    CustomViewPager container_pager;
    SwitchCompat switchCompat;
    boolean isToogledProgrammatically = false;
    boolean isFirstTimeLoading = false;
    private boolean isShowingChild = false;

    /**
     * Empty or null otp and msisdn are left unset rather than sent as empty strings. This method
     * only hides the loading indicator and never shows it.
     */
    private void changeToSimEZCom(String otp , String msisdn) {
        ChangeSIMEZcomPostModel changeSIMEZcomPostModel = new ChangeSIMEZcomPostModel();
        if (otp != null && !otp.equals("")) {
            changeSIMEZcomPostModel.setOtp(otp);
        }
        if (msisdn != null && !msisdn.equals("")) {
            changeSIMEZcomPostModel.setMsisdn(msisdn);
        }
        if (AppVNPT.API_SESSION_ID != null) {
            changeSIMEZcomPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        apiService.postChangeSimEZCom(changeSIMEZcomPostModel)
                .enqueue(new Callback<EZComResponseModel>() {
                    @Override
                    public void onResponse(Call<EZComResponseModel> call, Response<EZComResponseModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                hideLoadingWithout();
                                if (response.body() != null){
                                    hideLoadingWithout();
                                    // A message dialog appears only when both errorCode and
                                    // message are non-null. Every other reply just hides the
                                    // loading indicator.
                                    if (response.body().getErrorCode() != null){
                                        if (response.body().getMessage() != null){
                                            DialogUtils.showDialogMessage(MainActivity.this,response.body().getMessage(), false, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            });
                                        }
                                    } else {
                                        hideLoadingWithout();
                                    }
                                } else {
                                    hideLoadingWithout();
                                }
                            } else {
                                hideLoadingWithout();
                            }
                        }catch (Exception  ex){}
                    }

                    @Override
                    public void onFailure(Call<EZComResponseModel> call, Throwable t) {
                        try {
                            hideLoadingWithout();
                        } catch (Exception ex){}
                    }
                });

    }
    /**
     * This is static, so the value is shared by every MainActivity instance.
     */
    public static void backFromMenu(boolean _is) {
        back_from_menu = _is;
    }



    /**
     * Despite the name, this stores both the height and the width of the default display, in
     * pixels, into Constants.
     */
    public void getDeviceWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Constants.DEVICE_HEIGHT = displayMetrics.heightPixels;
        Constants.DEVICE_WIDTH = displayMetrics.widthPixels;
    }
    private void getCarePlusRank(){
        // Without a number, only go on for a user logged in by mobile
        if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")){
            // With no msisdn, both AppVNPT.isLogin and the stored isLogined flag must be true to
            // continue. After this check passes, the next condition is always true, so only
            // LOGIN_TYPE_MOBILE decides.
            if (!AppVNPT.isLogin || !SharePref.read("isLogined", false)){
                return;
            }
            if (AppVNPT.isLogin || SharePref.read("isLogined", true)){
                if (! AppVNPT.LOGIN_TYPE_MOBILE){
                    return;
                }
            }
        }
        CommonPostModel commonPostModel = new CommonPostModel();
        if (AppVNPT.API_SESSION_ID != null){
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null){
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        //Call rank API
        apiService.postRankVNPPlus(commonPostModel).enqueue(new Callback<RankVinaphonePlusModel>() {
            @Override
            public void onResponse(Call<RankVinaphonePlusModel> call, Response<RankVinaphonePlusModel> response) {
                try {
                    if (response.isSuccessful()){
                        // The rank is applied only for errorCode "0" with a non-null point. A null
                        // rank string throws at the first comparison after CARE_PLUS_POINT is
                        // already set. In that case the old CARE_PLUS_RANK stays, and the toolbar
                        // is not refreshed.
                        if (response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")
                                && response.body().getResult() != null && response.body().getResult().getPoint() != null){
                            String vang_rank = response.body().getResult().getRank();
                            AppVNPT.CARE_PLUS_POINT = response.body().getResult().getPoint();

                            // The mapping ignores case. Both the unregistered-member text and any
                            // unknown rank map to 0, so 0 cannot tell the two apart.
                            if(vang_rank.equalsIgnoreCase("Thân Thiết"))AppVNPT.CARE_PLUS_RANK = 1;
                            else if(vang_rank.equalsIgnoreCase("Bạc"))AppVNPT.CARE_PLUS_RANK = 2;
                            else if(vang_rank.equalsIgnoreCase("Vàng"))AppVNPT.CARE_PLUS_RANK = 3;
                            else if(vang_rank.equalsIgnoreCase("Thuê bao chưa đăng ký hội viên"))AppVNPT.CARE_PLUS_RANK = 0;
                            else if(vang_rank.equalsIgnoreCase("Kim cương"))AppVNPT.CARE_PLUS_RANK = 4;
                            else if(vang_rank.equalsIgnoreCase("TiTan"))AppVNPT.CARE_PLUS_RANK = 5;
                            else AppVNPT.CARE_PLUS_RANK = 0;

                            updateToolbar();
                        }
                    } else {
                        response.code();
                    }
                }catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<RankVinaphonePlusModel> call, Throwable t) {
            }
        });
    }

    public void logOutSession(){
        showLoadingWithout();
        CommonPostModel commonPostModel = new CommonPostModel();
        if (AppVNPT.API_SESSION_ID != null){
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        apiService.postLogOutSession(commonPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    hideLoadingWithout();
                    if (response.isSuccessful()){
                        if (response.body() != null){
                            // Any non-null body counts as a successful logout, whatever its
                            // content. The session is reset and this activity finished before
                            // LoginActivity starts.
                            AppVNPT.logoutResetSession();
                            finish();
                            Intent it = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(it);
                        } else {
                            Toast.makeText(MainActivity.this,getString(R.string.tv_dang_xuat_failed),Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MainActivity.this,getString(R.string.tv_dang_xuat_failed),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                try {
                    hideLoadingWithout();
                    Toast.makeText(MainActivity.this,getString(R.string.tv_dang_xuat_failed),Toast.LENGTH_SHORT).show();
                }catch (Exception ex){}
            }
        });
    }


    public void checkStaffVNPT(){
        CommonPostModel commonPostModel = new CommonPostModel();
        if (AppVNPT.API_SESSION_ID != null){
            commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null){
            commonPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        apiService.postCheckStaffVNPT(commonPostModel).enqueue(new Callback<AboutResponse>() {
            @Override
            public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
                try {
                    // Nếu nhân viên vnpt có errorcode = 0
                    if (response.isSuccessful()){
                        if (response.body() != null){
                            // isFirstTimeLoading becomes true for any non-null body, whether or
                            // not the user is staff. A null errorCode throws after this point, so
                            // the flag stays true while isStaffVNPT keeps its old value.
                            isFirstTimeLoading = true;
                            if (response.body().getErrorCode().equalsIgnoreCase("0"))
                                AppVNPT.isStaffVNPT = true;
                            else AppVNPT.isStaffVNPT = false;
                        }
                    } else {
                        isFirstTimeLoading = false;
                    }
                }catch (Exception ex){

                }
            }

            @Override
            public void onFailure(Call<AboutResponse> call, Throwable t) {
                isFirstTimeLoading = false;
            }
        });
    }

    /**
     * The server reply is not used. The request carries the current session, the device model and
     * the Firebase token.
     */
    private void updateFCMToken(){
        UpdateFCMTokenModel updateFCMTokenModel = new UpdateFCMTokenModel();
        if (AppVNPT.API_SESSION_ID != null){
            updateFCMTokenModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        updateFCMTokenModel.setDeviceInfo(Build.MODEL);
        updateFCMTokenModel.setFcmToken(FirebaseInstanceId.getInstance().getToken());
        apiService.postUpdateFCMToken(updateFCMTokenModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()){
                        if (response.body() != null ){
                        }
                    }
                }catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the roaming request named by serviceMethod and makes switchCompat match the result.
     * Known methods are ir_check_activated, ir_register and ir_deregister. A null serviceMethod is
     * not sent, and it then throws at the first comparison; the catch swallows that exception.
     */
    private void getCVQTConfiguration(final String serviceMethod , String rxId){

        DangKyHuyIRRXPostModel keyCVTQPostModel = new DangKyHuyIRRXPostModel();
        if (AppVNPT.API_SESSION_ID != null){
            keyCVTQPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (serviceMethod != null){
            keyCVTQPostModel.setServiceMethod(serviceMethod);
        }
        if (rxId != null){
            keyCVTQPostModel.setRxId(rxId);
        }
        if (AppVNPT.API_MSISDN != null){
            keyCVTQPostModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        apiService.postDangKyHuyIRRX(keyCVTQPostModel).enqueue(new Callback<DangKyHuyIRRXModel>() {
            @Override
            public void onResponse(Call<DangKyHuyIRRXModel> call, Response<DangKyHuyIRRXModel> response) {
                try {
                    if (response.isSuccessful()){
                        if (response.body() != null ){
                            // Both "200" and "200.0" count as success here, but the register and
                            // deregister branches below check for exactly "200". A "200.0" reply
                            // to ir_register therefore turns the switch back off and shows the
                            // failure toast.
                            if (response.body().getStatusCode().equalsIgnoreCase("200.0")
                                    || response.body().getStatusCode().equalsIgnoreCase("200")){
                                if (serviceMethod.equalsIgnoreCase("ir_check_activated")){
                                    if (response.body().getResult().isActive()) {
                                        // The flag is raised only when setChecked will actually
                                        // flip the switch. It is cleared again after the status
                                        // handling, once every synchronous switch change has
                                        // happened.
                                        if (!switchCompat.isChecked())isToogledProgrammatically = true;
                                        switchCompat.setChecked(true);
                                    }
                                    else {
                                        if (switchCompat.isChecked()) isToogledProgrammatically = true;
                                        switchCompat.setChecked(false);
                                    }
                                }
                                else if (serviceMethod.equals("ir_register")){
                                    if (response.body().getStatusCode() != null && response.body().getStatusCode().equals("200")){
                                        Toast.makeText(MainActivity.this,getString(R.string.tv_dang_ky_thanh_cong), Toast.LENGTH_SHORT).show();
                                    } else {
                                        isToogledProgrammatically = true;
                                        switchCompat.setChecked(false);
                                        Toast.makeText(MainActivity.this,getString(R.string.tv_dang_ky_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else if (serviceMethod.equals("ir_deregister")){
                                    if (response.body().getStatusCode() != null && response.body().getStatusCode().equals("200")){
                                        Toast.makeText(MainActivity.this,getString(R.string.tv_huy_thanh_cong), Toast.LENGTH_SHORT).show();
                                    } else {
                                        isToogledProgrammatically = true;
                                        switchCompat.setChecked(true);
                                        Toast.makeText(MainActivity.this,getString(R.string.tv_huy_khong_thanh_cong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else if (response.body().getStatusCode().equalsIgnoreCase("405")){
                                // The dialog's click runs later, after onResponse has already
                                // cleared the flag. It sets the flag again before toggling the
                                // switch back.
                                DialogUtils.showDialogMessage(MainActivity.this,getString(R.string.tv_thue_bao_khong_du_dk_roaming),true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isToogledProgrammatically = true;
                                        switchCompat.toggle();
                                    }
                                });
                            }
                        } else {
                            // A null body undoes the user's flip with toggle(), so the switch goes
                            // back to the state it had before the request.
                            isToogledProgrammatically = true;
                            switchCompat.toggle();
                        }
                        isToogledProgrammatically = false;
                    } else {
                        // An unsuccessful HTTP response also reverts the user's flip. The flag is
                        // set before the toggle and cleared right after it.
                        isToogledProgrammatically = true;
                        switchCompat.toggle();
                        isToogledProgrammatically = false;
                    }
                }catch (Exception ex){}
            }

            @Override
            public void onFailure(Call<DangKyHuyIRRXModel> call, Throwable t) {
                try {
                    // Any transport failure forces the switch off for every service method,
                    // including ir_deregister, where the switch had been turned off already.
                    isToogledProgrammatically = true;
                    switchCompat.setChecked(false);
                    isToogledProgrammatically = false;
                }catch (Exception ex){}
            }
        });
    }

    public void onBackPressChild() {
        isShowingChild = true;
    }

    @Subscribe
    public void readNotification(CountNotification countNotification){
        initNotificationCount("COUNT");
    }
    @Subscribe
    public void changeTab(ChangeTabModel changeTabModel){
        // Every ChangeTabModel event moves to page 1, whatever the event holds.
        if (container_pager != null){
            container_pager.setCurrentItem(1);
        }
    }
    @Subscribe
    public void uploadAvatar(UploadAvartar uploadAvartar){
        AppVNPT.AVATAR = uploadAvartar.getAvatarLink();
    }
    @Subscribe
    public void updateBottomNav(String data){
        // Only the exact text GOI_CUOC_NAVI, ignoring case, switches to page 1 and updates the
        // current page. Other strings are ignored.
        if(data.equalsIgnoreCase("GOI_CUOC_NAVI")){
            container_pager.setCurrentItem(1);
            updateCurrentPage(1);
        }
    }

    // Normal upload file
    public String uploadAvatar(Uri fileUri){
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        OkHttpClient client = new OkHttpClient();

        // Both the file part name and fileName come from separate currentTimeMillis() calls, so
        // they can differ by a millisecond. The file is read from fileUri.getPath(), so the Uri
        // must point to a local file path.
        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("session",AppVNPT.API_SESSION_ID)
                .addFormDataPart("file", System.currentTimeMillis()+".png",
                        RequestBody.create(MEDIA_TYPE_PNG, new File(fileUri.getPath())))
                .addFormDataPart("fileName", ""+(System.currentTimeMillis()))
                .build();

        Request request = new Request.Builder()
                .header("upload", "true ")
                .url("https://api.carrier.example/mapi/services/upload_avatar")
                .post(requestBody)
                .build();

        try {
            // This runs synchronously and blocks the calling thread. On Android, a network call on
            // the main thread throws NetworkOnMainThreadException, which is not an IOException, so
            // only IOException falls through to the null return. A null response body would also
            // throw here.
            return client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the loading indicator, then opens the detail screen for packageId as a new fragment.
     * Every path, including a thrown exception, ends by hiding the indicator.
     */
    private void getDetailPackage(String packageId){
        showLoadingWithout();
        ServiceDetailItemPostModel post = new ServiceDetailItemPostModel();
        post.setPackageId(packageId);
        AppVNPT.API_MY_VNPT.postDetailPackage(post).enqueue(new Callback<ServiceDetailIPackageItemModel>() {
            @Override
            public void onResponse(Call<ServiceDetailIPackageItemModel> call, Response<ServiceDetailIPackageItemModel> response) {
                try {
                    if (response.isSuccessful()){
                        // A null body throws here, and the catch still hides the loading
                        // indicator. This call goes through AppVNPT.API_MY_VNPT, not apiService.
                        if (response.body().getResult() != null){
                            ServiceDetailListModel.ServiceDetailListModelResult item = response.body().getResult();
                            ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> list = new ArrayList<>();
                            list.add(item);
                            if (
                                    !item.getPackageType().equalsIgnoreCase("2")
                                    && !item.getPackageType().equalsIgnoreCase("12")
                                    && !item.getPackageType().equalsIgnoreCase("3")
                                    && !item.getPackageType().equalsIgnoreCase("10")
                                    && !item.getPackageType().equalsIgnoreCase("19")
                                    && !item.getPackageType().equalsIgnoreCase("4")
                                    && !item.getPackageType().equalsIgnoreCase("18")
                                    && !item.getPackageType().equalsIgnoreCase("17")
                                    && !item.getPackageType().equalsIgnoreCase("20")
                                    && !item.getPackageType().equalsIgnoreCase("5")
                                    && !item.getPackageType().equalsIgnoreCase("6")
                            )
                            {
                                item.getPackageType().equalsIgnoreCase("7");
                            }
                            // Every package type opens the same detail screen
                            Bundle bundle = new Bundle();
                            // The list always holds exactly one item, so numberTab is 1 and the
                            // selected position is 0.
                            bundle.putInt("numberTab", list.size());
                            bundle.putSerializable("detail_item_service", list);
                            bundle.putInt("item_position_service", 0);
                            ServiceDetailItemFragment serviceDetailItemFragment = new ServiceDetailItemFragment();
                            serviceDetailItemFragment.setArguments(bundle);
                            addFragment(serviceDetailItemFragment, AnimationType.Horizontal, true);
                        }
                    } else {
                        Log.d(TAG, "Failed: " + response.errorBody());
                        Toast.makeText(MainActivity.this,R.string.tv_he_thong_ban,Toast.LENGTH_SHORT).show();
                    }
                    hideLoadingWithout();
                }catch (Exception ex){
                    hideLoadingWithout();
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailIPackageItemModel> call, Throwable t) {
                hideLoadingWithout();
            }
        });
    }
}
