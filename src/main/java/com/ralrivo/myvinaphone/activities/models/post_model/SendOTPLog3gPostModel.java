/*
 * Request type that extends BaseModel and declares no fields or methods of its own.
 */
package com.ralrivo.myvinaphone.activities.models.post_model;

import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class SendOTPLog3gPostModel extends BaseModel {
}
