/*
 * Carries a Bitmap reference in the public field mBitmap; the constructor stores the reference
 * without copying the bitmap.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

import android.graphics.Bitmap;

public class TakePictureEvent {

    public Bitmap mBitmap ;

    public TakePictureEvent(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }
}
