/*
 * Declares Retrofit calls for signing contracts: starting an electronic sign on a contract,
 * sending the signing data as multipart parts, listing a user's contracts and verifying with an
 * OTP. Gson unwraps each reply into a BaseResponse holding a typed object.
 */
package vnpt.it3.econtract.data.service;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import vnpt.it3.econtract.data.model.ElectronicSign;
import vnpt.it3.econtract.data.model.HopDongChoKy;
import vnpt.it3.econtract.data.model.KyHdDienTuResult;
import vnpt.it3.econtract.data.model.TokenOtp;
import vnpt.it3.econtract.data.model.base.BaseResponse;

public interface BearerTokenServices {

  /**
   * This POST sends no body; the contract id goes only in the path.
   */
  @POST("management-service/contracts/{contractId}/electronic-sign")
  Flowable<BaseResponse<ElectronicSign>> electronicSign(
      @Path("contractId") String contractId);

  @Multipart
  @POST("esignature-service/esign/{idSign}/sign")
  Flowable<BaseResponse<KyHdDienTuResult>> kyHdDienTu(
      @Path("idSign") String idSign,
      @Part MultipartBody.Part electronicType,
      @Part MultipartBody.Part certChain,
      @Part MultipartBody.Part code,
      @Part MultipartBody.Part file);

  /**
   * Posts to the same path as kyHdDienTu, but sends a signature part in place of the code and file
   * parts.
   */
  @Multipart
  @POST("esignature-service/esign/{idSign}/sign")
  Flowable<BaseResponse<KyHdDienTuResult>> kyHdDienTuHC(
      @Path("idSign") String idSign,
      @Part MultipartBody.Part electronicType,
      @Part MultipartBody.Part certChain,
      @Part MultipartBody.Part signature);

  @GET("management-service/parties/{userId}/contract-list-no-page")
  Flowable<BaseResponse<ArrayList<HopDongChoKy>>> getContactList(
      @Path("userId") String userId);

  /**
   * The TokenOtp is serialized as the JSON request body.
   */
  @POST("esignature-service/esign/{idSign}/verify")
  Flowable<BaseResponse<ElectronicSign>> verify(
      @Path("idSign") String idSign,
      @Body TokenOtp otp);

}
