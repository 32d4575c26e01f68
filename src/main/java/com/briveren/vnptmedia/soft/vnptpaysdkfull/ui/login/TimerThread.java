/*
 * Background thread that asks NotificationService, for one msisdn, to confirm the notification
 * registration. It stops once the reply parses with error code "00" or when the attempt limit is
 * reached.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRegister;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;

class TimerThread extends Thread {
    private boolean isStop = false;
    private String mMsisdn;
    
    TimerThread(String mMsisdn) {
        this.mMsisdn = mMsisdn;
    }

    // Polls the notification registration confirmation every 5 seconds, giving up after a few attempts.
    public void run() {
        // Each pass sleeps first, then counts. On the third pass i reaches 3 and the thread
        // returns before calling, so there are at most two confirmation calls, at about 5 s and 10
        // s, and it ends near 15 s.
        int i = 0;
        do {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ie) {

            }
            i++;
            if (i >= 3) {
                isStop = true;
                return;
            }
            String jsonNotiResult =  NotificationService.confirmRegisterForNoti(mMsisdn);
            // A reply that fails to parse, or lacks an error code, is skipped and the loop tries
            // again on its next pass.
            try {
                Gson gson = new Gson();
                NotificationRegister data = gson.fromJson(jsonNotiResult, NotificationRegister.class);
                if (data != null && data.getErrorCode().equalsIgnoreCase("00")) {
                    isStop = true;
                }
            } catch (Exception e) {
                continue;
            }
        } while (isStop == false);
    }
}
