/*
 * Builds a nested Gson request body with four parts: a top-level action, a session, a list of
 * ActionParams serialized as a JSON array under action_params_update_wifi, and one
 * ActionQueryParams object under cmd_query_parms. Both nested types are non-static inner classes,
 * so each instance must be created from an existing outer instance, for example outer.new
 * ActionParams(), before being passed to the matching setter.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class GNMSUpdateWifiPostModel extends BaseModel {
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("action_params_update_wifi")
    @Expose
    private ArrayList<ActionParams> actionParamsUpdateWifi;
    @SerializedName("cmd_query_parms")
    @Expose
    private ActionQueryParams cmdQueryParms;

    public void setAction(String action) {
        this.action = action;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * Only the reference is stored, so entries added to or removed from the list after this call
     * still appear when the model is serialized.
     */
    public void setActionParamsUpdateWifi(ArrayList<ActionParams> actionParamsUpdateWifi) {
        this.actionParamsUpdateWifi = actionParamsUpdateWifi;
    }

    public void setCmdQueryParms(ActionQueryParams cmdQueryParms) {
        this.cmdQueryParms = cmdQueryParms;
    }

    public class ActionParams extends BaseModel {
        @SerializedName("auth_mode")
        @Expose
        private String authMode;
        /**
         * A primitive boolean starts as false and can never be null, so enable is always written,
         * as false if setEnable is never called.
         */
        @SerializedName("enable")
        @Expose
        private boolean enable;
        @SerializedName("encrypt")
        @Expose
        private String encrypt;
        @SerializedName("password")
        @Expose
        private String password;
        @SerializedName("ssid")
        @Expose
        private String ssid;
        @SerializedName("type")
        @Expose
        private String type;

        public void setAuthMode(String authMode) {
            this.authMode = authMode;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public class ActionQueryParams extends BaseModel {
        @SerializedName("optical")
        @Expose
        private String optical;

        public void setOptical(String optical) {
            this.optical = optical;
        }
    }
}
