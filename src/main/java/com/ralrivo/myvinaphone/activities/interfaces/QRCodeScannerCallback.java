/*
 * Receives a scanned barcode string together with a message string.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

public interface QRCodeScannerCallback {
    void onScannerListener(String barcode, String message);
}
