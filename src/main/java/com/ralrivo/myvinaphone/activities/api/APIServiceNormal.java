/*
 * Declares five JSON POST calls against the mobile portal API, each taking a request model and
 * returning a typed Call. The two paths that begin with '/' resolve against the host of whatever
 * base URL the Retrofit instance has and discard any path it carries. The three full URLs ignore
 * the base URL entirely.
 */
package com.ralrivo.myvinaphone.activities.api;

import com.ralrivo.myvinaphone.activities.models.ApplicationDataModels;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.GiaiTriDetailDataModel;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.PostLoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.banner.BannerModel;
import com.ralrivo.myvinaphone.activities.models.banner.ListBannerReponse;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GiaiTriPostModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIServiceNormal {
  //------------------ Login----------------------
  @POST("/mapi/services/authen_msisdn")
  Call<LoginMsisdn> postToLoginByMsisdn(@Body PostLoginMsisdn requestBodyUrl);

  //------------------Check Sim----------------------
  @POST("/mapi/services/mobile_check_ezsim")
  Call<CommonModel> postCheckSimEZCom (@Body CommonPostModel model);

    //lấy ra thông tin ứng dụng có sẵn
    @POST("https://api.mobileportal.example/mapi/services/media_get_app_link_lists")
    Call<ApplicationDataModels> postListApplication(@Body GiaiTriPostModel model);

    //lay ra thong tin chi tiet dich vu giai tri
    @POST("https://api.mobileportal.example/mapi/services/media_get_free_service_detail")
    Call<GiaiTriDetailDataModel> postDetailGiaiTri(@Body GiaiTriPostModel model);

  // get banner list
  @POST("https://api.mobileportal.example/mapi/services/media_get_banner")
  Call<ListBannerReponse> postListBanner(@Body BannerModel model);
}
