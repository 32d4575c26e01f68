/*
 * Declares nothing of its own; serializes only what BaseModel holds.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class RegisterPostModel extends BaseModel {
}
