/*
 * Adds a typed payload, read by Gson from the JSON key "object", to the message, status,
 * statusCode and error fields inherited from ErrorResponse.
 */
package vnpt.it3.econtract.data.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class BaseResponse<T> extends ErrorResponse implements Serializable {

  @SerializedName("object")
  @Expose
  public T object;

  @Override
  public boolean canEqual(Object o) {
    return o instanceof BaseResponse;
  }

}
