/*
 * Wraps one session id string in a Parcelable so it can travel between Android components in an
 * Intent or Bundle. writeToParcel writes that string, and the Parcel constructor reads it back,
 * which CREATOR relies on to rebuild instances.
 */
package com.briveren.egov.vnptid.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class VnptIdManagerLogin implements Parcelable {
    private String idSession;

    public VnptIdManagerLogin() {
    }

    public VnptIdManagerLogin(String idSession) {
        this.idSession = idSession;
    }

    protected VnptIdManagerLogin(Parcel in) {
        idSession = in.readString();
    }

    public static final Creator<VnptIdManagerLogin> CREATOR = new Creator<VnptIdManagerLogin>() {
        @Override
        public VnptIdManagerLogin createFromParcel(Parcel in) {
            return new VnptIdManagerLogin(in);
        }

        @Override
        public VnptIdManagerLogin[] newArray(int size) {
            return new VnptIdManagerLogin[size];
        }
    };

    public String getIdSession() {
        return idSession;
    }

    public void setIdSession(String idSession) {
        this.idSession = idSession;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: fields are read back in the same order
        // they are written here.
        dest.writeString(idSession);
    }
}
