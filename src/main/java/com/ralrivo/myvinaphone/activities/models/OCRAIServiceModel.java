/*
 * Empty model type extending BaseModel, declaring no fields or methods.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class OCRAIServiceModel extends BaseModel {
}
