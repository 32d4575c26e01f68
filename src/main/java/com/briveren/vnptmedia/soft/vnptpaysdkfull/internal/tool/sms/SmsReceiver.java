/*
 * Broadcast receiver that unpacks an incoming intent's "pdus" extra into one SmsMessage per PDU
 * and reads each sender and body; close() clears the static listener slot.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
	private static SmsListener mListener;

	public static void close() {
		mListener = null;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();

		// Intents carrying no extras are ignored.
		if (extras == null) {
			return;
		}

		Object[] pdus = (Object[]) extras.get("pdus");

		for (int i = 0; i < pdus.length; i++) {
			SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
			smsMessage.getDisplayOriginatingAddress();
			smsMessage.getMessageBody();
		}
	}

}
