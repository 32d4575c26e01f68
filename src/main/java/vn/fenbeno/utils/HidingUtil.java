/*
 * Exposes string values and a decrypt call whose code lives in the native library loaded when the
 * class is first initialized.
 */
package vn.fenbeno.utils;

public class HidingUtil {

    static {
        // Runs once, before any native method is called; if the library can't be found, loading
        // the class throws UnsatisfiedLinkError.
        System.loadLibrary("appvnptpay");
    }


    public native String getSecretKeyCollection();

    public native String getSecretKeyPayment();

    public native String getSecretKeyWallet();

    public native String getBearKeyDev();

    public native String getPathUrlPro();

    public native String getBearKeyPro();

    public native String decryptKey(String decryptKey);

    public native String getAESKey();

    public native String getSecretKeyMas();
}
