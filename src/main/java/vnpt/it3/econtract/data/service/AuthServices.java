/*
 * Posts a TokenParam as JSON to /oauth/token and emits the parsed Token; the leading slash makes
 * the path resolve from the base URL's host root.
 */
package vnpt.it3.econtract.data.service;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import vnpt.it3.econtract.data.model.Token;
import vnpt.it3.econtract.data.model.TokenParam;

public interface AuthServices {

  // oauth/token
  @Headers("Content-Type: application/json")
  @POST("/oauth/token")
  Flowable<Token> token(@Body TokenParam param);

}
