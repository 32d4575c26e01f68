/*
 * Wraps three FaceApiService calls (adding a face, searching for a face and hashing a face image)
 * in static methods that let no Exception escape to the caller. Each method starts from an empty
 * string and replaces it with the service's returned JSON on success. On any Exception it prints
 * the stack trace and returns the empty string, so callers must treat an empty result as a failed
 * call.
 */
package com.telviren.idg.sdk.service;

import app.idg.api.FaceApiService;

import android.content.Context;
import android.graphics.Bitmap;

import com.telviren.idg.sdk.model.CustomerInformation;

public class SDKServiceUtils {

    public static String callAddFace(Context context,
                                     CustomerInformation customerInformation,
                                     String backPhoto,
                                     String leftPhoto,
                                     String rightPhoto) {
        // Stays empty if the call throws, so a thrown error and an empty service reply look the
        // same to the caller.
        String resultJSON = "";
        try {
            resultJSON = FaceApiService.addFace(context, customerInformation, backPhoto, leftPhoto, rightPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJSON;
    }

    public static String callSearchFace(Context context, String backPhoto, String leftPhoto, String rightPhoto, String face) {
        String resultJSON = "";
        try {
            resultJSON = FaceApiService.searchFace(context, backPhoto, leftPhoto, rightPhoto, face);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJSON;
    }

    public static String getHashImage(Context context, Bitmap face, String idType, String idNumber, String encUrl) {
        String resultJSON = "";
        try {
            // This is the only one of the three that passes a Bitmap; the id type, id number and
            // encUrl are forwarded unchanged.
            resultJSON = FaceApiService.getImageHash(context, face, idType, idNumber, encUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJSON;
    }
}
