// Stand-in for OtpView (com.github.mukeshsolanki:android-otpview-pinview), which no registry here serves.
package com.mukesh;

/** Told the code once the OTP field holds as many characters as it has items. */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
