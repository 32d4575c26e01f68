/*
 * Class with no fields or methods; Gson serializes an instance as an empty object.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;


public class VPlusGetTokenReqModel {
}
