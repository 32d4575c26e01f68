/*
 * Holds the message, status, statusCode and error list that Gson reads from a reply; message,
 * status and error start empty rather than null, but statusCode stays null when the reply omits
 * it.
 */
package vnpt.it3.econtract.data.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class ErrorResponse implements Serializable {

  @SerializedName("message")
  @Expose
  public String message = "";

  @SerializedName("status")
  @Expose
  public String status = "";

  @SerializedName("statusCode")
  @Expose
  public String statusCode;

  @SerializedName("error")
  @Expose
  public ArrayList<String> error = new ArrayList<>();

  public boolean canEqual(Object o) {
    return o instanceof ErrorResponse;
  }
}
