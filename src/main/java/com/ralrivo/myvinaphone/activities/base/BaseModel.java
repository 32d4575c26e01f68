/*
 * Gives each subclass a toJson that serializes it with default Gson settings.
 */
package com.ralrivo.myvinaphone.activities.base;

import com.google.gson.Gson;

public class BaseModel {
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
