/*
 * Stores login options and the auto-logout timer state in one private shared-preferences file
 * obtained from the application context, so every instance reads and writes the same data. Each
 * setter writes a single key and commits with apply(): the value is visible to the getters at once
 * and reaches disk in the background. Each getter returns a fixed default when its key has never
 * been written. The save-credentials and remember flags are kept as strings whose default is
 * "false", so callers compare text rather than booleans.
 */
package com.briveren.egov.vnptid.sdk.login.session;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class VnptIdSessionWebStore {
    private SharedPreferences pref;
    /**
     * Name of the preferences file; each key below is one entry in it.
     */
    private static final String PREF_VNPTID_NAME = "VnptIdSessionWebStore";
    private static final String DATA_OPTION_VNPTID_LOGIN = "VnptIdDataLogin";
    private static final String DATA_OPTION_VNPTID_KEY_STORE = "VnptIdDataKeyStoreLogin";
    private static final String DATA_OPTION_VNPTID_SAVE_USER_PASS = "VnptIdLoginSaveUserPass";
    private static final String DATA_OPTION_VNPTID_CHECK_REMEMBER = "VnptIdLoginRemember";
    private static final String DATA_OPTION_VNPTID_TIMER_RUNNING = "VnptIdTimerRunning";
    private static final String DATA_OPTION_VNPTID_MILLIS_LEFT = "VnptIdMillisLeft";
    private static final String DATA_OPTION_VNPTID_TIMER_END_TIME = "VnptIdTimerEndTime";

    @Inject
    public VnptIdSessionWebStore(Context context) {
        // Using the application context keeps the store from holding on to an activity, and
        // MODE_PRIVATE limits the file to this app.
        this.pref = context.getApplicationContext().getSharedPreferences(PREF_VNPTID_NAME,
            Context.MODE_PRIVATE);
    }

    //Login option
    public void setDataOptionLogin(String value){
        SharedPreferences.Editor editor = this.pref.edit();
        editor.putString(DATA_OPTION_VNPTID_LOGIN, value);
        editor.apply();
    }

    public String getOptionLogin(){
        // Returns an empty string until a login option has been saved.
        return this.pref.getString(DATA_OPTION_VNPTID_LOGIN, "");
    }

    //Login are saved
    public void setDataOptionKeyStore(String value){
        SharedPreferences.Editor editor = this.pref.edit();
        editor.putString(DATA_OPTION_VNPTID_KEY_STORE, value);
        editor.apply();
    }

    public String getDataOptionKeyStore(){
        return this.pref.getString(DATA_OPTION_VNPTID_KEY_STORE, "");
    }

    //Save login
    public void setSaveDataUserPass(String value){
        SharedPreferences.Editor editor = this.pref.edit();
        editor.putString(DATA_OPTION_VNPTID_SAVE_USER_PASS, value);
        editor.apply();
    }

    public String getSaveDataUserPass(){
        // Defaults to the text "false", not a boolean, when nothing is saved.
        return this.pref.getString(DATA_OPTION_VNPTID_SAVE_USER_PASS, "false");
    }

    //Remember check
    public void setRememberCheck(String value){
        SharedPreferences.Editor editor = this.pref.edit();
        editor.putString(DATA_OPTION_VNPTID_CHECK_REMEMBER, value);
        editor.apply();
    }

    public String getRememberCheck(){
        return this.pref.getString(DATA_OPTION_VNPTID_CHECK_REMEMBER, "false");
    }

    /*
    * LOGOUT TIMER
    * */
    //cờ lưu auto-logout đang chạy hay không
    public void setDataTimerRunning(Boolean value){
        SharedPreferences.Editor editor = this.pref.edit();
        // The boxed argument is unboxed here, so passing null throws NullPointerException.
        editor.putBoolean(DATA_OPTION_VNPTID_TIMER_RUNNING, value);
        editor.apply();
    }

    public boolean getDataTimerRunning(){
        // Reads false when the flag was never written.
        return this.pref.getBoolean(DATA_OPTION_VNPTID_TIMER_RUNNING, false);
    }

    //thời gian còn lại của waining timer đến timeout
    public void setDataMillisLeft(long value){
        SharedPreferences.Editor editor = this.pref.edit();
        editor.putLong(DATA_OPTION_VNPTID_MILLIS_LEFT, value);
        editor.apply();
    }

    public long getDataMillisLeft(){
        // Defaults to 420000 ms, which is 420000 / 60000 = 7 minutes, when no remaining time is
        // saved.
        return this.pref.getLong(DATA_OPTION_VNPTID_MILLIS_LEFT, 420000);
    }

    //widget working timer end time
    public void setDataTimerEndTime(long value) {
        SharedPreferences.Editor editor = this.pref.edit();
        editor.putLong(DATA_OPTION_VNPTID_TIMER_END_TIME, value);
        editor.apply();
    }

    public long getDataTimerEndTime(){
        // Zero means no end time has been stored.
        return this.pref.getLong(DATA_OPTION_VNPTID_TIMER_END_TIME, 0);
    }
}
