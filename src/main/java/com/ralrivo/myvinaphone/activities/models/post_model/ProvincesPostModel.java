/*
 * Declares no fields of its own, so Gson writes only what BaseModel adds, if anything.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ProvincesPostModel extends BaseModel {
}
