/*
 * Builds request URLs from a path and optional query parameters and carries them across Parcel
 * boundaries. toString picks the base address from the current server type on each call, appends
 * the path, then adds each parameter whose key and value are both non-empty. The base lives in a
 * static field that toString rewrites, so it holds whatever the last call chose.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import java.util.HashMap;
import java.util.Map;

import vn.fenbeno.utils.HidingUtil;

public class Url implements Parcelable {

    /**
     * Resolved once at class load through HidingUtil and used as the base for PRD.
     */
    public static final String BASE_PRD = new HidingUtil().decryptKey(new HidingUtil().getPathUrlPro());

    /////////////////////////////////////
    public static String BASE = "https://api-test.example/rest";
    protected final String mPath;
    /**
     * The path constructor leaves this null, and toString then returns base plus path with no
     * query.
     */
    protected HashMap<String, String> mParameters;

    public static Parcelable.Creator<Url> CREATOR = new Parcelable.Creator<Url>() {
        public Url createFromParcel(Parcel in) {
            return new Url(in);
        }

        public Url[] newArray(int size) {
            return new Url[size];
        }
    };

    public Url(String path) {
        mPath = path;
    }

    /**
     * Reads in the order writeToParcel writes: path, pair count, then alternating key and value
     * strings; a map is created even for zero pairs.
     */
    public Url(Parcel in) {
        mPath = in.readString();
        mParameters = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            mParameters.put(in.readString(), in.readString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public String toString() {
        // Every server type other than PRD, DEV included, uses the test base.
        Utility.ServerType testServerCode = Utility.getTestServerCode();
        switch (testServerCode) {
            case DEV:
                BASE = "https://api-test.example/rest";
                break;
            case PRD:
                BASE = BASE_PRD;
                break;
            default:
                BASE = "https://api-test.example/rest";
        }

        StringBuilder url = new StringBuilder(BASE).append(mPath);
        // encodedPath keeps the joined text as given without escaping it; the query parameters
        // added below are encoded by Uri.Builder.
        Uri.Builder builder = new Uri.Builder().encodedPath(url.toString());

        if (mParameters == null) {
            return builder.toString();
        }

        // HashMap iteration order is not defined, so parameter order can vary; a pair with a null
        // or empty key or value is dropped, so {a=1, b=""} yields only ?a=1.
        for (String key : mParameters.keySet()) {
            String value = mParameters.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.appendQueryParameter(key, value);
            }
        }
        return builder.toString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        // A null map is written as count 0, so it comes back as an empty map rather than null.
        dest.writeInt((mParameters != null ? mParameters.size() : 0));
        if (mParameters != null) {
            for (Map.Entry<String, String> stringStringEntry : mParameters.entrySet()) {
                dest.writeString(stringStringEntry.getKey());
                dest.writeString(stringStringEntry.getValue());
            }
        }
    }
}
