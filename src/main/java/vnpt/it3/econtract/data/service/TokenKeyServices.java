/*
 * Declares Retrofit calls for drafting contracts: checking whether a contract exists for an order,
 * checking the lifecycle stage, creating a draft without a file, listing signer templates and
 * contracts, rendering a template and submitting a draft. Every call except submitDraft returns a
 * BaseResponse with a typed object.
 */
package vnpt.it3.econtract.data.service;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.CheckStage;
import vnpt.it3.econtract.data.model.DraftNoFile;
import vnpt.it3.econtract.data.model.DraftNoFileBody;
import vnpt.it3.econtract.data.model.HopDongChoKy;
import vnpt.it3.econtract.data.model.HopDongNhap;
import vnpt.it3.econtract.data.model.SignerTemplateList;
import vnpt.it3.econtract.data.model.ThongTinHopDong;
import vnpt.it3.econtract.data.model.base.BaseResponse;

public interface TokenKeyServices {

  // management-service/contracts/check-exist?orderId=...
  @GET("management-service/contracts/check-exist")
  Flowable<BaseResponse<CheckContractExist>> checkContractExist(
      @Query("orderId") String orderId);

  // management-service/lifecycles/check-stage
  @GET("management-service/lifecycles/check-stage")
  Flowable<BaseResponse<CheckStage>> checkStage();

  // management-service/contracts/create-draft-no-file
  @POST("management-service/contracts/create-draft-no-file")
  Flowable<BaseResponse<DraftNoFile>> createDraftNoFile(
      @Body DraftNoFileBody body);

  // management-service/parties/signer-template-list?tinhId=...
  @GET("management-service/parties/signer-template-list")
  Flowable<BaseResponse<SignerTemplateList>> getSignerTemplateList(
      @Query("tinhId") String tinhId);

  /**
   * The caller passes the full Authorization header value on each call; Retrofit leaves a null
   * orderId out of the query.
   */
  @GET("management-service/v2/parties/{userId}/contract-list-no-page")
  Flowable<BaseResponse<ArrayList<HopDongChoKy>>> getContactList(
      @Header("Authorization") String bearerToken,
      @Path("userId") String userId,
      @Query("orderId") String orderId);

  /**
   * id fills the template path segment, contractId goes in the query string, and the contract
   * details go in the JSON body.
   */
  @POST("template-service/templates/v1/{id}/render")
  Flowable<BaseResponse<HopDongNhap>> renderHopDongNhap(
      @Path("id") String id,
      @Query("contractId") String contractId,
      @Body ThongTinHopDong body);

  /**
   * Response<Void> ignores any body, so success must be judged from code() or isSuccessful().
   */
  @POST("management-service/contracts/{contractId}/submit-draft")
  Flowable<Response<Void>> submitDraft(
      @Path("contractId") String contractId);

}
