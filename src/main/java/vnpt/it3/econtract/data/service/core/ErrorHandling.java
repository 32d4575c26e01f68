/*
 * Turns a failed call's Throwable into one message for display. For an HTTP error, the error body
 * is parsed as a BaseResponse and errorTrap picks the error lines or the message; if that gives
 * nothing, the code falls back on fixed text for 400, 401 or 500, or on the exception's own text.
 * Network failures get fixed messages by exception type.
 */
package vnpt.it3.econtract.data.service.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import vnpt.it3.econtract.data.model.base.BaseResponse;

public class ErrorHandling {

  public static String getError(Throwable e) {
    String mes = "Unknow Error";
    if (e instanceof HttpException) {
      Response response = ((HttpException) e).response();
      // If response() is null, the default "Unknow Error" is returned as is.
      if (response != null) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
          try {
            Gson gson = new Gson();
            Type type = new TypeToken<BaseResponse>() {
            }.getType();
            BaseResponse error = gson.fromJson(errorBody.charStream(), type);
            mes = errorTrap(error);
            // errorTrap's sentinel means either a success code or nothing to show; clearing it
            // sends control to the status-code fallback below.
            if (mes.equals("Unknow Error")) {
              mes = "";
            }
          } catch (Exception ex) {
            mes = "";
            ex.printStackTrace();
          }
        }
        // Empty when parsing failed or the body carried nothing to show.
        if (mes.isEmpty()) {
          // For example, a 401 whose body is empty or {"message":""} ends with IDG_00000401's
          // description.
          if (response.code() == 400) {
            mes = IDGStatusCode.IDG_00000400.second;
          } else if (response.code() == 401) {
            mes = IDGStatusCode.IDG_00000401.second;
          } else if (response.code() == 500) {
            mes = IDGStatusCode.IDG_00000500.second;
          } else {
            mes = "Lỗi không xác định: " + e.getMessage() + " / " + e.getClass();
          }
        }
      }
    } else if (e instanceof SocketTimeoutException) {
      mes = "Timeout: " + e.getMessage() + " / " + e.getClass();
    } else if (e instanceof ConnectException) {
      mes = "Vui lòng kiểm tra kết nối mạng";
    } else if (e instanceof IOException) {
      if (e instanceof SocketException) {
        mes = "Lỗi kết nối: quá thời gian hồi đáp!";
      } else if (e instanceof UnknownHostException) {
        mes = "Lỗi kết nối: không kết nối được máy chủ!";
      } else {
        mes = "Lỗi kết nối: " + e.getMessage() + " / " + e.getClass();
      }
    } else {
      mes = "Lỗi không xác định: " + e.getMessage() + " / " + e.getClass();
    }
    return mes;
  }

  /**
   * Returns the error entries joined by newlines, else a non-empty message, else "Unknow Error". A
   * message equal to IDG-00000000 or IDG-00000200, ignoring case, returns "Unknow Error" at once.
   * For example, error ["a","b"] gives "a\nb".
   */
  public static String errorTrap(BaseResponse resp) {
    String mes = "Unknow Error";

    if (!resp.getMessage().isEmpty() && (resp.getMessage().equalsIgnoreCase(IDGStatusCode.IDG_00000000.first) || resp.getMessage().equalsIgnoreCase(IDGStatusCode.IDG_00000200.first))) {
      return mes;
    }
    StringBuilder builder = new StringBuilder();
    try {
      if (resp.getError().size() > 0) {
        for (String str : resp.getError()) {
          builder.append(builder.length() == 0 ? "" : "\n").append(str);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (builder.length() != 0) {
      mes = builder.toString();
    } else if (!resp.getMessage().isEmpty()) {
      mes = resp.getMessage();
    }
    return mes;
  }

}
