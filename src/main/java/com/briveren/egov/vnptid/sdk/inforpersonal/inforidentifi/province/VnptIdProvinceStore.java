/*
 * Persists the province list as JSON in a private SharedPreferences file and reads it back.
 * setList serializes the list with Moshi and writes it under a fixed key; getProvince parses that
 * key back into a list. The interactor writes after a network load and reads when the dialog asks
 * for cached provinces.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdProvince;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope, so a component holding this scope keeps one store.
 */
@Singleton

public class VnptIdProvinceStore {
    private static final String SELECTED_OPTION = "ProvinceStoreVnptId";
    private static final String PREF_NAME = "ProvinceStoreNameVnptId";
    private SharedPreferences pref;

    @Inject
    public VnptIdProvinceStore(Context context) {
        // Mode 0 is MODE_PRIVATE; the application context is used so the store does not hold the
        // caller's context.
        this.pref = context.getApplicationContext().getSharedPreferences("ProvinceStoreNameVnptId", 0);
    }

    public void setList(List<VnptIdProvince> listProvince) {

        Moshi moshi = new Moshi.Builder().build();
        Type type = Types.newParameterizedType(List.class, VnptIdProvince.class);
        JsonAdapter<List<VnptIdProvince>> provinceAdapter = moshi.adapter(type);
        String dataJson = provinceAdapter.toJson(listProvince);
        set("ProvinceStoreVnptId", dataJson);
    }

    public void set(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the data is stored when setList
        // returns.
        editor.commit();
    }

    public List<VnptIdProvince> getProvince() {
        if (pref != null) {
            Moshi moshi = new Moshi.Builder().build();
            List<VnptIdProvince> listProvine = new ArrayList<>();
            // A missing key reads as an empty string.
            String dataJson = pref.getString("ProvinceStoreVnptId", "");
            Type type = Types.newParameterizedType(List.class, VnptIdProvince.class);
            JsonAdapter<List<VnptIdProvince>> provinceAdapter = moshi.adapter(type);
            try {
                // When parsing throws IOException, the empty list created above is returned
                // instead.
                listProvine = provinceAdapter.fromJson(dataJson);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return listProvine;
        }
        // Null is returned only when pref is unset.
        return null;

    }
}
