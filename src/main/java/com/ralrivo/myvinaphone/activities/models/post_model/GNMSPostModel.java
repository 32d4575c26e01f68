/*
 * Gson-mapped request carrying a session and an action string plus two nested objects,
 * ActionParams and ActionQueryParams, which Gson writes as nested JSON objects under action_params
 * and action_query_params. Both nested types are non-static inner classes, so each instance needs
 * an enclosing GNMSPostModel to be created. A caller builds the outer object, creates the nested
 * ones through it, fills them, then attaches them with the setters.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class GNMSPostModel extends BaseModel {
    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("action")
    private String action;
    /**
     * actionParms is written under action_params; if left null, Gson's default settings omit the
     * whole nested object.
     */
    @Expose
    @SerializedName("action_params")
    private ActionParams actionParms;
    /**
     * The Java name cmdQueryParms differs from the key action_query_params it is written under.
     */
    @Expose
    @SerializedName("action_query_params")
    private ActionQueryParams cmdQueryParms;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ActionParams getActionParms() {
        return actionParms;
    }

    public void setActionParms(ActionParams actionParms) {
        this.actionParms = actionParms;
    }

    public ActionQueryParams getCmdQueryParms() {
        return cmdQueryParms;
    }

    public void setCmdQueryParms(ActionQueryParams cmdQueryParms) {
        this.cmdQueryParms = cmdQueryParms;
    }

    /**
     * Non-static inner class, so it is created as outer.new ActionParams() rather than with a
     * plain new expression.
     */
    public class ActionParams extends BaseModel {
        @Expose
        @SerializedName("account")
        private String account;
        /**
         * menID is written under men_id.
         */
        @Expose
        @SerializedName("men_id")
        private String menID;
        @Expose
        @SerializedName("province_code")
        private String provinceCode;
        /**
         * Typed as String, so any JSON text placed here is sent as one escaped string value, not
         * as a nested object.
         */
        @Expose
        @SerializedName("jsonUpdateWifi")
        private String jsonUpdateWifi;

        public String getJsonUpdateWifi() {
            return jsonUpdateWifi;
        }

        public void setJsonUpdateWifi(String jsonUpdateWifi) {
            this.jsonUpdateWifi = jsonUpdateWifi;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getMenID() {
            return menID;
        }

        public void setMenID(String menID) {
            this.menID = menID;
        }
    }

    /**
     * Also a non-static inner class needing an enclosing instance; it holds the single key
     * optical.
     */
    public class ActionQueryParams extends BaseModel {
        @Expose
        @SerializedName("optical")
        private String optical;

        public String getOptical() {
            return optical;
        }

        public void setOptical(String optical) {
            this.optical = optical;
        }
    }
}
