/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a local broadcast, a
 * notification sound and a system notification whose tap opens a screen chosen from the payload.
 * onMessageReceived reads the optional notification title and body. It then parses a JSON string
 * under the data key "rawData" into NotificationRawDataBig and uses its typeCode and system fields
 * to decode the inner data string into one of several payload models. One branch is taken, checked
 * in the order promotion data, wallet data, reminder data, plain notification, and that branch
 * builds the target Intent. Each handle helper sends the "pushNotification" broadcast with the
 * body, plays the sound and passes the Intent to showNotificationMessage, which delegates to the
 * NotificationUtils singleton.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationQrPromotion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRawDataBig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationWallet;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.SplashActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.NotificationUtils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    SessionManager session;
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Reassigned from NotificationUtils.getInstance on every showNotificationMessage call; the
     * handle helpers fetch their own local instance to play the sound.
     */
    private NotificationUtils notificationUtils;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        session = new SessionManager(getApplicationContext());

        if (remoteMessage == null)
            return;

        // These stay empty strings when the message has no notification part, and the wallet and
        // reminder branches below still show a notification using them.
        String title = "";
        String body = "";
        boolean isNoti = false;

        //check noti & check data
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            isNoti = true;
        }

        // At most one of these models is filled per message, because the typeCode checks below
        // form a single else-if chain.
        NotificationRemind remindData = null;
        NotificationWallet walletData = null;
        NotificationRawData rawData = null;
        NotificationRawDataBig rawDataBig = null;
        // Set for the POSTCARD, QR_QUATANG and QUATANG type codes, which all route to the same
        // promotion Intent.
        boolean isQrPromotion = false;

        boolean isData = false;
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0){
            Map<String, String> data = remoteMessage.getData();
            // Only the "rawData" key is read and other data keys are ignored; its value is JSON
            // whose data field is itself a JSON string, decoded a second time below.
            if(data.containsKey("rawData")){
                String rawDataStr = data.get("rawData");

                try{
                    rawDataBig = new Gson().fromJson(rawDataStr, NotificationRawDataBig.class);
                    // Type codes compare ignoring case; REMIND and the three promotion codes also
                    // need system equal to CORE_APP in any case, otherwise no model is set and the
                    // message falls through to the plain-notification branch.
                    if(rawDataBig != null && rawDataBig.typeCode != null){
                        if(rawDataBig.typeCode.equalsIgnoreCase("KM")){
                            rawData = new Gson().fromJson(rawDataBig.data, NotificationRawData.class);
                            isData = true;
                        }else if(rawDataBig.typeCode.equalsIgnoreCase("CSKH")){
                            walletData = new Gson().fromJson(rawDataBig.data, NotificationWallet.class);
                        }else if(rawDataBig.typeCode.equalsIgnoreCase("REMIND") && rawDataBig.system != null && rawDataBig.system.equalsIgnoreCase("CORE_APP")){
                            remindData = new Gson().fromJson(rawDataBig.data, NotificationRemind.class);
                        }else if(rawDataBig.typeCode.equalsIgnoreCase("POSTCARD") && rawDataBig.system != null && rawDataBig.system.equalsIgnoreCase("CORE_APP")){
                            isData = true;
                            isQrPromotion = true;
                        }else if(rawDataBig.typeCode.equalsIgnoreCase("QR_QUATANG") && rawDataBig.system != null && rawDataBig.system.equalsIgnoreCase("CORE_APP")){
                            isData = true;
                            isQrPromotion = true;
                        }else if(rawDataBig.typeCode.equalsIgnoreCase("QUATANG") && rawDataBig.system != null && rawDataBig.system.equalsIgnoreCase("CORE_APP")){
                            isData = true;
                            isQrPromotion = true;
                        }
                    }
                }catch (Exception ex){
                    // A parse failure in either JSON layer leaves isData false, so the message is
                    // shown as a plain notification if it has a notification part and is dropped
                    // otherwise.
                    isData = false;
                }
            }
        }
        if(isData){
            // Promotion data without a notification part is dropped: no broadcast, sound or
            // notification.
            if(!isNoti)
                return;

            Intent intent;
            // STEP_CODE here carries the typeCode itself, such as "POSTCARD", while the inner step
            // code goes under DATA_QR_PROMOTIONS when it parses; a parse failure just omits that
            // extra.
            if(isQrPromotion){
                intent = new Intent(getApplicationContext(), SplashActivity.class);
                NotificationQrPromotion dataQrPromotion = null;
                try{
                    dataQrPromotion = new Gson().fromJson(rawDataBig.data, NotificationQrPromotion.class);
                }catch (Exception ex){
                    dataQrPromotion = null;
                }
                intent.putExtra("message", body);
                intent.putExtra("FROM_PROMOTIONS", true);
                intent.putExtra("FROM_QR_PROMOTIONS", true);
                intent.putExtra("STEP_CODE", rawDataBig.typeCode);
                if(dataQrPromotion != null)
                    intent.putExtra("DATA_QR_PROMOTIONS", dataQrPromotion.stepCode);
                this.handleNotificationForRawData(title, body, intent, false);
            }else if(null != rawData && null != rawData.data && !TextUtils.isEmpty(rawData.data.getStepCode())){//KM
                intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.putExtra("message", body);
                intent.putExtra("FROM_PROMOTIONS", true);
                intent.putExtra("STEP_CODE", rawData.data.getStepCode());
                this.handleNotificationForRawData(title, body, intent, false);
            }else{
                this.handleNotification(title, body);
            }
        }else if(walletData != null){
            Intent intent;
            // These six step codes, compared ignoring case, open the home screen; passing true
            // also tags the broadcast with NEED_REFRESH_MONEY and stops showNotificationMessage
            // from setting the new-task flags.
            if(walletData.stepCode != null && (walletData.stepCode.equalsIgnoreCase("change_available_balance") || walletData.stepCode.equalsIgnoreCase("fund_transfer") || walletData.stepCode.equalsIgnoreCase("cash_in_prepaid_exceed_limit") || walletData.stepCode.equalsIgnoreCase("receive_money") || walletData.stepCode.equalsIgnoreCase("cash_in_prepaid_success") || walletData.stepCode.equalsIgnoreCase("auto_cash_in_from_vnpt"))){
                //from wallet
                intent = new Intent(this, ActivityHome.class);
                intent.putExtra("FROM_WALLET", true);
                intent.putExtra("message", body);
                intent.putExtra("NEED_REFRESH_MONEY", true);
                this.handleNotificationForRawData(title, body, intent, true);
            }else if(walletData.stepCode != null && walletData.stepCode.equalsIgnoreCase("change_prepaid_card_type")){
                intent = new Intent(this, ListIdentificationActivity.class);
                this.handleNotificationForRawDataAnotherWithNeedUpdate(title, body, intent);
            }else if(walletData.stepCode != null && walletData.stepCode.equalsIgnoreCase("create_prepaid_card_success")){
                intent = new Intent(this, CashInIntroduceFromNotificationActivity.class);
                this.handleNotificationForRawDataAnotherWithNeedUpdate(title, body, intent);
            }else{
                // Unknown or null step codes still notify, but with an Intent that names no
                // activity.
                this.handleNotificationWithOutClick(title, body);
            }
        }else if(remindData != null){
            Intent intent;
            // The whole reminder reaches the target activity as a Serializable extra under
            // REMIND_OBJECT.
            Bundle bundle = new Bundle();
            bundle.putSerializable("REMIND_OBJECT", remindData);
            // Service id "1" or "2" goes straight to bill payment and "32" is split by provider
            // below; any other id returns with no broadcast, sound or notification.
            if("1".equalsIgnoreCase(remindData.serviceId) || "2".equalsIgnoreCase(remindData.serviceId)){
                intent = new Intent(this, BillPaymentActivity.class);
            }else if("32".equalsIgnoreCase(remindData.serviceId)){
                // For "32" the checks run in this order: provider MBP, then a provider starting
                // with EVN in any case, then provinceId WATER, so an EVN provider wins over a
                // WATER province.
                if("MBP".equalsIgnoreCase(remindData.serviceProviderId)){
                    intent = new Intent(this, BillPaymentActivity.class);
                }else if(remindData.serviceProviderId != null && remindData.serviceProviderId.toUpperCase().startsWith("EVN")){
                    intent = new Intent(this, EVNActivity.class);
                }else if(!TextUtils.isEmpty(remindData.provinceId) && remindData.provinceId.equalsIgnoreCase("WATER")){
                    intent = new Intent(this, WaterActivity.class);
                }else{
                    // No matching screen means the reminder is dropped silently.
                    return;
                }
            }else{
                return;
            }
            intent.putExtras(bundle);
            this.handleNotificationForRawDataAnotherWithNeedUpdate(title, body, intent);
        }else if(isNoti){
            this.handleNotification(title, body);
        }
    }

    /**
     * Default path: the tap reopens SplashActivity with the body as "message", and false for
     * needRefreshMoney makes showNotificationMessage add NEW_TASK and CLEAR_TASK.
     */
    private void handleNotification(String title, String body) {
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", body);
        // LocalBroadcastManager delivers only to receivers registered for the "pushNotification"
        // action inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        // play notification sound
        NotificationUtils notificationUtils = NotificationUtils.getInstance(getApplicationContext());
        notificationUtils.playNotificationSound();

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra("message", body);

        showNotificationMessage(getApplicationContext(), title, body, "", intent, false);
    }

    /**
     * Like handleNotification but with a caller-built Intent; needRefreshMoney both tags the
     * broadcast and decides whether the task flags are set.
     */
    private void handleNotificationForRawData(String title, String body, Intent intent, boolean needRefreshMoney) {
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", body);

        if(needRefreshMoney)
            pushNotification.putExtra("NEED_REFRESH_MONEY", true);

        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        // play notification sound
        NotificationUtils notificationUtils = NotificationUtils.getInstance(getApplicationContext());
        notificationUtils.playNotificationSound();

        showNotificationMessage(getApplicationContext(), title, body, "", intent, needRefreshMoney);
    }

    /**
     * Always passes true, so the caller's Intent keeps its own flags; unlike
     * handleNotificationForRawData, this broadcast never carries NEED_REFRESH_MONEY.
     */
    private void handleNotificationForRawDataAnotherWithNeedUpdate(String title, String body, Intent intent) {
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", body);

        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        // play notification sound
        NotificationUtils notificationUtils = NotificationUtils.getInstance(getApplicationContext());
        notificationUtils.playNotificationSound();

        showNotificationMessage(getApplicationContext(), title, body, "", intent, true);
    }

    private void handleNotificationWithOutClick(String title, String body) {
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", body);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        // play notification sound
        NotificationUtils notificationUtils = NotificationUtils.getInstance(getApplicationContext());
        notificationUtils.playNotificationSound();

        // An Intent with no component or action, so the notification carries only the message
        // extra and no target screen.
        Intent intent = new Intent();
        intent.putExtra("message", body);

        showNotificationMessage(getApplicationContext(), title, body, "", intent, false);
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent, boolean needReferMoney) {
        notificationUtils = NotificationUtils.getInstance(getApplicationContext());
        // setFlags replaces any flags already on the Intent; when needReferMoney is true, the
        // Intent is passed on unchanged.
        if(!needReferMoney)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Every caller in this class passes an empty timeStamp.
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, needReferMoney);
    }
}
