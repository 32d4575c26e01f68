/*
 * Declares three JSON POST calls to a separate service over plain HTTP on port 8080, each
 * returning a typed Call that the Retrofit converter fills from the response body.
 */
package com.ralrivo.myvinaphone.activities.api;

import com.ralrivo.myvinaphone.activities.models.CompareAIServiceModel;
import com.ralrivo.myvinaphone.activities.models.OCRAIServiceModel;
import com.ralrivo.myvinaphone.activities.models.TypeAIService;
import com.ralrivo.myvinaphone.activities.models.post_model.CompareAIServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.OCRAIServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.PostAIServiceType;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIServiceAI {

    @POST("http://ai-service.example:8080/type")
    Call<TypeAIService> postServiceAIType(@Body PostAIServiceType postTypeModel);

    @POST("http://ai-service.example:8080/ocr")
    Call<OCRAIServiceModel> postServiceAIOCR(@Body OCRAIServicePostModel postAIOCRModel);

    @POST("http://ai-service.example:8080/compare")
    Call<CompareAIServiceModel> postServiceAICompare(@Body CompareAIServicePostModel compareAIServicePostModel);

}
