/*
 * Gson-mapped group of three strings written under the keys session, auth_id and auth_method. Two
 * constructors differ only in whether session is filled, so a caller choosing the shorter one must
 * call setSession before the object is serialized if the session key is needed.
 */
package com.ralrivo.myvinaphone.activities.models.popup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class PostShowPopupAfterLogin extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("auth_id")
    private String auth_id;
    @Expose
    @SerializedName("auth_method")
    private String auth_method;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * Argument order is session, auth_id, auth_method, all strings, so a misordered call still
     * compiles.
     */
    public PostShowPopupAfterLogin(String session, String auth_id, String auth_method) {
        this.session = session;
        this.auth_id = auth_id;
        this.auth_method = auth_method;
    }

    /**
     * Leaves session null; with Gson's default settings a null field is left out of the output
     * rather than written as null.
     */
    public PostShowPopupAfterLogin(String auth_id, String auth_method) {
        this.auth_id = auth_id;
        this.auth_method = auth_method;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public String getAuth_method() {
        return auth_method;
    }

    public void setAuth_method(String auth_method) {
        this.auth_method = auth_method;
    }
}
