package com.ralrivo.myvinaphone.activities.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * Receiver of incoming SMS (SMS_RECEIVED): reads each message of the broadcast and logs its
 * sender and text.
 */
public class ReadSMSReceiver extends BroadcastReceiver {
    private static final String TAG = "ReadSMSReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Log.d(TAG, "SMS from " + message.getDisplayOriginatingAddress() + ": " + message.getMessageBody());
        }
    }
}
