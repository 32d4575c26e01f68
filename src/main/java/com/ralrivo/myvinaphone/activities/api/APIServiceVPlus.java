/*
 * Declares the Retrofit HTTP endpoints for the VPlus, game, lucky-wheel and number-based login
 * requests. Each method only describes one request and returns an unexecuted Call, which the
 * caller must execute or enqueue. Instances come from the Retrofit client returned by
 * APIUtils.getVPlusService. Paths beginning with a slash resolve against that client's base URL,
 * while endpoints written as full URLs ignore it. POST methods serialize their request model into
 * the body through the client's converter and parse the reply into the declared response type; GET
 * methods carry their inputs as query parameters instead.
 */
package com.ralrivo.myvinaphone.activities.api;

import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.PostLoginMsisdn;
import com.ralrivo.myvinaphone.activities.models.VPlusDkNhanResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.BannerGameReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.BannerGameResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.CateGameReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.CateGameResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.GameListReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.GameListResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.GameRecordReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.GameRecordResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyGiftReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyGiftResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyHistoryReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyHistoryResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyRewardReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyRewardResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyRunReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyRunResModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyTurnReqModel;
import com.ralrivo.myvinaphone.activities.models.game_model.LuckyTurnResModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusCommonReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusCommonResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusDkNhanReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusDsDvSuDungResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetTokenReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetTokenResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGiftMoreResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusHistoryResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusInfoResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusIntroResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusItemDetailsResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusKiemTraDkReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusLoginReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusLoginResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegResModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIServiceVPlus {
    /**
     * A full URL, so Retrofit sends this to the given host whatever the client's base URL is. The
     * explicit header marks the serialized body as UTF-8 JSON.
     */
    @POST("https://api.telecom.example/mapi/services/media_vplus_authen")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<VPlusLoginResModel> loginVPlus(@Body VPlusLoginReqModel requestBody);

    /**
     * The game and lucky-wheel calls that follow use the same pattern as the login call: a full
     * URL plus a JSON content-type header, one request model posted as the body and a dedicated
     * response type.
     */
    @POST("  https://api.telecom.example/mapi/services/media_get_game_cate_lists")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<CateGameResModel> getCateGameList(@Body CateGameReqModel requestBody);

    @POST("  https://api.telecom.example/mapi/services/media_get_banner")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<BannerGameResModel> postBannerGame(@Body BannerGameReqModel requestBody);

    @POST("  https://api.telecom.example/mapi/services/media_get_game_lists")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<GameListResModel> getGameList(@Body GameListReqModel requestBody);

    @POST("  https://api.telecom.example/mapi/services/media_get_lucky_turn")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<LuckyTurnResModel> getLuckyTurn(@Body LuckyTurnReqModel requestBody);

    @POST("  https://api.telecom.example/mapi/services/media_run_lucky_wheel")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<LuckyRunResModel> getRunLuckyWheel(@Body LuckyRunReqModel requestBody);

    @POST("  https://api.telecom.example/mapi/services/media_get_lucky_game_reward")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<LuckyRewardResModel> postRewardGame(@Body LuckyRewardReqModel requestBody);

    @POST("  https://api.telecom.example/mapi/services/media_get_lucky_game_history")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<LuckyHistoryResModel> postHistoryLuckyGame(@Body LuckyHistoryReqModel requestBody);

    @POST("  https://api.telecom.example/mapi/services/media_get_lucky_gift_lists")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<LuckyGiftResModel> getGameGiftList(@Body LuckyGiftReqModel requestBody);

    @POST("  https://api.telecom.example/mapi/services/media_record_game")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<GameRecordResModel> postRecordGame(@Body GameRecordReqModel requestBody);


    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the client's base
     * URL and drops any path segment that base URL has. No Content-Type header is declared, so the
     * converter's own media type labels the body.
     */
    @POST("/api/APIForAppMobile/Api_DangKyHoiVien")
    Call<VPlusRegResModel> registerMember(@Body VPlusRegReqModel vplusRegReqModel);

    /**
     * Uses the mapi/services prefix rather than api/APIForAppMobile, but as a relative path it
     * still goes to the client's base host.
     */
    @POST("/mapi/services/mobile_check_ezsim")
    Call<CommonModel> postCheckSimEZCom(@Body CommonPostModel commonPostModel);

    /**
     * Inputs travel as URL-encoded query parameters. Retrofit leaves out a parameter whose
     * argument is null, so passing null drops Token or MaMayUuid from the URL instead of sending
     * an empty value.
     */
    @GET("/api/APIForAppMobile/Api_ThongTinHoiVien")
    Call<VPlusInfoResModel> getMemberInfo(@Query("Token") String token,
                                          @Query("MaMayUuid") String device_id);

    /**
     * Paging is passed as strings that are sent verbatim; for example, StartIndex "0" with
     * PageSize "10" adds StartIndex=0&PageSize=10 to the query string. getHoiVienDacQuyenList
     * calls this same endpoint and only adds UuDaiDacQuyen.
     */
    @GET("/api/APIForAppMobile/Api_DSChuongTrinhUuDaiUuDaiHoiVien")
    Call<VPlusGiftMoreResModel> getHoiVienList(@Query("TokenHV") String tokenHV,
                                               @Query("Token") String token,
                                               @Query("MaUngDung") String appID,
                                               @Query("NhomUuDaiId") String nhomUuDaiID,
                                               @Query("StartIndex") String startIndex,
                                               @Query("PageSize") String pageSize,
                                               @Query("HangHoiVienId") String hangHoiVienID);

    /**
     * Same token and paging scheme as getHoiVienList, but it filters by LoaiChuongTrinhUuDaiId and
     * ChuongTrinhNoiBat instead of NhomUuDaiId and HangHoiVienId.
     */
    @GET("/api/APIForAppMobile/Api_DSChuongTrinhUuDaiQuaTang")
    Call<VPlusGiftMoreResModel> getGiftList(@Query("TokenHV") String tokenHV,
                                            @Query("Token") String token,
                                            @Query("MaUngDung") String maUngDung,
                                            @Query("LoaiChuongTrinhUuDaiId") String loaiChuongTrinhId,
                                            @Query("ChuongTrinhNoiBat") String chuongTrinhNoiBat,
                                            @Query("StartIndex") String startIndex,
                                            @Query("PageSize") String pageSize);

    /**
     * The server sees only the names given in the annotations, not the Java parameter names.
     * Renaming an argument is harmless, but editing an annotation string changes the request.
     */
    @GET("/api/APIForAppMobile/Api_DSChuongTrinhUuDaiDoiDiem")
    Call<VPlusGiftMoreResModel> getDoiDiemList(@Query("TokenHV") String tokenHV,
                                               @Query("Token") String token,
                                               @Query("MaUngDung") String maUngDung,
                                               @Query("LoaiUuDaiId") String LoaiUuDaiId,
                                               @Query("NhomUuDaiId") String nhomUuDaiID,
                                               @Query("StartIndex") String startIndex,
                                               @Query("PageSize") String pageSize);

    /**
     * Same endpoint as getHoiVienList plus an UuDaiDacQuyen query parameter. Passing null for it
     * omits the parameter, which makes the request identical to getHoiVienList with the same other
     * arguments.
     */
    @GET("/api/APIForAppMobile/Api_DSChuongTrinhUuDaiUuDaiHoiVien")
    Call<VPlusGiftMoreResModel> getHoiVienDacQuyenList(@Query("TokenHV") String tokenHV,
                                                       @Query("Token") String token,
                                                       @Query("MaUngDung") String appID,
                                                       @Query("NhomUuDaiId") String nhomUuDaiID,
                                                       @Query("StartIndex") String startIndex,
                                                       @Query("PageSize") String pageSize,
                                                       @Query("HangHoiVienId") String hangHoi,
                                                       @Query("UuDaiDacQuyen") String uuDaiDacQuyen);

    /**
     * The second token is sent as TokenHoiVien here, whereas the list calls send it as TokenHV.
     * The query names must match exactly what each endpoint reads.
     */
    @GET("/api/APIForAppMobile/Api_XemThongTinChuongTrinhUuDai")
    Call<VPlusItemDetailsResModel> getItemDetails(@Query("Token") String token,
                                                  @Query("ChuongTrinhUuDaiId") String id,
                                                  @Query("TokenHoiVien") String TokenHoiVien);

    /**
     * A full URL on a different host from the other calls, so the base URL is ignored. Each map
     * entry becomes a request header. Retrofit rejects a null map, so a caller with no extra
     * headers must pass an empty map.
     */
    @POST("https://loyalty.telecom.example/api/APIMyVNPT/APIXacThuc_MyVNPT")
    Call<VPlusGetTokenResModel> authenVPlus(@Body VPlusGetTokenReqModel vPlusGetTokenReqModel,
                                            @HeaderMap Map<String, String> header
    );

    /**
     * Only the Token query parameter is sent; a null token leaves the URL with no query string at
     * all.
     */
    @GET("/api/APIForAppMobile/Api_GioiThieuVer2")
    Call<VPlusIntroResModel> getIntroList(@Query("Token") String token);

    /**
     * A null TinhId or QuanId is left out of the URL, so either filter can be skipped
     * independently.
     */
    @GET("/api/APIForAppMobile/Api_dmdiaban")
    Call<VPlusProvinceResModel> getDMDiaban(@Query("TinhId") String tinhId,
                                            @Query("QuanId") String quanId);

    /**
     * Takes no arguments, so this is a bare GET on the path, with only what the client itself
     * adds.
     */
    @GET("/api/APIForAppMobile/Api_dulieudanhmuc")
    Call<VPlusGetDMResModel> getDM();

    /**
     * Posted as UTF-8 JSON to a relative path on the base host. The reply is parsed into
     * VPlusDkNhanResModel, which sits in the models package rather than vplus_model.
     */
    @POST("/api/APIForAppMobile/api_NhanUuDai")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<VPlusDkNhanResModel> dkNhanUuDai(@Body VPlusDkNhanReqModel vPlusDkNhanReqModel);

    /**
     * Posted the same way as dkNhanUuDai, but with the check request model; the reply uses the
     * shared VPlusCommonResModel.
     */
    @POST("/api/APIForAppMobile/api_KiemTraNhanUuDai")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<VPlusCommonResModel> checkNhanUuDai(@Body VPlusKiemTraDkReqModel vPlusKiemTraDkReqModel);

    /**
     * Shares VPlusCommonReqModel with dsDvSuDung, so one request object can serve both calls. Each
     * call still needs its own Call, because a Retrofit Call can run only once and must be cloned
     * to repeat.
     */
    @POST("/api/APIForAppMobile/Api_LichSuSuDungUuDaiHoiVien")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<VPlusHistoryResModel> getHistoryLog(@Body VPlusCommonReqModel vPlusCommonReqModel);

    @POST("/api/APIForAppMobile/Api_LayDanhSachDichVuSuDung")
    @Headers("Content-Type: application/json; charset=UTF-8")
    Call<VPlusDsDvSuDungResModel> dsDvSuDung(@Body VPlusCommonReqModel vPlusCommonReqModel);

    /**
     * No explicit Content-Type header, unlike the JSON-labelled posts above, so the converter's
     * media type applies to the body.
     */
    @POST("/mapi/services/authen_msisdn")
    Call<LoginMsisdn> postToLoginByMsisdn(@Body PostLoginMsisdn loginVNPTMsisdnPostModel);
    
}
