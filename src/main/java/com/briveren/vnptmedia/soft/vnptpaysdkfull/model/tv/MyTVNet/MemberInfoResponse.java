/*
 * Maps a MyTV Net member lookup, decoded by Gson through @SerializedName keys: a numeric result, a
 * message and the member found. The nested Member class exposes only its id.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MemberInfoResponse implements Serializable {
    /**
     * An int, so a missing "result" key leaves it at 0 rather than null.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private MemberInfoResponse.Member data;
    @SerializedName("message")
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public MemberInfoResponse.Member getData() {
        return data;
    }

    public void setData(MemberInfoResponse.Member data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The member account of the MyTV Net subscriber.
     */
    public static class Member implements Serializable {
        /**
         * No setter exists: Gson fills this field by reflection from the "id" key.
         */
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }
    }
}
